/*
 * Drives machine 1 through its views: bet changes, and repeated spins that either win (signalled
 * by a toast) or lose into the jackpot. Further tests cover the 2000 progress bar that unlocks
 * machine 2, the launch bonus, the one-time reward panel, the sound settings dialog and the rating
 * dialog. State is checked in the FirstRun preferences as well as on screen. Coins, bet and
 * jackpot are stored there as strings, and the progress "coin" as an int.
 */
package com.zennetec.spinsking;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class M1Test extends AppTest {
    @Test
    public void spinsSettleCreditsAndFourWinsOpenTheNextMachine() {
        M1_zennetec m1 = open(M1_zennetec.class).get();
        View root = m1.getWindow().getDecorView();
        SharedPreferences prefs = prefs("FirstRun");
        assertEquals("1000", text(root, R.id.myCoins));
        assertEquals("5", text(root, R.id.bet));
        // The plus button raises the bet from 5 to 10 and takes the extra 5 from the coins, so
        // 1000 becomes 995.
        click(m1, R.id.plusButton);
        assertEquals("10", text(root, R.id.bet));
        assertEquals("995", text(root, R.id.myCoins));
        assertEquals("10", prefs.getString("bet", ""));

        int wins = 0;
        // The loop ends once progress reaches 2000 or after 200 spins. Each win adds 500, so four
        // wins end it.
        for (int spin = 0; spin < 200 && prefs.getInt("coin", 0) < 2000; spin++) {
            int before = Integer.parseInt(text(root, R.id.myCoins));
            int jackpot = Integer.parseInt(prefs.getString("jackpot", ""));
            int toasts = ShadowToast.shownToastCount();
            m1.findViewById(R.id.spinButton).performClick();
            // The spin button stays disabled while the reels turn and must be enabled again within
            // 5 s.
            assertFalse(m1.findViewById(R.id.spinButton).isEnabled());
            idle(5);
            assertTrue(m1.findViewById(R.id.spinButton).isEnabled());
            int after = Integer.parseInt(text(root, R.id.myCoins));
            assertEquals(String.valueOf(after), prefs.getString("coins", ""));
            // A new toast means a win, and its win_coins text gives the amount. For example, 985
            // coins plus a toast of 50 must show 1035.
            if (ShadowToast.shownToastCount() > toasts) {
                wins++;
                String won = text(ShadowToast.getLatestToast().getView(), R.id.win_coins);
                assertEquals(before + Integer.parseInt(won), after);
                assertEquals(500 * wins, prefs.getInt("coin", 0));
                assertEquals(500 * wins + "/2000", text(root, R.id.showcoins));
            } else {
                // A loss costs the bet of 10, and that same 10 is added to the stored jackpot.
                assertEquals(before - 10, after);
                assertEquals(String.valueOf(jackpot + 10), prefs.getString("jackpot", ""));
                assertFalse(visible(m1, R.id.sett));
            }
        }
        // Exactly four wins, since 4 × 500 = 2000.
        assertEquals(4, wins);
        assertTrue(visible(m1, R.id.sett));
        click(m1, R.id.button11);
        assertEquals(M2_zennetec.class.getName(), nextStarted(m1).getComponent().getClassName());
        assertTrue(m1.isFinishing());
    }

    @Test
    public void aThousandBonusAtLaunchIsKeptWhenTheBetChanges() {
        // A "spins" extra of 1000 is added to the starting 1000, giving 2000. Raising the bet then
        // costs only 5, which leaves 1995 and keeps the bonus.
        M1_zennetec m1 = open(M1_zennetec.class, new Intent(app, M1_zennetec.class).putExtra("spins", 1000)).get();
        assertEquals("2000", text(m1, R.id.myCoins));
        click(m1, R.id.plusButton);
        assertEquals("1995", text(m1, R.id.myCoins));
        assertEquals("1995", prefs("FirstRun").getString("coins", ""));
    }

    @Test
    public void rewardOnceSettingsPersistAndFeedbackOpensTheRating() {
        M1_zennetec m1 = open(M1_zennetec.class).get();
        SharedPreferences prefs = prefs("FirstRun");
        // button9 opens the reward panel "settt", and button121 claims 500 progress. After that
        // claim button9 stays disabled.
        click(m1, R.id.button9);
        assertTrue(visible(m1, R.id.settt));
        click(m1, R.id.button121);
        assertEquals(500, prefs.getInt("coin", 0));
        assertEquals("500/2000", text(m1.getWindow().getDecorView(), R.id.showcoins));
        assertFalse(m1.findViewById(R.id.button9).isEnabled());

        click(m1, R.id.settings);
        Dialog settings = ShadowDialog.getLatestDialog();
        settings.findViewById(R.id.music_on).performClick();
        settings.findViewById(R.id.sounds_on).performClick();
        // Defaults of 1 mean that only a stored 0 passes these checks.
        assertEquals(0, prefs.getInt("music", 1));
        assertEquals(0, prefs.getInt("sound", 1));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.music_off).getVisibility());
        // Turning sound off hides sounds_on, and sounds_off turns it back on and stores 1.
        assertEquals(View.INVISIBLE, settings.findViewById(R.id.sounds_on).getVisibility());
        settings.findViewById(R.id.sounds_off).performClick();
        assertEquals(1, prefs.getInt("sound", 0));

        click(m1, R.id.button13);
        // The rating dialog is recognised by the ratingBar in its layout.
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ratingBar));
    }
}
