package app.network.api;

import androidx.fragment.app.Fragment;

/**
 * Any implementer must handle all four; there are no defaults.
 */
public interface ScreenCallbacks {
    void showError(String title);
    void setSubtitle(String subtitle);
    void showFragment(Fragment fragment);
    void showMessage(String message);
}
