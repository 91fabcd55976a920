// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), written only from the app's calls.
// No ad service is rebuilt: nothing is ever loaded or shown.
package com.google.android.gms.ads.reward;

/** Only used by the app as a field type. */
public interface RewardedVideoAd {
}
