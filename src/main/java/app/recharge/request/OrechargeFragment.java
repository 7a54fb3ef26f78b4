/*
 * Builds the offer recharge screen and holds the state that its helper listeners and callbacks
 * read through public fields. The operator radios set operatorCode and the offer text. The type
 * radios set rechargeType through PrepaidTypeListener and PostpaidTypeListener, and the number
 * picker supplies an option from 1 to 12. RechargeClickListener validates the form and sends it,
 * and RechargeSubmitCallback handles the reply and calls showSuccessDialog. The check-offer button
 * sends a number check that RechargeResponseCallback answers.
 */
package app.recharge.request;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.common.ApiClient;
import app.common.AppState;
import app.common.UserSession;
import app.network.api.ApiService;

import com.belrora.reseller.R;

import retrofit2.Retrofit;

import static android.widget.Toast.LENGTH_SHORT;
import static app.util.InputUtils.textEquals;

public class OrechargeFragment extends Fragment implements CompoundButton.OnCheckedChangeListener {

    public View rootView;
    public NumberPicker optionPicker;
    public EditText numberText, amountText, gpNumberText, pinText;
    public Button checkOfferButton, rechargeButton;
    public RadioButton gpRadio, robiRadio, airtelRadio, prepaidRadio, postpaidRadio;
    public ProgressBar progressBar;
    public TextView offerUpText;
    /**
     * Both start null and are set by the radio listeners wired in onCreateView;
     * RechargeClickListener sends them as they stand.
     */
    public String operatorCode, rechargeType;
    public AppState appState;
    public ApiService apiService;
    public Retrofit retrofit;
    public UserSession userSession;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates without attaching, as a Fragment must; the returned view is added to container
        // by the fragment manager.
        rootView = inflater.inflate(R.layout.orecharge_fragment, container, false);
        userSession = UserSession.getInstance();
        retrofit = ApiClient.getInstance();
        appState = AppState.getMyinstance();
        apiService = retrofit.create(ApiService.class);

        progressBar = rootView.findViewById(R.id.offerprogress);

        optionPicker = rootView.findViewById(R.id.optionNumber);
        numberText = rootView.findViewById(R.id.numberText);
        amountText = rootView.findViewById(R.id.amountText);
        gpNumberText = rootView.findViewById(R.id.gpnumberoffer);
        checkOfferButton = rootView.findViewById(R.id.checkoffer);
        rechargeButton = rootView.findViewById(R.id.rechargeButton);
        offerUpText = rootView.findViewById(R.id.offeruptext);

        // The picker value, 1 to 12, is sent as the option string by RechargeClickListener.
        optionPicker.setMinValue(1);
        optionPicker.setMaxValue(12);

        gpRadio = rootView.findViewById(R.id.gpradio);
        robiRadio = rootView.findViewById(R.id.robiradio);
        airtelRadio = rootView.findViewById(R.id.airtelradio);
        gpRadio.setOnCheckedChangeListener(this);
        airtelRadio.setOnCheckedChangeListener(this);
        robiRadio.setOnCheckedChangeListener(this);
        // The listeners are attached before setChecked, so checking gp runs onCheckedChanged,
        // which sets operatorCode to "gp" and shows the gp views. A check that changes no state
        // runs no listener.
        gpRadio.setChecked(true);

        prepaidRadio = rootView.findViewById(R.id.prepaidradio);
        postpaidRadio = rootView.findViewById(R.id.pospaidradio);
        pinText = rootView.findViewById(R.id.pintextid);

        rechargeButton.setOnClickListener(new RechargeClickListener(OrechargeFragment.this));

        prepaidRadio.setOnCheckedChangeListener(new PrepaidTypeListener(this));

        postpaidRadio.setOnCheckedChangeListener(new PostpaidTypeListener(this));

        // As with the operator radios, the type listeners are attached first, so checking prepaid
        // sets rechargeType to "1".
        prepaidRadio.setChecked(true);

        checkOfferButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String number;

                if (textEquals(gpNumberText, "")) {
                    Toast.makeText(getActivity(), "Please Enter A gp Number", LENGTH_SHORT).show();
                    return;
                }

                // Only the length is checked: exactly 11 characters passes, while 10 or 12 shows a
                // toast and stops.
                if (gpNumberText.getText().toString().length() != 11) {
                    Toast.makeText(getActivity(), "Number must be 11 digit", LENGTH_SHORT).show();
                    return;
                }

                number = gpNumberText.getText().toString();

                // Stays disabled until RechargeResponseCallback answers; it re-enables the button
                // on both a response and a failure, so only one check runs at a time.
                checkOfferButton.setEnabled(false);

                apiService.checkNumber(userSession.getUsername(), userSession.getPassword(), number).enqueue(new RechargeResponseCallback(OrechargeFragment.this));
            }
        });

        return rootView;
    }

    /**
     * Reads all three radios instead of compoundButton, so the result is the same whether the
     * event came from the button being checked or the one being unchecked. With none checked,
     * nothing changes.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

        if (gpRadio.isChecked()) {
            checkOfferButton.setVisibility(View.VISIBLE);
            gpNumberText.setVisibility(View.VISIBLE);
            offerUpText.setText(getActivity().getResources().getString(R.string.gppowerload));
            operatorCode = "gp";
        } else if (robiRadio.isChecked()) {
            checkOfferButton.setVisibility(View.GONE);
            gpNumberText.setVisibility(View.GONE);
            offerUpText.setText(getActivity().getResources().getString(R.string.robigechang));
            operatorCode = "rb";
        } else if (airtelRadio.isChecked()) {
            checkOfferButton.setVisibility(View.GONE);
            gpNumberText.setVisibility(View.GONE);
            offerUpText.setText(getActivity().getResources().getString(R.string.airtelldatamin));
            operatorCode = "at";
        }
    }

    /**
     * AlertDialog closes itself when a button is pressed, so the empty OK handler is enough to
     * dismiss it.
     */
    public final void showSuccessDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("ATTENTION!!!")
                .setMessage("RECHARGE Processed SUCCESS")
                .setCancelable(true)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                }).show();
    }
}
