package com.quadevex.mainadsmodule.fan.nativeads.adLoader

import com.facebook.ads.NativeBannerAd

/**
 * One Audience Network native banner ad: load it, hear the result through a FanBannerAdCallback,
 * release it.
 */
interface IFanNativeBanner {
    fun loadAd()
    fun setAdLoadCallback(callback: FanBannerAdCallback)
    fun getCurrentAd(): NativeBannerAd?
    fun isAdLoaded(): Boolean
    fun destroy()
}
