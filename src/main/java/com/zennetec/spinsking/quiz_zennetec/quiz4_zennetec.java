/*
 * Runs the next timed quiz step with the same mechanics as the previous screen. A question string
 * goes into the "quiz" preferences on create, three countdowns unhide yes, no and skipped in turn,
 * and a tap records the answer, starts the following activity and closes this one. A one-row list
 * carries a native ad in its first row. The MoPub interstitial is loaded only after SDK
 * initialization. Its callbacks, the loaded flag and the handler keep a load in flight: failure
 * and dismissal queue delayed retries, and a show starts a new load.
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
 * Fourth quiz screen, built the same way as quiz3_zennetec. It stores "question4" and "answer4"
 * in the "quiz" preferences and then opens quiz5_zennetec. The buttons are revealed after 5, 7
 * and 9 seconds, and leaving the screen tries a MoPub interstitial, then AppLovin MAX.
 */
public class quiz4_zennetec extends AppCompatActivity implements MoPubInterstitial.InterstitialAdListener , MaxAdViewAdListener {
    /**
     * The preferences are opened in onCreate; the editor is refreshed with edit() before each
     * write, so every apply carries only the key just put.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * Hidden in onCreate and shown only when their countdown finishes, so an answer cannot be
     * chosen early.
     */
    Button yesButton ;
    Button noButton ;
    Button skippedButton ;

    private MoPubView bannerView;
    private MoPubInterstitial interstitial;
    /**
     * Its callback issues the first interstitial load, so no request goes out before MoPub has
     * finished initializing.
     */
    SdkInitializationListener initListener;

    /**
     * True only between onInterstitialLoaded and the next failure or show. A pending retry
     * reads it to decide whether to load.
     */
    private boolean interstitialLoaded;
    /**
     * Created on the thread that constructs the activity, so posted retries run on that looper.
     * onDestroy clears all of its messages at once.
     */
    private Handler handler = new Handler();
    /**
     * Held as fields so onDestroy can cancel each one before its onFinish fires on a destroyed
     * screen.
     */
    private CountDownTimer countDownTimer, countDownTimer2, countDownTimer3;
    TextView countdownText;
    TextView countdownText2;
    TextView countdownText3;
    /**
     * Loaded a single time in onCreate; every MAX listener method is empty, so it is neither
     * retried nor reloaded after a show.
     */
    private MaxInterstitialAd maxInterstitial;


    /**
     * One delayed retry, 10 * 1000 = 10000 ms after the call. Repeated retries come only from
     * onInterstitialFailed calling this again. onDestroy removes the ones still pending.
     */
    public void scheduleInterstitialReload() {
        // Retry loading the interstitial after a delay unless one is already loaded.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Log.i("mop", "handelerInter....");

                if (!interstitialLoaded) {
                    // Reattaching the listener routes this load's outcome back to the callbacks
                    // here, which may schedule yet another retry.
                    interstitial.setInterstitialAdListener(quiz4_zennetec.this);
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
        setContentView(R.layout.quiz4_zennetec);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Only created here; the first load happens in the init callback, after MoPub reports that
        // it is ready. The SDK is configured with the same ad unit string.
        interstitial = new MoPubInterstitial(this, getResources().getString(R.string.mopub_interQuiz));
        initListener = new SdkInitializationListener () {
            @Override
            public void onInitializationFinished() {
                Log.i("mopub", "onInitializationFinished");

                interstitial.setInterstitialAdListener(quiz4_zennetec.this);
                interstitial.load();

            }
        };
        SdkConfiguration.Builder configBuilder = new SdkConfiguration.Builder(getResources().getString(R.string.mopub_interQuiz));
        configBuilder.withLogLevel(MoPubLog.LogLevel.INFO);
        MoPub.initializeSdk(this,configBuilder.build(),initListener);

        // MAX begins loading straight away, in parallel with MoPub, and is used only as the second
        // choice at click time.
        maxInterstitial = new MaxInterstitialAd( getResources().getString(R.string.quiz_p1), this );
        maxInterstitial.setListener( this );
        maxInterstitial.loadAd();

        // One placeholder row "." backs the list; the plain adapter is swapped for the ad-wrapping
        // adapter further down.
        ListView listview = findViewById(R.id.linearLayout33);
        List<String> items = new ArrayList<>();
        items.add(".");
        // Create an ArrayAdapter to bind the items to the ListView
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items);
        listview.setAdapter(adapter);
        // Binds the static native layout's image, icon, title, text, privacy icon, sponsored text
        // and call-to-action views for MoPub native ads.
        ViewBinder viewBinder = new ViewBinder.Builder(R.layout.mopubnative_zennetec)
                .mainImageId(R.id.native_ad_main_image1)
                .iconImageId(R.id.native_ad_icon_image)
                .titleId(R.id.native_ad_title)
                .textId(R.id.native_ad_text)
                .privacyInformationIconImageId(R.id.native_ad_privacy_information_icon_image)
                .sponsoredTextId(R.id.native_sponsored_text_view)
                .callToActionId(R.id.my_call_to_action)
                .build();

        // Separate binder for the Facebook native layout, with its own media, icon, ad-choices and
        // call-to-action ids.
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

        // Position 0 refers to the combined list, so the ad occupies the first row and the
        // placeholder shifts to the second.
        positioning.addFixedPosition(0);
        MoPubAdAdapter adAdapter = new MoPubAdAdapter(this, adapter, positioning);

        // Registering both renderers lets the wrapping adapter lay out either kind of native ad
        // the unit serves.
        adAdapter.registerAdRenderer(staticRenderer);
        adAdapter.registerAdRenderer(renderer);

        listview.setAdapter(adAdapter);

        RequestParameters requestParameters = new RequestParameters.Builder
                ().build();

        // The native ads come from a different ad unit string than the interstitial.
        adAdapter.loadAds(getResources().getString(R.string.mopub_quiz) , requestParameters);



        // The mediation provider is set before initializeSdk; the init callback only writes a log
        // line.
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
        // The question is written again on each onCreate, and apply stores it asynchronously.
        preferences = getSharedPreferences("quiz", Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.putString("question4", "how much coins you collected so far?");
        editor.apply();
        yesButton.setVisibility(View.GONE);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The answer is saved before navigating. If MoPub is not ready and MAX is not
                // ready either, no ad appears but the tap still opens the next screen.
                editor = preferences.edit();
                editor.putString("answer4", "yes");
                editor.apply();

                startActivity(new Intent(getApplicationContext(), quiz5_zennetec.class));

                if (interstitial.isReady()) {
                    interstitial.show();
                } else {
                    // Fall back to the AppLovin interstitial
                    if (maxInterstitial.isReady()) {
                        maxInterstitial.showAd();
                    }
                }

                // finish drops this screen from the back stack, so returning from the next quiz
                // screen skips this question.
                finish();
            }
        });

        noButton.setVisibility(View.GONE);

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same sequence as the yes handler with "no"; all three buttons share the key, and
                // the last tap wins.
                editor = preferences.edit();
                editor.putString("answer4", "no");
                editor.apply();
                startActivity(new Intent(getApplicationContext(), quiz5_zennetec.class));

                if (interstitial.isReady()) {
                    interstitial.show();
                } else   {
                    // Fall back to the AppLovin interstitial
                    if (maxInterstitial.isReady())
                    {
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
                editor.putString("answer4", "skipped");
                editor.apply();
                startActivity(new Intent(getApplicationContext(), quiz5_zennetec.class));

                if (interstitial.isReady()) {
                    interstitial.show();
                } else   {
                    // Fall back to the AppLovin interstitial
                    if (maxInterstitial.isReady()) {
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
                // The cast applies before the division, narrowing the long to int, which is fine
                // for values under 9000. The result truncates, so 6990 ms on the second timer
                // would show 6.
                countdownText.setText(String.valueOf(secondsRemaining));
            }

            @Override
            public void onFinish() {
                // INVISIBLE keeps the countdown text's space reserved, while the button, until now
                // GONE, gets its place back in the layout.
                countdownText.setVisibility(View.INVISIBLE);

                yesButton.setVisibility(View.VISIBLE);
            }
        };

        countDownTimer.start();

        // no
        countdownText2 = findViewById(R.id.countdown2);
        // The 7000 ms and 9000 ms durations bring no and skipped in 2 s after yes and after each
        // other.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(interstitial != null){
            if(bannerView != null){
                bannerView.destroy();
            }
            // Free the memory of any internal state used by this interstitial.
            interstitial.destroy();
        }
        // Clearing the handler drops any queued retry before it can load on a destroyed
        // interstitial; the timer cancels keep onFinish off the views.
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
        // The flag is cleared and a single retry is queued. Each further failure adds one more
        // retry 10 s later, until a load succeeds or onDestroy clears the queue.
        interstitialLoaded = false;
        scheduleInterstitialReload();

    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {

        // Showing an ad uses it up and immediately starts loading the next one.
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
            // Dismissal queues a retry, which loads again unless the load started on show has set
            // the flag by then.
            scheduleInterstitialReload();
        }
    }

    /**
     * MAX callbacks are intentionally left empty here; isReady is checked only when an answer is
     * tapped.
     */
    @Override
    public void onAdLoaded(MaxAd ad) {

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
