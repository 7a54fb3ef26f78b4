/*
 * Lets code report errors, server text and a balance, and swap the shown Fragment.
 */
package app.network.api;

import androidx.fragment.app.Fragment;

public interface ScreenCallbacks {
    void showError(String message);
    void showResponse(String response);
    void showFragment(Fragment fragment);
    void updateBalance(String balance);
}
