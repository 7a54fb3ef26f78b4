package app.ui.account;

import android.view.View;

import app.shared.text.input.InputUtils;
import app.common.DialogHelper;

import f.g0;

import i.b_2;

/**
 * Sends a password change request, with the session username and password first as credentials,
 * and no request is made if any check fails.
 */
public class PinChangeSubmitListener implements View.OnClickListener {
    public final PinChangeFragment fragment;

    public PinChangeSubmitListener(PinChangeFragment pinChangeFragment) {
        this.fragment = pinChangeFragment;
    }

    @Override
    public void onClick(View view) {
        if(InputUtils.textEquals(fragment.newPasswordEdit,"")|| InputUtils.textEquals(fragment.confirmPasswordEdit,""))
            DialogHelper.tost(fragment.o(),"PLEASE INSERT ALL FIELDS!!");
        else {
            // On this screen userNameEdit holds the old password, as its hint in PinChangeFragment
            // shows. An empty value stops the request.
            if (InputUtils.textEquals(fragment.userNameEdit, "")
                    || InputUtils.textEquals(fragment.newPasswordEdit, "")
                    || InputUtils.textEquals(fragment.confirmPasswordEdit, "")) {
                DialogHelper.tost(fragment.o(), "Please Insert All input");
            }
            else{
                String userName = fragment.userNameEdit.getText().toString();
                String newPassword = fragment.newPasswordEdit.getText().toString();
                String confirmPassword = fragment.confirmPasswordEdit.getText().toString();
                // Exact String equality is used, so case and spaces count. A mismatch only shows a
                // toast.
                if (!newPassword.equals(confirmPassword))
                    DialogHelper.tost(fragment.o(), "PASSWORD MISMATCH!!!");
                else {
                    // The bar becomes visible before the request is sent. PinChangeCallback hides
                    // it when a response arrives.
                    fragment.progressBar.setVisibility(View.VISIBLE);
                    b_2<g0> call = fragment.accountApi.changePassword(
                            fragment.userSession.getUsername(),
                            fragment.userSession.getPassword(),
                            userName,
                            newPassword,
                            confirmPassword);
                    call.a(new PinChangeCallback(fragment));
                }
            }
        }
    }
}
