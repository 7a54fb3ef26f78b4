/*
 * Validates the offer recharge form on the fragment. When all checks pass, it shows the progress
 * bar and sends sendOfferRecharge, with RechargeSubmitCallback handling the reply. Any failed
 * check shows one toast and sends nothing.
 */
package app.recharge.request;

import android.view.View;
import android.widget.Toast;

import static android.widget.Toast.LENGTH_SHORT;
import static app.util.InputUtils.textEquals;

public class RechargeClickListener implements View.OnClickListener {

    public final OrechargeFragment fragment;

    public RechargeClickListener(OrechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        int amount;
        String number, option, amu, toastMessage = "";

        // Checks run in order: fields, 11-character number, PIN, amount digits, balance, then amount
        // range. The first failure sets the toast.
        if (textEquals(fragment.pinText,"") || textEquals(fragment.numberText, "") || textEquals(fragment.amountText, "")) {
            Toast.makeText(fragment.getActivity(), "Enter Your number and amount and pin", LENGTH_SHORT).show();
            return;
        }

        if (fragment.numberText.getText().toString().length() != 11){
            toastMessage = "Number Must be 11 Digit";
        }
        else if (!fragment.userSession.getDe_pin().equals(fragment.pinText.getText().toString())){
            toastMessage = "Pin mismatch";
        }
        else if (!fragment.amountText.getText().toString().matches("[0-9]{1,9}")){
            toastMessage = "Enter A valid Amount";
        }
        else if ((amount = Integer.parseInt(fragment.amountText.getText().toString())) > Double.parseDouble(fragment.userSession.getBalance())){
            toastMessage = "Insufficient Balance";
        }
        else if (amount < 9 || amount > 2000) {
            toastMessage = "Minimum 9Tk Maximum 2000Tk";
        }
        else {
            number = fragment.numberText.getText().toString();
            amu = fragment.amountText.getText().toString();
            option = String.valueOf(fragment.optionPicker.getValue());

            fragment.progressBar.setVisibility(View.VISIBLE);

            // Password comes before username here, and the order must match the parameters of
            // ApiService.sendOfferRecharge.
            fragment.apiService.sendOfferRecharge(fragment.userSession.getPassword(),
                    fragment.userSession.getUsername(),
                    number, fragment.rechargeType,fragment.operatorCode,amu,option)
                    .enqueue(new RechargeSubmitCallback(fragment));
            return;
        }

        Toast.makeText(fragment.getActivity(), toastMessage, LENGTH_SHORT).show();
    }
}
