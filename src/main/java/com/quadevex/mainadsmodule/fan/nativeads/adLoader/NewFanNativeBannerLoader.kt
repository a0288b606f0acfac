package com.quadevex.mainadsmodule.fan.nativeads.adLoader

import android.content.Context
import android.util.Log

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.BuildConfig
import com.facebook.ads.NativeAdListener
import com.facebook.ads.NativeBannerAd

class NewFanNativeBannerLoader(
    private val context: Context,
    private var adId: String
) :

    IFanNativeBanner {
    private var nativeAd: NativeBannerAd? = null
    private var listener: FanBannerAdCallback? = null
    private var isLoaded = false

    // Load the ad
    override fun loadAd() {
        val placementId = if (BuildConfig.DEBUG) " #$adId" else adId
        destroy()
        nativeAd = NativeBannerAd(this.context, placementId)

        // Inner listener for loading ads
        val adLoadListener = object : NativeAdListener {
            override fun onAdLoaded(ad: Ad) {
                // The identity check ignores a load result from an ad that destroy() or a later
                // loadAd has since replaced.
                if (nativeAd != null && nativeAd === ad) {
                    isLoaded = true
                    listener?.onAdLoaded(ad as NativeBannerAd)
                }
            }

            // Errors reach the listener only for the current ad. isLoaded is cleared
            // only after the listener returns.
            override fun onError(ad: Ad, error: AdError) {
                Log.d("ad_error", "on error is called")
                if (nativeAd != null && nativeAd === ad) {
                    listener?.onAdFailedToLoad(error.errorMessage)
                    isLoaded = false
                }
            }

            override fun onAdClicked(ad: Ad) {
            }

            override fun onLoggingImpression(ad: Ad) {
            }

            override fun onMediaDownloaded(ad: Ad) {
            }
        }

        val loadAdConfig = nativeAd?.buildLoadAdConfig()?.withAdListener(adLoadListener)?.build()
        nativeAd?.loadAd(loadAdConfig)
    }

    // Set an AdCallback for ad loading events
    override fun setAdLoadCallback(callback: FanBannerAdCallback) {
        // Events that arrive before a callback is set are not replayed.
        listener = callback
    }

    override fun getCurrentAd(): NativeBannerAd? {
        return nativeAd
    }

    // Check if an ad is loaded
    override fun isAdLoaded(): Boolean {
        return isLoaded
    }

    // Destroy the current ad and release resources
    override fun destroy() {
        // After this, getCurrentAd returns null and isAdLoaded returns false. A load still pending
        // is then dropped by the identity check.
        nativeAd?.destroy()
        nativeAd = null
        isLoaded = false
    }
}
