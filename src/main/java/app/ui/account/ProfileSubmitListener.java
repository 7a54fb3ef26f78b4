/*
 * Sends the edited profile data from ProfileFragment to ApiService.updateProfile, authenticated
 * with the session username and password, once full name, number and email are all non-empty. If
 * any is empty, it shows a toast instead. The reply goes to ProfileUpdateCallback.
 */
package app.ui.account;

import android.view.View;

import app.util.InputUtils;
import app.common.DialogHelper;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class ProfileSubmitListener implements View.OnClickListener {
    public final ProfileFragment fragment;

    public ProfileSubmitListener(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public void onClick(View view) {
        // The username field is not checked, since it is disabled and the request takes the
        // username from the session.
        if (InputUtils.textEquals(fragment.fullNameEdit, "")
                || InputUtils.textEquals(fragment.numberEdit, "")
                || InputUtils.textEquals(fragment.emailEdit, ""))
            DialogHelper.tost(fragment.getActivity(), "PLEASE INSERT ALL FIELDS!!");
        else {
            String fullName = fragment.fullNameEdit.getText().toString();
            String number = fragment.numberEdit.getText().toString();
            String email = fragment.emailEdit.getText().toString();
            // Passed as name, then email, then number, with email ahead of number.
            Call<ResponseBody> call = fragment.accountApi.updateProfile(
                    fragment.userSession.getUsername(),
                    fragment.userSession.getPassword(),
                    fullName,
                    email,
                    number);
            call.enqueue(new ProfileUpdateCallback(fragment));
        }
    }
}
