/*
 * Exercises the third machine, whose credits are saved as "coins" in the FirstRun preferences. The
 * first test starts from 1000 credits at bet 5. Over twenty spins it checks that each spin either
 * costs the bet or, when a win toast shows, adds the toast's amount, and that the saved value
 * always matches the screen. It then checks the bonus dialog's 500 credits and plusButton2, and
 * reopens the screen to see both read back. The second test claims from button16 on three visits,
 * then spins until the sett panel opens the first quiz.
 */
package com.zennetec.spinsking.machine3_zennetec;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.zennetec.spinsking.AppTest;
import com.zennetec.spinsking.M1_zennetec;
import com.zennetec.spinsking.R;
import com.zennetec.spinsking.quiz_zennetec.quiz1_zennetec;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class M3Test extends AppTest {
    @Test
    public void firstRunSeedsCreditsAndSpinsSettleThem() {
        M3_zennetec m3 = open(M3_zennetec.class).get();
        SharedPreferences prefs = prefs("FirstRun");
        assertEquals("1000", text(m3, R.id.myCoins2));
        assertEquals("5", text(m3, R.id.bet2));
        for (int spin = 0; spin < 20; spin++) {
            int before = Integer.parseInt(text(m3, R.id.myCoins2));
            // The toast count taken before the spin tells whether this spin showed a win toast.
            int toasts = ShadowToast.shownToastCount();
            click(m3, R.id.spinButton2);
            // Five seconds is the time allowed for one spin to settle before the balance is read.
            idle(5);
            int after = Integer.parseInt(text(m3, R.id.myCoins2));
            assertEquals(String.valueOf(after), prefs.getString("coins", ""));
            if (ShadowToast.shownToastCount() > toasts) {
                String won = text(ShadowToast.getLatestToast().getView(), R.id.win_coins);
                // Example: 1000 before, with a toast showing 50, must give 1050; with no toast it
                // must give 995.
                assertEquals(before + Integer.parseInt(won), after);
            } else {
                assertEquals(before - 5, after);
            }
        }

        // the rewarded ad adds 500 credits through the bonus dialog
        int credits = Integer.parseInt(text(m3, R.id.myCoins2));
        click(m3, R.id.animation_view);
        AlertDialog bonus = ShadowAlertDialog.getLatestAlertDialog();
        bonus.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Example: 1040 credits become 1540 on screen and in prefs, and after plusButton2 the
        // saved value is 1535.
        idle(0.1);
        assertEquals(String.valueOf(credits + 500), text(m3, R.id.myCoins2));
        assertEquals(String.valueOf(credits + 500), prefs.getString("coins", ""));
        click(m3, R.id.plusButton2);
        assertEquals(String.valueOf(credits + 495), prefs.getString("coins", ""));

        // opened again with machine 1 never run, it reads back what it saved itself
        m3 = open(M3_zennetec.class).get();
        assertEquals(String.valueOf(credits + 495), text(m3, R.id.myCoins2));
        // After plusButton2 the reopened screen shows bet 10 instead of the first run's 5.
        assertEquals("10", text(m3, R.id.bet2));
    }

    @Test
    public void claimsAndWinsFillTheBarWhosePanelOpensTheQuiz() {
        // the third machine is reached from the first one, which keeps the shared credits
        open(M1_zennetec.class);
        SharedPreferences prefs = prefs("FirstRun");
        M3_zennetec m3 = null;
        for (int visit = 1; visit <= 3; visit++) {
            m3 = open(M3_zennetec.class).get();
            click(m3, R.id.button16);
            assertTrue(visible(m3, R.id.settt));
            click(m3, R.id.button121);
            // A disabled button16 after the claim shows a second claim cannot be made on the same
            // visit.
            assertFalse(m3.findViewById(R.id.button16).isEnabled());
            // Each claim adds 20000 to coinn: 20000, 40000 and 60000 after the three visits, each
            // shown against 50000.
            assertEquals(20000 * visit, prefs.getInt("coinn", 0));
            assertEquals(20000 * visit + "/50000", text(m3, R.id.showcoins));
        }
        // sett is still hidden after the claims alone, so it is the spins that bring it up.
        assertFalse(visible(m3, R.id.sett));
        // Stops as soon as sett shows, allowing at most 50 spins of 5 s each.
        for (int spin = 0; spin < 50 && !visible(m3, R.id.sett); spin++) {
            click(m3, R.id.spinButton2);
            idle(5);
        }
        assertTrue(visible(m3, R.id.sett));
        // button11 on the sett panel must start the first quiz and finish the machine screen.
        click(m3, R.id.button11);
        assertEquals(quiz1_zennetec.class.getName(), nextStarted(m3).getComponent().getClassName());
        assertTrue(m3.isFinishing());
    }
}
