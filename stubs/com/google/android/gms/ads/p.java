// Stand-in for Google Mobile Ads' MobileAds under its other name: a() initialises with a listener
// answered later on the main thread, b() with an app id.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.z.b_2;
import com.google.android.gms.ads.z.c_2;

public class p {
    public static void a(Context context, final c_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(new b_2()));
    }

    public static void b(Context context, String appId) {
    }
}
