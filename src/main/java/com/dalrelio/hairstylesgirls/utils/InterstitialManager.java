/*
 * Lazily creates one interstitial ad on the application context and starts loading it at once.
 * After each show it requests the next, so every show is followed by a fresh load.
 */
package com.dalrelio.hairstylesgirls.utils;

import com.dalrelio.hairstylesgirls.MyApplication;
import com.dalrelio.hairstylesgirls.R;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Keeps one interstitial loaded, and shows it when asked.
 */
public class InterstitialManager {

    private static InterstitialManager instance;
    private final InterstitialAd interstitialAd;

    private InterstitialManager() {
        MyApplication application = MyApplication.getInstance();
        interstitialAd = new InterstitialAd(application);
        interstitialAd.setAdUnitId(application.getString(R.string.interstitial_ad_unit_id));
        interstitialAd.loadAd(application.getAdRequest());
    }

    /**
     * The first call needs MyApplication.onCreate to have run, since the constructor reads its
     * instance, strings and ad request.
     */
    public static InterstitialManager getInstance() {
        if (instance == null) {
            instance = new InterstitialManager();
        }
        return instance;
    }

    /**
     * Shows the interstitial when one is loaded, then loads the next.
     */
    public void showInterstitial() {
        // When no ad has loaded yet, nothing is shown and no new load is started; the earlier load
        // is left to finish.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            interstitialAd.loadAd(MyApplication.getInstance().getAdRequest());
        }
    }
}
