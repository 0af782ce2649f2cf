/*
 * Runs one three-reel slot machine screen. A spin asks SlotEngine for the result and scrolls three
 * endless RecyclerView reels to it, and the third reel's stop settles the round by saving credits,
 * filling a progress counter and showing a win splash. Credits, bet and jackpot are stored as
 * strings in the "FirstRun" preferences and seeded on first launch, while a separate "coinn"
 * counter fills a bar toward 50000. Around the game it loads AdMob (native, interstitial,
 * rewarded), MoPub (banner, interstitial, native list) and AppLovin MAX interstitials. Each win
 * tries an interstitial in a fixed order, and AdMob click counts kept in the "ads2" preferences
 * decide whether AdMob is tried first.
 */
package com.zennetec.spinsking.machine3_zennetec;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.zennetec.spinsking.R;
import com.zennetec.spinsking.RatingDialog;
import com.zennetec.spinsking.quiz_zennetec.quiz1_zennetec;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is itself the listener for both the MoPub interstitial and the MAX interstitial, so
 * `this` is handed to both SDKs; every MAX callback below is empty.
 */
public class M3_zennetec extends AppCompatActivity implements MoPubInterstitial.InterstitialAdListener,MaxAdListener{

    /**
     * Symbol codes indexed by a reel position taken modulo symbolCount; onBindViewHolder maps each
     * code from 1 to 7 to one drawable, and any other code would leave the recycled image
     * unchanged.
     */
    private int[] symbolIds = {1, 2, 3, 4, 5, 6, 7};
    /**
     * Main-thread handler that carries the 10-second MoPub interstitial retries; onDestroy clears
     * every message still queued on it.
     */
    private Handler handler = new Handler();
    /**
     * Sample ids returned by soundPool.load in onCreate; they are valid only for that soundPool.
     */
    int clickSound;
    int spinBgSound;
    int stopSound;
    private SoundPool soundPool;
    /**
     * Wins since the last interstitial attempt; it is reset to 0 as soon as it reaches 1.
     */
    private int winCount;
    private TextView coinsText;
    private TextView betText;
    LottieAnimationView animationView;
    public MediaPlayer spinSound;
    public MediaPlayer winSound;
    private MoPubInterstitial interstitialAd;
    private MaxInterstitialAd maxInterstitialAd;
    private MoPubView bannerView;
    private RewardedAd rewardedAd;
    InterstitialAd adMobInterstitial = null;
    Button quizButton,emailButton;
    RelativeLayout settingsLayout;
    RelativeLayout settingsPanel;
    /**
     * Read by the delayed runnable in scheduleInterstitialRetry, which skips its load when this is
     * already true.
     */
    private boolean interstitialLoaded;
    Button openSettingsButton,closeSettingsButton;  private ImageView soundOnIcon;
    /**
     * The "FirstRun" preferences: the firstRun flag, the music and sound switches, the coins, bet
     * and jackpot strings, and the "coinn" progress counter. It is assigned partway through
     * onCreate, so nothing may read it before that point.
     */
    private SharedPreferences prefs;
    /**
     * Spin, stop and click sounds, and the win sound after a spin or a reward collection, play
     * only when this is 1; it is loaded from "sound" with default 1.
     */
    private int soundState;
    /**
     * Used only by restoreState as temporaries while parsing the saved strings; the live values
     * are held by game.
     */
    int coins, bet,jackpot;
    private TextView coinsLabel;

    private boolean firstRun;
    private ImageView soundOffIcon;
    /**
     * 1 or 0, saved under "music"; in this class it only decides which music icon is visible.
     */
    private int musicState;
    private ImageView musicOnIcon;
    private ImageView musicOffIcon;

    RoundCornerProgressBar progressBar;
    /**
     * Number of distinct symbols; the reel adapter wraps positions by it.
     */
    private int symbolCount = 7;
    private RecyclerView reel1;
    private RecyclerView reel2;
    private RecyclerView reel3;
    /**
     * Each reel starts at position 5; every spin overwrites these with getReel plus that reel's
     * offset.
     */
    private int reelPosition1 = 5, reelPosition2 = 5, reelPosition3 = 5;
    /**
     * Extra distance each reel scrolls on a spin, larger for each later reel so it travels
     * further. Each offset leaves remainder 4 when divided by 7: 144 = 20×7+4, 284 = 40×7+4, 424 =
     * 60×7+4.
     */
    private int offsetOne = 144;
    private int offsetTwo = 284;
    private int offsetThree = 424;

    /**
     * One adapter instance is shared by all three reels; it keeps no per-reel state, which is what
     * lets it be shared.
     */
    private ReelAdapter reelAdapter;
    /**
     * Each reel has its own layout manager, so scrolling can be switched on for a spin and off
     * again as each reel goes idle.
     */
    private CustomLayoutManager_zennetec2 layoutManager1;
    private CustomLayoutManager_zennetec2 layoutManager2;
    private CustomLayoutManager_zennetec2 layoutManager3;

    private ImageView settingsButton;
    private ImageButton spinButton;
    private ImageView plusButton;
    /**
     * Holds credits, bet, jackpot, reel results and the win flag; it is created in onCreate before
     * restoreState seeds it.
     */
    private SlotEngine game;
    SdkInitializationListener sdkInitListener;

    /**
     * The "ads2" preferences hold AdsClicks, AdsDelay and isItFistBan. They are seeded in onCreate
     * and changed by the AdMob click callback, and the single editor below is reused for every
     * write.
     */
    private SharedPreferences adPrefs;
    private SharedPreferences.Editor adPrefsEditor;

    /**
     * Shows exactly one of the two music icons. The icon fields point into the settings dialog, so
     * this only works after showSettingsDialog has looked them up.
     */
    private void updateMusicIcon() {
        if (musicState == 1) {
            musicOnIcon.setVisibility(View.VISIBLE);
            musicOffIcon.setVisibility(View.INVISIBLE);
        } else {
            musicOnIcon.setVisibility(View.INVISIBLE);
            musicOffIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a fresh request carrying a test-device marker and loads it into the AdMob
     * interstitial. adMobInterstitial must already exist, and onCreate creates it just before the
     * first call. The ad listener calls this again after each open, close and click.
     */
    private void loadAdRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
        final AdRequest adRequest = builder.build();
        adMobInterstitial.loadAd(adRequest);
    }

    /**
     * Same pattern as updateMusicIcon, for the sound-effect icons.
     */
    private void updateSoundIcon() {
        if (soundState == 1) {
            soundOnIcon.setVisibility(View.VISIBLE);
            soundOffIcon.setVisibility(View.INVISIBLE);
        } else {
            soundOnIcon.setVisibility(View.INVISIBLE);
            soundOffIcon.setVisibility(View.VISIBLE);
        }
    }


    private void applyAudioSettings() {
    }


    /**
     * Builds a new settings dialog on each call and rebinds the four icon fields to its views, so
     * the icon helpers and click handlers always act on the dialog now showing. Each toggle flips
     * its state, swaps the two icons and saves the value with apply().
     */
    private void showSettingsDialog() {
        final Dialog dialog = new Dialog(this, R.style.WinDialog);
        dialog.getWindow().setContentView(R.layout.settings2_zennetec);
        dialog.getWindow().setGravity(Gravity.CENTER_HORIZONTAL);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        ImageView closeBtn = dialog.findViewById(R.id.close);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        musicOnIcon = dialog.findViewById(R.id.music_on);
        musicOnIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Turning music off only changes the state, the icons and the saved value; turning
                // it on also recreates the activity.
                musicState = 0;
                applyAudioSettings();
                musicOnIcon.setVisibility(View.INVISIBLE);
                musicOffIcon.setVisibility(View.VISIBLE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("music", musicState);
                editor.apply();
            }
        });
        musicOffIcon = dialog.findViewById(R.id.music_off);
        musicOffIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                musicState = 1;
                // recreate() asks for the activity to be rebuilt; the lines below in this same
                // click still swap the icons and save the state.
                recreate();
                dialog.show();
                musicOnIcon.setVisibility(View.VISIBLE);
                musicOffIcon.setVisibility(View.INVISIBLE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("music", musicState);
                editor.apply();
            }
        });
        soundOnIcon = dialog.findViewById(R.id.sounds_on);
        soundOnIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Takes effect at once, because every sound call checks soundState == 1 when it
                // runs.
                soundState = 0;
                soundOnIcon.setVisibility(View.INVISIBLE);
                soundOffIcon.setVisibility(View.VISIBLE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("sound", soundState);
                editor.apply();
            }
        });
        soundOffIcon = dialog.findViewById(R.id.sounds_off);
        soundOffIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soundState = 1;
                recreate();
                dialog.show();
                soundOnIcon.setVisibility(View.VISIBLE);
                soundOffIcon.setVisibility(View.INVISIBLE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("sound", soundState);
                editor.apply();
            }
        });
        // Both helpers read the icon fields, so they are called only after all four lookups above.
        updateMusicIcon();
        updateSoundIcon();
        dialog.show();

    }

    /**
     * On the first run this seeds 1000 credits, bet 5 and jackpot 100000. Otherwise it parses the
     * three strings saved by updateCoinsDisplay, so those keys must hold numbers: an empty or
     * non-numeric string makes Integer.valueOf throw NumberFormatException. firstRun is the value
     * read in onCreate, which is still true on the first launch even though onCreate has already
     * saved false.
     */
    private void restoreState() {
        if(firstRun) {
            game.setCredits(1000);
            game.setBet(5);
            game.setPool(100000);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("firstRun", false);
            editor.apply();
        } else {
            String savedCoins = prefs.getString("coins","");
            String savedBet = prefs.getString("bet", "");
            String savedJackpot = prefs.getString("jackpot", "");
            Log.d("COINS", savedCoins);
            coins = Integer.valueOf(savedCoins);
            bet = Integer.valueOf(savedBet);
            jackpot  = Integer.valueOf(savedJackpot);
            game.setCredits(coins);
            game.setBet(bet);
            game.setPool(jackpot);
        }
    }

    /**
     * Shows credits and bet and saves credits, bet and jackpot. It runs after restoreState, after
     * each finished spin and after each bet change, so the saved strings follow the game every
     * round.
     */
    private void updateCoinsDisplay() {
        // getCredits, getBet and getPool are saved with putString, so they are strings.
        // restoreState parses them back to ints.
        coinsText.setText(game.getCredits());
        betText.setText(game.getBet());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("coins",game.getCredits());
        editor.putString("bet", game.getBet());
        editor.putString("jackpot", game.getPool());
        editor.apply();
    }

    /**
     * Attaches the AdMob interstitial callbacks. Opening, closing or clicking the ad requests the
     * next one at once, and a click also updates the click budget in adPrefs.
     */
    public void setupAdListener() {
        adMobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadAdRequest();
            }

            @Override
            public void onAdOpened() {
                loadAdRequest();
                Log.i("ads", "onAdOpened");
            }

            @Override
            public void onAdClicked() {
                int myClicks = adPrefs.getInt("AdsClicks", 0);
                // Each click lowers AdsClicks by 3: starting from 5, three clicks give 2, -1, then
                // -4. A result of exactly 0 (for example, starting from 3) looks unseeded, so the
                // next onCreate writes the resource values back.
                int clicksRemaining = myClicks - 3;
                adPrefsEditor.putInt("AdsClicks", clicksRemaining);
                adPrefsEditor.apply();
                Log.i("cliks", String.valueOf(clicksRemaining));
                // Once AdsClicks is -4 or below, isItFistBan drops from 1 to 0. From then on, wins
                // skip the AdMob interstitial and try MoPub first.
                if (adPrefs.getInt("AdsClicks", 0)<=-4)
                    if (adPrefs.getInt("isItFistBan", 0)==1){
                        adPrefsEditor.putInt("isItFistBan", 0);adPrefsEditor.apply(); }
                loadAdRequest();
            }

            @Override
            public void onAdLoaded() {
            }
        });
    }
    /**
     * Retries the MoPub interstitial after 10 seconds only if no load has succeeded since.
     * onDestroy removes the retries still pending on the handler.
     */
    public void scheduleInterstitialRetry() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i("mop","handelerInter....");
                if (interstitialLoaded == false) {
                    interstitialAd.setInterstitialAdListener(M3_zennetec.this);
                    interstitialAd.load();
                    Log.i("mop","loading interstitial again");
                } else {
                    handler.removeCallbacks(this);
                }
            }
        }, 10000);
    }

    /**
     * Each call creates a new MoPubBannerListener that keeps the view, so its retry timer can call
     * loadAd on it after a failure.
     */
    public void setBannerListener(MoPubView view){
        view.setBannerAdListener(new MoPubBannerListener(this,view));
    }
    /**
     * Adds 500 to the game's credits when OK is pressed. The dialog cannot be cancelled, so OK is
     * the only way to close it. Only the coins key is written here; bet and jackpot keep their
     * last saved strings.
     */
    public void showBonusDialog(){

            new AlertDialog.Builder(M3_zennetec.this)
                    .setTitle("Congratulations ")
                    .setMessage("500 Spin Have Been Added To Your Balance. ")

                    // Specifying a listener allows you to take an action before dismissing the dialog.
                    // The dialog is automatically dismissed when a dialog button is clicked.

                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            SharedPreferences.Editor editor = prefs.edit();
                            // getCredits is a string, so it is parsed, raised by 500 and turned
                            // back into a string for both the preference and the label: "1200"
                            // becomes 1700, saved and shown as "1700".
                            int credits = Integer.valueOf(game.getCredits());
                            int newCredits = credits+500;
                            String result = String.valueOf(newCredits);
                            game.setCredits(newCredits);
                            editor.putString("coins",result);
                            editor.apply();
                            coinsText.setText(result);
                        }
                    })

                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setCancelable(false)
                    .show();
    }
    /**
     * Shows the AdMob rewarded ad only if its load has finished; otherwise it only logs. The bonus
     * comes from onRewardedAdClosed, not from onUserEarnedReward, which does nothing here.
     */
    public void showRewardedAd() {

        if (rewardedAd.isLoaded()) {
            RewardedAdCallback adCallback = new RewardedAdCallback() {
                @Override
                public void onRewardedAdFailedToShow(int errorCode) {
                }

                @Override
                public void onRewardedAdOpened() {
                }

                @Override
                public void onUserEarnedReward(RewardItem reward) {
                }

                @Override
                public void onRewardedAdClosed() {
                    winSound.start();

                    showBonusDialog();


                }
            };
            rewardedAd.show(this, adCallback);
        } else {
            Log.d("TAG", "The rewarded ad wasn't loaded yet.");

        }
    }


    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        Log.i("mopub","onInterstitialLoaded");
        // interstitialLoaded is true only between a successful load and the next failure or
        // show.
        interstitialLoaded = true;
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        Log.i("mopub","onInterstitialFailed");
        interstitialLoaded = false;

        scheduleInterstitialRetry();
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
        // The shown ad is used up; ask for a new Interstitial to be squeezed into the pipeline.
        interstitialLoaded = false;
        // The listener is attached again and a load starts at once, so another interstitial can be
        // ready for a later win.
        interstitialAd.setInterstitialAdListener(this);
        interstitialAd.load();
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {
    }

    /**
     * If the load started in onInterstitialShown has already succeeded, interstitialLoaded is true
     * and the delayed retry does nothing.
     */
    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        //ask for a new Interstitial to be squeezed into the pipeline.
        scheduleInterstitialRetry();

    }
    /**
     * Finishes the activity and then ends the whole process with System.exit(0).
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
        System.exit(0);
}
    /**
     * Wires the whole screen in one pass, in an order that matters. prefs is assigned only after
     * the ad and settings handlers are registered, which works because those handlers run later,
     * on user or SDK events. game must exist before restoreState, and restoreState relies on the
     * firstRun value read just before it.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        net.danlew.android.joda.JodaTimeAndroid.init(this);
        adPrefs = getSharedPreferences("ads2", Context.MODE_PRIVATE);
        adPrefsEditor = adPrefs.edit();

        // Requests one AdMob native ad and puts it into the template view when it arrives.
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.admob_native_m3));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                TemplateView template = findViewById(R.id.my_template);
                template.setNativeAd(unifiedNativeAd);


            }
        });
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
        // requestWindowFeature must be called before setContentView, which is why the window is
        // set up here, ahead of the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  WindowManager.LayoutParams.FLAG_FULLSCREEN);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);

        setContentView(R.layout.m2_zennetec);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        settingsLayout = findViewById(R.id.sett);
        settingsLayout.setVisibility(View.INVISIBLE);
        settingsPanel = findViewById(R.id.settt);
        settingsPanel.setVisibility(View.INVISIBLE);
        coinsLabel = findViewById(R.id.showcoins);
        progressBar = findViewById(R.id.progress_bar);
        progressBar.setProgressColor(Color.parseColor("#FF0000"));
        progressBar.setProgressBackgroundColor(Color.parseColor("#3A1238"));
        // The bar shows the "coinn" counter out of 50000.
        progressBar.setMax(50000);
        quizButton = findViewById(R.id.button11);
        // Opening the quiz replaces this screen: finish() removes it, so Back from the quiz does
        // not return here.
        quizButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                settingsLayout.setVisibility(View.INVISIBLE);
                startActivity(new Intent(M3_zennetec.this, quiz1_zennetec.class));
                finish();
            }
        });





        Map<String, String> extras = new HashMap<>();
        extras.put("native_banner", "true");

        // The MoPub banner and interstitial objects exist from here on, but both load only after
        // the SDK finishes initialising below.
        bannerView = findViewById(R.id.MoPubView);
        bannerView.setAdUnitId(getResources()
                .getString(R.string.mopub_bannerM3));
        interstitialAd = new MoPubInterstitial(this, getResources().getString(R.string.mopub_interM3));


        // Runs once MoPub is ready. It loads the banner, attaches the retry listener and starts
        // the first interstitial load with this activity as the listener.
        sdkInitListener = new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                Log.i("mopub", "onInitializationFinished");
                bannerView.loadAd();


                setBannerListener(bannerView);



                interstitialAd.setInterstitialAdListener(M3_zennetec.this);
                interstitialAd.load();
            }
        };
        // The SDK is configured with the interstitial unit id, with Facebook mediation set for
        // native banners.
        SdkConfiguration.Builder configBuilder = new SdkConfiguration.Builder(getResources()
                .getString( R.string.mopub_interM3));
        configBuilder.withMediatedNetworkConfiguration(FacebookAdapterConfiguration.class.getName(), extras);
        configBuilder.withLogLevel(MoPubLog.LogLevel.INFO);

        MoPub.initializeSdk(this, configBuilder.build(), sdkInitListener);



        // The AppLovin MAX interstitial is the last fallback when a win wants an ad; it is
        // replaced by a fresh instance after each show.
        maxInterstitialAd = new MaxInterstitialAd( getResources()
                .getString( R.string.inter_m3), this );
        maxInterstitialAd.setListener( this );
        maxInterstitialAd.loadAd();
        ListView listView = findViewById(R.id.linearLayout33);
        // Create an instance of the adapter, which is used to bind data to the ListView.
        List<String> dataList = new ArrayList<>();


        // A one-item placeholder list; the MoPub adapter that wraps it places a native ad at
        // position 0, ahead of this item.
        dataList.add(".");


        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, dataList);


        listView.setAdapter(adapter);

        // Views that'll contain the native ad components.
        final ViewBinder viewBinder = new ViewBinder.Builder(R.layout.mopubnative_zennetec)
                .mainImageId(R.id.native_ad_main_image1)
                .iconImageId(R.id.native_ad_icon_image)
                .titleId(R.id.native_ad_title)
                .textId(R.id.native_ad_text)
                .privacyInformationIconImageId(R.id.native_ad_privacy_information_icon_image)
                .sponsoredTextId(R.id.native_sponsored_text_view)
                .callToActionId(R.id.my_call_to_action)
                .build();

        // Facebook-mediated native ads use their own layout. Both renderers are registered so that
        // either kind of native ad can be drawn.
        FacebookAdRenderer facebookAdRenderer = new FacebookAdRenderer(new FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.fbnative_zennetec)
                .titleId(R.id.native_ad_title)
                .textId(R.id.native_ad_social_context)
                .mediaViewId(R.id.native_ad_media)
                .adIconViewId(R.id.native_ad_icon)
                .adChoicesRelativeLayoutId(R.id.ad_choices_container)
                .advertiserNameId(R.id.native_ad_body)
                .callToActionId(R.id.native_ad_call_to_action)
                .build());
        final MoPubStaticNativeAdRenderer moPubStaticNativeAdRenderer = new MoPubStaticNativeAdRenderer(
                viewBinder);

        final MoPubNativeAdPositioning.MoPubClientPositioning adPositioning = MoPubNativeAdPositioning.clientPositioning()
                .addFixedPosition(0)

                ;

        // Create an instance of MoPubAdAdapter.
        final MoPubAdAdapter adAdapter = new MoPubAdAdapter(this, adapter, adPositioning);
        // Register the ad renderer to the adapter.
        adAdapter.registerAdRenderer(moPubStaticNativeAdRenderer);
        adAdapter.registerAdRenderer(facebookAdRenderer);

        // Set the MoPubAdAdapter as the adapter for your ListView.
        listView.setAdapter(adAdapter);
        final RequestParameters requestParameters = new RequestParameters.Builder()
                .build();
        // Load your ads passing MoPub ad unit Id and RequestParameters
        adAdapter.loadAds(getResources()
                .getString(R.string.mopub_native_m2), requestParameters);


        animationView = findViewById(R.id.animation_view);

        // The open button shows the reward panel and hides itself.
        openSettingsButton = findViewById(R.id.button16);
        openSettingsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                settingsPanel.setVisibility(View.VISIBLE);
                openSettingsButton.setVisibility(View.INVISIBLE);
            }
        });
        closeSettingsButton = findViewById(R.id.button121);
        // Collecting the reward hides the panel, disables the open button and swaps its
        // background, adds 20000 to "coinn" and redraws the bar. Two collections give 40000/50000.
        closeSettingsButton.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {
                settingsPanel.setVisibility(View.INVISIBLE);
                openSettingsButton.setVisibility(View.VISIBLE);
                final int sdk = Build.VERSION.SDK_INT;
                openSettingsButton.setEnabled(false);
                // Below API 16 (JELLY_BEAN), setBackground does not exist, so
                // setBackgroundDrawable is used there.
                if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                    openSettingsButton.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.reword2));

                } else {
                    openSettingsButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.reword2));
                }
                SharedPreferences.Editor editor = prefs.edit();
                int savedCoins = prefs.getInt("coinn", 0);
                int newCoins = savedCoins+20000;
                editor.putInt("coinn", newCoins);
                editor.apply();
                // The value is read back rather than using newCoins; both are the same, because
                // apply() updates the in-memory preferences at once.
                progressBar.setProgress(prefs.getInt("coinn", 0));
                coinsLabel.setText(prefs.getInt("coinn", 0)+ "/50000");
                if (soundState == 1) {
                    winSound.start();
                }
            }
        });
        emailButton = findViewById(R.id.button15);
        RatingDialog ratingDialog = new RatingDialog(M3_zennetec.this, "xxxxxxxxxxxxxxxx");
        emailButton.setOnClickListener( new View.OnClickListener() {
            public void onClick(View view) {
                ratingDialog.setFeedbackEmail("feedback@mail.example");
                ratingDialog.openRatingDialog();

            }
        } );

        // Loaded once here; showRewardedAd shows it only after this load has finished.
        rewardedAd = new RewardedAd(this, "ca-app-pub-xxxxxxxxxxxxxxxxxxx/xxxxxx");


        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onRewardedAdLoaded() {
                Log.i("ads","tlawda");
            }
        };

        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);





        // animation_view is looked up again and hidden; tapping it shows the rewarded ad.
        animationView = findViewById(R.id.animation_view);
        animationView.setVisibility(View.INVISIBLE);

        animationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRewardedAd();
            }
        });

        // setup sounds
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 100);
        // The pool plays up to 5 streams at a time. The three samples load asynchronously, and
        // their ids are kept for later play() calls.
        clickSound = soundPool.load(this, R.raw.click, 1);
        spinBgSound = soundPool.load(this, R.raw.spin_bg,1);
        stopSound = soundPool.load(this, R.raw.spin_stop, 1);

        Typeface font = ResourcesCompat.getFont(this, R.font.font);
        MobileAds.initialize(M3_zennetec.this, this.getResources().getString(R.string.admob_app_id));
        // This AdMob interstitial is tried first on wins while isItFistBan is nonzero. The first
        // request goes out right away, and setupAdListener keeps it refilled.
        adMobInterstitial = new InterstitialAd(this);
        adMobInterstitial.setAdUnitId(this.getResources()
                .getString(R.string.machine_two));
        loadAdRequest();

        setupAdListener();

        // First launch: seed the ad click settings from resources.
        if (adPrefs.getInt("AdsClicks", 0)==0){



            // These resource strings must parse as integers, or Integer.parseInt throws.
            // isItFistBan starts at 1, so AdMob is tried first until the click budget is spent.
            adPrefsEditor.putInt("AdsClicks", Integer.parseInt(getResources().getString(R.string.adsclick)));
            adPrefsEditor.putInt("AdsDelay", Integer.parseInt(getResources().getString(R.string.timeInMiliSecond)));
            adPrefsEditor.putInt("isItFistBan", 1);
            adPrefsEditor.apply();

            Log.i("isitdone?", "done");
        }





        // MediaPlayer instances for the spin and win sounds; onDestroy releases them.
        spinSound = MediaPlayer.create(this, R.raw.spin);
        winSound = MediaPlayer.create(this, R.raw.win);


        // prefs becomes usable only from this line on.
        prefs = getSharedPreferences("FirstRun", MODE_PRIVATE);
        firstRun = prefs.getBoolean("firstRun", true);
        progressBar.setProgress(prefs.getInt("coinn", 0));
        coinsLabel.setText(prefs.getInt("coinn", 0)+ "/50000");

        // On the first launch both switches start on and firstRun is saved as false. The field
        // firstRun stays true, so restoreState below still seeds the starting credits.
        if (firstRun) {
            musicState = 1;
            soundState = 1;
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("firstRun", false);
            editor.apply();
        } else {
            musicState = prefs.getInt("music", 1);
            soundState = prefs.getInt("sound", 1);
            applyAudioSettings();
        }




        Log.d("MUSIC", String.valueOf(musicState));


        // Must exist before restoreState and before any reel listener fires.
        game = new SlotEngine();

        // initialize main components
        settingsButton = findViewById(R.id.settings2);
        spinButton = findViewById(R.id.spinButton2);
        plusButton = findViewById(R.id.plusButton2);
        coinsText = findViewById(R.id.myCoins2);
        coinsText.setTypeface(font);
        betText = findViewById(R.id.bet2);
        betText.setTypeface(font);



        // All three reels share one adapter. Each gets its own layout manager, with scrolling off
        // until a spin turns it on.
        reelAdapter = new ReelAdapter();
        reel1 = findViewById(R.id.spinner12);
        reel2 = findViewById(R.id.spinner22);
        reel3 = findViewById(R.id.spinner32);

        reel1.setHasFixedSize(true);
        reel2.setHasFixedSize(true);
        reel3.setHasFixedSize(true);

        layoutManager1 = new CustomLayoutManager_zennetec2(this);
        layoutManager1.setScrollEnabled(false);
        reel1.setLayoutManager(layoutManager1);

        layoutManager2 = new CustomLayoutManager_zennetec2(this);
        layoutManager2.setScrollEnabled(false);
        reel2.setLayoutManager(layoutManager2);

        layoutManager3 = new CustomLayoutManager_zennetec2(this);
        layoutManager3.setScrollEnabled(false);
        reel3.setLayoutManager(layoutManager3);

        reel1.setAdapter(reelAdapter);
        reel2.setAdapter(reelAdapter);
        reel3.setAdapter(reelAdapter);

        reel1.scrollToPosition(reelPosition1);
        reel2.scrollToPosition(reelPosition2);
        reel3.scrollToPosition(reelPosition3);

        // restoreState needs game to exist and firstRun to be loaded. The updateCoinsDisplay that
        // follows writes the seeded values back, so the next launch finds coins, bet and jackpot
        // saved.
        restoreState();
        updateCoinsDisplay();

        // When reel 1 stops, it jumps without animation to game.getReel(0), the result position
        // without offsetOne. It then locks scrolling again and plays the stop click.
        reel1.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reel1.scrollToPosition(game.getReel(0));
                    layoutManager1.setScrollEnabled(false);
                    if (soundState == 1) {
                        soundPool.play(stopSound, 1, 1, 0, 0, 1);
                    }
                }
            }
        });

        // Same as reel 1, for the second result.
        reel2.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reel2.scrollToPosition(game.getReel(1));
                    layoutManager2.setScrollEnabled(false);
                    if (soundState == 1) {
                        soundPool.play(stopSound, 1, 1, 0, 0, 1);
                    }

                }
            }
        });

        // Reel 3's stop settles the round: it turns the spin button back on, jumps to the result,
        // saves the game state and handles any win. This is the only place the spin button is
        // enabled again.
        reel3.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    final int sdk = Build.VERSION.SDK_INT;
                    spinButton.setEnabled(true);
                    if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                        spinButton.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.spin1));
                    } else {
                        spinButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.spin1));
                    }
                    reel3.scrollToPosition(game.getReel(2));
                    layoutManager3.setScrollEnabled(false);

                    if (soundState == 1) {
                        soundPool.play(stopSound, 1, 1, 0, 0, 1);
                    }
                    // Saves credits, bet and jackpot once the last reel has stopped.
                    updateCoinsDisplay();
                    // isWon stays true until setWon(false) at the end of this block, so each win
                    // is handled once, even if another idle event follows.
                    if (game.isWon()) {
                        SharedPreferences.Editor editor = prefs.edit();
                        int savedCoins = prefs.getInt("coinn", 0);
                        // Each win adds 500 to "coinn", so 100 wins alone fill the 50000 bar.
                        int newCoins = savedCoins+500;
                        editor.putInt("coinn", newCoins);
                        editor.apply();
                        progressBar.setProgress(prefs.getInt("coinn", 0));
                        coinsLabel.setText(prefs.getInt("coinn", 0)+ "/50000");
                        if (soundState == 1) {
                            winSound.start();
                        }




                        // winCount goes from 0 to 1 and is reset in the same block, so every win
                        // tries to show an interstitial.
                        winCount++;
                        if (winCount == 1) {
                            // While isItFistBan is nonzero, the order is AdMob, then MoPub, then
                            // MAX; once it is 0, AdMob is skipped. Only the first ready ad is
                            // shown.
                            if (adPrefs.getInt("isItFistBan", 0)!=0) {
                                if ( adMobInterstitial.isLoaded()){
                                    adMobInterstitial.show();}
                                else {
                                    if ( interstitialAd.isReady()){
                                        interstitialAd.show();}



                                    else {
                                        if ( maxInterstitialAd.isReady() ){
                                            maxInterstitialAd.showAd();
                                            // The MAX instance just shown is replaced by a new one
                                            // with the same unit and listener, and it starts
                                            // loading at once for a later win.
                                            maxInterstitialAd= new MaxInterstitialAd(getResources()
                                                    .getString( R.string.inter_m3), M3_zennetec.this );
                                            maxInterstitialAd.setListener( M3_zennetec.this );
                                            maxInterstitialAd.loadAd();}}}



                            }
                            else if ( interstitialAd.isReady()){
                                interstitialAd.show();



                            }
                            else {
                                if ( maxInterstitialAd.isReady() ){
                                    maxInterstitialAd.showAd();
                                    maxInterstitialAd= new MaxInterstitialAd(getResources()
                                            .getString( R.string.inter_m3), M3_zennetec.this );
                                    maxInterstitialAd.setListener( M3_zennetec.this );
                                    maxInterstitialAd.loadAd();}}






                            winCount = 0;
                        }
                        // Reaching 50000 reveals settingsLayout; the quiz button's click hides it
                        // again.
                        if (prefs.getInt("coinn", 0) >= 50000) {
                            settingsLayout.setVisibility(View.VISIBLE);


                        }










                        // on win display a splash screen
                        LayoutInflater inflater = getLayoutInflater();
                        // The win splash is a toast with a custom view that shows
                        // game.getLastWin().
                        View layout = inflater.inflate(R.layout.winsplash2_zennetec,
                                (ViewGroup) findViewById(R.id.win_splash2));

                        TextView winCoinsText = layout.findViewById(R.id.win_coins);
                        TextView winText = layout.findViewById(R.id.win_text);

                        winText.setTypeface(font);
                        winCoinsText.setTypeface(font);

                        winCoinsText.setText(game.getLastWin());

                        Toast toast = new Toast(M3_zennetec.this);
                        toast.setDuration(Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                        toast.setView(layout);
                        toast.show();
                        game.setWon(false);
                    }
                }
            }
        });

        // Disables the button and shows its pressed image, lets all three reels scroll, asks game
        // for the result and scrolls each reel to the result plus its offset. For example, results
        // 3, 3, 3 send the reels to 147, 287 and 427.
        spinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final int sdk = Build.VERSION.SDK_INT;
                spinButton.setEnabled(false);
                if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                    spinButton.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.spin22));
                } else {
                    spinButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.spin22));
                }
                if (soundState == 1) {
                    spinSound.start();
                    soundPool.play(spinBgSound, 1, 1, 0, 0, 1);

                }
                // Scrolling is turned on here for the spin, and each reel's idle listener turns it
                // off again.
                layoutManager1.setScrollEnabled(true);
                layoutManager2.setScrollEnabled(true);
                layoutManager3.setScrollEnabled(true);

                game.spin();

                reelPosition1 = game.getReel(0) + offsetOne;
                reelPosition2 = game.getReel(1) + offsetTwo;
                reelPosition3 = game.getReel(2) + offsetThree;

                reel1.smoothScrollToPosition(reelPosition1);
                reel2.smoothScrollToPosition(reelPosition2);
                reel3.smoothScrollToPosition(reelPosition3);
            }
        });

        // Cycles the bet through game and saves it at once through updateCoinsDisplay.
        plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (soundState == 1) {
                    soundPool.play(clickSound, 1, 1, 0, 0, 1);
                }
                game.cycleBet();
                updateCoinsDisplay();
            }
        });

        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (soundState == 1) {
                    soundPool.play(clickSound, 1, 1, 0, 0, 1);
                }
                showSettingsDialog();
            }
        });



    }


    @Override
    public void onAdLoaded(final MaxAd ad) {}

    @Override
    public void onAdLoadFailed(final String adUnitId, final int errorCode) {}

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final int errorCode) {}

    @Override
    public void onAdDisplayed(final MaxAd ad) {}

    @Override
    public void onAdClicked(final MaxAd ad) {}

    @Override
    public void onAdHidden(final MaxAd ad) {
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}

    /**
     * Destroys the MoPub banner and interstitial only when both exist. It then drops every pending
     * interstitial retry on handler and frees the sound players.
     */
    @Override
    protected void onDestroy(){
        super.onDestroy();
        if (interstitialAd != null){
            if (bannerView != null){
                bannerView.destroy();
                interstitialAd.destroy();
            }
        }
        handler.removeCallbacksAndMessages(null);
        soundPool.release();
        spinSound.release();
        winSound.release();
    }

    @Override
    public void onPause() {super.onPause();}

    @Override
    public void onResume() {
        super.onResume();
        applyAudioSettings();
    }



    /**
     * Presents an endless reel: getItemCount is Integer.MAX_VALUE, and each position maps to one
     * of the 7 symbols by its remainder modulo symbolCount.
     */
    private class ReelAdapter extends RecyclerView.Adapter<ReelViewHolder> {
        @Override
        public ReelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(M3_zennetec.this).inflate(R.layout.spinneritem2_zennetec, parent, false);
            return new ReelViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ReelViewHolder holder, int position) {
            // Position 15 becomes 15 % 7 = 1, which shows symbolIds[1] = 2, the combination_22
            // image; positions 0 to 6 are used as they are.
            if (position >= symbolCount) {
                int symbolIndex = position % symbolCount;
                position = symbolIndex;
            }
            switch (symbolIds[position]) {
                case 1:
                    holder.symbolImage.setImageResource(R.drawable.combination_12);
                    break;
                case 2:
                    holder.symbolImage.setImageResource(R.drawable.combination_22);
                    break;
                case 3:
                    holder.symbolImage.setImageResource(R.drawable.combination_32);
                    break;
                case 4:
                    holder.symbolImage.setImageResource(R.drawable.combination_42);
                    break;
                case 5:
                    holder.symbolImage.setImageResource(R.drawable.combination_52);
                    break;
                case 6:
                    holder.symbolImage.setImageResource(R.drawable.combination_62);
                    break;
                case 7:
                    holder.symbolImage.setImageResource(R.drawable.combination_72);
                    break;
                default:
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return Integer.MAX_VALUE;
        }
    }

    /**
     * Holds the single symbol image view of one reel cell.
     */
    private class ReelViewHolder extends RecyclerView.ViewHolder {
        ImageView symbolImage;

        public ReelViewHolder(View itemView) {
            super(itemView);
            symbolImage = itemView.findViewById(R.id.spinner_item2);

        }
    }
}
