// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), written only from the app's calls.
// No ad service is rebuilt: nothing is ever loaded or shown.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
