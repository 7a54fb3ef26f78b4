package app.recharge.request;

import android.widget.Toast;

import f.g0;

import i.b_2;
import i.d_2;
import i.n;

import java.io.IOException;

import static android.widget.Toast.LENGTH_SHORT;

/**
 * Shows an offer-check reply as a toast. When response.a() is false the toast shows "Server
 * Error:" plus response.a.d. A failed body read is only printed.
 */
public class RechargeResponseCallback implements d_2<g0> {
    public final OrechargeFragment fragment;

    public RechargeResponseCallback(OrechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(b_2<g0> call, n<g0> response) {
        if (!response.a()){
            Toast.makeText(fragment.o(), "Server Error:"+response.a.d,LENGTH_SHORT).show();
            return;
        }

        try {
            String mess = response.b.m();
            Toast.makeText(fragment.o(), mess,LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void a(b_2<g0> call, Throwable t) {
        Toast.makeText(fragment.o(), t.toString(),LENGTH_SHORT).show();
    }
}
