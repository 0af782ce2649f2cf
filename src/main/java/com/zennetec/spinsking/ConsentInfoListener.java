/*
 * Handles the result of the consent-info request made by Menu_zennetec. An UNKNOWN status either
 * builds a consent form or records PERSONALIZED. When h() is true, the form is stored on the
 * activity and given a ConsentFormCallback that can later show it; when h() is false, PERSONALIZED
 * is recorded. NON_PERSONALIZED and PERSONALIZED are written back unchanged, and any other value
 * returns without storing anything. Failures are only logged.
 */
package com.zennetec.spinsking;

import android.util.Log;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.net.MalformedURLException;
import java.net.URL;

class ConsentInfoListener implements ConsentInfoUpdateListener {

    final Menu_zennetec menu;

    ConsentInfoListener(Menu_zennetec publicConsentInformationActivity) {
        this.menu=publicConsentInformationActivity;
    }

    @Override
    public void onFailedToUpdateConsentInfo(String reason) {
        Log.d(menu.tag, "onFailedToUpdateConsentInfo");
        Log.d(menu.tag, reason);
    }

    @Override
    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
        Log.d(menu.tag, "onConsentInfoUpdated");
        switch(consentStatus) {
            default:
                return;
            case UNKNOWN:
            Log.d(menu.tag, "UNKNOWN");
                if (ConsentInformation.getInstance(menu).h()) {
                    URL url = null;
                    try {
                        url = new URL("https://policy.example/2020/06/privacy-policy.html");
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    ConsentForm.Builder builder = new ConsentForm.Builder(menu, url);
                    builder.withListener(new ConsentFormCallback(this));
                    builder.j();
                    builder.i();
                    // Stored on the activity because showConsentForm reads it from there and skips
                    // the call while it is null.
                    menu.consentForm = builder.build();
                    menu.consentForm.m();
                    return;
                }
                else{
                    // Example: status UNKNOWN with h() false lands here, stores PERSONALIZED and
                    // breaks, so no form is built.
                    Log.d(menu.tag, "PERSONALIZED else");
                    ConsentInformation.getInstance(menu).setConsentStatus(ConsentStatus.PERSONALIZED);
                }
                    break;
            case NON_PERSONALIZED:
                Log.d(menu.tag, "NON_PERSONALIZED");
                ConsentInformation.getInstance(menu).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
                break;
            case PERSONALIZED:
                Log.d(menu.tag, "PERSONALIZED");
                ConsentInformation.getInstance(menu).setConsentStatus(ConsentStatus.PERSONALIZED);
                break;
        }
    }

    final void showConsentForm() {
        // Reached from ConsentFormCallback; the null check covers a call made before the form
        // field has been assigned.
        ConsentForm form = menu.consentForm;
        if (form != null) {
            Log.d(menu.tag, "show ok");
            menu.consentForm.n();
        }
    }
}
