/*
 * Walks the quiz from its first question to the result screen, and from the result screen back to
 * the wheel. The first test checks that question 1's three answers appear in turn at 5, 7 and 9
 * seconds. It then taps one answer on each of eight questions, checking that each screen finishes,
 * the stored answer and question text in the "quiz" prefs, and that the question is drawn above
 * the tapped answer. The second test spins the fourth machine until "coins1" in "mycoinzosa" is
 * set, then checks the result screen's figures and its gotospin button, shown from six seconds.
 */
package com.zennetec.spinsking.quiz_zennetec;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.zennetec.spinsking.AppTest;
import com.zennetec.spinsking.M1_zennetec;
import com.zennetec.spinsking.M4_zennetec;
import com.zennetec.spinsking.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

public class QuizTest extends AppTest {
    @Test
    public void answersAppearAt5_7And9SecondsUnderTheQuestionAndEachTapStoresItAndMovesOn() {
        quiz1_zennetec quiz1 = open(quiz1_zennetec.class).get();
        int[] answers = {R.id.a800, R.id.a1400, R.id.a2800};
        double[] shownAt = {5, 7, 9};
        // now holds the time already spent; about 0.1 s is taken to have passed once the screen is
        // open.
        double now = 0.1;
        for (int i = 0; i < 3; i++) {
            // Example for the 7 s answer: now is 5.1 after the first round, so the idle is 7 − 5.1
            // − 0.2 = 1.7 s, reaching 6.8 s, where it must be hidden. 0.3 s more reaches 7.1 s,
            // where it must show.
            idle(shownAt[i] - now - 0.2);
            assertFalse(visible(quiz1, answers[i]));
            idle(0.3);
            now = shownAt[i] + 0.1;
            assertTrue(visible(quiz1, answers[i]));
        }

        int[] firstAnswer = {R.id.a800, R.id.wheel, R.id.yes, R.id.yes, R.id.zeroka, R.id.zero10k, R.id.zero5k, R.id.one};
        // The entries pair with firstAnswer by index; null means that question's stored answer and
        // layout are not checked.
        String[] stored = {"1800", "wheel", "yes", "yes", "0-1k", "0-10k", "0-5k", null};
        Activity question = quiz1;
        SharedPreferences prefs = prefs("quiz");
        for (int n = 1; n <= 8; n++) {
            if (n > 1) {
                Intent next = nextStarted(question);
                // Each question is built from the intent the previous one started, so the chain
                // follows whatever class that intent names.
                question = Robolectric.buildActivity(classOf(next), next).setup().get();
                // 9.1 s passes the 9 s mark measured for question 1's last answer, so the answer
                // to tap is shown.
                idle(9.1);
            }
            click(question, firstAnswer[n - 1]);
            assertTrue(question.isFinishing());
            if (stored[n - 1] != null) {
                assertEquals(stored[n - 1], prefs.getString("answer" + n, null));
                ArrayList<View> shown = new ArrayList<>();
                // The question text is read from prefs and searched for in the window; exactly one
                // view must carry it.
                question.getWindow().getDecorView().findViewsWithText(shown, prefs.getString("question" + n, null), View.FIND_VIEWS_WITH_TEXT);
                assertEquals(1, shown.size());
                // A bottom edge at or above the answer's top edge places the question above the
                // answer.
                assertTrue(shown.get(0).getBottom() <= question.findViewById(firstAnswer[n - 1]).getTop());
            }
        }
        assertEquals(reuslt_zennetec.class.getName(), nextStarted(question).getComponent().getClassName());
    }

    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            // A class that cannot be found fails the test as an assertion instead of forcing a
            // checked exception onto the caller.
            throw new AssertionError(e);
        }
    }

    @Test
    public void resultShowsCoinsAndSpinsThenOffersTheWheelAfterSixSeconds() {
        open(M1_zennetec.class);
        M4_zennetec wheel = open(M4_zennetec.class).get();
        SharedPreferences spins = prefs("mycoinzosa");
        // Spins until "coins1" is non-zero, at most 50 times, idling 4 s for each spin.
        for (int spin = 0; spin < 50 && spins.getInt("coins1", 0) == 0; spin++) {
            click(wheel, R.id.spinBtn);
            idle(4);
        }
        reuslt_zennetec result = open(reuslt_zennetec.class).get();
        assertEquals("1000", text(result, R.id.coins));
        // Checking for a value other than "0" proves the loop above really got a non-zero count.
        assertNotEquals("0", text(result, R.id.spins));
        assertEquals(String.valueOf(spins.getInt("coins1", 0)), text(result, R.id.spins));
        assertFalse(visible(result, R.id.gotospin));
        // 5.7 s and then 0.3 s bracket the six-second mark: hidden at 5.7 s, shown at 6.0 s.
        idle(5.7);
        assertFalse(visible(result, R.id.gotospin));
        idle(0.3);
        assertTrue(visible(result, R.id.gotospin));
        click(result, R.id.gotospin);
        assertEquals(M4_zennetec.class.getName(), nextStarted(result).getComponent().getClassName());
        assertTrue(result.isFinishing());
    }
}
