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
 * Handles the PIN change reply. A body containing "Successfully" prompts a restart, and other
 * bodies are shown in a message.
 */
public class PinUpdateCallback implements d_2<g0> {
    public final PinProfileFragment fragment;

    public PinUpdateCallback(PinProfileFragment pinProfileFragment) {
        this.fragment = pinProfileFragment;
    }

    @Override
    public void a(b_2<g0> call, n<g0> response) {
        if (response.a()) {
            try {
                // An IOException here is only printed, so no dialog is shown.
                String s = response.b.m();
                if (s.contains("Successfully")) {
                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Local data is cleared before the activity finishes, as the restart
                            // warning says.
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
