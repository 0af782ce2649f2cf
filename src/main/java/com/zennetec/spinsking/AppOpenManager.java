/*
 * Shows a Google app-open ad each time the app's process returns to the foreground. The
 * constructor registers the manager for per-activity callbacks and for process lifecycle events.
 * The activity callbacks keep currentActivity up to date. The process ON_START reaches onStart and
 * then showAdIfAvailable. loadAd fills appOpenAd and loadTime. showAdIfAvailable shows that ad
 * while it is under four hours old, and otherwise starts a load. The show callbacks set
 * isShowingAd; once the ad is done, they clear it and fetch the next one.
 */
package com.zennetec.spinsking;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenManager
        implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Static, so every AppOpenManager instance reads the same flag. While it is true,
     * showAdIfAvailable takes the else branch, and loadAd returns early because the ad on screen
     * is still held.
     */
    private static boolean isShowingAd = false;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private final MyApplication myApplication;
    private Activity currentActivity;
    private AppOpenAd appOpenAd = null;
    private long loadTime = 0;

    public AppOpenManager(MyApplication myApplication) {
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * For numHours 4 the limit is 4 × 3,600,000 = 14,400,000 ms. An ad loaded 3 h earlier
     * (10,800,000 ms) passes; one loaded 5 h earlier fails.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {

        long dateDifference = (new Date()).getTime() - this.loadTime;

        long numMilliSecondsPerHour = 3600000;

        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /**
     * An ad older than four hours counts as unavailable, so it is replaced here rather than kept.
     */
    public void loadAd() {
        // Do not load ad if there is an unused ad.
        if (isAdAvailable()) {
            return;
        }
        // A new callback replaces the field on every call. Success stores the ad with its load
        // time; failure leaves both as they were, so the next onStart starts another load.
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAppOpenAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                loadTime = (new Date()).getTime();
            }

            @Override
            public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
            }
        };
        AdRequest request = createAdRequest();
        AppOpenAd.load(
                myApplication, "ca-app-pub-3940256099942544/3419835294", request, 1, this.loadCallback);
    }

    public boolean isAdAvailable() {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    public void showAdIfAvailable() {

        if (!isShowingAd && isAdAvailable()) {
            Log.d("AppOpenManager", "Will show ad.");
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                        }

                        // Sets the shared flag so onStart calls arriving while it is set do not
                        // show a second ad.
                        @Override
                        public void c() {
                            isShowingAd = true;
                        }

                        // The used ad must be dropped before loadAd, which would otherwise return
                        // early because a fresh ad is still held.
                        @Override
                        public void a() {
                            appOpenAd = null;
                            isShowingAd = false;

                            loadAd();
                        }
                    };

            // currentActivity is the last activity to start or resume, or null after any activity
            // is destroyed.
            appOpenAd.show(currentActivity, fullScreenContentCallback);

        } else {
            Log.d("AppOpenManager", "Can not show ad.");
            loadAd();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        currentActivity = null;
    }

    /**
     * Reached through AppOpenManager_LifecycleAdapter for the process-wide ON_START, when the
     * app's first activity starts after all had stopped.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
        Log.d("AppOpenManager", "onStart");
    }
}
