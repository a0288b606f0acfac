/*
 * Wraps one Audience Network interstitial at a time. Each load creates a fresh ad for the
 * placement, and only load success, dismissal and errors reach the Listener; display, click and
 * impression events are dropped. showInterstitialAd shows the ad only when an activity is given
 * and the ad reports itself loaded.
 */
package com.quadevex.mainadsmodule.fan.InterstitialAd;

import android.app.Activity;
import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Holds one Audience Network interstitial and reports load, dismissal and errors to its Listener.
 */
public class AppFanInterstitialAd {
    public interface Listener {
        void onAdLoaded();

        void onAdDismissed();

        void onAdError(String message);
    }

    private Listener listener;
    private InterstitialAd interstitialAd;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadInterstitialAd(Context context, String placementId) {
        // The previous ad is destroyed before the new one replaces it, so the class holds only one
        // ad object at a time.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(context, placementId);
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                if (listener != null) listener.onAdLoaded();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                if (listener != null) listener.onAdError(adError.getErrorMessage());
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                if (listener != null) listener.onAdDismissed();
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        }).build());
    }

    public boolean isLoaded() {
        return interstitialAd != null && interstitialAd.isAdLoaded();
    }

    public void showInterstitialAd(Activity activity) {
        // A call made before loading finishes, or with a null activity, does nothing and reports
        // nothing.
        if (activity != null && isLoaded()) {
            interstitialAd.show();
        }
    }
}
