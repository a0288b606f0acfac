/*
 * Loads and shows one interstitial whose settings are found by name in ad data stored in shared
 * preferences, and picks an AdMob or FAN controller from the form of the first key.
 * loadInterstitial checks the global and per-ad enabled flags, puts up a non-cancellable progress
 * dialog and starts the load. The controller listeners set isLoaded and forward events to the
 * InterstitialCallback, which must be set before loading to receive them. showInterstitial maps
 * adNumber either to loading (the load number) or to showing (the show number). A show waits 1.5
 * seconds on the main thread, then runShowAd dismisses the dialog and displays whichever
 * controller is ready.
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
import com.quadevex.mainadsmodule.admob.interstitialAd.InterstitialCallback as AdmobInterstitialCallback
import com.quadevex.mainadsmodule.data.database.UtilsAds
import com.quadevex.mainadsmodule.data.model.AdsDataItem
import com.quadevex.mainadsmodule.data.pref.AdsSharedPreferences
import com.quadevex.mainadsmodule.data.repository.AdsRepository
import com.quadevex.mainadsmodule.data.repository.interfaces.IAdsRepository
import com.quadevex.mainadsmodule.fan.InterstitialAd.AppFanInterstitialAd
import com.quadevex.mainadsmodule.interfaces.InterstitialCallback

abstract class InstantInterstitialAd (context: Context, adName: String) {
    /**
     * Settings for this ad, looked up by the constructor's adName. It stays null if no ad data is
     * stored or if reading it throws, and every load then reports failure.
     */
    private var adsModel: AdsDataItem? = null
    private var interstitialCallback: InterstitialCallback? = null
    private var appInterstitialAd: AppInterstitialAd? = null
    private var appFanInterstitialAd: AppFanInterstitialAd? = null
    var adsRepository: IAdsRepository? = null
    /**
     * Set true by either controller's load callback. Set false on dismissal, on error, or after
     * runShowAd displays the ad. showAd checks it before scheduling a show.
     */
    var isLoaded = false
    /**
     * Progress dialog created by loadInterstitial. It is dismissed on load errors, by showAd when
     * nothing is loaded, and by runShowAd.
     */
    var loadingDialog: Dialog? = null

    init {
        try {
            // Stored ad data is read once, here. A null or empty list leaves adsRepository and
            // adsModel null.
            val adsDataList = AdsSharedPreferences(context).loadAdsData()
            if (!adsDataList.isNullOrEmpty()) {
                adsRepository = AdsRepository(adsDataList)
                adsModel = (adsRepository as AdsRepository).getDataByName(adName)
            } else {
                interstitialCallback?.onInterstitialError()
            }
        } catch (e: Exception) {
            interstitialCallback?.onInterstitialError()
            e.printStackTrace()
        }
    }

    private fun loadFanAd(context: Context, adId: String) {
        // Skips a new load while the current FAN controller already holds an ad, so a ready ad is
        // not replaced.
        if (appFanInterstitialAd?.isLoaded() == true) return
        // Debug builds prefix the id with a fixed string. Release builds pass it unchanged.
        val id = if (AppInitializer.isDebug) {
            "IMG_16_9_APP_INSTALL#$adId"
        } else {
            adId
        }
        // Each load that passes the guard gets a fresh controller and listener. The field is
        // replaced only after the load call starts.
        val controller = AppFanInterstitialAd()
        controller.setListener(object : AppFanInterstitialAd.Listener {

            override fun onAdLoaded() {
                isLoaded = true
                interstitialCallback?.onInterstitialLoaded()
            }

            override fun onAdDismissed() {
                isLoaded = false
                interstitialCallback?.onInterstitialDismissed()
            }

            override fun onAdError(message: String) {
                isLoaded = false
                interstitialCallback?.onInterstitialFailed()
                // A load error ends the wait, so the dialog shown by loadInterstitial is closed
                // here.
                loadingDialog?.dismiss()
                Log.d("MeInterstitialAd", "FAN Ad error: $message")
            }
        })
        controller.loadInterstitialAd(context, id)

        appFanInterstitialAd = controller
    }

    private fun loadAdmobAd(context: Context, adId: String) {
        // Same guard as the FAN path: a ready AdMob ad is kept and no new request is made.
        if (appInterstitialAd?.isAdLoaded() == true) return

        val controller = AppInterstitialAd()
        controller.load(context, adId, object : AdmobInterstitialCallback {
            override fun onAdLoaded() {
                isLoaded = true
                interstitialCallback?.onInterstitialLoaded()
                Log.d("MeInterstitialAd", "Ad loaded")
            }

            override fun onAdFailedToShowFullScreenContent(error: String) {
                isLoaded = false
                interstitialCallback?.onInterstitialFailed()
                loadingDialog?.dismiss()
                Log.d("MeInterstitialAd", "Ad failed to show: $error")
            }

            override fun onAdShowedFullScreenContent() {
            }

            override fun onAdDismissedFullScreenContent() {
                isLoaded = false
                interstitialCallback?.onInterstitialDismissed()
            }

            override fun onAdClicked() {
            }

            override fun onAdImpression() {

            }
        })
        appInterstitialAd = controller
    }

    fun showNumber(): Int {
        // Returns the configured show number, or -1 when no settings were found.
        return adsModel?.getNumber() ?: -1
    }

    open fun setInterstitialCallback(callback: InterstitialCallback?) {
        interstitialCallback = callback
    }

    open fun loadInterstitial(context: Activity, name: String) {
        try {
            // Missing data, or the global switch turned off, fails before any dialog is shown.
            if (adsRepository == null || adsModel == null || adsRepository?.isAllAdsEnabled() == false) {
                interstitialCallback?.onInterstitialFailed()
                return
            }

            // This dialog cannot be cancelled. It stays up until runShowAd, showAd without a
            // loaded ad, or a load failure dismisses it.
            val builder = Dialog(context)
            builder.setContentView(R.layout.ad_rounded_progress_dialog)
            builder.setCancelable(false)
            builder.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            builder.show()
            loadingDialog = builder
            // The per-ad flag is checked after the dialog is up, so this path must dismiss it.
            if (adsModel?.isEnable() == false) {
                interstitialCallback?.onInterstitialFailed()
                loadingDialog?.dismiss()
                return
            }

            // Only the first key is used. An empty key list reports failure and returns here.
            val adId = adsModel?.getKeys()?.firstOrNull() ?: run {
                interstitialCallback?.onInterstitialFailed()
                loadingDialog?.dismiss()
                return
            }
            when {
                // UtilsAds decides the network from the id's form. AdMob is tested first.
                UtilsAds.isAdmobId(adId) -> loadAdmobAd(context, adId)
                UtilsAds.isFANId(adId) -> loadFanAd(context, adId)
                else -> interstitialCallback?.onInterstitialFailed()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun showInterstitial(context: Activity?, name: String, adNumber: Int) {
        if (context == null) return
        try {
            adsModel?.let {
                when {
                    // The load number is tested first, so if both numbers equal adNumber only
                    // loading happens. Example: with load number 2 and show number 4, adNumber 2
                    // starts the load with its dialog, 4 shows the ad, and any other value does
                    // nothing.
                    it.getLoadNumber() == adNumber -> loadInterstitial(context, name)
                    it.getNumber() == adNumber -> showAd(context)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showAd(context: Activity?) {
        if (isLoaded && context != null) {
            val handler = Handler(Looper.getMainLooper())
            // The show is posted 1500 ms later on the main looper while the progress dialog stays
            // visible. runShowAd checks the Activity again because it may finish in the meantime.
            handler.postDelayed({ runShowAd(this, context) }, 1500)
        } else {
            loadingDialog?.dismiss()
        }
    }

    companion object {
        /**
         * Lives in the companion object, yet reads the instance's private controllers and callback
         * through the interstitialAd it is passed.
         */
        fun runShowAd(interstitialAd: InstantInterstitialAd, context: Activity) {
            if (context.isFinishing || context.isDestroyed) {
                // The dismiss is wrapped in runCatching so any exception from a closing Activity's
                // window is swallowed.
                runCatching { interstitialAd.loadingDialog?.dismiss() }
                return
            }
            interstitialAd.loadingDialog?.dismiss()

            when {
                // AdMob is preferred when both controllers hold an ad. onInterstitialShown is sent
                // only on the AdMob path, before show is called.
                interstitialAd.appInterstitialAd?.isAdLoaded() == true -> {
                    interstitialAd.interstitialCallback?.onInterstitialShown()
                    interstitialAd.appInterstitialAd?.show(context)
                }
                interstitialAd.appFanInterstitialAd?.isLoaded() == true -> {
                    interstitialAd.appFanInterstitialAd?.showInterstitialAd(context)
                }
                else -> return
            }
            // Reached only after a show call, so isLoaded stays true when neither controller
            // reports a ready ad.
            interstitialAd.isLoaded = false
        }
    }
}
