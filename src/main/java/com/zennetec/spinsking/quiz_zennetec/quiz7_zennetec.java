/*
 * Runs one quiz step whose three answer buttons each save an answer range and open the next quiz
 * screen, with ads around it. onCreate starts a MoPub interstitial, which loads once its SDK
 * reports initialization, and a MAX interstitial, which loads at once. It also puts a native ad
 * ahead of a placeholder list row, saves the question text, and starts three countdowns that
 * reveal the buttons after 5, 7 and 9 s. The MoPub listener callbacks keep interstitialReady
 * current and schedule reloads. A click shows the MoPub ad if one is loaded, otherwise the MAX ad,
 * then finishes the activity; onDestroy cancels the timers and queued retries.
 */
package com.zennetec.spinsking.quiz_zennetec;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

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

public class quiz7_zennetec extends AppCompatActivity implements MoPubInterstitial.InterstitialAdListener, MaxAdViewAdListener {
    Button option0to5k,option5kTo15k,option15kTo30k;
    TextView countdownText1,countdownText2,countdownText3;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    private MoPubInterstitial mopubInterstitial;
    private MoPubView mopubBannerView;
    /**
     * Only onInterstitialLoaded sets this, and a failure or a show clears it. The delayed retry
     * reads it to decide whether another load is needed.
     */
    private boolean interstitialReady;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so delayed retries run on the UI thread like the listener callbacks.
     */
    private Handler reloadHandler = new Handler();
    /**
     * These are kept as fields so onDestroy can cancel all three.
     */
    private CountDownTimer countDownTimer, countDownTimer2, countDownTimer3;
    SdkInitializationListener sdkInitListener;
    private MaxInterstitialAd maxInterstitial;
    /**
     * Retries the MoPub interstitial after 10000 ms (10 s). This is called after every failure and
     * every dismissal, so repeated failures keep retrying every 10 s until onInterstitialLoaded
     * sets the flag or onDestroy removes the pending retry.
     */
    public void scheduleInterstitialReload() {
        reloadHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i("mop", "handelerInter....");
                // Each call posts a new Runnable, so a load may have succeeded during the 10 s
                // wait. Checking the flag first skips a redundant load.
                if(!interstitialReady){
                    // The listener is set again before each load so that the result callbacks come
                    // back to this activity.
                    mopubInterstitial.setInterstitialAdListener(quiz7_zennetec.this);
                    mopubInterstitial.load();
                    Log.i("mop", "loading interstitial again");
                }
                else{
                    // This removes only this Runnable object. Retries posted by other calls are
                    // separate objects and stay queued.
                    reloadHandler.removeCallbacks(this);
                }
            }
        },10000);
    }
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz7_zennetec);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The interstitial is created here but not loaded yet; the first load is triggered from
        // onInitializationFinished below.
        mopubInterstitial = new com.mopub.mobileads.MoPubInterstitial(this, getResources().getString(R.string.mopub_interQuiz));
        sdkInitListener = new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                Log.i("mopub", "onInitializationFinished");
                mopubInterstitial.setInterstitialAdListener(quiz7_zennetec.this);
                mopubInterstitial.load();
            }
        };
        SdkConfiguration.Builder configBuilder = new SdkConfiguration.Builder(getResources().getString(R.string.mopub_interQuiz));
        configBuilder.withLogLevel(MoPubLog.LogLevel.INFO);
        // SDK initialization completes asynchronously, and its listener performs the first
        // interstitial load.
        MoPub.initializeSdk(this, configBuilder.build(), sdkInitListener);
        // The MAX interstitial is requested immediately and nothing in this class reloads it. Its
        // readiness is only checked through isReady when a button is clicked.
        maxInterstitial = new MaxInterstitialAd(getResources().getString(R.string.quiz_p1), this);
        maxInterstitial.setListener(this);
        maxInterstitial.loadAd();
        ListView simpleList;
        simpleList = findViewById(R.id.linearLayout33);
        List<String> myList = new ArrayList<>();
        // The list holds a single "." row. With fixed ad position 0 below, a loaded native ad
        // takes row 0 and pushes this row to row 1.
        myList.add(".");
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,myList);
        // This plain adapter is replaced below by the ad-wrapping adapter, which delegates content
        // rows to it.
        simpleList.setAdapter(arrayAdapter);
        // Maps the static native ad's assets to view ids in the mopubnative_zennetec layout.
        final ViewBinder viewBinder = new ViewBinder.Builder(R.layout.mopubnative_zennetec)
                .mainImageId(R.id.native_ad_main_image1)
                .iconImageId(R.id.native_ad_icon_image)
                .titleId(R.id.native_ad_title)
                .textId(R.id.native_ad_text)
                .privacyInformationIconImageId(R.id.native_ad_privacy_information_icon_image)
                .sponsoredTextId(R.id.native_sponsored_text_view)
                .callToActionId(R.id.my_call_to_action)
                .build();
        // Facebook-served native ads are drawn with this separate binder and layout rather than
        // the static renderer.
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
        // Position 0 makes the ad the first row of the list.
        clientPositioning.addFixedPosition(0);
        MoPubAdAdapter moPubAdAdapter = new MoPubAdAdapter(this, arrayAdapter, clientPositioning);
        moPubAdAdapter.registerAdRenderer(moPubStaticNativeAdRenderer); // Register the renderer with the adapter
        moPubAdAdapter.registerAdRenderer(facebookAdRenderer); // register facebook renderer
        // From here on the ListView shows ad rows interleaved with arrayAdapter's rows.
        simpleList.setAdapter(moPubAdAdapter);
        RequestParameters requestParameters = new RequestParameters.Builder().build();
        // The native request uses a different ad unit string from the interstitial's.
        moPubAdAdapter.loadAds(getResources().getString(R.string.mopub_quiz), requestParameters);
        AppLovinSdk.getInstance( this ).setMediationProvider( "max" );
        AppLovinSdk.initializeSdk( this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration ) {
                // AppLovin SDK is initialized
                Log.i("adsconfig", "onSdkInitialized ");
            }
        } );
        option0to5k = findViewById(R.id.zero5k);
        option5kTo15k = findViewById(R.id.ka5_15k);
        option15kTo30k = findViewById(R.id.k15_30k);
        // Question and answer share the private "quiz" preferences file. apply() writes
        // asynchronously, but readers in the same process see the in-memory value at once.
        prefs=getSharedPreferences("quiz", Context.MODE_PRIVATE);
        prefsEditor=prefs.edit();
        prefsEditor.putString("question7","how many spins did you collect?");
        prefsEditor.apply();
        // Each button stays GONE until its countdown finishes, so no answer can be picked during
        // the first 5 s.
        option0to5k.setVisibility(View.GONE);
        option0to5k.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh editor is used per click, and the answer overwrites any earlier
                // "answer7".
                prefsEditor=prefs.edit();
                prefsEditor.putString("answer7","0-5k");
                prefsEditor.apply();
                // The next screen starts before the ad is shown. finish() then removes this step
                // so Back does not return to it.
                startActivity(new Intent(getApplicationContext(),quiz8_zennetec.class));
                // MoPub takes priority. MAX is shown only when MoPub has no loaded ad, and neither
                // is shown when both are unready.
                if (mopubInterstitial.isReady()) {
                    mopubInterstitial.show();
                } else if (maxInterstitial.isReady()) {
                    maxInterstitial.showAd();
                }
                finish();
            }
        });
        option5kTo15k.setVisibility(View.GONE);
        option5kTo15k.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefsEditor=prefs.edit();
                // The same flow as the first button, storing "5k-15k".
                prefsEditor.putString("answer7","5k-15k");
                prefsEditor.apply();
                startActivity(new Intent(getApplicationContext(),quiz8_zennetec.class));
                if (mopubInterstitial.isReady()) {
                    mopubInterstitial.show();
                } else if (maxInterstitial.isReady()) {
                    maxInterstitial.showAd();
                }
                finish();
            }
        });
        option15kTo30k.setVisibility(View.GONE);
        option15kTo30k.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefsEditor=prefs.edit();
                // The same flow again, storing "15k-30k".
                prefsEditor.putString("answer7","15k-30k");
                prefsEditor.apply();
                startActivity(new Intent(getApplicationContext(),quiz8_zennetec.class));
                if (mopubInterstitial.isReady()) {
                    mopubInterstitial.show();
                } else if (maxInterstitial.isReady()) {
                    maxInterstitial.showAd();
                }
                finish();
            }
        });
        countdownText1 = findViewById(R.id.countdown);
        // Runs 5000 ms in total with 1000 ms ticks. onTick updates the countdown text, and
        // onFinish hides it and reveals the first button.
        countDownTimer = new CountDownTimer(5000, 1000) {
            public void onFinish() {
                countdownText1.setVisibility(View.INVISIBLE);
                option0to5k.setVisibility(View.VISIBLE);
            }
            public void onTick(long millisUntilFinished) {
                // The cast applies before the division, so the integer division truncates; for
                // example, 3400 ms left shows 3.
                countdownText1.setText(String.valueOf((int) millisUntilFinished / 1000));
            }
        }.start();

        countdownText2 = findViewById(R.id.countdown2);
        // The same pattern with 7000 ms, so the second button appears 2 s after the first.
        countDownTimer2 = new CountDownTimer(7000, 1000) {
            public void onFinish() {
                countdownText2.setVisibility(View.INVISIBLE);
                option5kTo15k.setVisibility(View.VISIBLE);
            }
            public void onTick(long millisUntilFinished) {
                countdownText2.setText(String.valueOf((int) millisUntilFinished / 1000));
            }
        }.start();
        countdownText3 = findViewById(R.id.countdown3);
        // At 9000 ms the third button appears last, 4 s after the first.
        countDownTimer3 = new CountDownTimer(9000, 1000) {
            public void onFinish() {
                countdownText3.setVisibility(View.INVISIBLE);
                option15kTo30k.setVisibility(View.VISIBLE);
            }
            public void onTick(long millisUntilFinished) {
                countdownText3.setText(String.valueOf((int) millisUntilFinished / 1000));
            }
        }.start();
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
        // Passing null clears every retry queued by scheduleInterstitialReload, so none of them
        // fires against a destroyed interstitial.
        reloadHandler.removeCallbacksAndMessages(null);
        // Cancelling stops a pending onFinish from touching the views of a destroyed activity.
        countDownTimer.cancel();
        countDownTimer2.cancel();
        countDownTimer3.cancel();
    }
    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        Log.i("mopub","onInterstitialLoaded");
        interstitialReady=true;
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial,
                                     MoPubErrorCode errorCode) {
        Log.i("mopub","onInterstitialFailed");
        interstitialReady=false;
        // For example, a failure at 0 s queues a load at 10 s; if that load fails too, the next is
        // queued for 20 s, and so on.
        scheduleInterstitialReload();
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
        // This is called immediately after the interstitial shows
        // Re-load the interstitial so that it's ready the next time you want to show it
        interstitialReady=false;
        // The reload starts at once. When dismissal later schedules its 10 s retry, the flag is
        // already true if this load succeeded, so that retry does nothing.
        mopubInterstitial.setInterstitialAdListener(this);
        mopubInterstitial.load();
    }
    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        // This is called after the interstitial is dismissed
        // A dismissal starts the same 10 s retry cycle as a failure.
        scheduleInterstitialReload();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * All MAX callbacks are empty, so MAX load, display and hide events change no state here.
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
