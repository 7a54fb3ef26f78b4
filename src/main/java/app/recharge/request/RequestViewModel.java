/*
 * Sends the request screen's network calls through a Retrofit ApiService and reports results
 * through the interface AppState exposes. loadPackages fetches an operator's package list, stores
 * it in Operator2 and asks the registered RequestFragment to show it. submitFlexiload and
 * submitMobileBanking post the values RequestFragment placed in RechargeRequest. When a
 * submission's body contains "Success", loadBalance fetches the new balance and RechargeCallback
 * passes it on. Every call is enqueued, so results arrive later in callbacks.
 */
package app.recharge.request;

import android.util.Log;

import androidx.lifecycle.ViewModel;

import java.io.IOException;
import java.util.List;

import app.common.ApiClient;
import app.common.AppState;
import app.common.Operator2;
import app.common.RechargeRequest;
import app.network.api.ApiService;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class RequestViewModel extends ViewModel {

    /**
     * Built once when the view model is created; every request below goes through rechargeApi.
     */
    public Retrofit retrofit = ApiClient.getInstance();

    public ApiService rechargeApi = retrofit.create(ApiService.class);
    /**
     * Each submit method reloads this from RechargeRequest.getInstance(), and loadBalance reads
     * the user and key from it.
     */
    public RechargeRequest request = RechargeRequest.getInstance();
    public AppState appState = AppState.getMyinstance();

    public void loadPackages(String operatorName) {

            appState = AppState.getMyinstance();
            this.rechargeApi.getPackages(operatorName).enqueue(new Callback<List<Operator2>>() {
                @Override
                public void onResponse(Call<List<Operator2>> call, Response<List<Operator2>> packageResponse) {

                    if (!packageResponse.isSuccessful()) {
                        return;
                    }

                    Operator2.setuplist(packageResponse.body());
                    // The fragment must have registered itself with setRequestInterface before the
                    // reply arrives, or this cast fails. RequestFragment registers before it calls
                    // loadPackages.
                    RequestFragment fragment = (RequestFragment) appState.getRequestInterface();
                    fragment.showPackageDialog();
                }

                @Override
                public void onFailure(Call<List<Operator2>> call, Throwable t) {
                    appState.getMyinterface().showError(t.toString());
                }
            });
    }

    public void submitMobileBanking() {
        request = RechargeRequest.getInstance();
        // Mobile banking sends eight fields, including module and PIN; flexiload sends six.
        this.rechargeApi.sendMobileBanking(request.getUser(), request.getKey(), request.getNumber(),
                request.getAmount(), request.getType(), request.getModule(), request.getPincode(), request.getOpcode()).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (!response.isSuccessful()) {
                            appState.getMyinterface().showError("RESPONSE NOT SUCCESS!!" + response.raw().message());
                            return;
                        }

                        try {

                            // An OkHttp body can be read only once, so it is kept in bodystring
                            // for the log, the display and the success test. A read error goes to
                            // showError.
                            String bodystring = response.body().string();
                            Log.e("REQUSETVIEWMODEL", "onResponse: " + bodystring);


                            appState.getMyinterface().showResponse(bodystring);

                            // A case-sensitive substring test: any body containing "Success"
                            // reloads the balance, but one that has only "success" in lower case
                            // does not.
                            if (bodystring.contains("Success")) {
                                loadBalance(RequestViewModel.this);
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                            appState.getMyinterface().showError(e.toString());
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Log.e("REQUSETVIEWMODEL", "onFailure: ", t);
                        appState.getMyinterface().showError(t.toString());
                    }
                });
    }

    /**
     * Static and takes the view model, so the anonymous callbacks call it with
     * RequestViewModel.this. The reply is handled by RechargeCallback.
     */
    public static void loadBalance(RequestViewModel viewModel) {
        viewModel.rechargeApi.getBalance(viewModel.request.getUser(), viewModel.request.getKey()).enqueue(new RechargeCallback(viewModel));
    }

    public void submitFlexiload() {
        request = RechargeRequest.getInstance();
        // Unlike mobile banking, the call is built first and logged before it is enqueued.
        Call<ResponseBody> flexiloadCall = this.rechargeApi.sendFlexiload(request.getUser(), request.getKey(), request.getNumber(),
                    request.getAmount(), request.getType(), request.getOpcode());

        Log.e("REQUSETVIEWMODEL", "SetUpRequest: " + request.getNumber());
        flexiloadCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!response.isSuccessful()) {
                    appState.getMyinterface().showError("RESPONSE NOT SUCCESS!!" + response.raw().message());
                    return;
                }

                try {

                    String bodystring = response.body().string();
                    Log.e("REQUSETVIEWMODEL", "onResponse: " + bodystring);

                    appState.getMyinterface().showResponse(bodystring);


                    // Same rule as for mobile banking: a body containing "Success" triggers a
                    // balance reload.
                    if (bodystring.contains("Success")) {
                        loadBalance(RequestViewModel.this);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    appState.getMyinterface().showError(e.toString());
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("REQUSETVIEWMODEL", "onFailure: ", t);
                appState.getMyinterface().showError(t.toString());
            }
        });

    }
}
