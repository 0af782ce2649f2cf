// Stand-in for Google Mobile Ads' InterstitialAd: f() sets the unit, d() the listener, c() loads
// (ready later on the main thread), b() tells whether one is loaded, i() shows it (opened, then
// closed). click() stands for the user tapping the shown ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class m {
    private c_2 listener = new c_2() {
    };
    private boolean loaded;

    public m(Context context) {
    }

    public void f(String adUnitId) {
    }

    public void d(c_2 listener) {
        this.listener = listener;
    }

    public void c(e_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            listener.Q();
        });
    }

    public boolean b() {
        return loaded;
    }

    public void i() {
        if (!loaded) {
            return;
        }
        loaded = false;
        listener.T();
        listener.C();
    }

    public void click() {
        listener.onAdClicked();
    }
}
