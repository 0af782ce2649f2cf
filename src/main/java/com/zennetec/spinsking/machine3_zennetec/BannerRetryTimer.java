/*
 * Counts down once, then calls loadAd on the banner held by its MoPubBannerListener; the per-tick
 * callback does nothing, so only the total delay matters.
 */
package com.zennetec.spinsking.machine3_zennetec;

import android.os.CountDownTimer;

class BannerRetryTimer extends CountDownTimer {
    final MoPubBannerListener owner;
    BannerRetryTimer(MoPubBannerListener owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture,countDownInterval);
        this.owner =owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {}

    @Override
    public void onFinish() {
        owner.banner.loadAd();
    }
}
