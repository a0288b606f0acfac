/*
 * Runs an interstitial ad that only works when the stored ads config allows it, and picks AdMob or
 * FAN from the format of the configured key. At construction the saved ads JSON is parsed and the
 * entry for the given name is looked up. Every later step reads that entry. showInterstitial
 * compares the caller's click count with the entry's loadNumber and number, then goes to
 * loadInterstitial or showAd. Each network listener sets the shared isLoaded flag and forwards
 * events to the optional InterstitialCallback. showAd shows a progress dialog for 1.5 s, then the
 * companion helper shows whichever network has an ad ready.
 */
package com.quadevex.mainadsmodule.intersititial_ad

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.quadevex.mainadsmodule.AppInitializer
import com.quadevex.mainadsmodule.AppResources as R
import com.quadevex.mainadsmodule.admob.interstitialAd.AppInterstitialAd
import com.quadevex.mainadsmodule.data.database.UtilsAds
import com.quadevex.mainadsmodule.data.model.AdsDataItem
import com.quadevex.mainadsmodule.data.pref.AdsSharedPreferences
import com.quadevex.mainadsmodule.data.repository.AdsRepository
import com.quadevex.mainadsmodule.data.repository.interfaces.IAdsRepository
import com.quadevex.mainadsmodule.fan.InterstitialAd.AppFanInterstitialAd
import com.quadevex.mainadsmodule.interfaces.InterstitialCallback

abstract class MeInterstitialAdWithLoading(context: Context, name: String) {
    /**
     * At most one instance is kept per network, and a load replaces the reference only when the
     * current instance holds no loaded ad.
     */
    private var appInterstitialAd: AppInterstitialAd? = null
    private var appFanInterstitialAd: AppFanInterstitialAd? = null

    private var adsModel: AdsDataItem? = null
    var adsRepository: IAdsRepository? = null
    private var interstitialCallback: InterstitialCallback? = null


    /**
     * Set true by either network's load listener and cleared on dismiss, show failure, error or
     * after showing; showAd does nothing while it is false.
     */
    var isLoaded: Boolean = false

    open fun setInterstitialCallback(interstitialCallback: InterstitialCallback?) {
        this.interstitialCallback = interstitialCallback
    }

    open fun showInterstitial(activity: Activity?, name: String, clickCount: Int) {
        if (activity != null) {
            try {
                val model = adsModel
                if (model != null) {
                    // loadNumber is tested first, so when both values equal the count, the click
                    // only loads. Example: with loadNumber 2 and number 4, click 2 loads, click 4
                    // shows and any other count does nothing.
                    if (model.loadNumber == clickCount) {
                        loadInterstitial(activity, name)
                    } else if (adsModel?.number == clickCount) {
                        showAd(activity)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Runs after the property initializers above. If the stored data is missing or empty,
     * adsRepository and adsModel stay null, so loadInterstitial reports failure and
     * showInterstitial does nothing.
     */
    init {
        try {
            val adsSharedPreferences = AdsSharedPreferences(context)
            val jsonString = adsSharedPreferences.loadAdsData()
            if (jsonString == null || jsonString.isEmpty()) {
                interstitialCallback?.onInterstitialFailed()
            } else {
                adsRepository = AdsRepository(jsonString)
                adsModel = adsRepository?.getDataByName(name)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun loadInterstitial(context: Context, name: String) {
        try {
            val repository = adsRepository
            val model = adsModel
            // Both the global switch and this entry's own flag must be on, and only the first key
            // of the entry is ever used.
            if (repository == null || model == null || !repository.isAllAdsEnabled() || !model.isEnable) {
                interstitialCallback?.onInterstitialFailed()
                return
            }
            // No key configured: nothing to load, reported as a failure
            val key = model.keys.firstOrNull() ?: run {
                interstitialCallback?.onInterstitialFailed()
                return
            }
            try {
                // The format of the key alone picks the network, and a key matching neither is
                // reported as a failure.
                if (UtilsAds.isAdmobId(key)) {
                    loadAdmobAd(context, key)
                } else if (UtilsAds.isFANId(key)) {
                    loadFanAd(context, key)
                } else {
                    interstitialCallback?.onInterstitialFailed()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                interstitialCallback?.onInterstitialFailed()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun loadAdmobAd(context: Context, key: String) {
        // Skips the load while the current AdMob instance already holds an ad, so repeated load
        // clicks do not throw away a ready ad.
        if (appInterstitialAd == null || appInterstitialAd?.isAdLoaded() != true) {
            val adListener = object : com.quadevex.mainadsmodule.admob.interstitialAd.InterstitialCallback {
                override fun onAdClicked() {
                }

                override fun onAdDismissedFullScreenContent() {
                    isLoaded = false
                    interstitialCallback?.onInterstitialDismissed()
                }

                override fun onAdFailedToShowFullScreenContent(error: String) {
                    isLoaded = false
                    interstitialCallback?.onInterstitialFailed()
                    Log.d("MeInterstitialAd", "Ad failed to show: $error")
                }

                override fun onAdImpression() {
                }

                override fun onAdShowedFullScreenContent() {
                }

                override fun onAdLoaded() {
                    isLoaded = true
                    interstitialCallback?.onInterstitialLoaded()
                    Log.d("MeInterstitialAd", "Ad loaded")
                }
            }
            val appInterstitialAd = AppInterstitialAd()
            appInterstitialAd.load(context, key, adListener)
            this.appInterstitialAd = appInterstitialAd
        }
    }

    private fun loadFanAd(context: Context, key: String) {
        if (appFanInterstitialAd == null || appFanInterstitialAd?.isLoaded() != true) {
            // Define the Ad Listener for handling ad events
            val key =if(AppInitializer.isDebug)"IMG_16_9_APP_INSTALL#$key" else key
            val fanListener = object : AppFanInterstitialAd.Listener {
                override fun onAdLoaded() {
                    isLoaded = true
                    interstitialCallback?.onInterstitialLoaded()
                }

                override fun onAdDismissed() {
                    isLoaded = false
                    interstitialCallback?.onInterstitialDismissed()
                }

                override fun onAdError(error: String) {
                    isLoaded = false
                    interstitialCallback?.onInterstitialFailed()
                    Log.d("MeInterstitialAd", "FAN Ad error: $error")
                }
            }

            // Create the FAN interstitial and set Listener
            val appFanInterstitialAd = AppFanInterstitialAd()
            appFanInterstitialAd.setListener(fanListener)
            appFanInterstitialAd.loadInterstitialAd(context, key)
            this.appFanInterstitialAd = appFanInterstitialAd // Store reference for showing later
        }
    }


    fun showAd(activity: Activity?) {
        // Nothing happens unless a listener has reported a loaded ad or the activity is null.
        if (isLoaded && activity != null) {
            val dialog = Dialog(activity).apply {
                setContentView(R.layout.ad_rounded_progress_dialog)
                // Not cancelable, so the user cannot back out of the 1.5 s pause before the ad.
                setCancelable(false)
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            dialog.show()
            // The delayed task holds the dialog and the activity until it runs, and the activity
            // may finish during the wait, which is why the helper checks it again.
            Handler(Looper.getMainLooper()).postDelayed({ dismissDialogAndShowAd(dialog, this, activity) }, 1500)

        }
    }

    fun showNumber(): Int {
        // Returns -1 when no config entry was loaded.
        return adsModel?.number ?: -1
    }

    companion object {
        fun dismissDialogAndShowAd(dialog: Dialog, interstitial: MeInterstitialAdWithLoading, activity: Activity?) {
            // A finishing or destroyed activity gets no ad. The dismiss call is wrapped in
            // runCatching because the dialog's window may already be gone.
            if (activity != null && (activity.isFinishing || activity.isDestroyed)) {
                runCatching { if (dialog.isShowing) dialog.dismiss() }
                return
            }
            dialog.dismiss()
            // AdMob wins when both networks hold a loaded ad. Only this branch reports
            // onInterstitialShown, and it does so before show is called.
            if (interstitial.appInterstitialAd?.isAdLoaded() == true) {
                interstitial.interstitialCallback?.onInterstitialShown()
                interstitial.appInterstitialAd?.show(activity)
                // Clearing the flag makes the next showAd wait for a fresh load callback.
                interstitial.isLoaded = false

            }
            else if (interstitial.appFanInterstitialAd?.isLoaded() == true) {
                interstitial.appFanInterstitialAd?.showInterstitialAd(activity)
                interstitial.isLoaded = false
            }
        }
    }
}
