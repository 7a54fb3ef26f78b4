// A plain stand-in for the Google Mobile Ads SDK (no registry serves it): the status handed to the
// initialization listener; it carries nothing.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
