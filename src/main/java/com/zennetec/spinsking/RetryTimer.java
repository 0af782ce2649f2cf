/*
 * Counts down from the given time, doing nothing on each tick, and when it finishes asks the
 * listener's banner to load a new ad, so one run gives one reload.
 */
package com.zennetec.spinsking;

import android.os.CountDownTimer;

class RetryTimer extends CountDownTimer {

    final BannerRetryListener outer;

    RetryTimer(BannerRetryListener bannerRetryListener, long millisInFuture,
               long countDownInterval) {
        super (millisInFuture, countDownInterval);
        this.outer = bannerRetryListener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        outer.bannerView.loadAd();
    }
}
