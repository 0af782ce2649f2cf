/*
 * Runs a three-reel slot machine screen and the ad placements around it. onCreate wires everything
 * in order: ad SDKs and placements, saved preferences, the SpinEngine, three RecyclerView reels
 * sharing one endlessly repeating adapter, and the button listeners. A spin asks the engine for
 * reel results and smooth-scrolls each reel well past them. The third reel's idle callback then
 * saves credits, bet and pool to SharedPreferences and, on a win, adds 500 to a separate progress
 * counter, shows a toast and tries an interstitial. Credits are stored as strings under "coins",
 * while the progress toward 2000 is an int under "coin".
 */
package com.zennetec.spinsking;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.FacebookAdapterConfiguration;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;
import com.mopub.nativeads.FacebookAdRenderer;
import com.mopub.nativeads.MoPubAdAdapter;
import com.mopub.nativeads.MoPubNativeAdPositioning;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.ViewBinder;

import net.danlew.android.joda.JodaTimeAndroid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity itself is the listener for both the MoPub interstitial and the AppLovin MAX
 * interstitial, so it is passed wherever those objects take a listener.
 */
public class M1_zennetec extends AppCompatActivity implements MoPubInterstitial.InterstitialAdListener, MaxAdViewAdListener {
    //variables
    Button moreGamesButton, rewardButton, feedbackButton;
    TextView coinsText;
    /**
     * Static and public, so other classes can reach the same "FirstRun" preferences. It is
     * assigned in onCreate, and the methods and listeners here that read it run after that
     * assignment.
     */
    public static SharedPreferences prefs;
    private TextView betText;
    /**
     * Read once in onCreate and never written again in this field, so it keeps its first-run value
     * even after the stored preference has been set to false.
     */
    private boolean firstRun;
    private SpinEngine spinEngine;
    /**
     * Counts wins toward an interstitial attempt and is reset to 0 as soon as it reaches 1.
     */
    private int spinCount;
    /**
     * 1 means music on, and updateMusicIcons treats any other value as off; the value is stored
     * under "music".
     */
    private int musicMode;
    /**
     * 1 lets the click, spin, stop and win sounds play, because each of those play calls checks
     * it; the value is stored under "sound".
     */
    private int soundMode;
    private ImageView musicOnIcon;
    private ImageView musicOffIcon;
    private ImageView soundsOnIcon;
    private ImageView soundsOffIcon;
    private ImageView settingsButton;
    private RecyclerView reel1;
    private RecyclerView reel2;
    private RecyclerView reel3;
    private ReelAdapter reelAdapter;
    private CustomLayoutManager layoutManager1;
    private CustomLayoutManager layoutManager2;
    private CustomLayoutManager layoutManager3;
    private ImageButton spinButton;
    private ImageView plusButton;
    /**
     * Must equal the length of reelSymbols, because onBindViewHolder wraps positions with this
     * modulus before it indexes that array.
     */
    private int symbolCount = 7;
    private int reelOffset1 = 144; //6*24
    private int reelOffset2 = 284; //11*24+20
    private int reelOffset3 = 424; //17*24+16
    /**
     * Start positions for the first scrollToPosition calls; each spin overwrites them with the
     * engine's reel index plus that reel's offset.
     */
    private int reelTarget1 = 5;
    private int reelTarget2 = 5;
    private int reelTarget3 = 5;
    /**
     * Symbol number for each index of the strip; onBindViewHolder maps the numbers 1 to 7 to the
     * matching combination drawables.
     */
    private int reelSymbols[] = {1, 2, 3, 4, 5, 6, 7};
    //ads
    private SharedPreferences adsPrefs;
    /**
     * A single editor shared for the "ads" preferences; every write made through it here is
     * followed by apply().
     */
    private SharedPreferences.Editor adsPrefsEditor;
    //sounds
    private SoundPool soundPool;
    int clickSoundId;
    int spinSoundId;
    int stopSoundId;
    /**
     * Created while the activity is being constructed on the main thread, so the retries posted to
     * it run there; onDestroy clears everything still pending.
     */
    private Handler handler = new Handler();
    //coins
    int coins;
    /**
     * Like coins, this is only a scratch value: restoreState parses the saved string into it
     * before handing it to the engine.
     */
    int bet;
    //rewardedad
    private RewardedAd rewardedAd;
    //progressbar
    RoundCornerProgressBar progressBar;
    private TextView coinsLabel;
    //settings.....
    RelativeLayout settingsPanel, settingsSubPanel;
    Button rewardShowButton;
    //Starter intent
    Intent launchIntent;
    /**
     * Played on a win and by the reward button; both MediaPlayers are released in onDestroy.
     */
    public MediaPlayer winSound;
    public MediaPlayer spinSound;
    //adManagerAdmob
    InterstitialAd adManager = null;
    //AppLovin
    private MaxInterstitialAd maxInterstitial;
    //MoPub
    SdkInitializationListener sdkInitListener;
    private MoPubView bannerView;
    private MoPubInterstitial interstitial;
    /**
     * Set true by onInterstitialLoaded and false by onInterstitialFailed and onInterstitialShown;
     * the retry runnable reads it to decide whether to load again.
     */
    private boolean interstitialLoaded;
    /**
     * Shows exactly one of the two music icons, and only musicMode 1 counts as on. The icon fields
     * must already have been found by showSettingsDialog.
     */
    private void updateMusicIcons() {
        if (musicMode == 1) {
            musicOnIcon.setVisibility(View.VISIBLE);
            musicOffIcon.setVisibility(View.INVISIBLE);
        } else {
            musicOnIcon.setVisibility(View.INVISIBLE);
            musicOffIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same rule as updateMusicIcons, but for the sound icons and soundMode.
     */
    private void updateSoundIcons() {
        if (soundMode == 1) {
            soundsOnIcon.setVisibility(View.VISIBLE);
            soundsOffIcon.setVisibility(View.INVISIBLE);
        } else {
            soundsOnIcon.setVisibility(View.INVISIBLE);
            soundsOffIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a fresh request on every call and loads it into the AdMob interstitial, so adManager
     * must already exist; onCreate creates it before the first call.
     */
    private void reloadAdRequest() {
        AdRequest.Builder adBuilder = new AdRequest.Builder();
        // Request test ads on devices for development.
        // the logCat will show you how to.
        adBuilder.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
        AdRequest adRequest = adBuilder.build();
        adManager.loadAd(adRequest);
    }

    /**
     * Fills the engine from preferences. On a first run it seeds 1000 credits and a bet of 5.
     * Otherwise it parses the "coins", "bet" and "jackpot" strings that saveState wrote, so all
     * three must have been stored as whole numbers beforehand.
     */
    private void restoreState() {
        if (firstRun) {
            spinEngine.setCredits(1000);
            spinEngine.setBet(5);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("firstRun", false);
            editor.apply();
        } else {
            String coinsSaved = prefs.getString("coins", "");
            String betSaved = prefs.getString("bet", "");
            String jackpotSaved = prefs.getString("jackpot", "");
            Log.d("COINS", coinsSaved);
            coins = Integer.valueOf(coinsSaved);
            bet = Integer.valueOf(betSaved);
            jackpot = Integer.valueOf(jackpotSaved);
            spinEngine.setCredits(coins);
            spinEngine.setBet(bet);
            spinEngine.setPool(jackpot);
        }
    }

    /**
     * Shows the engine's credits and bet, then stores credits, bet and pool as strings, which is
     * the form restoreState parses back. The getters go straight into putString, so they return
     * strings.
     */
    private void saveState() {
        coinsText.setText(spinEngine.getCredits());
        betText.setText(spinEngine.getBet());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("coins", spinEngine.getCredits());
        editor.putString("bet", spinEngine.getBet());
        editor.putString("jackpot", spinEngine.getPool());
        editor.apply();
    }

    /**
     * Builds a new dialog on each call and points the four icon fields at its views. Each icon
     * listener and both update methods therefore act on the dialog that was just built.
     */
    private void showSettingsDialog() {
        final Dialog settingsDialog = new Dialog(this, R.style.WinDialog);
        settingsDialog.getWindow().setContentView(R.layout.settings_zennetec);
        settingsDialog.getWindow().setGravity(Gravity.CENTER_HORIZONTAL);
        settingsDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        ImageView closeButton = settingsDialog.findViewById(R.id.close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingsDialog.dismiss();
            }
        });
        musicOnIcon = settingsDialog.findViewById(R.id.music_on);
        musicOnIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning music off keeps the activity running and only stores the choice under
                // "music".
                musicMode = 0;
                applyMusicSetting();
                musicOnIcon.setVisibility(View.INVISIBLE);
                musicOffIcon.setVisibility(View.VISIBLE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("music", musicMode);
                editor.apply();
            }
        });
        musicOffIcon = settingsDialog.findViewById(R.id.music_off);
        musicOffIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning music on rebuilds the activity with recreate(), unlike turning it off.
                // The dialog is then shown again and the choice is stored.
                musicMode = 1;
                recreate();
                settingsDialog.show();
                musicOnIcon.setVisibility(View.VISIBLE);
                musicOffIcon.setVisibility(View.INVISIBLE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("music", musicMode);
                editor.apply();
            }
        });
        soundsOnIcon = settingsDialog.findViewById(R.id.sounds_on);
        soundsOnIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning sound off only changes soundMode, which every sound call checks, and
                // stores the choice under "sound".
                soundMode = 0;
                soundsOnIcon.setVisibility(View.INVISIBLE);
                soundsOffIcon.setVisibility(View.VISIBLE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("sound", soundMode);
                editor.apply();
            }
        });
        soundsOffIcon = settingsDialog.findViewById(R.id.sounds_off);
        soundsOffIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning sound on rebuilds the activity in the same way as turning music on.
                soundMode = 1;
                recreate();
                settingsDialog.show();
                soundsOnIcon.setVisibility(View.VISIBLE);
                soundsOffIcon.setVisibility(View.INVISIBLE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("sound", soundMode);
                editor.apply();
            }
        });
        // Brings the icons in line with the current modes before the dialog appears.
        updateMusicIcons();
        updateSoundIcons();
        settingsDialog.show();
    }

    /**
     * One-shot retry 10 s after a dismissed or failed interstitial. The runnable runs once;
     * further retries come only from onInterstitialFailed calling this again. All retries go
     * through the one handler, whose pending ones onDestroy removes.
     */
    public void scheduleInterstitialReload() {
        final Runnable r = new Runnable() {
            public void run() {
                Log.i("mop", "handelerInter....");
                // The flag is checked when the runnable fires, not when it is posted, so a load
                // that succeeds within the 10 s makes this run skip the reload.
                if (!interstitialLoaded) {
                    interstitial.setInterstitialAdListener(M1_zennetec.this);
                    interstitial.load();
                    Log.i("mop", "loading interstitial again");
                } else {
                    handler.removeCallbacks(this);
                }
            }
        };
        handler.postDelayed(r, 10000);
    }

    /**
     * Attaches the one AdListener that the AdMob interstitial uses; closing, opening and clicking
     * the ad each start a new load, so a later win can find a fresh ad.
     */
    public void attachAdListener() {
        adManager.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Closing also requests the next ad, in addition to the request already made when
                // the ad opened.
                reloadAdRequest();
            }

            public void onAdLoaded() {
                Log.i("ads", "onAdLoaded tlawda");
            }

            public void onAdOpened() {
                // An ad has been opened. If the user returns to the app
                // load a new one automatically.
                reloadAdRequest();

                Log.i("ads", "onAdOpened");
            }

            public void onAdClicked() {
                // Each click lowers "AdsClicks" by 3. Once the count is at or below -4 while
                // "isItFistBan" is 1, the flag drops to 0 and wins stop trying AdMob first. For
                // example, starting from 2, two clicks give -1 and then -4, which clears the flag.
                int AdsClicks = adsPrefs.getInt("AdsClicks", 0);
                AdsClicks -= 3;
                adsPrefsEditor.putInt("AdsClicks", AdsClicks);
                adsPrefsEditor.apply();
                Log.i("cliks", String.valueOf(AdsClicks));
                if (adsPrefs.getInt("AdsClicks", 0) <= -4 && adsPrefs.getInt("isItFistBan", 0) == 1) {
                    adsPrefsEditor.putInt("isItFistBan", 0);
                    adsPrefsEditor.apply();

                }
                reloadAdRequest();
            }
        });
    }

    /**
     * Each call wraps the banner in a new BannerEventListener, which schedules a reload whenever
     * the banner fails to load.
     */
    public void attachBannerListener(final MoPubView bannerView) {
        bannerView.setBannerAdListener(new com.zennetec.spinsking.BannerEventListener(M1_zennetec.this, bannerView));

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        System.exit(0);
    }

    /**
     * Pool value that restoreState parses from "jackpot" and passes to the engine with setPool.
     */
    int jackpot;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        startService(new Intent(getBaseContext(), Myservice.class));
        JodaTimeAndroid.init(this);

        //ads
        adsPrefs = getSharedPreferences("ads", Activity.MODE_PRIVATE);
        adsPrefsEditor = adsPrefs.edit();

        //native ad
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.admob_native_m1));
        // The template view is looked up when the native ad arrives, not when the request is sent.
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                TemplateView template = findViewById(R.id.my_template);
                template.setNativeAd(nativeAd);
            }
        });
        AdLoader adLoader = builder.build();
        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);

        // requestWindowFeature has to run before setContentView, which is called a few lines
        // below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        TextView coins = findViewById(R.id.myCoins);
        launchIntent = getIntent();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        DisplayMetrics display = new DisplayMetrics();
        WindowManager windowmanager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display screendisplay = windowmanager.getDefaultDisplay();
        screendisplay.getMetrics(display);
        setContentView(R.layout.m1_zennetec);

        ///initializing ids....
        settingsPanel = findViewById(R.id.sett);
        settingsSubPanel = findViewById(R.id.settt);
        // Both settings panels start hidden. The outer one appears on a win once "coin" reaches
        // 2000; the inner one appears when rewardShowButton is pressed.
        settingsPanel.setVisibility(View.INVISIBLE);
        settingsSubPanel.setVisibility(View.INVISIBLE);
        coinsLabel = findViewById(R.id.showcoins);
        progressBar = findViewById(R.id.progress_bar);
        progressBar.setProgressColor(Color.parseColor("#FF0000"));
        progressBar.setProgressBackgroundColor(Color.parseColor("#3A1238"));
        // The bar's maximum of 2000 matches the target shown in coinsLabel and the threshold that
        // reveals settingsPanel.
        progressBar.setMax(2000);


        //AppLovin:
        maxInterstitial = new MaxInterstitialAd(getResources().getString(R.string.inter_m1), M1_zennetec.this);
        maxInterstitial.setListener(M1_zennetec.this);
        maxInterstitial.loadAd();


        //listView as adplaceholder
        ListView list = findViewById(R.id.linearLayout33);

        // Create a list of strings
        List<String> myList = new ArrayList<String>();
        // A single placeholder row gives the MoPub adapter content to place an ad around.
        myList.add(".");

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, myList);

        list.setAdapter(arrayAdapter);
        // Now your  map the string with data to be displayed to the user, and the list view.
        ViewBinder viewBinder = new ViewBinder.Builder(R.layout.mopubnative_zennetec)
                .mainImageId(R.id.native_ad_main_image1)
                .iconImageId(R.id.native_ad_icon_image)
                .titleId(R.id.native_ad_title)
                .textId(R.id.native_ad_text)
                .privacyInformationIconImageId(R.id.native_ad_privacy_information_icon_image)
                .sponsoredTextId(R.id.native_sponsored_text_view)
                .callToActionId(R.id.my_call_to_action)
                .build();
        FacebookAdRenderer facebookAdRenderer = new FacebookAdRenderer(
                new FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.fbnative_zennetec)
                        .titleId(R.id.native_ad_title)
                        .textId(R.id.native_ad_social_context)
                        .mediaViewId(R.id.native_ad_media)
                        .adIconViewId(R.id.native_ad_icon)
                        .adChoicesRelativeLayoutId(R.id.ad_choices_container)
                        .advertiserNameId(R.id.native_ad_body)
                        .callToActionId(R.id
                                .native_ad_call_to_action)
                        .build());

        MoPubStaticNativeAdRenderer moPubStaticNativeAdRenderer = new MoPubStaticNativeAdRenderer(viewBinder);

        MoPubNativeAdPositioning.MoPubClientPositioning adPositioning =
                MoPubNativeAdPositioning.clientPositioning();
        // Requests an ad at position 0, above the placeholder row.
        adPositioning.addFixedPosition(0);

        // The MoPub adapter wraps the string adapter and takes its place on the list. Both the
        // static and the Facebook renderers are registered, so either kind of native ad can be
        // drawn.
        MoPubAdAdapter moPubAdAdapter = new MoPubAdAdapter(this, arrayAdapter, adPositioning);
        moPubAdAdapter.registerAdRenderer(moPubStaticNativeAdRenderer);
        moPubAdAdapter.registerAdRenderer(facebookAdRenderer);
        list.setAdapter(moPubAdAdapter);
        final RequestParameters requestParameters = new RequestParameters.Builder().build();
        // Make the Ad Request with your ad unit ID.
        moPubAdAdapter.loadAds(getResources().getString(R.string.mopub_native_m1), requestParameters);
        ///BannerAd
        Map<String, String> extras = new HashMap<>();
        // This extra goes into the Facebook adapter configuration that is passed to
        // MoPub.initializeSdk.
        extras.put("native_banner", "true");

        bannerView = findViewById(R.id.MoPubView);
        bannerView.setAdUnitId(getResources().getString(R.string.mopub_bannerM1));
        interstitial = new MoPubInterstitial(this, getResources().getString(R.string.mopub_interM1));
        // The banner and interstitial loads wait until MoPub finishes initialising. Only then is
        // the banner loaded, its retrying listener attached and the first interstitial requested.
        sdkInitListener = new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                Log.i("mopub", "onInitializationFinished");
                bannerView.loadAd();
                attachBannerListener(bannerView);
                interstitial.setInterstitialAdListener(M1_zennetec.this);
                interstitial.load();
            }
        };
        // The SDK configuration is keyed by the interstitial unit id and carries the Facebook
        // settings at INFO log level.
        SdkConfiguration.Builder configBuilder = new SdkConfiguration.Builder(getResources().getString(R.string.mopub_interM1));
        configBuilder.withMediatedNetworkConfiguration(FacebookAdapterConfiguration.class.getName(), extras);
        configBuilder.withLogLevel(MoPubLog.LogLevel.INFO);
        MoPub.initializeSdk(this, configBuilder.build(), sdkInitListener);

        ///AppLovin SDK
        AppLovinSdk.initializeSdk(this);
        // MAX is set as the mediation provider before the second initialisation call, whose
        // listener only logs.
        AppLovinSdk.getInstance(this).setMediationProvider("max");
        AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
                Log.i("adsconfig", "onSdkInitialized ");
            }
        });


        //SettingsItems.
        rewardShowButton = findViewById(R.id.button9);
        // Shows the reward sub-panel and hides this button while the sub-panel is open.
        rewardShowButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View view) {
                settingsSubPanel.setVisibility(View.VISIBLE);
                rewardShowButton.setVisibility(View.INVISIBLE);

            }

        });
        rewardButton = findViewById(R.id.button121);
        // Taking the reward hides the sub-panel and shows the show button again, but disabled and
        // with a new image, so the reward can be taken only once per activity instance. It adds
        // 500 to "coin": from 1000 that gives 1500 and the label "1500/2000".
        rewardButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {

                settingsSubPanel.setVisibility(View.INVISIBLE);
                rewardShowButton.setVisibility(View.VISIBLE);

                int sdk = android.os.Build.VERSION.SDK_INT;

                rewardShowButton.setEnabled(false);

                // setBackgroundDrawable covers devices below API 16, where setBackground does not
                // exist.
                if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                    rewardShowButton.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.reword2));
                } else {
                    rewardShowButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.reword2));
                }

                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("coin", prefs.getInt("coin", 0) + 500);
                editor.apply();
                //progressbar

                progressBar.setProgress(prefs.getInt("coin", 0));
                coinsLabel.setText(prefs.getInt("coin", 0) + "/2000");

                if (soundMode == 1) {
                    winSound.start();
                }
            }
        });
        // Opens the second machine and finishes this screen, so pressing back does not return
        // here.
        moreGamesButton = findViewById(R.id.button11);
        moreGamesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                settingsPanel.setVisibility(View.INVISIBLE);
                startActivity(new Intent(M1_zennetec.this, M2_zennetec.class));
                finish();
            }
        });


        //Rewarded Ad
        rewardedAd = new RewardedAd(this, "ca-app-pub-xxxxxxxxxxxxxxxx/xxxxxxx");

        /////////////
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        //////////////////
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
            }

            @Override
            public void onRewardedAdFailedToLoad(int i) {
            }
        };
        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);


        //Rating Dilog
        feedbackButton = findViewById(R.id.button13);
        final RatingDialog ratingDialog = new RatingDialog(M1_zennetec.this, "xxxxxxxxxxxxxxxx");
        feedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ratingDialog.setFeedbackEmail("feedback@mail.example");
                ratingDialog.openRatingDialog();
            }
        });

        // The pool allows 5 streams at once. The ids returned by load are what play uses later,
        // and each play call passes full left and right volume, priority 0, no loop and normal
        // rate.
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 100);
        clickSoundId = soundPool.load(this, R.raw.click, 1);
        spinSoundId = soundPool.load(this, R.raw.spin_bg, 1);
        stopSoundId = soundPool.load(this, R.raw.spin_stop, 1);

        Typeface font = ResourcesCompat.getFont(this, R.font.font);
        // A second MobileAds initialisation, this time with the app id taken from resources.
        MobileAds.initialize(this, getResources().getString(R.string.admob_app_id));

        //Initialize Ads
        adManager = new InterstitialAd(this);
        adManager.setAdUnitId(getResources().getString(R.string.machine_one));

        reloadAdRequest();

        attachAdListener();

        //Check if it is run for the first time
        if (adsPrefs.getInt("AdsClicks", 0) == 0) {
            adsPrefsEditor.putInt("AdsClicks", Integer.parseInt(getResources().getString(R.string.adsclick)));
            adsPrefsEditor.putInt("AdsDelay", Integer.parseInt(getResources().getString(R.string.timeInMiliSecond)));
            adsPrefsEditor.putInt("isItFistBan", 1);
            adsPrefsEditor.apply();
            Log.i("isitdone?", "done");

        }

        spinSound = MediaPlayer.create(this, R.raw.spin);
        winSound = MediaPlayer.create(this, R.raw.win);
        // Assigned only here, after the ad setup above. "coin" (an int tracking progress toward
        // 2000) and "coins" (the credits string) are separate keys in this file.
        prefs = getSharedPreferences("FirstRun", Context.MODE_PRIVATE);
        firstRun = prefs.getBoolean("firstRun", true);
        //coins
        progressBar.setProgress(prefs.getInt("coin", 0));
        coinsLabel.setText(prefs.getInt("coin", 0) + "/2000");

        // A counter already at 2000 or more opens the second machine at once; this activity is not
        // finished, so it stays on the back stack.
        if (prefs.getInt("coin", 0) >= 2000) {
            startActivity(new Intent(getApplicationContext(), M2_zennetec.class));
        }
        // On a first run music and sound are turned on and firstRun is stored as false, but the
        // field stays true, so restoreState below still seeds the starting credits.
        if (firstRun) {
            musicMode = 1;
            soundMode = 1;
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("firstRun", false);
            editor.apply();
        } else {
            musicMode = prefs.getInt("music", 1);
            soundMode = prefs.getInt("sound", 1);
            applyMusicSetting();
        }
        Log.d("MUSIC", String.valueOf(musicMode));
        // The engine must exist before restoreState, saveState and the reel listeners use it.
        spinEngine = new SpinEngine();
        settingsButton = findViewById(R.id.settings);
        settingsPanel = findViewById(R.id.sett);
        spinButton = findViewById(R.id.spinButton);
        plusButton = findViewById(R.id.plusButton);

        coinsText = findViewById(R.id.myCoins);
        coinsText.setTypeface(font);
        betText = findViewById(R.id.bet);
        betText.setTypeface(font);

        reelAdapter = new ReelAdapter();
        reel1 = findViewById(R.id.spinner1);
        reel2 = findViewById(R.id.spinner2);
        reel3 = findViewById(R.id.spinner3);

        reel1.setHasFixedSize(true);
        reel2.setHasFixedSize(true);
        reel3.setHasFixedSize(true);

        // All three reels share one adapter and start with scrolling disabled; a spin enables it,
        // and each reel's idle listener disables it again.
        layoutManager1 = new CustomLayoutManager(this);
        layoutManager1.setScrollEnabled(false);
        reel1.setLayoutManager(layoutManager1);
        layoutManager2 = new CustomLayoutManager(this);
        layoutManager2.setScrollEnabled(false);
        reel2.setLayoutManager(layoutManager2);
        layoutManager3 = new CustomLayoutManager(this);
        layoutManager3.setScrollEnabled(false);
        reel3.setLayoutManager(layoutManager3);
        reel1.setAdapter(reelAdapter);
        reel2.setAdapter(reelAdapter);
        reel3.setAdapter(reelAdapter);
        reel1.scrollToPosition(reelTarget1);
        reel2.scrollToPosition(reelTarget2);
        reel3.scrollToPosition(reelTarget3);

        // restoreState fills the engine, and saveState then shows the values and stores them. On a
        // first run this writes the seeded 1000 credits and bet of 5 before the spins extra below
        // reads "coins".
        restoreState();
        saveState();
        // Only a "spins" extra of exactly 1000 is credited. It is added to the engine's credits,
        // stored and shown, so the next saveState keeps it.
        if (launchIntent != null && launchIntent.getIntExtra("spins", 0) == 1000) {
            // Reads back the credits string that saveState has just stored, so the extra is added
            // to the restored or seeded value; from 1000 the extra makes 2000.
            int mycoin = Integer.valueOf(prefs.getString("coins", ""));
            mycoin += launchIntent.getIntExtra("spins", 0);
            spinEngine.setCredits(mycoin);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("coins", String.valueOf(mycoin));
            editor.apply();
            coinsText.setText(String.valueOf(mycoin));
        }

        reel1.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // When reel 1 stops, it jumps from its far target back to the engine's reel index,
                // scrolling is locked again, and the stop sound plays.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reel1.scrollToPosition(spinEngine.getReel(0));
                    layoutManager1.setScrollEnabled(false);
                    if (soundMode == 1) {
                        soundPool.play(stopSoundId, 1f, 1f, 0, 0, 1f);
                    }
                }
            }
        });
        reel2.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reel 2 settles the same way as reel 1.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reel2.scrollToPosition(spinEngine.getReel(1));
                    layoutManager2.setScrollEnabled(false);
                    if (soundMode == 1)
                        soundPool.play(stopSoundId, 1f, 1f, 0, 0, 1f);
                }
            }
        });

        reel3.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reel 3 finishes the spin: of the three idle listeners, only this one re-enables
                // the spin button, saves state and checks for a win. Its offset is the largest,
                // 424 against 144 and 284.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reel3.scrollToPosition(spinEngine.getReel(2));
                    layoutManager3.setScrollEnabled(false);
                    spinButton.setEnabled(true);
                    int sdk = android.os.Build.VERSION.SDK_INT;
                    if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                        spinButton.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.spin));
                    } else {
                        spinButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.spin));
                    }
                    if (soundMode == 1)
                        soundPool.play(stopSoundId, 1f, 1f, 0, 0, 1f);
                    saveState();
                    if (spinEngine.isWon()) {
                        // A win adds 500 to "coin"; four wins starting from 0 reach 2000, which
                        // fills the bar and reveals settingsPanel below.
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putInt("coin", prefs.getInt("coin", 0) + 500);
                        editor.apply();
                        //progressbar

                        progressBar.setProgress(prefs.getInt("coin", 0));
                        coinsLabel.setText(prefs.getInt("coin", 0) + "/2000");
                        if (soundMode == 1)
                            winSound.start();
                        spinCount++;
                        // spinCount goes from 0 to 1 and is reset at the end of this block, so
                        // every win reaches this ad attempt.
                        if (spinCount == 1) {
                            // While "isItFistBan" is nonzero, a loaded AdMob interstitial is tried
                            // first. Otherwise, or when that ad is not loaded, MoPub is tried
                            // before MAX. At most one ad is shown per win.
                            if (adsPrefs.getInt("isItFistBan", 0) != 0) {
                                if (adManager.isLoaded()) {
                                    adManager.show();
                                } else {

                                    if (interstitial.isReady()) {
                                        interstitial.show();
                                    } else if (maxInterstitial.isReady()) {
                                        maxInterstitial.showAd();
                                        // The MAX instance that was just shown is replaced by a
                                        // new one, which starts loading at once.
                                        maxInterstitial = new MaxInterstitialAd(getResources().getString(R.string.inter_m1), M1_zennetec.this);
                                        maxInterstitial.setListener(M1_zennetec.this);
                                        maxInterstitial.loadAd();
                                    }
                                }
                            } else {
                                if (interstitial.isReady()) {
                                    interstitial.show();
                                } else if (maxInterstitial.isReady()) {
                                    maxInterstitial.showAd();
                                    maxInterstitial = new MaxInterstitialAd(getResources().getString(R.string.inter_m1), M1_zennetec.this);
                                    maxInterstitial.setListener(M1_zennetec.this);
                                    maxInterstitial.loadAd();
                                }

                            }
                            spinCount = 0;

                        }
                        // The outer settings panel opens once the progress counter reaches 2000.
                        if (prefs.getInt("coin", 0) >= 2000) {
                            settingsPanel.setVisibility(View.VISIBLE);
                        }
                        LayoutInflater inflater = getLayoutInflater();
                        View layout = inflater.inflate(R.layout.winsplash_zennetec, (ViewGroup) findViewById(R.id.win_splash));
                        TextView winCoinsText = layout.findViewById(R.id.win_coins);
                        TextView winText = layout.findViewById(R.id.win_text);
                        winText.setTypeface(font);
                        winCoinsText.setTypeface(font);
                        // The custom toast shows the engine's last win amount in the app font.
                        winCoinsText.setText(spinEngine.getLastWin());
                        Toast toast = new Toast(M1_zennetec.this);
                        toast.setDuration(Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                        toast.setView(layout);
                        toast.show();
                        // Clears the win flag so the next time reel 3 goes idle the same win is
                        // not counted again.
                        spinEngine.setWon(false);

                    }

                }
            }
        });

        spinButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                int sdk = android.os.Build.VERSION.SDK_INT;
                // The button stays disabled, with its pressed image, until reel 3 goes idle.
                spinButton.setEnabled(false);
                if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                    spinButton.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.spin2));
                } else {
                    spinButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.spin2));
                }
                if (soundMode == 1) {
                    spinSound.start();
                    soundPool.play(spinSoundId, 1f, 1f, 0, 0, 1f);
                }
                // Scrolling is enabled again on every spin, because each reel's idle listener
                // turns it off.
                layoutManager1.setScrollEnabled(true);
                layoutManager2.setScrollEnabled(true);
                layoutManager3.setScrollEnabled(true);

                spinEngine.spin();
                // Each target is the engine's result plus that reel's offset; for example, if
                // getReel(1) returns 3, reel 2 scrolls to 287.
                reelTarget1 = spinEngine.getReel(0) + reelOffset1;
                reelTarget2 = spinEngine.getReel(1) + reelOffset2;
                reelTarget3 = spinEngine.getReel(2) + reelOffset3;
                reel1.smoothScrollToPosition(reelTarget1);
                reel2.smoothScrollToPosition(reelTarget2);
                reel3.smoothScrollToPosition(reelTarget3);
            }
        });

        plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (soundMode == 1)
                    soundPool.play(clickSoundId, 1f, 1f, 0, 0, 1f);
                // cycleBet changes the engine's bet, and saveState then shows and stores the new
                // value.
                spinEngine.cycleBet();
                saveState();
            }
        });
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (soundMode == 1)
                    soundPool.play(clickSoundId, 1f, 1f, 0, 0, 1f);
                showSettingsDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The banner and the interstitial are destroyed together, and only when both were created.
        if (this.interstitial != null && this.bannerView != null) {
            this.bannerView.destroy();
            this.interstitial.destroy();
        }
        handler.removeCallbacksAndMessages(null);
        // The sound players released here are all created in onCreate.
        soundPool.release();
        spinSound.release();
        winSound.release();
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        // Dismissed and failed both schedule one retry; showing the ad already cleared the flag.
        scheduleInterstitialReload();
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        Log.i("mopub", "onInterstitialFailed");
        interstitialLoaded = false;
        scheduleInterstitialReload();

    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        Log.i("mopub", "onInterstitialLoaded");
        // Lets a pending retry skip its reload.
        interstitialLoaded = true;
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
        // The shown ad is used up, and a new interstitial load starts at once.
        interstitialLoaded = false;
        this.interstitial.setInterstitialAdListener(this);
        this.interstitial.load();
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {

    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        applyMusicSetting();
    }

    private void applyMusicSetting() {
    }

    //AppLovin
    @Override
    public void onAdLoaded(MaxAd maxAd) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, int errorCode) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {

    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, int errorCode) {

    }


    @Override
    public void onAdExpanded(MaxAd maxAd) {

    }

    @Override
    public void onAdCollapsed(MaxAd maxAd) {

    }

    /////////////////////////////////////////

    private class ReelAdapter extends RecyclerView.Adapter<ReelViewHolder> {
        @Override
        public ReelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(M1_zennetec.this).inflate(R.layout.spinneritem_zennetec, parent, false);
            return new ReelViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ReelViewHolder holder, int position) {
            // Wraps positions so the endless strip repeats the 7 symbols; position 10 gives index
            // 3, which is symbol 4.
            if (position >= symbolCount) {
                position = position % symbolCount;
            }
            // Only the numbers 1 to 7 have a drawable; reelSymbols holds exactly those.
            switch (reelSymbols[position]) {
                case 1:
                    holder.symbolImage.setImageResource(R.drawable.combination_1);
                    break;
                case 2:
                    holder.symbolImage.setImageResource(R.drawable.combination_2);
                    break;
                case 3:
                    holder.symbolImage.setImageResource(R.drawable.combination_3);
                    break;
                case 4:
                    holder.symbolImage.setImageResource(R.drawable.combination_4);
                    break;
                case 5:
                    holder.symbolImage.setImageResource(R.drawable.combination_5);
                    break;
                case 6:
                    holder.symbolImage.setImageResource(R.drawable.combination_6);
                    break;
                case 7:
                    holder.symbolImage.setImageResource(R.drawable.combination_7);
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // Reports the largest int, so RecyclerView treats the strip as endless and targets of
            // several hundred stay in range.
            return Integer.MAX_VALUE;
        }

    }

    /**
     * Holds the single ImageView of a reel cell, which onBindViewHolder fills.
     */
    private class ReelViewHolder extends RecyclerView.ViewHolder {
        ImageView symbolImage;

        public ReelViewHolder(View itemView) {
            super(itemView);
            symbolImage = itemView.findViewById(R.id.spinner_item);

        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
