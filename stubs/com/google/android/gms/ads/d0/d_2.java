// Stand-in for Google Mobile Ads' RewardedAdLoadCallback: c() loaded, a(code) failed.
package com.google.android.gms.ads.d0;

public abstract class d_2 {
    public void c() {
    }

    public void a(int errorCode) {
    }
}
