/*
 * Checks that the ad tallies in four preference files return to their starting values, isItFistBan
 * 1 and AdsClicks 5, in two cases: when the running service is destroyed, and when its task is
 * removed. Before each case, three taps on the first machine's ad must clear isItFistBan in "ads",
 * so the reset that follows is a real change.
 */
package com.zennetec.spinsking;

import static org.junit.Assert.*;

import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

public class MyserviceTest extends AppTest {
    private void assertReset() {
        for (String name : new String[]{"ads", "ads22", "ads2", "ads4"}) {
            SharedPreferences prefs = prefs(name);
            // The file name is the failure message, so a failed check names the file that was not
            // reset.
            assertEquals(name, 1, prefs.getInt("isItFistBan", 0));
            assertEquals(name, 5, prefs.getInt("AdsClicks", 0));
        }
    }

    private void clickAdsUntilAdMobIsDropped() {
        M1_zennetec m1 = open(M1_zennetec.class).get();
        for (int i = 0; i < 3; i++) {
            m1.adManager.click();
        }
        // The default here is 1, so a key that was never written fails the check just as an
        // unchanged value would.
        assertEquals(0, prefs("ads").getInt("isItFistBan", 1));
    }

    @Test
    public void destroyingOrRemovingTheTaskResetsTheAdTallies() {
        clickAdsUntilAdMobIsDropped();
        ServiceController<Myservice> service = Robolectric.buildService(Myservice.class).create().startCommand(0, 1);
        service.destroy();
        assertReset();

        clickAdsUntilAdMobIsDropped();
        Robolectric.buildService(Myservice.class).create().get().onTaskRemoved(new Intent());
        assertReset();
    }
}
