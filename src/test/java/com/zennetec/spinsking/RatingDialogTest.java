/*
 * Drives the rating dialog that the menu's button12 opens. At five stars the feedback box stays
 * hidden, and submitting closes the dialog and opens the store listing. At four stars the box
 * shows, and the typed text goes into a send-to intent wrapped in a chooser. A RatingDialog built
 * directly with "key" must open the listing with no dialog at all.
 */
package com.zennetec.spinsking;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class RatingDialogTest extends AppTest {
    private static final String STORE = "market://details?id=com.zennetec.spinsking";

    /**
     * Each call taps the button again and takes the latest AlertDialog, so it works on the dialog
     * just opened and sets its stars before anything is submitted.
     */
    private AlertDialog rate(Menu_zennetec menu, float stars) {
        click(menu, R.id.button12);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(stars);
        return dialog;
    }

    @Test
    public void aboveFourStarsOpensTheStoreElseMailsTheTypedFeedback() {
        Menu_zennetec menu = open(Menu_zennetec.class).get();
        // Five stars is the store case; four, below, already counts as the feedback case.
        AlertDialog dialog = rate(menu, 5);
        assertEquals(View.GONE, dialog.findViewById(R.id.feecbackEt).getVisibility());
        dialog.findViewById(R.id.submitBtn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(STORE, nextStarted(menu).getDataString());

        dialog = rate(menu, 4);
        EditText feedback = dialog.findViewById(R.id.feecbackEt);
        assertEquals(View.VISIBLE, feedback.getVisibility());
        feedback.setText("more wheels");
        dialog.findViewById(R.id.submitBtn).performClick();
        Intent chooser = nextStarted(menu);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The address is the data URI's part after its scheme.
        assertEquals("developer@mail.example", mail.getData().getSchemeSpecificPart());
        assertEquals("more wheels", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void withNoFeedbackEmailTheStoreListingOpensWithoutADialog() {
        Menu_zennetec menu = open(Menu_zennetec.class).get();
        new RatingDialog(menu, "key").openRatingDialog();
        // A null latest dialog shows that no AlertDialog was created at all in this test.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(STORE, nextStarted(menu).getDataString());
    }
}
