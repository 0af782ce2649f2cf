/*
 * Receives events from the consent form built in ConsentInfoListener and writes each one to the
 * log under the menu activity's tag.
 */
package com.zennetec.spinsking;

import android.util.Log;

import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;

class ConsentFormCallback extends ConsentFormListener {

    final ConsentInfoListener listener;

    ConsentFormCallback(ConsentInfoListener infoListener) {
        this.listener=infoListener;
    }

    @Override
    public void onConsentFormError(String reason) {
        Log.d(listener.menu.tag, "onConsentFormError");
        Log.d(listener.menu.tag, reason);
    }

    @Override
    public void d() {
        Log.d(listener.menu.tag, "onConsentFormOpened");
    }

    /**
     * After logging, hands off to the listener's showConsentForm, which does nothing until
     * menu.consentForm has been set.
     */
    @Override // com.google.ads.consent.ConsentFormListener
    public void c() {
        Log.d(listener.menu.tag, "onConsentFormLoaded");
        listener.showConsentForm();
    }

    @Override
    public void onConsentFormClosed(ConsentStatus consentStatus,Boolean userPrefersAdFree) {
        Log.d(listener.menu.tag, "onConsentFormClosed");
    }
}
