/*
 * Counts down and, when the count ends, reloads the banner held by the given BannerEventListener;
 * its ticks do nothing.
 */
package com.zennetec.spinsking;

import android.os.CountDownTimer;

class BannerRetryTimer extends CountDownTimer {
  private final BannerEventListener listener;

  BannerRetryTimer(BannerEventListener listener, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);

    this.listener = listener;
  }

  @Override
  public void onTick(long millisUntilFinished) {

  }

  @Override
  public void onFinish() {
    listener.bannerView.loadAd();

  }
}
