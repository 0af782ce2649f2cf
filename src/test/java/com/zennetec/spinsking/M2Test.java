/*
 * Tests machine 2's wheel in the "mycoins" preferences. Each spin uses one of 100 spins and adds a
 * sector value to coins, and any non-zero sector also adds 500 to the "coinzo" progress. Once
 * spins run out the rewarded-ad view appears, and each click on it adds five. Progress of at least
 * 5000 shows the panel that opens machine 3. The private angle-to-sector lookup is checked
 * directly.
 */
package com.zennetec.spinsking;

import static org.junit.Assert.*;

import android.content.SharedPreferences;

import com.zennetec.spinsking.machine3_zennetec.M3_zennetec;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Arrays;
import java.util.List;

public class M2Test extends AppTest {
    @Test
    public void hundredSpinsAddSectorsThenTheRewardedAdAddsFive() {
        M2_zennetec m2 = open(M2_zennetec.class).get();
        SharedPreferences prefs = prefs("mycoins");
        List<Integer> sectors = Arrays.asList(0, 10, 50, 200, 500);
        assertEquals("100", text(m2, R.id.spins));
        // Claims the panel's 500 progress before any spin.
        click(m2, R.id.button9);
        click(m2, R.id.button121);
        assertEquals(500, prefs.getInt("coinzo", 0));

        // left is the count expected right after the click, since the spins text drops at once.
        // The 4 s idle lets the wheel settle and pay.
        for (int left = 99; left >= 0; left--) {
            int coins = prefs.getInt("coins", 0);
            int coinzo = prefs.getInt("coinzo", 0);
            click(m2, R.id.spinBtn);
            assertEquals(String.valueOf(left), text(m2, R.id.spins));
            idle(4);
            int won = prefs.getInt("coins", 0) - coins;
            assertTrue(sectors.contains(won));
            assertEquals(coinzo + (won > 0 ? 500 : 0), prefs.getInt("coinzo", 0));
            // The button stays enabled while spins remain. After the last spin it is disabled and
            // the rewarded-ad view animation_view is shown.
            assertEquals(left > 0, m2.findViewById(R.id.spinBtn).isEnabled());
            assertEquals(left == 0, visible(m2, R.id.animation_view));
        }
        click(m2, R.id.animation_view);
        assertEquals("5", text(m2, R.id.spins));
        assertTrue(m2.findViewById(R.id.spinBtn).isEnabled());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // once those are spun too, a new rewarded ad adds five more
        for (int spin = 0; spin < 5; spin++) {
            click(m2, R.id.spinBtn);
            idle(4);
        }
        assertFalse(m2.findViewById(R.id.spinBtn).isEnabled());
        click(m2, R.id.animation_view);
        assertEquals("5", text(m2, R.id.spins));

        // The panel gives 500 and each winning spin another 500, so reaching 5000 needs (5000 −
        // 500) / 500 = 9 winning spins among the 105.
        assertTrue(prefs.getInt("coinzo", 0) >= 5000);
        assertTrue(visible(m2, R.id.sett));
        click(m2, R.id.button11);
        assertEquals(M3_zennetec.class.getName(), nextStarted(m2).getComponent().getClassName());

        click(m2, R.id.button14);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ratingBar));
    }

    private static String sector(M2_zennetec m2, int angle) {
        // valueAtAngle is private, so it is called by reflection with int as its declared
        // parameter type.
        return ReflectionHelpers.callInstanceMethod(m2, "valueAtAngle", ClassParameter.from(int.class, angle));
    }

    @Test
    public void sectorsCoverAnglesFrom22Point5AndTheRestPaysNothing() {
        M2_zennetec m2 = open(M2_zennetec.class).get();
        // Sectors begin at 22.5 degrees: 22 still reads "0" and 23 already reads "10". 68 is past
        // the 10 sector, and angles near 0 and 360 fall in the wrap-around "0" sector.
        assertEquals("0", sector(m2, 1));
        assertEquals("0", sector(m2, 22));
        assertEquals("10", sector(m2, 23));
        assertEquals("10", sector(m2, 67));
        assertEquals("0", sector(m2, 68));
        assertEquals("200", sector(m2, 300));
        assertEquals("0", sector(m2, 360));

        // a wheel resting at 350 degrees is looked up at 10, in the last sector: "0"
        ReflectionHelpers.setField(m2, "targetAngle", 1440 + 350);
        // applyWheelResult writes both coins and progress. A "0" result leaves both at 0, while
        // "200" adds 200 coins and 500 progress.
        m2.applyWheelResult();
        assertEquals(0, prefs("mycoins").getInt("coins", 0));
        assertEquals(0, prefs("mycoins").getInt("coinzo", 0));
        // resting at 60 degrees is looked up at 300: "200"
        ReflectionHelpers.setField(m2, "targetAngle", 1440 + 60);
        m2.applyWheelResult();
        assertEquals(200, prefs("mycoins").getInt("coins", 0));
        assertEquals(500, prefs("mycoins").getInt("coinzo", 0));
    }
}
