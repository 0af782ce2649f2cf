// Stand-in for Google Mobile Ads' AdListener: C() closed, N() failed, Q() loaded, T() opened.
package com.google.android.gms.ads;

public abstract class c_2 {
    public void C() {
    }

    public void N() {
    }

    public void Q() {
    }

    public void T() {
    }

    public void onAdClicked() {
    }
}
