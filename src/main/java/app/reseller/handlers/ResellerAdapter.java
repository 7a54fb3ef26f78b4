/*
 * Shows Reseller records in a RecyclerView, one reselleritem row each with username, balance,
 * status, last login and parent. Each row's three buttons look up the record at the row's current
 * position and pass it to the ResellerActionListener given at construction. That listener decides
 * what payment, payment return and deactivation do. The items list is held by reference and read
 * both when binding and when a button is pressed.
 */
package app.reseller.handlers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.Reseller;


import com.belrora.reseller.R;

import java.util.List;

public class ResellerAdapter extends  RecyclerView.Adapter {
     public  List<Reseller> items;
    public interface ResellerActionListener {
        void onPaymentClick(Reseller account);

        void onDeactivateClick(Reseller account);

        void onPaymentReturnClick(Reseller account);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view can show before any data arrives.
        if(items == null) return 0;
        if(items.isEmpty()) return 0;
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever returns ResellerViewHolder.
        ResellerViewHolder myHolder = (ResellerViewHolder) holder;
        Reseller item = items.get(position);
        myHolder.usernameView .setText(item .getUsername());
        myHolder.balanceView.setText(new StringBuilder("Bal: ").append(item .getBalance()).toString());

        myHolder.statusView.setText(item.getStatus());
        myHolder.lastLoginView.setText(new StringBuilder("Last Login:").append( item.getLast_login()).toString());
        myHolder.parentView.setText( new StringBuilder("Parent:").append(item.getParent()).toString());

        // Only the exact text "Active" counts as active. Any other status, such as "active" or
        // "Inactive", labels the button for activation.
        boolean status = item.getStatus().equals("Active");

        if ( status ) {
            myHolder.deactivateButton.setText("Deactive");
        } else {
            myHolder.deactivateButton.setText("Active");
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
             View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.reselleritem, viewGroup, false);
        // Passes the adapter's listener into the holder so that each row's buttons report to it.
        return new ResellerViewHolder(v, listener);
    }


    public ResellerActionListener listener;

    /**
     * This is an inner, non-static class, so its click handlers can read the adapter's current
     * items list.
     */
    public class ResellerViewHolder extends RecyclerView.ViewHolder  {
        public TextView usernameView;
        public TextView parentView;
        public TextView balanceView;
        public TextView lastLoginView;
        public TextView statusView;
        public Button paymentReturnButton;
        public Button paymentButton;
        public Button deactivateButton;
        public ResellerViewHolder(View v, final ResellerActionListener listener) {
            super(v);

            usernameView = v.findViewById(R.id.username);
            parentView = v.findViewById(R.id.parent);
            balanceView = v.findViewById(R.id.balance);
            lastLoginView = v.findViewById(R.id.last_login);
            // The status text goes into the view with id created.
            statusView = v.findViewById(R.id.created);
            paymentReturnButton = v.findViewById(R.id.PaymentReturn);
            paymentButton = v.findViewById(R.id.paymentButton);
            deactivateButton = v.findViewById(R.id.deactivatebtn);

            paymentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, not bind time, so the lookup follows the
                    // row after items move.
                    Reseller account = items.get(getAdapterPosition() );
                    listener.onPaymentClick(account);
                }
            });
            deactivateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Reseller account = items.get(getAdapterPosition() );
                    listener.onDeactivateClick(account);
                }
            });
            paymentReturnButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Reseller account = items.get(getAdapterPosition() );
                    listener.onPaymentReturnClick( account );
                }
            });
        }
    }

    /**
     * The list is kept, not copied, so later changes to it appear once the adapter is notified.
     */
    public ResellerAdapter(  List<Reseller> items, ResellerActionListener listener ) {
        this.items = items;
        this.listener = listener;
    }
}
