/*
 * Runs the prepaid card network calls behind the prepaid screen: loading operators, loading
 * amounts for one operator, and submitting a recharge. Each call is enqueued asynchronously on
 * ApiService and reports back through AppState. Errors go to getMyinterface().showError and
 * results go to getMycardinterface(). A recharge takes amount, type and opcode from RechargeData,
 * which PinConfirmListener fills just before calling submitRecharge. A reply containing the
 * success text starts a balance fetch that RechargeCallback handles.
 */
package app.prepaid.listeners;

import androidx.lifecycle.ViewModel;

import app.common.ApiClient;
import app.common.AppState;
import app.common.Card;
import app.common.CardAmountRecord;
import app.common.RechargeData;
import app.common.UserSession;
import app.network.api.ApiService;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.io.IOException;
import java.util.List;

public class PrepaidViewModel extends ViewModel {

    public Retrofit retrofit;
    public ApiService apiService;
    public AppState appState;
    public UserSession userSession;
    public RechargeData rechargeData;

    /**
     * Takes the Retrofit client, AppState, UserSession and RechargeData from their getInstance
     * accessors once per view model; apiService is built from that Retrofit instance.
     */
    public PrepaidViewModel() {
        retrofit = ApiClient.getInstance();
        apiService = retrofit.create(ApiService.class);
        appState = AppState.getMyinstance();

        userSession = UserSession.getInstance();

        rechargeData = RechargeData.getInstance();
    }

    public void loadCardAmounts(String operatorId) {
        // Returns at once; the list arrives later in onCardAmountsLoaded, and operatorId is passed
        // to getCardAmounts unchanged.
        apiService.getCardAmounts(operatorId).enqueue(new Callback<List<CardAmountRecord>>() {
            @Override
            public void onFailure(Call<List<CardAmountRecord>> call, Throwable t) {
                appState.getMyinterface().showError(t.toString());
            }

            @Override
            public void onResponse(Call<List<CardAmountRecord>> call, Response<List<CardAmountRecord>> response) {
                // When response.isSuccessful() is false, the error text gets response.raw().message()
                // appended and the card interface is not called.
                if (!response.isSuccessful()) {
                    appState.getMyinterface().showError("RESPONSE NOT SUCCESS!!" + response.raw().message());
                    return;
                }
                appState.getMycardinterface().onCardAmountsLoaded(response.body());
            }
        });
    }

    public void submitRecharge() {

        // Reads RechargeData again at submit time, so the values that PinConfirmListener set
        // through the same accessor just before this call are the ones sent.
        rechargeData = RechargeData.getInstance();

        // The argument order is amount, type, opcode, username, password, and it must match the
        // parameters of ApiService.sendPrepaidCard.
        apiService.sendPrepaidCard(rechargeData.getAmount(),rechargeData.getType(),rechargeData.getOpcode(), userSession.getUsername(), userSession.getPassword()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                appState.getMyinterface().showError(t.toString());
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!response.isSuccessful()) {
                    appState.getMyinterface().showError("RESPONSE NOT SUCCESS!!" + response.raw().message());
                    return;
                }
                try {
                    // The body is read as text. An IOException is printed and shown as an error,
                    // and the balance callback does not fire.
                    String reply = response.body().string();
                    appState.getMycardinterface().onRechargeResult(reply);

                    // Only a reply containing this exact, case-sensitive text triggers the balance
                    // refresh; any other reply has still been passed to onRechargeResult above.
                    if (reply.contains("Request Success!!!")) {
                        // RechargeCallback gets this view model so it can reach appState when the
                        // balance reply arrives.
                        apiService.getBalance(userSession.getUsername(), userSession.getPassword()).enqueue(new RechargeCallback(PrepaidViewModel.this));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    appState.getMyinterface().showError(e.toString());
                }
            }
        });
    }

    /**
     * Results go to onOperatorsLoaded and failures to showError, the same pattern as loadCardAmounts.
     */
    public void loadCardOperators() {
        apiService.getCardOperators().enqueue(new Callback<List<Card>>() {
            @Override
            public void onFailure(Call<List<Card>> call, Throwable t) {
                appState.getMyinterface().showError(t.toString());
            }

            @Override
            public void onResponse(Call<List<Card>> call, Response<List<Card>> response) {
                if (!response.isSuccessful()) {
                    appState.getMyinterface().showError("RESPONSE NOT SUCCESS!!" + response.raw().message());
                    return;
                }
                appState.getMycardinterface().onOperatorsLoaded(response.body());
            }
        });
    }
}
