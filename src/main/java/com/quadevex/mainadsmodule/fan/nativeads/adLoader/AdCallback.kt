/*
 * Delivers the result of one native ad load: the NativeAd or an error message.
 */
package com.quadevex.mainadsmodule.fan.nativeads.adLoader

import com.facebook.ads.NativeAd

interface AdCallback {
    fun onAdLoaded(nativeAd: NativeAd)
    fun onAdFailedToLoad(error: String)
}
