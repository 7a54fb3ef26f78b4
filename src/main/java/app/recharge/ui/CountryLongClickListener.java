package app.recharge.ui;

import android.view.View;
import android.widget.Toast;

public class CountryLongClickListener implements View.OnLongClickListener {

    public final RechargeFragment f;

    public CountryLongClickListener(RechargeFragment rechargeFragment) {
        f = rechargeFragment;
    }

    @Override
    public boolean onLongClick(View view) {
        Toast.makeText(f.getActivity(), "Loading Country", Toast.LENGTH_SHORT).show();
        f.viewModel.loadCountries();
        // The field is re-enabled only when the countries response succeeds. A failure or a
        // non-2xx reply leaves it disabled.
        f.countryText.setEnabled(false);
        return true;
    }
}
