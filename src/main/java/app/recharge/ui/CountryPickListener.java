/*
 * Handles a pick in the country dialog. Index i selects both the shown name and the Country, so
 * the two lists must share one order, as loadCountries builds them. The pick shows the name,
 * toasts the code, and stores the code and the Country on the fragment.
 */
package app.recharge.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import app.common.Country;

import java.util.List;

public class CountryPickListener implements DialogInterface.OnClickListener {

    public final RechargeFragment fragment;
    public final List<String> names;
    public final List<Country> countries;

    public CountryPickListener(RechargeFragment rechargeFragment, List<String> countryNames, List<Country> countryList) {
        fragment = rechargeFragment;
        this.names = countryNames;
        this.countries = countryList;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        fragment.countryText.setText(names.get(i));
        Toast.makeText(fragment.getActivity(), countries.get(i).getCode(), Toast.LENGTH_SHORT).show();
        // OperatorLongClickListener checks this before loading operators. Picking another country
        // clears the operator picked for the old one.
        if (!countries.get(i).getCode().equals(fragment.countryCode)) {
            fragment.opcode = null;
            fragment.operatorText.setText("");
        }
        // Stored after the comparison above, so that comparison sees the previous code. The first
        // pick, made while countryCode is still null, counts as a change.
        fragment.countryCode = countries.get(i).getCode();
        fragment.selectedCountry = countries.get(i);
    }
}
