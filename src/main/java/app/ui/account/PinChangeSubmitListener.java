/*
 * Validates the password-change form and, when it passes, sends the old, new and confirm values
 * with the session's username and password through ApiService.changePassword. Checks run in order:
 * empty new or confirm field, then any empty field, then a new/confirm mismatch. Each failure
 * shows a toast and sends nothing. The progress bar is shown only when a request is actually
 * queued, and PinChangeCallback hides it again.
 */
package app.ui.account;

import android.view.View;

import app.util.InputUtils;
import app.common.DialogHelper;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class PinChangeSubmitListener implements View.OnClickListener {
    public final PinChangeFragment fragment;

    public PinChangeSubmitListener(PinChangeFragment pinChangeFragment) {
        this.fragment = pinChangeFragment;
    }

    @Override
    public void onClick(View view) {
        // Only the new and confirm fields are checked here; an empty old field is caught by the
        // next check.
        if(InputUtils.textEquals(fragment.newPasswordEdit,"")|| InputUtils.textEquals(fragment.confirmPasswordEdit,""))
            DialogHelper.tost(fragment.getActivity(),"PLEASE INSERT ALL FIELDS!!");
        else {
            // An empty old password stops the request too.
            if (InputUtils.textEquals(fragment.oldPasswordEdit, "")
                    || InputUtils.textEquals(fragment.newPasswordEdit, "")
                    || InputUtils.textEquals(fragment.confirmPasswordEdit, "")) {
                DialogHelper.tost(fragment.getActivity(), "Please Insert All input");
            }
            else{
                String oldPassword = fragment.oldPasswordEdit.getText().toString();
                String newPassword = fragment.newPasswordEdit.getText().toString();
                String confirmPassword = fragment.confirmPasswordEdit.getText().toString();
                // Exact, case-sensitive comparison, so "abc1" and "ABC1" count as a mismatch.
                if (!newPassword.equals(confirmPassword))
                    DialogHelper.tost(fragment.getActivity(), "PASSWORD MISMATCH!!!");
                else {
                    fragment.progressBar.setVisibility(View.VISIBLE);
                    // The session credentials go first; confirmPassword is sent as well as
                    // compared locally.
                    Call<ResponseBody> call = fragment.accountApi.changePassword(
                            fragment.userSession.getUsername(),
                            fragment.userSession.getPassword(),
                            oldPassword,
                            newPassword,
                            confirmPassword);
                    // Asynchronous: onClick returns at once, and the reply lands in
                    // PinChangeCallback.
                    call.enqueue(new PinChangeCallback(fragment));
                }
            }
        }
    }
}
