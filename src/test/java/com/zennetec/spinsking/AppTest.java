/*
 * Base class for the Robolectric tests. It supplies the phone state every test needs and short
 * helpers for driving screens. Before each test it takes the application, registers the
 * process-lifecycle initializer as a content provider, and gives every MediaPlayer a fixed media
 * length. After each test it resets the ProcessLifecycleOwner singleton, so the next test starts
 * as a new process. The helpers open activities, click views, move the paused main-looper clock,
 * and read preferences, text and visibility. Every action is followed by a 0.1 s idle so that work
 * it posted runs before the assertions.
 */
package com.zennetec.spinsking;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.After;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The phone's part for every test: the lifecycle provider, media info and the main-thread clock. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Application app;

    @Before
    public void phone() {
        app = RuntimeEnvironment.getApplication();
        // Registering this provider attaches ProcessLifecycleOwner to the application. Without it,
        // process start and stop events would not follow the activities starting and stopping.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.zennetec.spinsking.lifecycle-process");
        // Every data source reports a duration of 1000 ms and no preparation delay, so sounds can
        // be prepared and played.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** Each test is a new process on a phone: the process lifecycle starts over too. */
    @After
    public void processEnds() {
        // ProcessLifecycleOwner is a static singleton that outlives a single test within the JVM.
        // Its registry, counters and sent flags are set back to their starting values so that the
        // next test's first activity produces a fresh ON_START.
        ProcessLifecycleOwner owner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
        ReflectionHelpers.setField(owner, "mRegistry", new LifecycleRegistry(owner));
        ReflectionHelpers.setField(owner, "mStartedCounter", 0);
        ReflectionHelpers.setField(owner, "mResumedCounter", 0);
        ReflectionHelpers.setField(owner, "mPauseSent", true);
        ReflectionHelpers.setField(owner, "mStopSent", true);
    }

    protected static void idle(double seconds) {
        // Converts seconds to milliseconds, truncating; for example 9.9 becomes 9900 ms. idleFor
        // runs every main-looper task that falls due within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    protected <T extends Activity> ActivityController<T> open(Class<T> screen) {
        return open(screen, new Intent(app, screen));
    }

    protected <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
        // setup runs create, start, resume and visible. The 0.1 s idle after it runs the work
        // those steps posted.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        idle(0.1);
        return controller;
    }

    /** Clicks a view and lets the main thread run what the click posted. */
    protected static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle(0.1);
    }

    /**
     * Mode 0 is MODE_PRIVATE.
     */
    protected SharedPreferences prefs(String name) {
        return app.getSharedPreferences(name, 0);
    }

    protected static Intent nextStarted(Activity screen) {
        // Removes the next started intent from the queue, so each call consumes one. It returns
        // null when none is waiting.
        return shadowOf(screen).getNextStartedActivity();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    protected static boolean visible(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
