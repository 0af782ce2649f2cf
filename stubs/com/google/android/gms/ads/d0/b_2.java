// Stand-in for Google Mobile Ads' RewardedAd: b() loads (ready later on the main thread), a() tells
// whether one is loaded, c() shows it: opened, reward, closed.
package com.google.android.gms.ads.d0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.e_2;

public class b_2 {
    private boolean loaded;

    public b_2(Context context, String adUnitId) {
    }

    public void b(e_2 request, final d_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            callback.c();
        });
    }

    public boolean a() {
        return loaded;
    }

    public void c(Activity activity, c_2 callback) {
        loaded = false;
        callback.d();
        callback.e(new a());
        callback.a();
    }
}
