/*
 * Plays one sound clip per tapped item and animates that item while its clip plays, alongside
 * banner, interstitial and rewarded-video ads. onCreate loads all three ads before any tap.
 * onStartPlay maps the tapped view to a raw resource, stops or replaces the current player, and
 * asks onStartAd whether a full-screen ad takes this tap instead of the clip. The fields view and
 * mediaPlayer carry the last tapped item and its player from tap to tap, and countShow counts taps
 * between full-screen ads.
 */
package ru.mitato.dev.dogs;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

public class Main extends AppCompatActivity {

    /**
     * Last view passed to onStartPlay; tapping it again while its clip plays stops the clip
     * instead of restarting it.
     */
    View view;
    MediaPlayer mediaPlayer;

    static String AD_VIDEO_ID = "YOUR_REWARDED_AD_UNIT_ID";
    static String AD_PAGES_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";

    InterstitialAd mInterstitialAd;
    RewardedVideoAd mRewardedVideoAd;

    Animation animation;
    /**
     * Number of taps since the last full-screen ad was shown.
     */
    int countShow = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

        animation = AnimationUtils.loadAnimation(this, R.anim.transparent);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(AD_PAGES_ID);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.loadAd(AD_VIDEO_ID, new AdRequest.Builder().build());

    }

    public void onStartPlay(final View view) {

        // Stays 0 for any view not listed in the switch, so such a tap plays nothing and can only
        // stop the same item's clip.
        int id = 0;

        switch (view.getId()) {
            case R.id.main_item_1:
                id = R.raw.anger;
                break;

            case R.id.main_item_10:
                id = R.raw.wolves;
                break;

            case R.id.main_item_2:
                id = R.raw.angry;
                break;

            case R.id.main_item_3:
                id = R.raw.homeless;
                break;

            case R.id.main_item_4:
                id = R.raw.little;
                break;

            case R.id.main_item_5:
                id = R.raw.mastiff;
                break;

            case R.id.main_item_6:
                id = R.raw.puppy;
                break;

            case R.id.main_item_7:
                id = R.raw.rottweiler;
                break;

            case R.id.main_item_8:
                id = R.raw.running;
                break;

            case R.id.main_item_9:
                id = R.raw.sadness;
        }

        // Same item tapped while its clip is playing: stop and reset the player and end the item's
        // animation.
        if (this.view != null && this.view.getId() == view.getId() && mediaPlayer != null && mediaPlayer.isPlaying()) {
            view.clearAnimation();
            mediaPlayer.stop();
            mediaPlayer.reset();
        } else if (id != 0) {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.reset();
            }
            // The previous player is released before a new one is created, so at most one
            // MediaPlayer is held, and the previous item's animation is cleared.
            if (mediaPlayer != null)
                mediaPlayer.release();
            mediaPlayer = null;
            if (this.view != null)
                this.view.clearAnimation();

            // If onStartAd shows an ad, this tap plays no clip; MediaPlayer.create can return
            // null, and then nothing plays or animates.
            if (!onStartAd() && (mediaPlayer = MediaPlayer.create(this, id)) != null) {
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(final MediaPlayer mp) {
                        // Clears the animation of the view that started this clip once playback
                        // finishes.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.clearAnimation();
                            }
                        });
                    }
                });
                mediaPlayer.start();
                view.startAnimation(animation);
            }
        }

        this.view = view;
    }

    // Shows an ad after every few plays; returns true if one was shown.
    private boolean onStartAd() {

        boolean load = false;
        // Taps one to four raise countShow from 0 to 4; on the fifth tap an ad is tried, and if
        // none is loaded the count keeps growing so every later tap retries.
        if (countShow >= 4) {
            // The interstitial is preferred; a shown ad is reloaded at once so it is ready for the
            // next round.
            if (load = mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            } else if (load = mRewardedVideoAd.isLoaded()) {
                mRewardedVideoAd.show();
                mRewardedVideoAd.loadAd(AD_VIDEO_ID, new AdRequest.Builder().build());
            }
            if (load) {
                // Set to -1 so the increment below leaves the count at 0 after an ad.
                countShow = -1;
            }
        }
        countShow++;
        return load;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item opens this app's store listing, first through the market scheme.
        Uri marketUri = Uri.parse("market://details?id=" + getPackageName());
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(marketIntent);
        } catch (ActivityNotFoundException error) {
            // Falls back to the web store page when no app handles the market scheme.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player held for the last clip when the activity is destroyed.
        if (mediaPlayer != null)
            mediaPlayer.release();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return super.onCreateOptionsMenu(menu);
    }
}
