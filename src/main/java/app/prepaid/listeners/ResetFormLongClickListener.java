package app.prepaid.listeners;

import android.view.View;

import com.belrora.reseller.ui.preapidcard.PrepaidFragment;

public class ResetFormLongClickListener implements View.OnLongClickListener {
    public final PrepaidFragment fragment;

    public ResetFormLongClickListener(PrepaidFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A long press opens the type picker through PrepaidFragment.openTypeDialog. Returning
     * false leaves the event unconsumed.
     */
    @Override
    public boolean onLongClick(View view) {

        PrepaidFragment.openTypeDialog(fragment);

        return false;
    }
}
