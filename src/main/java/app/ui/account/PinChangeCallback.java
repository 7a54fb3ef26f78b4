/*
 * Handles the server reply to a password-change request sent by PinChangeSubmitListener. It hides
 * the fragment's progress bar first, on both the response path and the failure path. A successful
 * HTTP reply whose body contains "Successfully" opens an alert whose button clears LocalDatabase
 * and finishes the host activity, and any other body is shown as a plain message. Non-2xx replies
 * and transport failures go to the error display of the fragment's AppState.
 */
package app.ui.account;

import android.content.DialogInterface;
import android.view.View;

import app.common.DialogHelper;
import app.common.LocalDatabase;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;

public class PinChangeCallback implements Callback<ResponseBody> {
    /**
     * Read for its progress bar, activity and AppState, which onCreateView assigns before the
     * submit listener can create this callback.
     */
    public final PinChangeFragment fragment;

    public PinChangeCallback(PinChangeFragment pinChangeFragment) {
        this.fragment = pinChangeFragment;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Hidden before any branch, so every outcome below leaves the spinner off.
        fragment.progressBar.setVisibility(View.GONE);
        if (response.isSuccessful()) {
            try {
                // An IOException while reading the body is printed and shown as an error.
                String reply = response.body().string();
                // A plain, case-sensitive substring test: a body of "Password Changed
                // Successfully" takes this branch, while "Old password wrong" goes to the message
                // dialog.
                if (reply.contains("Successfully")) {
                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Local data is wiped before finish(), and only when the user presses
                            // the alert button, not when the alert appears.
                            LocalDatabase.getInstance(fragment.getActivity()).DeleteAllData();
                            fragment.getActivity().finish();
                        }
                    };
                    DialogHelper.alert(fragment.getActivity(), reply + " You App Need Restart !!!", "Warning!!!", listener);
                } else {
                    DialogHelper.msg(fragment.getActivity(), reply, "Response");
                }
            } catch (IOException e) {
                e.printStackTrace();
                fragment.appSettings.getMyinterface().showError(e.toString());
            }
        } else {
            // The HTTP status message is appended with no separator, so a reply with message
            // "Internal Server Error" shows "RESPONSE NOT SUCCESS!!Internal Server Error".
            fragment.appSettings.getMyinterface().showError(new StringBuilder("RESPONSE NOT SUCCESS!!").append(response.raw().message()).toString());
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.appSettings.getMyinterface().showError(throwable.toString());
    }


}
