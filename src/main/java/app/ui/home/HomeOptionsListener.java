/*
 * Handles a choice from a home-screen option dialog. Index 0 opens PrepaidFragment through the
 * fragment's navigator, while any other index sets the history id to 1 and starts the History
 * activity.
 */
package app.ui.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.belrora.reseller.ui.History.History;
import com.belrora.reseller.ui.home.HomeFragment;
import com.belrora.reseller.ui.preapidcard.PrepaidFragment;

import java.util.List;

public class HomeOptionsListener implements DialogInterface.OnClickListener {
    public final HomeFragment fragment;
    /**
     * Used only to log the chosen entry; the branch depends on the index alone.
     */
    public final List options;

    public HomeOptionsListener(HomeFragment fragment, List options) {
        this.fragment = fragment;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Logs at error level; an index outside the list would throw here, before any navigation.
        Log.e("HomeFragment", "onClick: "+options.get(i));
        if (i == 0) {
            fragment.fragmentNavigator.showFragment(new PrepaidFragment());
        } else {
            // Set before startActivity, so the value is already in AppState when History starts.
            fragment.appState.setHistoryid(1);
            fragment.startActivity(new Intent(fragment.getActivity(), History.class));
        }
    }
}
