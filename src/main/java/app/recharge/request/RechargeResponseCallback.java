/*
 * Answers the offer check started by OrechargeFragment's check button and restores the button on
 * every outcome.
 */
package app.recharge.request;

import android.widget.Toast;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;

import static android.widget.Toast.LENGTH_SHORT;

/**
 * Shows an offer-check reply as a toast. When response.isSuccessful() is false the toast shows
 * "Server Error:" plus response.raw().message(). A failed body read is toasted too.
 */
public class RechargeResponseCallback implements Callback<ResponseBody> {
    public final OrechargeFragment fragment;

    public RechargeResponseCallback(OrechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Re-enabled first on every response, since the click handler disabled it before
        // enqueuing; the failure path below does the same.
        fragment.checkOfferButton.setEnabled(true);
        if (!response.isSuccessful()){
            Toast.makeText(fragment.getActivity(), "Server Error:"+response.raw().message(),LENGTH_SHORT).show();
            return;
        }

        try {
            // string() reads the whole body once; the same body cannot be read a second time.
            String reply = response.body().string();
            Toast.makeText(fragment.getActivity(), reply,LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(fragment.getActivity(), e.toString(),LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        fragment.checkOfferButton.setEnabled(true);
        // Network or conversion failures show the throwable's text in a toast, which is its class
        // name and message.
        Toast.makeText(fragment.getActivity(), t.toString(),LENGTH_SHORT).show();
    }
}
