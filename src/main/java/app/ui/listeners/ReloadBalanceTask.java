package app.ui.listeners;

import b.b.b.b.a.c_2;
import b.b.b.b.a.e_2;
import b.b.b.b.a.i_2;

import com.belrora.reseller.MainActivity;

public class ReloadBalanceTask extends c_2 {
    public final MainActivity activity;

    public ReloadBalanceTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        i_2 interstitialAd = activity.interstitialAd;
        // A new request is built on every call rather than reused from a previous one.
        e_2 request = new e_2.a_2().a();
        interstitialAd.a_5.a(request.a);
    }
}
