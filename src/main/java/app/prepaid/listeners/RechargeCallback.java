package app.prepaid.listeners;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the balance refresh after a prepaid recharge. When response.isSuccessful() is false, or
 * a failure is thrown, the error is shown.
 */
public class RechargeCallback implements Callback<String> {
    public final PrepaidViewModel viewModel;

    public RechargeCallback(PrepaidViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (!response.isSuccessful()){
            viewModel.appState.getMyinterface().showError("RESPONSE NOT SUCCESS!!" + response.raw().message());
            return;
        }
        viewModel.appState.getMyinterface().updateBalance(response.body());
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        viewModel.appState.getMyinterface().showError(t.toString());
    }
}
