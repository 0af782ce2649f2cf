package com.zennetec.spinsking;

import android.os.CountDownTimer;

class BannerRetryTimer extends CountDownTimer {
    final BannerEventListener listener;

    BannerRetryTimer(BannerEventListener listen, final long millisInFuture, final long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.listener = listen;
    }

    @Override
    public void onTick(final long millisUntilFinished) {}

    /**
     * Only the end of the countdown matters; it reloads the banner held by the listener.
     */
    @Override
    public void onFinish() {
        listener.bannerView.loadAd();
    }

}
