// Stand-in for Google Mobile Ads' RewardedAdCallback: d() opened, e() reward earned, a() closed,
// b(code) failed to show.
package com.google.android.gms.ads.d0;

public abstract class c_2 {
    public void d() {
    }

    public void e(a reward) {
    }

    public void a() {
    }

    public void b(int errorCode) {
    }
}
