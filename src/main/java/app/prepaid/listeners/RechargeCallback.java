package app.prepaid.listeners;

import i.b_2;
import i.d_2;
import i.n;

/**
 * Handles the balance refresh after a prepaid recharge. When response.a() is false it drops the
 * reply silently; only thrown failures reach onError.
 */
public class RechargeCallback implements d_2<String> {
    public final PrepaidViewModel viewModel;

    public RechargeCallback(PrepaidViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void a(b_2<String> call, n<String> response) {
        if (!response.a())return;
        viewModel.appState.getMyinterface().onBalanceUpdated(response.b);
    }

    @Override
    public void a(b_2<String> call, Throwable t) {
        viewModel.appState.getMyinterface().onError(t.toString());
    }
}
