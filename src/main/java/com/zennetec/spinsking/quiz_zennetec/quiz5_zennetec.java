/*
 * Shows one quiz question whose three answer buttons appear one after another, and records the
 * tapped answer before moving on to quiz6_zennetec. onCreate does all the setup: a MoPub
 * interstitial that is loaded once the MoPub SDK finishes initializing, a Max interstitial loaded
 * as a fallback, a list that hosts a native ad, the stored question text, three click handlers and
 * three timers of 5, 7 and 9 seconds. The MoPub listener callbacks share the interstitialReady
 * flag and reloadHandler to keep an ad loaded. They load again after each show and retry every 10
 * s after a failure or dismissal. A click saves the answer, starts the next step, shows whichever
 * interstitial is ready (MoPub first), and finishes this activity. onDestroy cancels the timers
 * and pending retries and destroys the MoPub interstitial.
 */
package com.zennetec.spinsking.quiz_zennetec;

import android.annotation.SuppressLint;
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

/**
 * Fifth quiz step. It offers three coin ranges, saves the pick as answer5 in the "quiz"
 * preferences, and moves on to quiz6_zennetec, showing an interstitial on the way when one is
 * loaded.
 */
public class quiz5_zennetec extends AppCompatActivity implements MoPubInterstitial.InterstitialAdListener, MaxAdViewAdListener {
    /**
     * The three answer buttons start hidden, and each becomes visible only when its own countdown
     * finishes, so the user has to wait before picking.
     */
    Button zeroButton;
    Button midButton;
    Button topButton;
    /**
     * prefs points at the "quiz" file that each quiz step writes its own keys into. The editor is
     * fetched again before every write rather than reused.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    private MoPubView bannerView;
    private MoPubInterstitial interstitialAd;
    SdkInitializationListener initListener;
    private boolean interstitialReady;
    /**
     * The Handler is created along with the activity on the main thread, so the retry runnables
     * run on the UI thread, where the interstitial is also used.
     */
    private Handler reloadHandler = new Handler();
    private CountDownTimer countDownTimer, countDownTimer2, countDownTimer3;

    // Retries loading the interstitial after 10 seconds unless one is already loaded.
    public void scheduleInterstitialReload() {
        // Each call posts one retry. If loads keep failing, each failure schedules the next retry
        // 10 s later, until a load succeeds or onDestroy removes it.
        reloadHandler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        Log.i("mop", "handelerInter....");
                        // interstitialReady is set in onInterstitialLoaded and cleared on failure
                        // or show. This lets a retry be skipped when a load succeeded during
                        // the 10 s wait.
                        if (!interstitialReady) {
                            // The listener is set again before every load so that this activity
                            // gets the result, which either sets the flag or schedules the next
                            // retry.
                            interstitialAd.setInterstitialAdListener(quiz5_zennetec.this);
                            interstitialAd.load();
                            Log.i("mop", "loading interstitial again");
                        }
                        else reloadHandler.removeCallbacks(this);
                    }
                },
                10000
        );
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz5_zennetec);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The interstitial object is created before the SDK init call, so the init listener and
        // the click handlers always find it non-null. It is only loaded later, once initialization
        // finishes.
        interstitialAd = new MoPubInterstitial(this, getResources().getString( R.string.mopub_interQuiz));

        // This listener makes the first load. Every later load comes from onInterstitialShown or
        // from a scheduled retry.
        initListener=new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                Log.i("mopub","onInitializationFinished");
                interstitialAd.setInterstitialAdListener( quiz5_zennetec.this);
                interstitialAd.load();
            }
        };
        // The SDK is configured with the same ad unit string that the interstitial uses.
        final SdkConfiguration.Builder configBuilder = new SdkConfiguration.Builder(getResources().getString(R.string.mopub_interQuiz));
        configBuilder.withLogLevel(MoPubLog.LogLevel.INFO);
        // Initialization finishes asynchronously. Until the listener has loaded an ad, isReady()
        // is false and a click falls back to the Max interstitial.
        MoPub.initializeSdk(this, configBuilder.build(), initListener);

        // The Max interstitial is shown only when the MoPub one is not ready. Its listener
        // callbacks below are empty, so its state is read only through isReady() when a button is
        // clicked.
        maxInterstitial = new MaxInterstitialAd( getResources().getString(R.string.quiz_p1), this );
        maxInterstitial.setListener( this );
        maxInterstitial.loadAd();

        // The list exists to carry a native ad. Its single "." item is placeholder content for the
        // ad adapter to place around.
        ListView mainList = findViewById(R.id.linearLayout33 );
        List<String> items = new ArrayList<String>();
        items.add(".");


        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1,
                items);

        // This plain adapter is set first and is then replaced below by the MoPubAdAdapter, which
        // wraps it.
        mainList.setAdapter(adapter);

// Build the MoPub native ad renderer
        ViewBinder mainViewBinder = new ViewBinder.Builder(R.layout.mopubnative_zennetec)
                .mainImageId(R.id.native_ad_main_image1)
                .iconImageId(R.id.native_ad_icon_image)
                .titleId(R.id.native_ad_title)
                .textId(R.id.native_ad_text)
                .privacyInformationIconImageId(R.id.native_ad_privacy_information_icon_image)
                .sponsoredTextId(R.id.native_sponsored_text_view)
                .callToActionId(R.id.my_call_to_action)
                .build();

// Build the FB native ad renderer
        FacebookAdRenderer.FacebookViewBinder fbBinder = new FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.fbnative_zennetec)
                .titleId(R.id.native_ad_title)
                .textId(R.id.native_ad_social_context)
                .mediaViewId(R.id.native_ad_media)
                .adIconViewId(R.id.native_ad_icon)
                .adChoicesRelativeLayoutId(R.id.ad_choices_container)
                .advertiserNameId(R.id.native_ad_body)
                .callToActionId(R.id.native_ad_call_to_action)
                .build();
        final FacebookAdRenderer facebookAdRenderer = new FacebookAdRenderer(fbBinder);

        MoPubStaticNativeAdRenderer moPubStaticNativeAdRenderer = new MoPubStaticNativeAdRenderer(mainViewBinder);

        MoPubNativeAdPositioning.MoPubClientPositioning moPubClientPositioning = MoPubNativeAdPositioning.clientPositioning();
        // Fixed position 0 asks for an ad in the first row, ahead of the "." item.
        moPubClientPositioning.addFixedPosition(0);

        // The wrapping adapter keeps the content rows of the inner adapter and inserts ad rows at
        // the positions set above.
        MoPubAdAdapter moPubAdAdapter = new MoPubAdAdapter(this, adapter, moPubClientPositioning);
        moPubAdAdapter.registerAdRenderer(moPubStaticNativeAdRenderer); // Register the MoPub ad renderer
        // Registering both renderers lets the adapter draw either a MoPub static native ad or a
        // Facebook native ad, each with its own layout.
        moPubAdAdapter.registerAdRenderer(facebookAdRenderer); // Register the FB ad renderer..

        mainList.setAdapter(moPubAdAdapter);

// Request a native ad from MoPub!
        RequestParameters requestParameters = new RequestParameters.Builder()
                .build();
        // The native ads use their own ad unit string (mopub_quiz), separate from the interstitial
        // unit.
        moPubAdAdapter.loadAds(getResources().getString(R.string.mopub_quiz), requestParameters);
        // The mediation provider is set on the instance before initializeSdk is called. The init
        // callback only logs.
        AppLovinSdk.getInstance(this).setMediationProvider( "max" );
        AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
            {

                Log.i("adsconfig","onSdkInitialized ");
            }
        } );
        zeroButton = findViewById(R.id.zeroka);
        midButton = findViewById(R.id.ka15);
        topButton = findViewById(R.id.k15_18);
        // Each step writes its own question and answer keys into the shared "quiz" file, here
        // question5 and answer5.
        prefs=getSharedPreferences("quiz",MODE_PRIVATE);
        prefsEditor=prefs.edit();
        // apply() saves in the background without blocking the UI. The question text is rewritten
        // every time this screen is created.
        prefsEditor.putString("question5","how much coins do you want?");
        prefsEditor.apply();

        // GONE, not INVISIBLE, so a hidden button takes no layout space until its timer shows it.
        zeroButton.setVisibility(View.GONE);
        zeroButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click gets a fresh editor, and a later pick overwrites any earlier answer5.
                prefsEditor=prefs.edit();
                prefsEditor.putString("answer5","0-1k");
                prefsEditor.apply();
                // The next screen is started first, then an ad is shown if one is ready, then
                // finish() removes this step so Back does not return to it. If neither ad is
                // ready, the user moves on with no ad.
                startActivity(new Intent(getApplicationContext(),quiz6_zennetec.class));
                if (interstitialAd.isReady())
                    interstitialAd.show();
                else if (maxInterstitial.isReady()) {
                    maxInterstitial.showAd();}
                finish();
            }
        });
        midButton.setVisibility(View.GONE);
        midButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                prefsEditor=prefs.edit();
                // Same steps as the first button, with answer5 set to "1k-15k".
                prefsEditor.putString("answer5","1k-15k");
                prefsEditor.apply();
                startActivity(new Intent(getApplicationContext(),quiz6_zennetec.class));
                if (interstitialAd.isReady())
                    interstitialAd.show();
                else if (maxInterstitial.isReady()) {
                    maxInterstitial.showAd();}
                finish();
            }
        });
        topButton.setVisibility(View.GONE);
        topButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                prefsEditor=prefs.edit();
                // Same steps again, storing "15k-18k".
                prefsEditor.putString("answer5","15k-18k");
                prefsEditor.apply();
                startActivity(new Intent(getApplicationContext(),quiz6_zennetec.class));
                if (interstitialAd.isReady())
                    interstitialAd.show();
                else if (maxInterstitial.isReady()) {
                    maxInterstitial.showAd();}
                finish();
            }
        });
        countdownText = findViewById(R.id.countdown);
        // Runs for 5000 ms and ticks every 1000 ms. The label counts whole seconds down, and on
        // finish the first button appears.
        countDownTimer = new CountDownTimer(5000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // The cast applies before the division, which drops the fraction: 3987 ms left
                // gives 3987 / 1000 = 3.
                countdownText.setText(String.valueOf(((int) millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                countdownText.setVisibility(View.INVISIBLE);
                zeroButton.setVisibility(View.VISIBLE);
            }
        };
        countDownTimer.start();

        countdownText2 = findViewById(R.id.countdown2);
        // 7000 ms, so the middle button appears about 2 s after the first one.
        countDownTimer2 = new CountDownTimer(7000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                countdownText2.setText(String.valueOf(((int) millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                countdownText2.setVisibility(View.INVISIBLE);
                midButton.setVisibility(View.VISIBLE);
            }
        };
        countDownTimer2.start();

        countdownText3 = findViewById(R.id.countdown3);
        // 9000 ms, so the buttons appear at about 5, 7 and 9 s after onCreate.
        countDownTimer3 = new CountDownTimer(9000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                countdownText3.setText(String.valueOf(((int) millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                countdownText3.setVisibility(View.INVISIBLE);
                topButton.setVisibility(View.VISIBLE);
            }
        };
        countDownTimer3.start();
    }

    TextView countdownText;
    TextView countdownText2;
    TextView countdownText3;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The banner is destroyed only where it exists; this screen's interstitial always is.
        if (interstitialAd != null) {
            if (bannerView != null) {
                bannerView.destroy();
            }
            interstitialAd.destroy();
        }
        // Drops any pending retry so that no runnable calls load() on the interstitial destroyed
        // just above.
        reloadHandler.removeCallbacksAndMessages(null);
        // Cancelling the timers stops onTick and onFinish from touching the views if the activity
        // is destroyed before its countdowns end.
        countDownTimer.cancel();
        countDownTimer2.cancel();
        countDownTimer3.cancel();
    }


    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        Log.i("mopub","onInterstitialLoaded");
        // The retry runnable reads this flag to skip a load once an ad is ready.
        interstitialReady = true;
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        Log.i("mopub","onInterstitialFailed");
        interstitialReady = false;
        // Each failure posts exactly one retry, so failed loads repeat every 10 s for as long as
        // the activity lives.
        scheduleInterstitialReload();
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
        // The shown ad is used up. Loading the next ad as soon as one is shown keeps one ready for
        // a later click.
        interstitialReady = false;
        interstitialAd.setInterstitialAdListener(this);
        interstitialAd.load();
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {

    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        // The retry 10 s later loads again only if the load started in onInterstitialShown has not
        // finished.
        scheduleInterstitialReload();


    }





    private MaxInterstitialAd maxInterstitial;

    /**
     * The Max callbacks do nothing, so a failed Max load is never retried here.
     */
    @Override   public void onAdLoaded(final MaxAd ad) { }

    @Override
    public void onAdLoadFailed(final String adUnitId, final int errorCode)
    {
    }

    @Override public void onAdDisplayed(final MaxAd ad) { }
    @Override public void onAdHidden(final MaxAd ad) { }
    @Override public void onAdClicked(final MaxAd ad) { }
    @Override public void onAdDisplayFailed(final MaxAd ad, final int errorCode) { }

    // MaxAdViewAdListener
    @Override   public void onAdExpanded(final MaxAd ad) { }
    @Override   public void onAdCollapsed(final MaxAd ad) { }

    @Override public void onPointerCaptureChanged(boolean hasCapture) { }

}
