package app.recharge.ui;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Passes the refreshed balance to the app state after a successful recharge.
 */
public class RechargeCallback implements Callback<String> {

    public final RechargeViewModel viewModel;

    public RechargeCallback(RechargeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // A non-2xx reply leaves the shown balance unchanged and shows an error.
        if (!response.isSuccessful()) {
            viewModel.controller.getMyinterface().showError("RESPONSE NOT SUCCESS!!" + response.raw().message());
            return;
        }
        // The body is passed as is and is null for an empty reply.
        viewModel.controller.getMyinterface().updateBalance(response.body());
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        viewModel.controller.getMyinterface().showError(t.toString());
    }
}
