package app.ui.listeners;

import b.b.b.b.a.v.b_2;
import b.b.b.b.a.v.c_2;

import com.belrora.reseller.MainActivity;

public class ActivityFlagListener implements c_2 {
    public final MainActivity activity;

    public ActivityFlagListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b_2 event) {
        // Only sets the flag; nothing in this listener ever clears it again.
        activity.hasSession = true;
    }
}
