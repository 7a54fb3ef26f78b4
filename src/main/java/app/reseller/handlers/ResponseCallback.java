/*
 * Shows the raw text of a successful reply in a dialog on the held screen. Unsuccessful statuses,
 * body read errors and transport failures each produce their own error dialog.
 */
package app.reseller.handlers;

import app.common.DialogHelper;

import com.belrora.reseller.ui.reseller.MyReseller;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;

public class ResponseCallback implements Callback<ResponseBody> {
    public final MyReseller reseller;

    public ResponseCallback(MyReseller reseller) {
        this.reseller = reseller;
    }
    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if(!response.isSuccessful()) {
            DialogHelper.msg(reseller,response.raw().message()+" Response Failed","Failed");
            return;
        }
        try {
            // string() reads the whole body into memory and can throw IOException. That exception
            // is caught below and shown in place of the reply.
            String reply = response.body().string();
            DialogHelper.msg(reseller,reply,"Response: ");
        } catch (IOException e) {
            e.printStackTrace();
            DialogHelper.msg(reseller,e.toString(),"Failed!!");
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        DialogHelper.msg(reseller,t.toString(),"Failed!!");
    }

}
