/*
 * Handles the reply to an offer recharge sent by RechargeClickListener. It hides the progress bar
 * that the listener showed, then reports the reply. Text containing SUCCESS shows a toast and the
 * success dialog and fetches the balance through OfferCallback; any other text is shown in a toast
 * as it is.
 */
package app.recharge.request;

import android.view.View;
import android.widget.Toast;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;

import static android.widget.Toast.LENGTH_SHORT;

public class RechargeSubmitCallback implements Callback<ResponseBody> {
    public final OrechargeFragment fragment;

    public RechargeSubmitCallback(OrechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Hidden before any other check so the bar does not stay up on any response path, and
        // onFailure does the same.
        fragment.progressBar.setVisibility(View.GONE);

        if (!response.isSuccessful()){
            Toast.makeText(fragment.getActivity(),"Request Failed",LENGTH_SHORT).show();
            return;
        }

        try {
            String reply = response.body().string();

            // Case-sensitive substring test, so a reply containing only lowercase "success" goes
            // to the else branch.
            if (reply.contains("SUCCESS")){
                Toast.makeText(fragment.getActivity(),"Processed Successfull",LENGTH_SHORT).show();
                fragment.showSuccessDialog();

                fragment.apiService.getBalance(fragment.userSession.getUsername(),fragment.userSession.getPassword()).enqueue(new OfferCallback(fragment));

            }else {
                Toast.makeText(fragment.getActivity(),reply,LENGTH_SHORT).show();
            }


        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(fragment.getActivity(),e.toString(),LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        fragment.progressBar.setVisibility(View.GONE);

        Toast.makeText(fragment.getActivity(),t.toString(),LENGTH_SHORT).show();
    }
}
