/*
 * Checks the recharge form and, when every check passes, fills the shared RechargeRequest and
 * starts submitRecharge. The checks run in order: all five fields non-empty, pin equal to the
 * session's de_pin, amount parseable as a double, amount not above the session balance. The first
 * check that fails shows a toast and stops the click.
 */
package app.recharge.ui;

import android.view.View;
import android.widget.Toast;

import app.common.RechargeRequest;

/**
 * RechargeClickListener - Listener for submit button
 */
public class RechargeClickListener implements View.OnClickListener {

    public final RechargeFragment fragment;

    public RechargeClickListener(RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.operatorText.getText().toString().equals("")
                || fragment.countryText.getText().toString().equals("")
                || fragment.numberText.getText().toString().equals("")
                || fragment.amountText.getText().toString().equals("")
                || fragment.pinText.getText().toString().equals("")) {
            Toast.makeText(fragment.getActivity(), "Please Input All Fields", Toast.LENGTH_SHORT).show();
            return;
        }

        // Check pin
        String enteredPin = fragment.pinText.getText().toString();
        // The pin is compared as exact text, so "0123" and "123" count as different pins.
        if (!enteredPin.equals(fragment.session.getDe_pin())) {
            Toast.makeText(fragment.getActivity(), "Wrong Pin", Toast.LENGTH_SHORT).show();
            return;
        }

        String amountStr = fragment.amountText.getText().toString();
        // Text that is not a number, such as "." alone, stops here with a toast.
        double amount;
        try {
            amount = Double.parseDouble(amountStr);
        } catch (NumberFormatException e) {
            Toast.makeText(fragment.getActivity(), "Enter A valid Amount", Toast.LENGTH_SHORT).show();
            return;
        }
        // The balance is held in the session as text and parsed here. For example, amount "50"
        // against balance "40.5" gives 50 > 40.5, so nothing is sent, while an amount equal to the
        // balance passes.
        double balance = Double.parseDouble(fragment.session.getBalance());

        if (amount > balance) {
            Toast.makeText(fragment.getActivity(), "Insufficient Balance", Toast.LENGTH_SHORT).show();
            return;
        }

        // Send Request to Server
        RechargeRequest request = RechargeRequest.getInstance();
        // The amount is sent as the typed text, not the parsed double, so "050" goes out as "050".
        request.setAmount(amountStr);
        request.setUser(fragment.session.getUsername());
        request.setKey(fragment.session.getPassword());
        // opcode comes from OperatorPickListener. rechargeType is "1" for prepaid and "2"
        // otherwise, set by the fragment's radio listener.
        request.setOpcode(fragment.opcode);
        request.setNumber(fragment.numberText.getText().toString());
        request.setType(fragment.rechargeType);

        // submitRecharge reads these values back from the same request, so they must be set
        // first.
        fragment.viewModel.submitRecharge();
    }
}
