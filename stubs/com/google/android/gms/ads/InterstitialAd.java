// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), written only from the app's calls.
// No ad service is rebuilt: nothing is ever loaded or shown.
package com.google.android.gms.ads;

import android.content.Context;

/** Never loads: isLoaded() is always false and show() does nothing. */
public final class InterstitialAd {

    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** A listener already set is told the load failed; otherwise nothing happens. */
    public void loadAd(AdRequest request) {
        if (listener != null) listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
