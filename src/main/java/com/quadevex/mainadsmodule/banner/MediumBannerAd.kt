/*
 * Loads a medium-rectangle banner only when the stored ads data enables both its own entry and all
 * ads, and delivers it inside a new FrameLayout. loadAd builds a repository from the stored string
 * and takes the unit ID from the matching entry's first key. It attaches a listener that forwards
 * each AdView event to the optional AdCallback. Each loadAd destroys the previous AdView before
 * creating another, and destroy releases the current one.
 */
package com.quadevex.mainadsmodule.banner

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.quadevex.mainadsmodule.data.model.AdsDataItem
import com.quadevex.mainadsmodule.data.pref.AdsSharedPreferences
import com.quadevex.mainadsmodule.data.repository.AdsRepository
import com.quadevex.mainadsmodule.data.repository.interfaces.IAdsRepository

/**
 * Same flow as AdaptiveBannerAd but with the fixed size AdSize.MEDIUM_RECTANGLE.
 */
class MediumBannerAd private constructor(
    private val activity: Activity,
    private val adUnitId: String,
    private val adCallback: AdCallback?
) {

    /**
     * Holds the live banner between loadAd and destroy; it is null before the first successful
     * lookup.
     */
    private var adView: AdView? = null

    /**
     * Callers must implement onAdLoaded and onAdFailed; the other methods are optional no-ops.
     */
    interface AdCallback {
        fun onAdLoaded(bannerView: View)
        fun onAdFailed(error: String)
        fun onAdOpened() {}
        fun onAdClicked() {}
        fun onAdImpression() {}
        fun onAdClosed() {}
    }

    fun loadAd() {
        // Use AdsSharedPreferences to get data
        val adsDataString = AdsSharedPreferences(activity.applicationContext).loadAdsData()
        Log.d("admob", "loadAd: $adsDataString")

        // Only an empty string fails here, with the message "ads data not found". A missing or
        // disabled entry fails further down with "ad data not found", so the two messages tell the
        // cases apart.
        if (adsDataString != null && adsDataString.isEmpty()) {
            adCallback?.onAdFailed("ads data not found")
            return
        }

        val repository: IAdsRepository = AdsRepository(adsDataString)
        // The builder's adUnitId is a lookup name, not the unit ID sent to the ad request.
        val dataItem: AdsDataItem? = repository.getDataByName(adUnitId)

        if (dataItem != null && repository.isAllAdsEnabled() && dataItem.isEnable) {
            // Create banner ad from dataItem keys (assuming keys[0] is adUnitId)
            adView?.destroy()
            // No size computation is needed here. The fixed medium-rectangle size is set directly,
            // unlike the width-based height used in the adaptive banner.
            val bannerAd = AdView(activity).apply {
                setAdUnitId(dataItem.keys[0] as String)
                setAdSize(AdSize.MEDIUM_RECTANGLE)
                adListener = object : AdListener() {
                    override fun onAdFailedToLoad(error: LoadAdError) {
                        adCallback?.onAdFailed(error.message)
                    }

                    override fun onAdClicked() {
                        adCallback?.onAdClicked()
                    }

                    override fun onAdClosed() {
                        adCallback?.onAdClosed()
                    }

                    override fun onAdImpression() {
                        adCallback?.onAdImpression()
                    }

                    override fun onAdLoaded() {
                        // Each successful load wraps the AdView in a new container after removing
                        // it from any previous parent, since a view can belong to only one parent.
                        val container = FrameLayout(activity)
                        (adView?.parent as? ViewGroup)?.removeView(adView)
                        container.addView(adView)
                        adCallback?.onAdLoaded(container)
                    }

                    override fun onAdOpened() {
                        adCallback?.onAdOpened()
                    }
                }
            }
            adView = bannerAd
            val adRequest = AdRequest.Builder().build()
            // The request carries no extras; success and failure are reported only through the
            // listener.
            adView?.loadAd(adRequest)
        } else {
            adCallback?.onAdFailed("ad data not found")
        }
    }

    /**
     * Callers should call this when the host screen goes away. After it runs, loadAd can build a
     * fresh AdView.
     */
    fun destroy() {
        adView?.destroy()
        adView = null
    }

    class Builder(private val activity: Activity) {
        private var adCallback: AdCallback? = null
        /**
         * An empty default means loadAd looks up an entry by the empty name unless setAdUnitId is
         * called.
         */
        private var adUnitId: String = ""
        fun setAdUnitId(adUnitId: String): Builder {
            this.adUnitId = adUnitId
            return this
        }

        fun setAdCallback(callback: AdCallback): Builder {
            adCallback = callback
            return this
        }

        fun build(): MediumBannerAd {
            return MediumBannerAd(activity, adUnitId, adCallback)
        }
    }
}
