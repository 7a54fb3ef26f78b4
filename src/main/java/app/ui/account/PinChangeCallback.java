package app.ui.account;

import android.content.DialogInterface;
import android.view.View;

import app.common.DialogHelper;
import app.common.LocalDatabase;
import app.shared.text.input.InputUtils;

import f.g0;

import i.b_2;
import i.d_2;
import i.n;

import java.io.IOException;

/**
 * Handles the password change reply. It follows the same flow as the profile update, and also
 * hides the progress bar.
 */
public class PinChangeCallback implements d_2<g0> {
    public final PinChangeFragment fragment;

    public PinChangeCallback(PinChangeFragment pinChangeFragment) {
        this.fragment = pinChangeFragment;
    }

    @Override
    public void a(b_2<g0> call, n<g0> response) {
        // Hidden first so that the bar goes away on both the success and the error-status
        // branches.
        fragment.progressBar.setVisibility(View.GONE);
        if (response.a()) {
            try {
                // An IOException while reading the body is only printed, so no dialog appears.
                String s = response.b.m();
                if (s.contains("Successfully")) {
                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Local data is wiped before finishing, because the alert tells the
                            // user the app needs a restart.
                            LocalDatabase.getInstance(fragment.o()).DeleteAllData();
                            fragment.o().finish();
                        }
                    };
                    DialogHelper.alert(fragment.o(), s + " You App Need Restart !!!", "Warning!!!", listener);
                } else {
                    DialogHelper.msg(fragment.o(), s, "Response");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            fragment.appSettings.getMyinterface().showError(InputUtils.builderOf("RESPONSE NOT SUCCESS!!").append(response.a.d).toString());
        }
    }

    @Override
    public void a(b_2<g0> call, Throwable throwable) {
        fragment.appSettings.getMyinterface().showError(throwable.toString());
    }


}
