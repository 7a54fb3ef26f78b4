/*
 * Turns the server reply to a PIN change into dialogs. A successful HTTP reply whose body contains
 * "Successfully" shows an alert whose button wipes LocalDatabase and finishes the activity. Any
 * other body appears in a message dialog. Non-2xx replies and network failures are passed to the
 * AppState error display. No progress bar is touched, since PinProfileFragment has none.
 */
package app.ui.account;

import android.content.DialogInterface;

import app.common.DialogHelper;
import app.common.LocalDatabase;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;

public class PinUpdateCallback implements Callback<ResponseBody> {
    public final PinProfileFragment fragment;

    public PinUpdateCallback(PinProfileFragment pinProfileFragment) {
        this.fragment = pinProfileFragment;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            try {
                // An IOException here is printed and shown as an error.
                String reply = response.body().string();
                // A body of "Pin Changed Successfully" triggers the restart alert, while "Wrong
                // old pin" is only displayed.
                if (reply.contains("Successfully")) {
                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Clearing local data and closing the activity happen only when the
                            // user presses the alert button.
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
            // The status message is appended directly, so a 404 whose message is "Not Found" shows
            // "RESPONSE NOT SUCCESS!!Not Found".
            fragment.appSettings.getMyinterface().showError(new StringBuilder("RESPONSE NOT SUCCESS!!").append(response.raw().message()).toString());
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        // Throwable.toString gives the exception class name followed by its message, and that text
        // is shown as is.
        fragment.appSettings.getMyinterface().showError(throwable.toString());
    }
}
