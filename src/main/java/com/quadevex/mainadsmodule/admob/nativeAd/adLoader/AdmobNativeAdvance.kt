package com.quadevex.mainadsmodule.admob.nativeAd.adLoader

import android.content.Context

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError

/**
 * The AdMob twin of NewFanNativeLoader: loads one native ad for the unit id and hands it, or the
 * error message, to the callback.
 */
class AdmobNativeAdvance(private val context: Context, private val adId: String) : IAdmobNativeAdvance {
    private var listener: IAdLoadCallback? = null

    override fun setAdLoadCallback(callback: IAdLoadCallback) {
        listener = callback
    }

    override fun loadAd() {
        AdLoader.Builder(context, adId)
            .forNativeAd { ad -> listener?.onAdLoaded(ad) }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    listener?.onAdFailedToLoad(error.message)
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }
}
