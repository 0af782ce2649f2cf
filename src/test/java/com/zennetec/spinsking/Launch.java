/*
 * Resolves the launcher activity through the package manager instead of naming it, so the run
 * follows whatever the manifest declares. It then follows the splash's next intent to the menu and
 * renders that screen with native graphics.
 */
package com.zennetec.spinsking;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as a phone would, under Robolectric (AppTest sets up the phone's part): the
 * LAUNCHER intent opens the splash, whose 7 s lead to the menu. Prints the menu's
 * coins and spins and saves the screen to target/menu.png. Run with: mvn -q test -Dtest=Launch
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch extends AppTest {
    @Test
    public void start() throws Exception {
        // setPackage limits resolution to this app's own activities.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        // The resolved class arrives as a name, so it is loaded and narrowed to Activity for
        // buildActivity. The launcher intent is passed along so the splash sees what a real start
        // would give it.
        Activity splash = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
        idle(7);
        Intent next = nextStarted(splash);
        // Robolectric does not start the next activity by itself. It is built here from the
        // component in the intent the splash queued.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        idle(0.1);
        System.out.println("Screen: " + screen.getClass().getSimpleName()
                + (splash.isFinishing() ? " (splash finished)" : ""));
        System.out.println("Coins: " + text(screen, R.id.coins));
        System.out.println("Spins: " + text(screen, R.id.spins));
        View root = screen.getWindow().getDecorView();
        // The decor view already has its size from setup. The NATIVE graphics mode on the class is
        // what lets drawing into this bitmap produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory. The quality argument does not change PNG
        // output, since PNG is lossless.
        try (FileOutputStream out = new FileOutputStream("target/menu.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/menu.png");
    }
}
