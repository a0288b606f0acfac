/*
 * Receives one native ad load's result: the ad or an error message.
 */
package com.quadevex.mainadsmodule.admob.nativeAd.adLoader

import com.google.android.gms.ads.nativead.NativeAd

interface IAdLoadCallback {
    fun onAdLoaded(ad: NativeAd)
    fun onAdFailedToLoad(error: String)
}
