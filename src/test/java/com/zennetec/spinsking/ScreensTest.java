/*
 * Opens each of the four machine screens, makes the optional panels visible, and walks the whole
 * view tree from the content root. Each shown, clickable view is asked onto the screen and must
 * then be visible at its full height. Every screen must yield at least seven such controls, so a
 * layout that hides controls from the walk fails too.
 */
package com.zennetec.spinsking;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.zennetec.spinsking.machine3_zennetec.M3_zennetec;

import org.junit.Test;

import java.util.Arrays;

public class ScreensTest extends AppTest {
    /** Robolectric's default screen is 320×470 dp; each control, panels shown, scrolls fully into view. */
    @Test
    public void everyControlOfTheMachineScreensCanBeScrolledTo() {
        for (Class<? extends Activity> screen : Arrays.asList(M1_zennetec.class, M2_zennetec.class, M3_zennetec.class, M4_zennetec.class)) {
            Activity machine = open(screen).get();
            for (int panel : new int[] {R.id.sett, R.id.settt, R.id.animation_view}) {
                // Not every machine has every panel, so an id a screen lacks is skipped.
                if (machine.findViewById(panel) != null) {
                    machine.findViewById(panel).setVisibility(View.VISIBLE);
                }
            }
            // The idle comes before the walk, so the panels just made visible have been through
            // layout when sizes are read.
            idle(0.1);
            assertTrue(reach(machine.findViewById(android.R.id.content)) >= 7);
        }
    }

    /** Scrolls to each shown control under the view and checks it is whole on screen; counts them. */
    private static int reach(View view) {
        int controls = 0;
        if (view.isClickable() && view.isShown()) {
            // Passing true asks for the scroll with no animation, so the position is final after
            // the short idle.
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            idle(0.1);
            Rect seen = new Rect();
            // The resource name labels a failure; getResourceEntryName throws for a view without
            // an id, so every clickable view reached must have one.
            String name = view.getResources().getResourceEntryName(view.getId());
            // A partly hidden view gives a visible rect shorter than its height. A zero height
            // would match that rect, hence the separate check that the height is above 0.
            assertTrue(name, view.getHeight() > 0 && view.getGlobalVisibleRect(seen) && seen.height() == view.getHeight());
            controls++;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // The walk goes on into clickable groups too, so nested controls are counted as
                // well.
                controls += reach(((ViewGroup) view).getChildAt(i));
            }
        }
        return controls;
    }
}
