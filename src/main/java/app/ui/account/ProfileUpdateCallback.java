/*
 * Handles the reply to a profile update. When the HTTP status is successful and the body contains
 * "Successfully", an alert tells the user to restart; its button wipes LocalDatabase and finishes
 * the activity. Other bodies are shown in a plain message dialog. HTTP errors and transport
 * failures go to the AppState error display. The logic matches the password and PIN callbacks.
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

public class ProfileUpdateCallback implements Callback<ResponseBody> {
    public final ProfileFragment fragment;

    public ProfileUpdateCallback(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            try {
                // Reading the body can throw IOException. The exception is printed and shown as
                // an error.
                String reply = response.body().string();
                // Case-sensitive substring test: "Profile Updated Successfully" matches, while
                // "profile updated successfully" does not.
                if (reply.contains("Successfully")) {
                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Runs only from the alert button, so local data stays until the user
                            // acknowledges the message.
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
            // On the other branch, response.raw().message() is appended to the fixed error text.
            fragment.appSettings.getMyinterface().showError(new StringBuilder("RESPONSE NOT SUCCESS!!").append(response.raw().message()).toString());
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        // Retrofit calls this when no HTTP response was obtained, such as on a connection error;
        // the exception text is shown unchanged.
        fragment.appSettings.getMyinterface().showError(throwable.toString());
    }
}
