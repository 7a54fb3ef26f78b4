package app.recharge.ui;

import android.view.View;
import android.widget.Toast;

public class OperatorLongClickListener implements View.OnLongClickListener {

    public final RechargeFragment f;

    public OperatorLongClickListener(RechargeFragment rechargeFragment) {
        f = rechargeFragment;
    }

    @Override
    public boolean onLongClick(View view) {
        // countryCode is set only by CountryPickListener. Returning false lets the long click pass
        // on without sending a request.
        if (f.countryCode == null) {
            Toast.makeText(f.getActivity(), "Select "+"Country First", Toast.LENGTH_SHORT).show();
            return false;
        }
        // The field is re-enabled only when the operators response succeeds.
        f.operatorText.setEnabled(false);
        Toast.makeText(f.getActivity(), f.countryCode+" Operator Loading", Toast.LENGTH_SHORT).show();
        f.viewModel.loadOperators(f.countryCode);
        return true;
    }
}
