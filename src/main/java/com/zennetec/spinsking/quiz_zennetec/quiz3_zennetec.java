/*
 * Runs one timed step of a quiz. On create it writes a fixed question into the "quiz" preferences
 * and starts three countdowns that unhide the answer buttons in turn. A tap stores the chosen
 * answer, starts the next quiz activity and closes this one. Alongside, it keeps a MoPub
 * interstitial loading: the loaded flag, the handler and the listener callbacks work together, so
 * a failure or dismissal queues a delayed retry and a show starts a new load. A native ad sits in
 * front of a one-row list. onDestroy empties the handler and cancels the timers so nothing runs
 * against a finished screen.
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
import android.text.format.DateUtils;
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
 * Third quiz screen. It stores the question under "question3" and one of three answers under
 * "answer3" in the "quiz" preferences, then opens quiz4_zennetec. The answer buttons appear one
 * by one, and leaving the screen tries to show an interstitial: MoPub first, AppLovin MAX as the
 * fallback.
 */
public class quiz3_zennetec extends AppCompatActivity implements MoPubInterstitial.InterstitialAdListener , MaxAdViewAdListener  {
    /**
     * Opened in onCreate on the private "quiz" file. The editor field is replaced by a fresh
     * edit() before every write, so each apply commits only the key put just before it.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * All three buttons start GONE and become VISIBLE only in their own timer's onFinish, so no
     * answer can be tapped before its countdown has run out.
     */
    Button yesButton ;
    Button noButton ;
    Button skippedButton ;
    private MoPubView bannerView;
    private MoPubInterstitial interstitial;
    /**
     * Kept as a field; its callback makes the first interstitial load, which therefore waits until
     * MoPub reports that initialization has finished.
     */
    SdkInitializationListener initListener;

    /**
     * Set true by onInterstitialLoaded and false on failure or show. The delayed retry checks
     * it, so it skips the load when an ad arrived in the meantime.
     */
    private boolean interstitialLoaded;
    /**
     * Built during construction on the thread that creates the activity, so queued retries run on
     * that thread's looper. onDestroy removes every message it still holds.
     */
    private Handler handler = new Handler();
    /**
     * Kept as fields rather than locals so onDestroy can cancel them, which stops a pending
     * onFinish from changing views after the screen is gone.
     */
    private CountDownTimer countDownTimer, countDownTimer2, countDownTimer3;
    TextView countdownText;
    TextView countdownText2;
    TextView countdownText3;

    /**
     * Loaded once in onCreate and never reloaded, because all MAX callbacks below are empty. The
     * click handlers use it only when the MoPub interstitial does not report ready.
     */
    private MaxInterstitialAd maxInterstitial;
    /**
     * Posts a single retry 10 s later (10 * 1000 = 10000 ms). It does not repeat by itself:
     * another retry happens only if this load fails again and onInterstitialFailed calls back
     * here. onDestroy removes the retries still pending on the handler.
     */
    public void scheduleInterstitialReload() {
        // Retry loading the interstitial after a delay unless one is already loaded.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Log.i("mop", "handelerInter....");

                if (!interstitialLoaded) {
                    // The listener is set again before each retry so the result reaches this
                    // activity's callbacks, where a further failure queues the next retry.
                    interstitial.setInterstitialAdListener(quiz3_zennetec.this);
                    interstitial.load();
                    Log.i("mop", "loading interstitial again");
                } else {
                    handler.removeCallbacks(this);
                }
            }
        };

        handler.postDelayed(runnable, 10 * (DateUtils.SECOND_IN_MILLIS));
    }
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz3_zennetec);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Created here but not loaded; loading starts from the init callback below. The same ad
        // unit string also configures the SDK.
        interstitial = new MoPubInterstitial(this, getResources().getString(R.string.mopub_interQuiz));
        initListener = new SdkInitializationListener () {
            @Override
            public void onInitializationFinished() {
                Log.i("mopub", "onInitializationFinished");

                interstitial.setInterstitialAdListener(quiz3_zennetec.this);
                interstitial.load();

            }
        };
        SdkConfiguration.Builder configBuilder = new SdkConfiguration.Builder(getResources().getString(R.string.mopub_interQuiz));
        configBuilder.withLogLevel(MoPubLog.LogLevel.INFO);
        MoPub.initializeSdk(this,configBuilder.build(),initListener);

        // The MAX interstitial starts loading at once, independent of MoPub. A failed MAX load is
        // never retried, since onAdLoadFailed does nothing.
        maxInterstitial = new MaxInterstitialAd( getResources().getString(R.string.quiz_p1), this );

        maxInterstitial.setListener( this );
        maxInterstitial.loadAd();


        // The list holds a single placeholder row "."; the plain adapter set here is replaced a
        // few steps later by the ad adapter that wraps it.
        ListView listview = findViewById(R.id.linearLayout33);
        List<String> items = new ArrayList<>();
        items.add(".");
        // Create an ArrayAdapter to bind the items to the ListView
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items);
        listview.setAdapter(adapter);
        // Maps the views of the MoPub native layout that a static native ad fills in: image, icon,
        // title, text, privacy icon, sponsored label and call to action.
        ViewBinder viewBinder = new ViewBinder.Builder(R.layout.mopubnative_zennetec)
                .mainImageId(R.id.native_ad_main_image1)
                .iconImageId(R.id.native_ad_icon_image)
                .titleId(R.id.native_ad_title)
                .textId(R.id.native_ad_text)
                .privacyInformationIconImageId(R.id.native_ad_privacy_information_icon_image)
                .sponsoredTextId(R.id.native_sponsored_text_view)
                .callToActionId(R.id.my_call_to_action)
                .build();

        // A second binder for the Facebook native layout; its ids point into a different layout
        // from the static binder.
        FacebookAdRenderer renderer = new FacebookAdRenderer(new FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.fbnative_zennetec)
                .titleId(R.id.native_ad_title)
                .textId(R.id.native_ad_social_context)
                .mediaViewId(R.id.native_ad_media)
                .adIconViewId(R.id.native_ad_icon)
                .adChoicesRelativeLayoutId(R.id.ad_choices_container)
                .advertiserNameId(R.id.native_ad_body)
                .callToActionId(R.id.native_ad_call_to_action)
                .build());


        MoPubStaticNativeAdRenderer staticRenderer = new MoPubStaticNativeAdRenderer(viewBinder);
        MoPubNativeAdPositioning.MoPubClientPositioning positioning = MoPubNativeAdPositioning.clientPositioning();

       // Fixed position 0 is counted in the combined list, so the ad takes the first row and the
       // "." placeholder moves below it.
       positioning.addFixedPosition(0);
        MoPubAdAdapter adAdapter = new MoPubAdAdapter(this, adapter, positioning);

        // Both renderers are registered on the wrapping adapter, which gives it a layout for
        // either native format the ad unit may return.
        adAdapter.registerAdRenderer(staticRenderer);
        adAdapter.registerAdRenderer(renderer);

        listview.setAdapter(adAdapter);

        RequestParameters requestParameters = new RequestParameters.Builder
                ().build();

        // Native ads use their own ad unit string, separate from the interstitial unit.
        adAdapter.loadAds(getResources().getString(R.string.mopub_quiz) , requestParameters);




        // MAX is set as the mediation provider before the SDK is initialized. The init callback
        // only logs, and nothing waits on it.
        AppLovinSdk.getInstance( this ).setMediationProvider( "max" );
        AppLovinSdk.initializeSdk( this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
            {
                Log.i("adsconfig", "onSdkInitialized ");

            }
        } );




        yesButton = findViewById(R.id.yes);
        noButton = findViewById(R.id.no);
        skippedButton = findViewById(R.id.skipped);
        // The question text is rewritten on every onCreate. apply saves in the background, so
        // nothing here blocks on the write.
        preferences = getSharedPreferences("quiz", Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.putString("question3", "did you reach the  game goal?");
        editor.apply();
        yesButton.setVisibility(View.GONE);

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The answer is stored first and the next screen is started before any ad is
                // tried. The ad choice goes MoPub if ready, else MAX if ready, else none, so a tap
                // always moves on even with no ad loaded.
                editor = preferences.edit();
                editor.putString("answer3", "yes");
                editor.apply();


                startActivity(new Intent(getApplicationContext(), quiz4_zennetec.class));

                if (interstitial.isReady()) {
                    interstitial.show();
                } else  {
                    // Fall back to the AppLovin interstitial
                    if (maxInterstitial.isReady())
                    {
                        maxInterstitial.showAd();
                    }

                }

                // finish removes this question from the back stack, so Back from the next quiz
                // screen does not reopen it.
                finish();
            }
        });

        noButton.setVisibility(View.GONE);

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the yes handler, storing "no" under the same key, so whichever
                // button is tapped last overwrites the earlier value.
                editor = preferences.edit();
                editor.putString("answer3", "no");
                editor.apply();
                startActivity(new Intent(getApplicationContext(), quiz4_zennetec.class));

                if (interstitial.isReady()) {
                    interstitial.show();
                } else {
                    // Fall back to the AppLovin interstitial
                    if (maxInterstitial.isReady()) {
                        maxInterstitial.showAd();
                    }
                }

                finish();
            }
        });

        skippedButton.setVisibility(View.GONE);

        skippedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor = preferences.edit();
                editor.putString("answer3", "skipped");
                editor.apply();
                startActivity(new Intent(getApplicationContext(), quiz4_zennetec.class));

                if (interstitial.isReady()) {
                    interstitial.show();
                } else  {
                    // Fall back to the AppLovin interstitial
                    if (maxInterstitial.isReady())
                    {
                        maxInterstitial.showAd();
                    }

                }

                finish();
            }
        });


        countdownText = findViewById(R.id.countdown);

        // 5 seconds timer with 1 second interval
        countDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Convert milliseconds to seconds
                int secondsRemaining = (int) millisUntilFinished / 1000;
                // The cast binds before the division, so the long is narrowed to int and then
                // divided, which is harmless for values under 9000. The division truncates; for
                // example, 4980 ms shows 4.
                countdownText.setText(String.valueOf(secondsRemaining));
            }

            @Override
            public void onFinish() {
                // INVISIBLE keeps the countdown's space in the layout, while the button, until now
                // GONE, takes its own place when made visible.
                countdownText.setVisibility(View.INVISIBLE);

                yesButton.setVisibility(View.VISIBLE);
            }
        };

        countDownTimer.start();

        // no
        countdownText2 = findViewById(R.id.countdown2);
        // With 5000, 7000 and 9000 ms and 1000 ms ticks, the buttons appear in the order yes, no,
        // skipped, 2 s apart.
        countDownTimer2 = new CountDownTimer(7000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Convert milliseconds to seconds
                int secondsRemaining = (int) millisUntilFinished / 1000;
                countdownText2.setText(String.valueOf(secondsRemaining));
            }

            @Override
            public void onFinish() {
                countdownText2.setVisibility(View.INVISIBLE);

                noButton.setVisibility(View.VISIBLE);
            }
        };

        countDownTimer2.start();


        // skipped
        countdownText3 = findViewById(R.id.countdown3);
        countDownTimer3 = new CountDownTimer(9000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Convert milliseconds to seconds
                int secondsRemaining = (int) millisUntilFinished / 1000;
                countdownText3.setText(String.valueOf(secondsRemaining));
            }

            @Override
            public void onFinish() {
                countdownText3.setVisibility(View.INVISIBLE);

                skippedButton.setVisibility(View.VISIBLE);
            }
        };
        countDownTimer3.start();


    }

    /**
     * MAX events are ignored; readiness is polled with isReady only at click time.
     */
    @Override
    public void onAdLoaded(final MaxAd ad)
    {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (interstitial != null) {
            if (bannerView != null) {
                bannerView.destroy();
            }
            // Free the memory of any internal state used by this interstitial.
            interstitial.destroy();
        }
        // Removing every handler message drops any queued retry, so no load runs after destroy.
        // Cancelling the timers keeps onFinish from touching views from here on.
        handler.removeCallbacksAndMessages(null);
        countDownTimer.cancel();
        countDownTimer2.cancel();
        countDownTimer3.cancel();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        Log.i("mopub", "onInterstitialLoaded");
        interstitialLoaded = true;
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        Log.i("mopub", "onInterstitialFailed");
        // A failure clears the flag and queues one retry. Repeated failures each queue one more
        // retry 10 s later, until a load succeeds or the activity is destroyed.
        interstitialLoaded = false;
        scheduleInterstitialReload();

    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {

        // Showing consumes the loaded ad, so the flag is cleared and a new load starts at once,
        // with this activity as the listener.
        interstitialLoaded = false;
        this.interstitial.setInterstitialAdListener(this);
        this.interstitial.load();

    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {

    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        {
            // Dismissal also schedules a retry. It loads again unless the load started on show
            // has set the flag by then.
            scheduleInterstitialReload();
        }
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
    public void onAdLoadFailed(String adUnitId, int error) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, int error) {

    }

    @Override
    public void onAdExpanded(MaxAd ad) {

    }

    @Override
    public void onAdCollapsed(MaxAd ad) {

    }
}
