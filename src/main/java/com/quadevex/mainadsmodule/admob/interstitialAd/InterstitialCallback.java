package com.quadevex.mainadsmodule.admob.interstitialAd;

/**
 * AppInterstitialAd's events. Load failures also arrive through onAdFailedToShowFullScreenContent.
 */
public interface InterstitialCallback {
    void onAdLoaded();

    void onAdFailedToShowFullScreenContent(String error);

    void onAdShowedFullScreenContent();

    void onAdDismissedFullScreenContent();

    void onAdClicked();

    void onAdImpression();
}
