// A plain stand-in for the Google Mobile Ads SDK (no registry serves it): only the members the app
// calls.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus status);
}
