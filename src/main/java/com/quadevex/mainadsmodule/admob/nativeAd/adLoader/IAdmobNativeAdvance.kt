package com.quadevex.mainadsmodule.admob.nativeAd.adLoader

/**
 * One AdMob native advanced ad request: hear the result through an IAdLoadCallback.
 */
interface IAdmobNativeAdvance {
    fun setAdLoadCallback(callback: IAdLoadCallback)
    fun loadAd()
}
