package app.reseller.handlers;

import app.common.DialogHelper;

import com.belrora.reseller.ui.reseller.MyReseller;

import f.g0;

import i.b_2;
import i.d_2;
import i.n;

import java.io.IOException;

/**
 * Shows the server's reply to a create request in a dialog.
 */
public class ResponseCallback implements d_2<g0> {
    public final MyReseller reseller;

    public ResponseCallback(MyReseller reseller) {
        this.reseller = reseller;
    }
    @Override
    public void a(b_2<g0> call, n<g0> response) {
        if(!response.a()) {
            DialogHelper.msg(reseller,response.a.d+" Response Failed","Failed");
            return;
        }
        try {
            String head = response.b.m();
            DialogHelper.msg(reseller,head,"Response: ");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void a(b_2<g0> call, Throwable t) {
        DialogHelper.msg(reseller,t.toString(),"Failed!!");
    }

}
