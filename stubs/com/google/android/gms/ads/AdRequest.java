// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), written only from the app's calls.
// No ad service is rebuilt: nothing is ever loaded or shown.
package com.google.android.gms.ads;

public final class AdRequest {

    /** Reported to onAdFailedToLoad: the stand-in never has an ad to serve. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
