/*
 * Receives the reply to the reseller list request. On success with a body, it builds a fresh
 * ResellerAdapter wired to the screen's actionListener and installs it on the screen's
 * RecyclerView. HTTP errors and failures show a message dialog instead.
 */
package app.reseller.handlers;

import app.common.DialogHelper;
import app.common.Reseller;

import com.belrora.reseller.ui.reseller.MyReseller;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class ResellerLoadCallback implements Callback<List<Reseller>> {
    public final MyReseller reseller;
    @Override
    public void onResponse(Call<List<Reseller>> call, Response<List<Reseller>> response) {
        if(!response.isSuccessful()) {
            // The HTTP status message is joined directly onto "Failed", with no space between
            // them.
            DialogHelper.msg(reseller,response.raw().message()+"Failed","Response");
            return;
        }
        // A successful reply with no body leaves the current adapter and list unchanged.
        if(response.body()!= null) {
            reseller.adapter = new ResellerAdapter(response.body(),reseller.actionListener);

            reseller.recyclerView.setAdapter(reseller.adapter);
        }
    }

    public ResellerLoadCallback(MyReseller reseller) {
        this.reseller = reseller;
    }

    @Override
    public void onFailure(Call<List<Reseller>> call, Throwable t) {
        DialogHelper.msg(reseller,t.toString(),"Failed");
    }
}
