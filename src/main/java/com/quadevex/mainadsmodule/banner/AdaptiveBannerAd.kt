/*
 * Loads a banner sized to the screen width and hands it to the caller wrapped in a new
 * FrameLayout. loadAd reads the stored ads data and looks up the entry named by adUnitId. It
 * builds an AdView only when that entry and the global switch are both enabled; otherwise it calls
 * AdCallback.onAdFailed. The AdView's listener forwards each event to the optional AdCallback.
 * getAdSize derives the banner's width and height in dp from the display metrics. Every loadAd
 * call destroys the previous AdView before replacing it, and destroy releases the current one.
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

class AdaptiveBannerAd private constructor(
    private val activity: Activity,
    private val adUnitId: String,
    private val adCallback: AdCallback?
) {

    /**
     * Holds the current banner only. It is replaced on each successful lookup and cleared by
     * destroy.
     */
    private var adView: AdView? = null

    /**
     * Only onAdLoaded and onAdFailed must be implemented; the other methods default to no-ops.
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

        // An empty stored string ends the load with onAdFailed before any repository is built.
        if (adsDataString != null && adsDataString.isEmpty()) {
            adCallback?.onAdFailed("ads data not found")
            return
        }

        val repository: IAdsRepository = AdsRepository(adsDataString)
        // adUnitId serves as the entry's lookup name. The unit ID actually given to the AdView
        // comes from the entry's first key.
        val dataItem: AdsDataItem? = repository.getDataByName(adUnitId)

        if (dataItem != null && repository.isAllAdsEnabled() && dataItem.isEnable) {
            // Create banner ad from dataItem keys (assuming keys[0] is adUnitId)
            adView?.destroy()
            // The earlier banner was destroyed just above, so repeated calls keep at most one live
            // AdView.
            val bannerAd = AdView(activity).apply {
                setAdUnitId(dataItem.keys[0] as String)
                setAdSize(getAdSize(activity))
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
                        // A fresh FrameLayout is made for each load. The AdView is detached from
                        // any earlier parent first, because Android's addView throws for a child
                        // that already has a parent.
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
            // A plain request with no extras; the outcome arrives only through the listener above.
            adView?.loadAd(adRequest)
        } else {
            adCallback?.onAdFailed("ad data not found")
        }
    }

    fun destroy() {
        // Repeated calls do nothing once adView is null.
        adView?.destroy()
        adView = null
    }

    /**
     * Width in dp comes from the activity's metrics, truncated: 1080 px at density 2.75 gives 392.
     */
    private fun getAdSize(activity: Activity): AdSize {
        val displayMetrics = activity.resources.displayMetrics
        val density = displayMetrics.density
        val widthDip = (displayMetrics.widthPixels / density).toInt()
/* Left out of the build (library internals; README, "Parts of files left out"):
        // Static reads whose values are not used
        AdSize.i
        d_2.b
*/
        val resources = (activity.applicationContext ?: activity).resources
        val rawMetrics = resources?.displayMetrics
        // Screen height in dp comes from the application context's resources, falling back to the
        // activity's. A value of -1 marks missing resources, metrics or configuration and yields
        // AdSize.INVALID.
        val rawDisplayHeight: Int = if (resources != null && rawMetrics != null && resources.configuration != null) {
            Math.round(rawMetrics.heightPixels / rawMetrics.density)
        } else {
            -1
        }
        val adSize: AdSize
        if (rawDisplayHeight == -1) {
            adSize = AdSize.INVALID
        } else {
            // Height follows the width, capped at 90dp and 15% of the screen height, never below 50dp
            val maxBannerHeight = Math.min(90, Math.round(rawDisplayHeight * 0.15f))
            val potentialBannerHeight: Int
            // Width bands pick the height. Above 655 it scales from 728x90, above 526 from 468x60,
            // and otherwise from 320x50; above 632 and above 432 it uses 81 and 68. Example:
            // widthDip 392 gives round(61.25) = 61; widthDip 800 gives 99, later capped to 90.
            if (widthDip > 655) {
                potentialBannerHeight = Math.round(widthDip / 728.0f * 90.0f)
            } else if (widthDip > 632) {
                potentialBannerHeight = 81
            } else if (widthDip > 526) {
                potentialBannerHeight = Math.round(widthDip / 468.0f * 60.0f)
            } else if (widthDip > 432) {
                potentialBannerHeight = 68
            } else {
                potentialBannerHeight = Math.round(widthDip / 320.0f * 50.0f)
            }
            // The 50 floor is applied last, so it beats the cap. A 300 dp tall screen caps at 45
            // but still gets 50.
            val bannerHeight = Math.max(Math.min(potentialBannerHeight, maxBannerHeight), 50)
            adSize = AdSize(widthDip, bannerHeight)
        }
        return adSize
    }

    class Builder(private val activity: Activity) {
        private var adCallback: AdCallback? = null
        /**
         * Left empty unless setAdUnitId is called, in which case loadAd looks up an entry by the
         * empty name.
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

        fun build(): AdaptiveBannerAd {
            return AdaptiveBannerAd(activity, adUnitId, adCallback)
        }
    }
}
