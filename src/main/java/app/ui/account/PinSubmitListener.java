/*
 * Checks the PIN form and, when every field is filled, sends the old, new and confirm PIN with the
 * session username and password through ApiService.changePin, handing the reply to
 * PinUpdateCallback. An empty field produces a toast and no request. Unlike the password form, new
 * and confirm PIN are not compared locally; both go to the server as typed.
 */
package app.ui.account;

import android.view.View;

import app.util.InputUtils;
import app.common.DialogHelper;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class PinSubmitListener implements View.OnClickListener {
    public final PinProfileFragment fragment;

    public PinSubmitListener(PinProfileFragment pinProfileFragment) {
        this.fragment = pinProfileFragment;
    }

    @Override
    public void onClick(View view) {
        if (InputUtils.textEquals(fragment.newPinEdit, "")
                || InputUtils.textEquals(fragment.confirmPinEdit, "")
                || InputUtils.textEquals(fragment.oldPinEdit, ""))
            DialogHelper.tost(fragment.getActivity(), "PLEASE INSERT ALL FIELDS!!");
        else {
            if (InputUtils.textEquals(fragment.newPinEdit, "")
                    || InputUtils.textEquals(fragment.confirmPinEdit, "")
                    || InputUtils.textEquals(fragment.oldPinEdit, ""))
                DialogHelper.tost(fragment.getActivity(), "PLEASE INSERT ALL FIELDS!!");
            else {
                // getText().toString() takes the text exactly as typed; nothing here trims or
                // reformats it.
                String newPin = fragment.newPinEdit.getText().toString();
                String confirmPin = fragment.confirmPinEdit.getText().toString();
                String oldPin = fragment.oldPinEdit.getText().toString();
                Call<ResponseBody> call = fragment.accountApi.changePin(
                        fragment.userSession.getUsername(),
                        fragment.userSession.getPassword(),
                        oldPin,
                        newPin,
                        confirmPin);
                // Queued asynchronously, with no progress indicator shown while it runs.
                call.enqueue(new PinUpdateCallback(fragment));
            }
        }
    }
}
