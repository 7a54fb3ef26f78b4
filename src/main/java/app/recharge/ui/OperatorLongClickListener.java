/*
 * On a long press of the operator field, loads operators for the fragment's countryCode, which
 * CountryPickListener sets. With no country chosen it shows a toast and returns false, so the
 * press is not consumed. Otherwise it disables the field until loadOperators enables it again on a
 * 2xx reply.
 */
package app.recharge.ui;

import android.view.View;
import android.widget.Toast;

public class OperatorLongClickListener implements View.OnLongClickListener {

    public final RechargeFragment fragment;

    public OperatorLongClickListener(RechargeFragment rechargeFragment) {
        fragment = rechargeFragment;
    }

    @Override
    public boolean onLongClick(View view) {
        if (fragment.countryCode == null) {
            Toast.makeText(fragment.getActivity(), "Select "+"Country First", Toast.LENGTH_SHORT).show();
            return false;
        }
        fragment.operatorText.setEnabled(false);
        Toast.makeText(fragment.getActivity(), fragment.countryCode+" Operator Loading", Toast.LENGTH_SHORT).show();
        fragment.viewModel.loadOperators(fragment.countryCode);
        return true;
    }
}
