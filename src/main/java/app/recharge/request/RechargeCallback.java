/*
 * Receives the balance reply that RequestViewModel.loadBalance asks for after a successful
 * submission.
 */
package app.recharge.request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RechargeCallback implements Callback<String> {

    public final RequestViewModel viewModel;

    public RechargeCallback(RequestViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {

        // A non-2xx reply shows an error with the HTTP status message and skips the update.
        // Otherwise the body string goes to updateBalance.
        if (!response.isSuccessful()) {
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
