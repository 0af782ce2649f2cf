/*
 * Checks AppOpenManager across splash restarts. The first start loads an app-open ad, and a later
 * return to the foreground shows it and loads a new one. An ad loaded more than four hours ago
 * counts as unavailable and gets replaced. Stopping and restarting the splash sends the process to
 * the background and back, and idle gives the lifecycle callbacks and the load time to run.
 */
package com.zennetec.spinsking;

import static org.junit.Assert.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

public class AppOpenManagerTest extends AppTest {
    /**
     * Four hours in milliseconds, 14,400,000; this is the age limit for an ad.
     */
    private static final long HOURS_4 = 4 * 3600000L;

    @Test
    public void loadsOnFirstStartAndShowsTheLoadedAdOnTheNext() {
        AppOpenManager manager = StartTest.appOpenManager(app);
        ActivityController<splash_zennetec> splash = Robolectric.buildActivity(splash_zennetec.class).setup();
        assertTrue(manager.isAdAvailable());
        Object loaded = ReflectionHelpers.getField(manager, "appOpenAd");

        splash.pause().stop();
        idle(1);
        splash.restart().resume();
        idle(0.1);
        // loadAd keeps an unexpired ad, so only showing it makes room for the new one
        assertNotSame(loaded, ReflectionHelpers.getField(manager, "appOpenAd"));
        assertTrue(manager.isAdAvailable());
    }

    @Test
    public void anAdOlderThanFourHoursIsReplaced() {
        AppOpenManager manager = StartTest.appOpenManager(app);
        ActivityController<splash_zennetec> splash = Robolectric.buildActivity(splash_zennetec.class).setup();
        long now = System.currentTimeMillis();
        // A load time one minute inside the limit still counts as available, and one millisecond
        // past it does not, so the cut-off lies between the two.
        ReflectionHelpers.setField(manager, "loadTime", now - HOURS_4 + 60000);
        assertTrue(manager.isAdAvailable());
        ReflectionHelpers.setField(manager, "loadTime", now - HOURS_4 - 1);
        assertFalse(manager.isAdAvailable());

        splash.pause().stop();
        idle(1);
        splash.restart().resume();
        idle(0.1);
        assertTrue(manager.isAdAvailable());
        // A loadTime no earlier than the start of the test shows that the stale ad was reloaded
        // rather than kept.
        assertTrue((long) ReflectionHelpers.getField(manager, "loadTime") >= now);
    }
}
