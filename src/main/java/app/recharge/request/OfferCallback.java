package app.recharge.request;

import i.b_2;
import i.d_2;
import i.n;

/**
 * Handles the balance refresh after an offer recharge. A reply where response.a() is false is
 * dropped silently.
 */
public class OfferCallback implements d_2<String> {
    public final OrechargeFragment fragment;

    public OfferCallback(OrechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(b_2<String> call, n<String> response) {
        if (!response.a())return;

        fragment.appState.getMyinterface().onBalanceUpdated(response.b);
    }

    @Override
    public void a(b_2<String> call, Throwable t) {
        fragment.appState.getMyinterface().onError(t.toString());
    }
}
