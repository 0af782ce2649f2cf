/*
 * Tests the menu screen. Opening it should show the balances, start Myservice, subscribe to the
 * "mymessages" topic, and give the list a MoPub native adapter. Each checked navigation button
 * shows the loaded interstitial before starting its screen. The rating dialog leads to a VIEW
 * intent for the store listing. Ads-consent handling is checked for the default locale and for a
 * German one.
 */
package com.zennetec.spinsking;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentStatus;
import com.google.firebase.messaging.FirebaseMessaging;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.nativeads.MoPubAdAdapter;
import com.zennetec.spinsking.quiz_zennetec.quiz1_zennetec;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

public class MenuTest extends AppTest {
    /**
     * The interstitial must be ready before the click and no longer ready after it, which shows
     * the click used it up. The idle then lets any work the click posted run.
     */
    private void assertOpens(Menu_zennetec menu, int button, Class<?> screen) {
        MoPubInterstitial interstitial = ReflectionHelpers.getField(menu, "mopubInterstitial");
        assertTrue(interstitial.isReady());
        menu.findViewById(button).performClick();
        assertEquals(screen.getName(), nextStarted(menu).getComponent().getClassName());
        assertFalse("the loaded interstitial is shown", interstitial.isReady());
        idle(0.1);
    }

    @Test
    public void showsBalancesAndOpensEachScreen() {
        Menu_zennetec menu = open(Menu_zennetec.class).get();
        assertEquals("0", text(menu, R.id.coins));
        assertEquals("0", text(menu, R.id.spins));
        assertEquals(Myservice.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(FirebaseMessaging.getInstance().topics.contains("mymessages"));
        ListView list = menu.findViewById(R.id.linearLayout33);
        assertTrue(list.getAdapter() instanceof MoPubAdAdapter);
        // The adapter holds one item.
        assertEquals(1, list.getAdapter().getCount());

        assertOpens(menu, R.id.button2, M4_zennetec.class);
        assertOpens(menu, R.id.gotoQuiz, quiz1_zennetec.class);
        // button3 is checked without the interstitial, only for the intent it starts.
        menu.findViewById(R.id.button3).performClick();
        Intent m1 = nextStarted(menu);
        assertEquals(M1_zennetec.class.getName(), m1.getComponent().getClassName());

        // the slot machine keeps its credits where the menu reads them
        open(M1_zennetec.class, m1);
        menu = open(Menu_zennetec.class).get();
        assertEquals("1000", text(menu, R.id.coins));

        click(menu, R.id.button12);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ratingBar));
        click(menu, R.id.rate);
        Intent store = nextStarted(menu);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.zennetec.spinsking", store.getDataString());
    }

    private ConsentStatus storedConsent() {
        // The one-element array lets the anonymous listener hand its status back out. The idle
        // lets the callback run, and the result stays null if the update fails.
        ConsentStatus[] status = new ConsentStatus[1];
        ConsentInformation.getInstance(app).requestConsentInfoUpdate(new String[0], new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                status[0] = consentStatus;
            }

            @Override
            public void onFailedToUpdateConsentInfo(String reason) {
            }
        });
        idle(0.1);
        return status[0];
    }

    @Test
    public void outsideTheEeaUnknownConsentIsStoredAsPersonalized() {
        Menu_zennetec menu = open(Menu_zennetec.class).get();
        // Under the default locale no consent form is created and no dialog is shown. The stored
        // status must then be PERSONALIZED.
        assertNull(menu.consentForm);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(ConsentStatus.PERSONALIZED, storedConsent());
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void inTheEeaTheConsentFormIsLoadedAndShown() {
        Menu_zennetec menu = open(Menu_zennetec.class).get();
        assertNotNull(menu.consentForm);
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form.isShowing());
        assertEquals("Ads consent", shadowOf(form).getTitle().toString());
        assertEquals(ConsentStatus.UNKNOWN, storedConsent());
    }
}
