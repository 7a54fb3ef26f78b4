package app.ui.account;

import android.content.DialogInterface;

import app.common.DialogHelper;
import app.common.LocalDatabase;
import app.shared.text.input.InputUtils;

import f.g0;

import i.b_2;
import i.d_2;
import i.n;

import java.io.IOException;

/**
 * Handles the profile update reply. A body containing "Successfully" leads to a restart prompt,
 * and any other body is shown as it is.
 */
public class ProfileUpdateCallback implements d_2<g0> {
    public final ProfileFragment fragment;

    public ProfileUpdateCallback(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(b_2<g0> call, n<g0> response) {
        if (response.a()) {
            try {
                // Reading the body can throw IOException. The exception is only printed, so the
                // user then sees no dialog.
                String s = response.b.m();
                if (s.contains("Successfully")) {
                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // All local data is cleared before the activity finishes, matching the
                            // restart the alert text asks for.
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
            // On the other branch, response.a.d is appended to the fixed error text.
            fragment.appSettings.getMyinterface().showError(InputUtils.builderOf("RESPONSE NOT SUCCESS!!").append(response.a.d).toString());
        }
    }

    @Override
    public void a(b_2<g0> call, Throwable throwable) {
        fragment.appSettings.getMyinterface().showError(throwable.toString());
    }
}
