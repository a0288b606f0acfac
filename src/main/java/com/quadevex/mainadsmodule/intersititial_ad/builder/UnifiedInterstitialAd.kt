package com.quadevex.mainadsmodule.intersititial_ad.builder

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import android.app.Activity
import android.content.Context
import android.util.Log
import com.quadevex.mainadsmodule.data.database.UtilsAds
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener

/**
 * A facade class that wraps Admob and Facebook Audience Network (FAN) interstitial ads
 * under a single unified API interface.
 *
 * Use the [Builder] to configure the ad unit ID and context.
 *
 * @property context The application or activity context used to load ads.
 * @property adUnitId The ad unit ID used to determine the ad network (Admob, FAN, etc.).
 */
class UnifiedInterstitialAd private constructor(
    private val context: Context,
    private val adUnitId: String
) {
    /**
     * Represents the ad network type determined from the ad unit ID.
     */
    enum class AdType {
        ADMOB, FAN, UNKNOWN
    }

    /** Loaded Admob interstitial ad instance */
    private var admobInterstitialAd: com.google.android.gms.ads.interstitial.InterstitialAd? = null

    /** Loaded Facebook Audience Network interstitial ad instance */
    private var fanInterstitialAd: InterstitialAd? = null

    /** The onAdDismiss given to the last FAN show */
    private var onFanDismiss: () -> Unit = {}

    /** Resolved ad type based on ad unit ID */
    private var resolvedAdType: AdType? = null

    /**
     * Determines the type of ad network based on the ad unit ID pattern.
     */
    private fun resolveAdType(): AdType {
        return when {
            // Order matters: an ID with the "ca-app-pub" prefix is always ADMOB, even if it is 16
            // characters long.
            adUnitId.startsWith("ca-app-pub") -> AdType.ADMOB
            // Any other 16-character ID, an ID of two numbers joined by an underscore, or one
            // containing "PLACEMENT_ID" in any case, is treated as FAN.
            UtilsAds.isFANId(adUnitId) -> AdType.FAN
            else -> {
                Log.e("UnifiedInterstitialAd", "Unknown ad type for unit ID: $adUnitId")
                AdType.UNKNOWN
            }
        }
    }

    /**
     * Loads an interstitial ad based on the resolved ad type.
     *
     * @param onAdLoaded Callback when ad loads successfully.
     * @param onAdFailed Callback when ad fails to load, includes error message.
     */
    fun load(
        onAdLoaded: () -> Unit = {},
        onAdFailed: (String) -> Unit = {}
    ) {
        // The type is resolved again on every load. Until then, show and isAdLoaded fall through
        // to their else branches.
        resolvedAdType = resolveAdType()

        when (resolvedAdType) {
            AdType.ADMOB -> {
                com.google.android.gms.ads.interstitial.InterstitialAd.load(
                    context,
                    adUnitId,
                    AdRequest.Builder().build(),
                    object : com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback() {
                        override fun onAdLoaded(ad: com.google.android.gms.ads.interstitial.InterstitialAd) {
                            // Kept so show and isAdLoaded can use it. It stays null until this
                            // callback runs.
                            admobInterstitialAd = ad
                            onAdLoaded()
                        }

                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            onAdFailed(loadAdError.message)
                        }
                    }
                )
            }

            AdType.FAN -> {
                // Each load creates a new instance and replaces the reference that show and
                // isAdLoaded read.
                fanInterstitialAd = InterstitialAd(context, adUnitId)
                val loadConfig = fanInterstitialAd?.buildLoadAdConfig()
                    ?.withAdListener(object : InterstitialAdListener {
                        override fun onAdClicked(ad: Ad?) {}

                        override fun onAdLoaded(ad: Ad?) {
                            onAdLoaded()
                        }

                        override fun onError(ad: Ad?, adError: AdError) {
                            onAdFailed(adError.errorMessage)
                        }

                        override fun onInterstitialDismissed(ad: Ad?) {
                            onFanDismiss()
                        }

                        override fun onInterstitialDisplayed(ad: Ad?) {}

                        override fun onLoggingImpression(ad: Ad?) {}
                    })
                    ?.build()

                fanInterstitialAd?.loadAd(loadConfig)
            }

            else -> {
                // An unrecognised ID is reported through the failure callback rather than by
                // throwing.
                onAdFailed("Unsupported ad type")
            }
        }
    }

    /**
     * Shows the interstitial ad if it is loaded.
     *
     * @param activity The current activity context to show the ad.
     * @param onAdDismiss Callback triggered when ad is dismissed or not shown.
     */
    fun show(activity: Activity, onAdDismiss: () -> Unit = {}) {
        when (resolvedAdType) {
            AdType.ADMOB -> {
                // The callback is attached before show, so a failed or dismissed ad still reaches
                // onAdDismiss.
                admobInterstitialAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
                    override fun onAdFailedToShowFullScreenContent(adError: com.google.android.gms.ads.AdError) {
                        super.onAdFailedToShowFullScreenContent(adError)
                        Log.e("UnifiedInterstitialAd", "Ad failed to show: ${adError.message}")
                        onAdDismiss()
                    }

                    override fun onAdDismissedFullScreenContent() {
                        onAdDismiss()
                    }

                    override fun onAdShowedFullScreenContent() {
                        // Cleared once shown, so isAdLoaded returns false and the same ad cannot
                        // be shown twice. A new load is required.
                        admobInterstitialAd = null
                    }
                })
                admobInterstitialAd?.show(activity) ?: onAdDismiss()
            }

            AdType.FAN -> {
                // If nothing is loaded, onAdDismiss runs at once so the caller can continue.
                if (fanInterstitialAd?.isAdLoaded == true) {
                    onFanDismiss = onAdDismiss
                    fanInterstitialAd?.show()
                } else {
                    onAdDismiss()
                }
            }

            else -> {
                // Covers both a show before any load and an UNKNOWN unit ID.
                Log.e("UnifiedInterstitialAd", "Ad type not resolved or not loaded")
                onAdDismiss()
            }
        }
    }

    /**
     * Destroys any loaded ads and cleans up resources.
     */
    fun destroy() {
        admobInterstitialAd = null
        fanInterstitialAd?.destroy()
    }

    /**
     * Returns true if the ad has been successfully loaded.
     */
    fun isAdLoaded(): Boolean {
        return when (resolvedAdType) {
            // For ADMOB, "loaded" means the reference is set. It is cleared on show and on
            // destroy.
            AdType.ADMOB -> admobInterstitialAd != null
            AdType.FAN -> fanInterstitialAd?.isAdLoaded == true
            else -> false
        }
    }

    /**
     * Builder class for constructing [UnifiedInterstitialAd] with fluent API.
     */
    class Builder {
        private var context: Context? = null
        private var adUnitId: String? = null

        fun setContext(context: Context): Builder {
            this.context = context
            return this
        }

        fun setAdUnitId(adUnitId: String): Builder {
            this.adUnitId = adUnitId
            return this
        }

        fun build(): UnifiedInterstitialAd {
            // Throws IllegalArgumentException if either setter was not called. The ID format is
            // only checked at load.
            val ctx = context ?: throw IllegalArgumentException("Context is required")
            val id = adUnitId ?: throw IllegalArgumentException("AdUnitId is required")
            return UnifiedInterstitialAd(ctx, id)
        }
    }
}
