// Stand-in for Google Mobile Ads' FullScreenContentCallback: c() is the ad shown, a() the ad
// dismissed.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void c() {
    }

    public void a() {
    }
}
