/*
 * Checks how the screens retry and release their ads. A failed banner or interstitial load is
 * expected to be retried ten seconds later. A screen destroyed before its retry must release its
 * interstitial. On every machine, a third AdMob click turns AdMob off. Each test opens screens
 * through AppTest.open and reads private ad fields by name with ReflectionHelpers. It feeds
 * failure callbacks straight into the screen's own listener, then moves the main-thread clock with
 * idle to see whether the scheduled reload has run. Field names differ from screen to screen, so
 * tables pair each screen class with the names it uses.
 */
package com.zennetec.spinsking;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.SharedPreferences;

import com.google.android.gms.ads.InterstitialAd;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;
import com.zennetec.spinsking.machine3_zennetec.M3_zennetec;
import com.zennetec.spinsking.quiz_zennetec.*;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

public class AdRetryTest extends AppTest {
    /** Counts the loads of a banner, passing each event on to the screen's own listener. */
    private static class LoadCounter implements MoPubView.BannerAdListener {
        final MoPubView.BannerAdListener screen;
        int loads;

        LoadCounter(MoPubView.BannerAdListener screen) {
            this.screen = screen;
        }

        @Override
        public void onBannerLoaded(MoPubView banner) {
            // Only successful loads are counted, so a retry shows up as the count going from 0 to
            // 1.
            loads++;
            screen.onBannerLoaded(banner);
        }

        @Override
        public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
            screen.onBannerFailed(banner, errorCode);
        }

        @Override
        public void onBannerClicked(MoPubView banner) {
        }

        @Override
        public void onBannerExpanded(MoPubView banner) {
        }

        @Override
        public void onBannerCollapsed(MoPubView banner) {
        }
    }

    @Test
    public void aFailedBannerReloadsTenSecondsLaterOnEachMachine() {
        for (Class<? extends Activity> machine : java.util.List.of(M1_zennetec.class, M2_zennetec.class, M3_zennetec.class, M4_zennetec.class)) {
            Activity screen = open(machine).get();
            MoPubView banner = screen.findViewById(R.id.MoPubView);
            // The screen's listener must be read from the banner's private "listener" field before
            // setBannerAdListener replaces it. Otherwise the counter would have nothing to forward
            // to, and the screen would never schedule its retry.
            LoadCounter counter = new LoadCounter(ReflectionHelpers.getField(banner, "listener"));
            banner.setBannerAdListener(counter);
            // Sends NO_FILL through the counter so that it reaches the screen, which then
            // schedules its reload.
            counter.onBannerFailed(banner, MoPubErrorCode.NO_FILL);
            // Waiting 9.9 s and then 0.2 s brackets the ten-second delay: no load by 9.9 s, and
            // exactly one by 10.1 s.
            idle(9.9);
            assertEquals(machine.getSimpleName(), 0, counter.loads);
            idle(0.2);
            assertEquals(machine.getSimpleName(), 1, counter.loads);
        }
    }

    @Test
    public void aFailedInterstitialReloadsTenSecondsLater() {
        Menu_zennetec menu = open(Menu_zennetec.class).get();
        // The 11 s idle lets that scheduled check run, so interstitialLoaded is already true
        // before the failure is injected.
        idle(11); // the check that the menu schedules after its first load finds it loaded
        MoPubInterstitial interstitial = ReflectionHelpers.getField(menu, "mopubInterstitial");
        assertTrue((boolean) ReflectionHelpers.getField(menu, "interstitialLoaded"));
        // The failure must clear interstitialLoaded at once, and the reload ten seconds later must
        // set it again.
        menu.onInterstitialFailed(interstitial, MoPubErrorCode.NO_FILL);
        idle(9.9);
        assertFalse((boolean) ReflectionHelpers.getField(menu, "interstitialLoaded"));
        idle(0.2);
        assertTrue((boolean) ReflectionHelpers.getField(menu, "interstitialLoaded"));
    }

    @Test
    public void aScreenLeftBeforeItsRetryDestroysItsInterstitialAndLoadsNoMore() {
        // Each row pairs a screen class with the name of that screen's private MoPubInterstitial
        // field.
        Object[][] screens = {{Menu_zennetec.class, "mopubInterstitial"}, {quiz1_zennetec.class, "interstitialAd"},
                {quiz2_zennetec.class, "interstitialAd"}, {quiz3_zennetec.class, "interstitial"}, {quiz4_zennetec.class, "interstitial"},
                {quiz5_zennetec.class, "interstitialAd"}, {quiz6_zennetec.class, "interstitialAd"}, {quiz7_zennetec.class, "mopubInterstitial"},
                {quiz8_zennetec.class, "mopubInterstitial"}, {reuslt_zennetec.class, "interstitial"}};
        for (Object[] screen : screens) {
            ActivityController<? extends Activity> controller = open((Class<? extends Activity>) screen[0]);
            MoPubInterstitial interstitial = ReflectionHelpers.getField(controller.get(), (String) screen[1]);
            ((MoPubInterstitial.InterstitialAdListener) controller.get()).onInterstitialFailed(interstitial, MoPubErrorCode.NO_FILL);
            controller.pause().stop().destroy();
            // Eleven seconds is past the retry time. The interstitial's listener must still be
            // null then, so the late retry has not attached it again.
            idle(11);
            assertNull(screen[0].toString(), ReflectionHelpers.getField(interstitial, "listener"));
        }
    }

    @Test
    public void thirdAdMobClickDropsAdMobOnEachMachine() {
        // Each row gives a machine class, the name of its AdMob InterstitialAd field, and the
        // preferences file that holds its click counters.
        Object[][] machines = {{M1_zennetec.class, "adManager", "ads"}, {M2_zennetec.class, "admobInterstitial", "ads22"},
                {M3_zennetec.class, "adMobInterstitial", "ads2"}, {M4_zennetec.class, "interstitialAd", "ads4"}};
        for (Object[] machine : machines) {
            Activity screen = open((Class<? extends Activity>) machine[0]).get();
            InterstitialAd admob = ReflectionHelpers.getField(screen, (String) machine[1]);
            SharedPreferences ads = prefs((String) machine[2]);
            // A fresh machine starts AdsClicks at 5, and each click takes off 3. Two clicks give 5
            // − 3 − 3 = −1 and set isItFistBan to 1. A third click gives −4 and sets isItFistBan
            // to 0.
            assertEquals(5, ads.getInt("AdsClicks", 0));
            admob.click();
            admob.click();
            assertEquals(-1, ads.getInt("AdsClicks", 0));
            assertEquals(1, ads.getInt("isItFistBan", 0));
            admob.click();
            assertEquals(-4, ads.getInt("AdsClicks", 0));
            // The default here is 1, so a missing key fails the check and only a stored 0 passes.
            assertEquals(machine[0].toString(), 0, ads.getInt("isItFistBan", 1));
        }
    }
}
