/*
 * On a long press of the country field, shows a short toast, asks the fragment's view model to
 * load countries and disables the field. Returning true consumes the press.
 */
package app.recharge.ui;

import android.view.View;
import android.widget.Toast;

public class CountryLongClickListener implements View.OnLongClickListener {

    public final RechargeFragment fragment;

    public CountryLongClickListener(RechargeFragment rechargeFragment) {
        fragment = rechargeFragment;
    }

    @Override
    public boolean onLongClick(View view) {
        Toast.makeText(fragment.getActivity(), "Loading Country", Toast.LENGTH_SHORT).show();
        fragment.viewModel.loadCountries();
        // RechargeViewModel.loadCountries enables the field again once a 2xx reply arrives.
        fragment.countryText.setEnabled(false);
        return true;
    }
}
