package com.quadevex.mainadsmodule.fan.nativeads.adLoader

import com.facebook.ads.NativeAd

/**
 * One Audience Network native ad: load it, hear the result through an AdCallback, release it.
 */
interface IFanNative {
    fun loadAd()
    fun setAdLoadCallback(callback: AdCallback)
    fun getCurrentAd(): NativeAd?
    fun isAdLoaded(): Boolean
    fun destroy()
}
