/*
 * Process-wide entry point: initializes the Google Mobile Ads SDK with a completion listener that
 * does nothing, then creates the AppOpenManager.
 */
package com.zennetec.spinsking;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // The instance is not stored; the callback and observer registrations made in its
        // constructor keep it reachable.
        new AppOpenManager(this);
    }

}
