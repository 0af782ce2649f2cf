// Stand-in for the MoPub SDK entry point: initialisation answers later on the main thread.
package com.mopub.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MoPub {
    public static void initializeSdk(Context context, SdkConfiguration configuration,
                                     final SdkInitializationListener listener) {
        // Ignores the configuration and reports finished on the next main-loop turn, with no SDK
        // set-up.
        new Handler(Looper.getMainLooper()).post(listener::onInitializationFinished);
    }
}
