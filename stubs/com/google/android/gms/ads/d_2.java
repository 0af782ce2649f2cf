// Stand-in for Google Mobile Ads' AdLoader: d_2.a is its builder (e() sets the native ad listener,
// a() builds); a(request) loads and delivers a native ad later on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.i_2;

public class d_2 {
    private final i_2.a listener;

    private d_2(i_2.a listener) {
        this.listener = listener;
    }

    public void a(e_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> listener.l(new i_2()));
    }

    public static class a {
        private i_2.a listener;

        public a(Context context, String adUnitId) {
        }

        public a e(i_2.a listener) {
            this.listener = listener;
            return this;
        }

        public d_2 a() {
            return new d_2(listener);
        }
    }
}
