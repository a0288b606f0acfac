/*
 * Delivers the result of one native banner ad load: the ad or an error message.
 */
package com.quadevex.mainadsmodule.fan.nativeads.adLoader

import com.facebook.ads.NativeBannerAd

interface FanBannerAdCallback {
    fun onAdLoaded(adView: NativeBannerAd)
    fun onAdFailedToLoad(error: String)
}
