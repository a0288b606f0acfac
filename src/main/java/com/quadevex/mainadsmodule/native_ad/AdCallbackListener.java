/*
 * Receives a native ad load result: the loaded UnifiedNativeAd, a load failure, or an error
 * message.
 */
package com.quadevex.mainadsmodule.native_ad;

public interface AdCallbackListener {
    void onAdFailedToLoad(String s);

    void onAdLoaded(UnifiedNativeAd unifiedNativeAd);

    void onError(String s);
}
