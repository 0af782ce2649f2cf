/*
 * Checks the launch path. The application is MyApplication with an AppOpenManager among its
 * lifecycle callbacks, and the launcher intent resolves to the splash screen. The splash must
 * start the menu and finish only once seven seconds have passed. A splash torn down at three
 * seconds must start nothing, even five seconds later.
 */
package com.zennetec.spinsking;

import static org.junit.Assert.*;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

public class StartTest extends AppTest {
    static AppOpenManager appOpenManager(android.app.Application app) {
        // Application keeps its lifecycle callbacks in a private list with no getter, so the list
        // is read by reflection under the framework's field name.
        List<Object> callbacks = ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks");
        // Null when no AppOpenManager is registered, which the assertNotNull in the first test
        // turns into a failure.
        return (AppOpenManager) callbacks.stream().filter(c -> c instanceof AppOpenManager).findFirst().orElse(null);
    }

    @Test
    public void launcherShowsSplashForSevenSecondsThenTheMenu() {
        assertTrue(app instanceof MyApplication);
        assertNotNull(appOpenManager(app));
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        assertEquals(splash_zennetec.class.getName(), info.activityInfo.name);

        splash_zennetec splash = Robolectric.buildActivity(splash_zennetec.class, launcher).setup().get();
        // Idling 6.9 s and then 0.2 s brackets the seven-second mark, so a menu started early or
        // late both fail.
        idle(6.9);
        assertNull(nextStarted(splash));
        assertFalse(splash.isFinishing());
        idle(0.2);
        assertEquals(Menu_zennetec.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aSplashLeftBeforeSevenSecondsOpensNoMenu() {
        ActivityController<splash_zennetec> controller = Robolectric.buildActivity(splash_zennetec.class).setup();
        idle(3);
        // pause, stop and destroy run in lifecycle order, as when the user leaves the screen.
        controller.pause().stop().destroy();
        idle(5);
        assertNull(nextStarted(controller.get()));
    }
}
