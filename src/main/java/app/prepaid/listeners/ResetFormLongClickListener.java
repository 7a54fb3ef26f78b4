package app.prepaid.listeners;

import android.view.View;

import com.belrora.reseller.ui.preapidcard.PrepaidFragment;

public class ResetFormLongClickListener implements View.OnLongClickListener {
    public final PrepaidFragment fragment;

    public ResetFormLongClickListener(PrepaidFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A long press resets the whole prepaid form through PrepaidFragment.resetForm. Returning
     * false leaves the event unconsumed.
     */
    @Override
    public boolean onLongClick(View view) {

        PrepaidFragment.resetForm(fragment);

        return false;
    }
}
