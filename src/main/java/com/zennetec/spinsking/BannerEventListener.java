/*
 * Listens for banner ad events on one MoPub view. When a load fails it starts a BannerRetryTimer
 * that reloads the same banner ten seconds later; the other events are only logged.
 */
package com.zennetec.spinsking;

import android.util.Log;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

class BannerEventListener implements MoPubView.BannerAdListener {
  final MoPubView bannerView;

  /**
   * Either machine screen can build it, but only the banner is kept and the activity argument is
   * dropped.
   */
  BannerEventListener(M1_zennetec activity, MoPubView bannerView) {
    this.bannerView = bannerView;
  }

  BannerEventListener(M2_zennetec activity, MoPubView bannerView) {
    this.bannerView = bannerView;
  }

  @Override
  public void onBannerLoaded(MoPubView banner) {
    Log.i("mopub", "onBannerLoaded");

  }

  @Override
  public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
    Log.i("mopub", "onBannerFailed");

    // Each failure starts a timer of its own, so a reload that fails again schedules one more
    // reload.
    final BannerRetryTimer timer = new BannerRetryTimer(this, 10000, 1000);
    timer.start();

  }

  @Override
  public void onBannerClicked(MoPubView banner) {
    Log.i("mopub", "onBannerClicked");

  }

  @Override
  public void onBannerExpanded(MoPubView banner) {
    Log.i("mopub", "onBannerExpanded");

  }

  @Override
  public void onBannerCollapsed(MoPubView banner) {
    Log.i("mopub", "onBannerCollapsed");

  }
}
