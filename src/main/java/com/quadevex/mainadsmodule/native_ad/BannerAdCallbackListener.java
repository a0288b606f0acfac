package com.quadevex.mainadsmodule.native_ad;

/**
 * Receives a loaded UnifiedNativeBannerAd, or a message string on a load failure or other error.
 */
public interface BannerAdCallbackListener {
    void onAdFailedToLoad(String s);

    void onAdLoaded(UnifiedNativeBannerAd unifiedNativeBannerAd);

    void onError(String s);
}
