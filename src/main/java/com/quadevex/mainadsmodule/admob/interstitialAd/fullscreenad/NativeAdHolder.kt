package com.quadevex.mainadsmodule.admob.interstitialAd.fullscreenad

import com.google.android.gms.ads.nativead.NativeAd

/**
 * Hands the ad from FullScreenNativeAdBuilder.showAd to the FullScreenNativeAd screen it starts.
 */
object NativeAdHolder {
    var nativeAd: NativeAd? = null
}
