package app.prepaid.listeners;

import a.o.u;

import app.common.ApiClient;
import app.common.AppState;
import app.common.Card;
import app.common.CardAmountRecord;
import app.common.RechargeData;
import app.common.UserSession;
import app.network.api.ApiService;

import f.g0;

import i.b_2;
import i.d_2;
import i.n;
import i.o;

import java.io.IOException;
import java.util.List;

/**
 * Sends prepaid card requests and reports results through AppState's interfaces instead of
 * returning them. Each callback has two overloads: one takes a Throwable for failures, the other
 * takes the response.
 */
public class PrepaidViewModel extends u {

    public o retrofit;
    public ApiService apiService;
    public AppState appState;
    public UserSession userSession;
    public RechargeData rechargeData;

    public PrepaidViewModel() {
        retrofit = ApiClient.getInstance();
        apiService = retrofit.a(ApiService.class);
        appState = AppState.getMyinstance();

        userSession = UserSession.getInstance();

        rechargeData = RechargeData.getInstance();
    }

    public void loadOffers(String optext) {
        apiService.getCardAmounts(optext).a(new d_2<List<CardAmountRecord>>() {
            @Override
            public void a(b_2<List<CardAmountRecord>> call, Throwable t) {
                appState.getMyinterface().onError(t.toString());
            }

            @Override
            public void a(b_2<List<CardAmountRecord>> call, n<List<CardAmountRecord>> response) {
                // When response.a() is false, the error text gets response.a.d appended and the
                // card interface is not called.
                if (!response.a()) {
                    appState.getMyinterface().onError("RESPONSE NOT SUCCESS!!" + response.a.d);
                    return;
                }
                appState.getMycardinterface().onCardAmountsLoaded(response.b);
            }
        });
    }

    public void submitRecharge() {

        // Fetched again at submit time so the request uses the instance getInstance holds now, the
        // one the PIN listener filled.
        rechargeData = RechargeData.getInstance();

        apiService.sendPrepaidCard(rechargeData.getAmount(),rechargeData.getType(),rechargeData.getOpcode(), userSession.getId(), userSession.getPassword()).a(new d_2<g0>() {
            @Override
            public void a(b_2<g0> call, Throwable t) {
                appState.getMyinterface().onError(t.toString());
            }

            @Override
            public void a(b_2<g0> call, n<g0> response) {
                if (!response.a()) {
                    appState.getMyinterface().onError("RESPONSE NOT SUCCESS!!" + response.a.d);
                    return;
                }
                try {
                    // The body is read as text. An IOException is only printed, so neither the
                    // result nor the balance callback fires.
                    String rs = response.b.m();
                    appState.getMycardinterface().onRechargeResult(rs);

                    // Balance is refreshed only when the reply contains the exact, case-sensitive
                    // text "Request Success!!!".
                    if (rs.contains("Request Success!!!")) {
                        apiService.getBalance(userSession.getUsername(), userSession.getPassword()).a(new RechargeCallback(PrepaidViewModel.this));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Results go to onCardsLoaded and failures to onError, the same pattern as loadOffers.
     */
    public void loadCards() {
        apiService.getCardOperators().a(new d_2<List<Card>>() {
            @Override
            public void a(b_2<List<Card>> call, Throwable t) {
                appState.getMyinterface().onError(t.toString());
            }

            @Override
            public void a(b_2<List<Card>> call, n<List<Card>> response) {
                if (!response.a()) {
                    appState.getMyinterface().onError("RESPONSE NOT SUCCESS!!" + response.a.d);
                    return;
                }
                appState.getMycardinterface().onCardsLoaded(response.b);
            }
        });
    }
}
