package app.prepaid.listeners;

import android.view.View;
import android.widget.Toast;

import com.belrora.reseller.ui.preapidcard.PrepaidFragment;

import static android.widget.Toast.LENGTH_SHORT;

public class OperatorLongClickListener implements View.OnLongClickListener {
    public final PrepaidFragment fragment;

    public OperatorLongClickListener(PrepaidFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View view) {
        // Offers depend on the chosen operator, so an empty operatorCode stops here with a toast.
        // operatorCode must be non-null for this equals call.
        if (fragment.operatorCode .equals("")){
            Toast.makeText(fragment.o(),"SELECT OPERATOR FIRST!!",LENGTH_SHORT).show();
            return false;
        }

        fragment.viewModel.loadOffers(fragment. operatorCode);

        return false;
    }
}
