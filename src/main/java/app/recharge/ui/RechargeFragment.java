/*
 * Builds the recharge form screen: inflates the layout, looks up its fields and hands itself to
 * the listener classes, which read and write its public fields directly. Long presses on the
 * country and operator fields load pick dialogs, the radio buttons set rechargeType, and the
 * button checks and submits the form. The fragment registers itself with AppState so that
 * RechargeViewModel callbacks can fetch it and cast it back.
 */
package app.recharge.ui;

import androidx.lifecycle.ViewModelProvider;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import app.network.api.ApiRequestMarker;
import app.common.AppState;
import app.common.Country;
import app.common.Operator;
import app.common.UserSession;

import com.belrora.reseller.R;

public class RechargeFragment extends Fragment implements RadioButton.OnCheckedChangeListener, ApiRequestMarker {

    // Shared references, used by the listener classes
    public RechargeViewModel viewModel;
    public AppState controller;
    public UserSession session;

    public EditText operatorText, countryText, numberText, amountText, pinText;
    public RadioButton prepaidRadio, postpaidRadio;
    public Button rechargeButton;
    /**
     * Both stay null until a pick is made. CountryPickListener sets opcode back to null when a
     * different country is chosen.
     */
    public String countryCode, opcode;
    public Country selectedCountry;
    public Operator selectedOperator;
    public String rechargeType;
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // A provider scoped to this fragment returns the same view model across configuration
        // changes.
        viewModel = new ViewModelProvider(this).get(RechargeViewModel.class);
        rootView = layoutInflater.inflate(R.layout.fragment_notice, viewGroup, false);

        // Initialize views
        rechargeButton = rootView.findViewById(R.id.rechargeButton);
        numberText = rootView.findViewById(R.id.NumberText);
        countryText = rootView.findViewById(R.id.CountryText);
        operatorText = rootView.findViewById(R.id.Operator);
        amountText = rootView.findViewById(R.id.amountText);
        prepaidRadio = rootView.findViewById(R.id.prepaidradio);
        postpaidRadio = rootView.findViewById(R.id.pospaidradio);
        pinText = rootView.findViewById(R.id.pinText);

        // Set radio listeners
        prepaidRadio.setOnCheckedChangeListener(this);
        postpaidRadio.setOnCheckedChangeListener(this);
        // The listeners are attached first, so this call runs onCheckedChanged and sets
        // rechargeType to "1" when it changes the state. CompoundButton only notifies on a change.
        prepaidRadio.setChecked(true);

        // Get singletons
        session = UserSession.getInstance();
        controller = AppState.getMyinstance();
        // Registered before the long-press listeners are attached, so any load they start finds
        // this fragment when its reply arrives.
        controller.setGlobalRechargeListener(this);

        // Attach listeners (see sibling files)
        rechargeButton.setOnClickListener(new RechargeClickListener(this));
        countryText.setOnLongClickListener(new CountryLongClickListener(this));
        operatorText.setOnLongClickListener(new OperatorLongClickListener(this));

        return rootView;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Reads prepaidRadio's state rather than isChecked, so the result is the same whichever
        // button fired. Anything other than prepaid being checked gives "2".
        rechargeType = prepaidRadio.isChecked() ? "1" : "2";
    }
}
