/*
 * Tests machine 4's wheel, its two reward panels and its 50000 progress bar, all kept in the
 * "mycoinzosa" preferences. Prizes are stored in coins1 and progress in coinzoo. claimBothPanels
 * and spin are the shared steps. claimBothPanels clicks through the confirm panel and then the
 * other panel, for 10000 progress per visit. spin turns the wheel once, checks the prize is one of
 * the wheel's values, and expects 500 progress on a win. A full bar makes the machine open the
 * menu 7 s after the prize, and exhausted spins are refilled five at a time by the rewarded ad.
 */
package com.zennetec.spinsking;

import static org.junit.Assert.*;

import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Arrays;

public class M4Test extends AppTest {
    private SharedPreferences prefs;

    @Before
    public void coins() {
        // JUnit runs the superclass @Before first, so app is already set when these preferences
        // are fetched.
        prefs = prefs("mycoinzosa");
    }

    /** Both panels of one visit: confirm, then the other panel's button; +5000 each. */
    private void claimBothPanels(M4_zennetec m4) {
        int coinzoo = prefs.getInt("coinzoo", 0);
        // The first button9 click shows settt and hides itself, and button121 confirms 5000. The
        // second button9 click shows sett, and button11 gives the other 5000. After that button9
        // stays disabled for the rest of the visit.
        click(m4, R.id.button9);
        assertTrue(visible(m4, R.id.settt));
        assertFalse(visible(m4, R.id.button9));
        click(m4, R.id.button121);
        assertFalse(visible(m4, R.id.settt));
        assertEquals(coinzoo + 5000, prefs.getInt("coinzoo", 0));
        click(m4, R.id.button9);
        assertTrue(visible(m4, R.id.sett));
        click(m4, R.id.button11);
        assertEquals(coinzoo + 10000, prefs.getInt("coinzoo", 0));
        assertEquals(coinzoo + 10000 + "/50000", text(m4, R.id.showcoins));
        assertFalse(m4.findViewById(R.id.button9).isEnabled());
    }

    private int spin(M4_zennetec m4) {
        int coins = prefs.getInt("coins1", 0);
        int coinzoo = prefs.getInt("coinzoo", 0);
        click(m4, R.id.spinBtn);
        idle(4);
        int won = prefs.getInt("coins1", 0) - coins;
        assertTrue(Arrays.asList(0, 500, 1000, 10000, 20000).contains(won));
        assertEquals(coinzoo + (won > 0 ? 500 : 0), prefs.getInt("coinzoo", 0));
        if (won > 0) {
            assertEquals(String.valueOf(prefs.getInt("coins1", 0)), text(m4, R.id.resultTv));
        }
        return won;
    }

    @Test
    public void prizesPanelsTheFullBarOpeningTheMenuAndRewardedSpins() {
        M4_zennetec m4 = open(M4_zennetec.class).get();
        assertEquals("100", text(m4, R.id.spins));
        assertEquals("0", text(m4, R.id.resultTv));
        claimBothPanels(m4);
        // Each new instance is a fresh visit whose panels can be claimed again. Starting at 10000,
        // four more visits reach 50000, which satisfies the 49500 bound.
        while (prefs.getInt("coinzoo", 0) < 50000 - 500) {
            m4 = open(M4_zennetec.class).get();
            claimBothPanels(m4);
        }

        // the first prize fills the bar, and the menu opens 7 s after it
        int coins = prefs.getInt("coins1", 0);
        // Spins until coins1 grows, polling every 0.1 s for up to 4 s per spin. This stops the
        // clock just after the payout, so the menu timer can be bracketed: nothing by 6.8 s, and
        // the menu by 7.1 s.
        for (int spin = 0; spin < 50 && prefs.getInt("coins1", 0) == coins; spin++) {
            m4.findViewById(R.id.spinBtn).performClick();
            for (int t = 0; t < 40 && prefs.getInt("coins1", 0) == coins; t++) {
                idle(0.1);
            }
        }
        assertTrue(prefs.getInt("coins1", 0) > coins);
        idle(6.8);
        assertNull(nextStarted(m4));
        idle(0.3);
        assertEquals(Menu_zennetec.class.getName(), nextStarted(m4).getComponent().getClassName());

        // Spins the last opened instance until its spins text reads "0". The rewarded-ad view must
        // stay hidden until then.
        for (int spin = 0; spin < 100 && !text(m4, R.id.spins).equals("0"); spin++) {
            assertFalse(visible(m4, R.id.animation_view));
            spin(m4);
        }
        assertTrue(visible(m4, R.id.animation_view));
        assertFalse(m4.findViewById(R.id.spinBtn).isEnabled());
        click(m4, R.id.animation_view);
        assertEquals("5", text(m4, R.id.spins));
        assertTrue(m4.findViewById(R.id.spinBtn).isEnabled());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // once those are spun too, a new rewarded ad adds five more
        for (int spin = 0; spin < 5; spin++) {
            spin(m4);
        }
        assertFalse(m4.findViewById(R.id.spinBtn).isEnabled());
        click(m4, R.id.animation_view);
        assertEquals("5", text(m4, R.id.spins));
        click(m4, R.id.button14);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ratingBar));
    }

    private static String prize(M4_zennetec m4, int angle) {
        // prizeForAngle is private, so it is called by reflection with an int parameter.
        return ReflectionHelpers.callInstanceMethod(m4, "prizeForAngle", ClassParameter.from(int.class, angle));
    }

    @Test
    public void prizeSectorsCoverAnglesFrom22Point5() {
        M4_zennetec m4 = open(M4_zennetec.class).get();
        // Uses the same 22.5-degree edges as machine 2, with 300 landing on the 20000 prize.
        assertEquals("0", prize(m4, 22));
        assertEquals("1000", prize(m4, 23));
        assertEquals("0", prize(m4, 68));
        assertEquals("20000", prize(m4, 300));
        assertEquals("0", prize(m4, 360));

        // Four full turns plus 350 degrees pays nothing. Four turns plus 60 pays 20000 into coins1
        // and adds 500 progress.
        ReflectionHelpers.setField(m4, "wheelAngle", 1440 + 350);
        m4.processSpinResult();
        assertEquals(0, prefs.getInt("coins1", 0));
        ReflectionHelpers.setField(m4, "wheelAngle", 1440 + 60);
        m4.processSpinResult();
        assertEquals(20000, prefs.getInt("coins1", 0));
        assertEquals(500, prefs.getInt("coinzoo", 0));
    }
}
