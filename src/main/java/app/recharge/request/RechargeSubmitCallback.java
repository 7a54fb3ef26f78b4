package app.recharge.request;

import android.view.View;
import android.widget.Toast;

import f.g0;

import i.b_2;
import i.d_2;
import i.n;

import java.io.IOException;

import static android.widget.Toast.LENGTH_SHORT;

public class RechargeSubmitCallback implements d_2<g0> {
    public final OrechargeFragment fragment;

    public RechargeSubmitCallback(OrechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(b_2<g0> call, n<g0> response) {
        // Hidden first so the progress bar clears on every outcome, including failure replies.
        fragment.progressBar.setVisibility(View.GONE);

        if (!response.a()){
            Toast.makeText(fragment.o(),"Request Failed",LENGTH_SHORT).show();
            return;
        }

        try {
            String mess = response.b.m();

            // Any reply containing "SUCCESS" counts as done. It shows a toast and the dialog, then
            // refreshes the balance through OfferCallback. Any other text is shown as it is.
            if (mess.contains("SUCCESS")){
                Toast.makeText(fragment.o(),"Processed Successfull",LENGTH_SHORT).show();
                fragment.showSuccessDialog();

                fragment.apiService.getBalance(fragment.userSession.getUsername(),fragment.userSession.getPassword()).a(new OfferCallback(fragment));

            }else {
                Toast.makeText(fragment.o(),mess,LENGTH_SHORT).show();
            }


        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void a(b_2<g0> call, Throwable t) {
        fragment.progressBar.setVisibility(View.GONE);

        Toast.makeText(fragment.o(),t.toString(),LENGTH_SHORT).show();
    }
}
