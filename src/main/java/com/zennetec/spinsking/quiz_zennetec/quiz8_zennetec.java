/*
 * Runs the last question step before the result screen: three buttons, visible at once, each open
 * reuslt_zennetec and close this screen, with no answer saved. onCreate starts a MoPub
 * interstitial, which loads after its SDK reports initialization, and a MAX interstitial, which
 * loads immediately. It also inserts a native ad as the first row of a one-item ListView. MoPub
 * listener callbacks keep interstitialReady current and queue 10 s reload retries after a failure
 * or dismissal. A click shows the MoPub ad if one is loaded, otherwise the MAX ad; onDestroy
 * clears queued retries.
 */
package com.zennetec.spinsking.quiz_zennetec;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.zennetec.spinsking.R;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;
import com.mopub.nativeads.FacebookAdRenderer;
import com.mopub.nativeads.MoPubAdAdapter;
import com.mopub.nativeads.MoPubNativeAdPositioning;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.ViewBinder;

import java.util.ArrayList;
import java.util.List;

public class quiz8_zennetec extends AppCompatActivity implements MoPubInterstitial.InterstitialAdListener, MaxAdViewAdListener {
    Button optionOne,optionTwo,optionThree;
    private MoPubInterstitial mopubInterstitial;
    private MoPubView mopubBannerView;
    /**
     * Only onInterstitialLoaded sets this to true. The delayed retry reads it to decide whether to
     * load again.
     */
    private boolean interstitialReady;
    /**
     * Bound to the main thread's looper, because the activity is built there, so retries run on
     * the UI thread.
     */
    private Handler reloadHandler = new Handler();
    SdkInitializationListener sdkInitListener;
    private MaxInterstitialAd maxInterstitial;
    /**
     * Reloads the MoPub interstitial 10 s after a failure or dismissal. Consecutive failures
     * therefore retry every 10 s until a load succeeds or onDestroy removes the pending retry.
     */
    public void scheduleInterstitialReload() {
        reloadHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i("mop", "handelerInter....");
                // A load may have succeeded during the 10 s delay, so the flag is checked before
                // requesting another.
                if(!interstitialReady){
                    mopubInterstitial.setInterstitialAdListener(quiz8_zennetec.this);
                    mopubInterstitial.load();
                    Log.i("mop", "loading interstitial again");
                }
                else{
                    // Only this Runnable instance is removed. Retries posted by other calls remain
                    // queued until they run or onDestroy clears them.
                    reloadHandler.removeCallbacks(this);
                }
            }
        },10000);
    }
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz8_zennetec);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The interstitial is not loaded here; the SDK init listener below issues the first load
        // once initialization finishes.
        mopubInterstitial = new com.mopub.mobileads.MoPubInterstitial(this, getResources().getString(R.string.mopub_interQuiz));
        sdkInitListener = new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                Log.i("mopub", "onInitializationFinished");
                mopubInterstitial.setInterstitialAdListener(quiz8_zennetec.this);
                mopubInterstitial.load();
            }
        };
        SdkConfiguration.Builder configBuilder = new SdkConfiguration.Builder(getResources().getString(R.string.mopub_interQuiz));
        configBuilder.withLogLevel(MoPubLog.LogLevel.INFO);
        MoPub.initializeSdk(this, configBuilder.build(), sdkInitListener);
        // Loaded immediately and never reloaded in this class. It serves only as a fallback when
        // the MoPub ad is unready at click time.
        maxInterstitial = new MaxInterstitialAd(getResources().getString(R.string.quiz_p1), this);
        maxInterstitial.setListener(this);
        maxInterstitial.loadAd();
        ListView simpleList;
        simpleList = findViewById(R.id.linearLayout33);
        List<String> myList = new ArrayList<>();
        // The single "." row follows the native ad, which fixed position 0 puts first.
        myList.add(".");
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,myList);
        // This is temporary; the ad-wrapping adapter set below replaces it and delegates content
        // rows to it.
        simpleList.setAdapter(arrayAdapter);
        final ViewBinder viewBinder = new ViewBinder.Builder(R.layout.mopubnative_zennetec)
                .mainImageId(R.id.native_ad_main_image1)
                .iconImageId(R.id.native_ad_icon_image)
                .titleId(R.id.native_ad_title)
                .textId(R.id.native_ad_text)
                .privacyInformationIconImageId(R.id.native_ad_privacy_information_icon_image)
                .sponsoredTextId(R.id.native_sponsored_text_view)
                .callToActionId(R.id.my_call_to_action)
                .build();
        // Facebook-served native ads use this binder and layout, and static native ads use
        // viewBinder.
        final FacebookAdRenderer facebookAdRenderer = new FacebookAdRenderer(new FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.fbnative_zennetec)
                .titleId(R.id.native_ad_title)
                .textId(R.id.native_ad_social_context)
                .mediaViewId(R.id.native_ad_media)
                .adIconViewId(R.id.native_ad_icon)
                .adChoicesRelativeLayoutId(R.id.ad_choices_container)
                .advertiserNameId(R.id.native_ad_body)
                .callToActionId(R.id.native_ad_call_to_action)
                .build());
        MoPubStaticNativeAdRenderer moPubStaticNativeAdRenderer = new MoPubStaticNativeAdRenderer(viewBinder);
        MoPubNativeAdPositioning.MoPubClientPositioning clientPositioning = MoPubNativeAdPositioning.clientPositioning();
        clientPositioning.addFixedPosition(0);
        MoPubAdAdapter moPubAdAdapter = new MoPubAdAdapter(this, arrayAdapter, clientPositioning);
        moPubAdAdapter.registerAdRenderer(moPubStaticNativeAdRenderer); // Register the renderer with the adapter
        moPubAdAdapter.registerAdRenderer(facebookAdRenderer); // register facebook renderer
        // The ListView now draws ad rows through the wrapper and content rows through
        // arrayAdapter.
        simpleList.setAdapter(moPubAdAdapter);
        RequestParameters mRequestParameters = new RequestParameters.Builder().build();
        moPubAdAdapter.loadAds(getResources().getString(R.string.mopub_quiz), mRequestParameters);
        AppLovinSdk.getInstance( this ).setMediationProvider( "max" );
        AppLovinSdk.initializeSdk( this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration ) {
                // AppLovin SDK is initialized
                Log.i("adsconfig", "onSdkInitialized ");
            }
        } );

        optionOne = findViewById(R.id.one);
        optionTwo = findViewById(R.id.two);
        optionThree = findViewById(R.id.three);

        // All three buttons behave identically: each opens the result screen with no stored
        // choice.
        optionOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result screen is started first; the interstitial, if any, is shown
                // afterwards, and finish() removes this step from the back stack.
                startActivity(new Intent(getApplicationContext(),reuslt_zennetec.class));
                // A loaded MoPub ad wins; otherwise MAX is tried, and if neither is ready no ad
                // appears.
                if (mopubInterstitial.isReady()) {
                    mopubInterstitial.show();
                } else if (maxInterstitial.isReady()) {
                    maxInterstitial.showAd();
                }
                finish();
            }
        });
        optionTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(),reuslt_zennetec.class));
                if (mopubInterstitial.isReady()) {
                    mopubInterstitial.show();
                } else if (maxInterstitial.isReady()) {
                    maxInterstitial.showAd();
                }
                finish();
            }
        });
        optionThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(),reuslt_zennetec.class));
                if (mopubInterstitial.isReady()) {
                    mopubInterstitial.show();
                } else if (maxInterstitial.isReady()) {
                    maxInterstitial.showAd();
                }
                finish();
            }
        });

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Call the destroy method on the adview and the interstitial
        if (mopubInterstitial != null) {
            if (mopubBannerView != null) {
                mopubBannerView.destroy();
            }
            mopubInterstitial.destroy();
        }
        // Null clears every queued reload, so no retry calls load on an interstitial already
        // destroyed above.
        reloadHandler.removeCallbacksAndMessages(null);
    }
    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        Log.i("mopub","onInterstitialLoaded");
        // Only a successful load sets the flag. Failure and showing the ad both clear it.
        interstitialReady=true;
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial,
                                     MoPubErrorCode errorCode) {
        Log.i("mopub","onInterstitialFailed");
        interstitialReady=false;
        // Consecutive failures retry at 10 s intervals: a failure at 0 s gives loads at 10 s, 20
        // s, and so on until one succeeds.
        scheduleInterstitialReload();
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
        // This is called immediately after the interstitial shows
        // Re-load the interstitial so that it's ready the next time you want to show it
        interstitialReady=false;
        // The load begins right after the show. If it succeeds before the dismissal's 10 s retry
        // runs, that retry finds the flag true and skips loading.
        mopubInterstitial.setInterstitialAdListener(this);
        mopubInterstitial.load();
    }
    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        // This is called after the interstitial is dismissed
        // The used-up ad must be replaced before another can show, so the retry cycle restarts.
        scheduleInterstitialReload();
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * These MAX callbacks are empty; MAX state is only read through isReady at click time.
     */
    @Override
    public void onAdLoaded(MaxAd ad) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, int errorCode) {

    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {

    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, int errorCode) {

    }

    @Override
    public void onAdExpanded(MaxAd ad) {

    }

    @Override
    public void onAdCollapsed(MaxAd ad) {

    }
}
