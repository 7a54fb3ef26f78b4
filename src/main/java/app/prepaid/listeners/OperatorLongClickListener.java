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
        // Offers depend on the chosen operator, so an empty operatorId stops here with a toast.
        // operatorId must be non-null for this equals call.
        if (fragment.operatorId .equals("")){
            Toast.makeText(fragment.getActivity(),"SELECT OPERATOR FIRST!!",LENGTH_SHORT).show();
            return false;
        }

        fragment.viewModel.loadCardAmounts(fragment. operatorId);

        return false;
    }
}
