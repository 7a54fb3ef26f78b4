package app.recharge.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import app.common.Country;

import java.util.List;

public class CountryPickListener implements DialogInterface.OnClickListener {

    public final RechargeFragment f;
    public final List<String> names;
    public final List<Country> countries;

    public CountryPickListener(RechargeFragment rechargeFragment, List<String> countryName, List<Country> countryList) {
        f = rechargeFragment;
        this.names = countryName;
        this.countries = countryList;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        f.countryText.setText(names.get(i));
        Toast.makeText(f.getActivity(), countries.get(i).getCode(), Toast.LENGTH_SHORT).show();
        // OperatorLongClickListener checks this before loading operators. Picking another country
        // clears the operator picked for the old one.
        if (!countries.get(i).getCode().equals(f.countryCode)) {
            f.opcode = null;
            f.operatorText.setText("");
        }
        f.countryCode = countries.get(i).getCode();
        f.selectedCountry = countries.get(i);
    }
}
