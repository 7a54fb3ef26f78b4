/*
 * A long press reloads the card operator list through the fragment's view model, then returns
 * false, so the press is not consumed.
 */
package app.prepaid.listeners;

import android.view.View;

import com.belrora.reseller.ui.preapidcard.PrepaidFragment;

public class ClearFieldsLongClickListener implements View.OnLongClickListener {
    public final PrepaidFragment fragment;

    public ClearFieldsLongClickListener(PrepaidFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View view) {

        fragment.viewModel.loadCardOperators();

        return false;
    }
}
