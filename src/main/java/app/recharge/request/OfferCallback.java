package app.recharge.request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the balance refresh after an offer recharge. A reply where response.isSuccessful() is
 * false is shown as an error.
 */
public class OfferCallback implements Callback<String> {
    public final OrechargeFragment fragment;

    public OfferCallback(OrechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (!response.isSuccessful()){
            fragment.appState.getMyinterface().showError("RESPONSE NOT SUCCESS!!" + response.raw().message());
            return;
        }

        fragment.appState.getMyinterface().updateBalance(response.body());
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        fragment.appState.getMyinterface().showError(t.toString());
    }
}
