// Stand-in for the AdMob SDK: works as InterstitialAd.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class RewardedVideoAd extends InterstitialAd {
    public RewardedVideoAd() {
        super(null);
    }

    /**
     * Unit id ignored here.
     */
    public void loadAd(String adUnitId, AdRequest request) {
        loadAd(request);
    }
}
