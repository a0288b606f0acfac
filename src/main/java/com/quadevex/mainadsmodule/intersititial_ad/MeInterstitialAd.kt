/*
 * Loads and shows one interstitial whose settings are looked up by name in ad data stored in
 * shared preferences, and picks an AdMob or FAN controller from the first key. The constructor
 * reads the settings. loadInterstitial checks the global and per-ad enabled flags and starts the
 * load, and the controller listeners flip isLoaded and forward events to the InterstitialCallback.
 * That callback must therefore be set before loading. showInterstitial loads when adNumber matches
 * the load number and shows when it matches the show number. Showing happens at once, with no
 * progress dialog or delay.
 */
package com.quadevex.mainadsmodule.intersititial_ad

import android.app.Activity
import android.content.Context
import android.util.Log
import com.quadevex.mainadsmodule.AppInitializer
import com.quadevex.mainadsmodule.admob.interstitialAd.AppInterstitialAd
import com.quadevex.mainadsmodule.admob.interstitialAd.InterstitialCallback as AdmobInterstitialCallback
import com.quadevex.mainadsmodule.data.database.UtilsAds
import com.quadevex.mainadsmodule.data.model.AdsDataItem
import com.quadevex.mainadsmodule.data.pref.AdsSharedPreferences
import com.quadevex.mainadsmodule.data.repository.AdsRepository
import com.quadevex.mainadsmodule.data.repository.interfaces.IAdsRepository
import com.quadevex.mainadsmodule.fan.InterstitialAd.AppFanInterstitialAd
import com.quadevex.mainadsmodule.interfaces.InterstitialCallback

abstract class MeInterstitialAd(context: Context, adName: String) {
    /**
     * Settings looked up by adName in the constructor. While it is null, loadInterstitial reports
     * failure and showInterstitial does nothing.
     */
    private var adsModel: AdsDataItem? = null
    private var interstitialCallback: InterstitialCallback? = null
    private var appInterstitialAd: AppInterstitialAd? = null
    private var appFanInterstitialAd: AppFanInterstitialAd? = null
    var adsRepository: IAdsRepository? = null
    /**
     * True between a successful load callback and the next dismissal, error, or showAd call that
     * displays the ad.
     */
    var isLoaded = false

    init {

        try {
            // Reads stored ad data once. An empty list or an exception leaves adsRepository and
            // adsModel null.
            val adsDataList = AdsSharedPreferences(context).loadAdsData()
            if (!adsDataList.isNullOrEmpty()) {
                adsRepository = AdsRepository(adsDataList)
                adsModel = (adsRepository as AdsRepository).getDataByName(adName)
            } else {
                interstitialCallback?.onInterstitialFailed()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun loadFanAd(context: Context, adId: String) {
        // Skips loading while the FAN controller already holds an ad.
        if (appFanInterstitialAd?.isLoaded() == true) return
        val id = if (AppInitializer.isDebug) {
            "IMG_16_9_APP_INSTALL#$adId"
        } else {
            adId
        }

        // The existing FAN controller is reused, and its listener is replaced on each load. The
        // AdMob path below always gets a new controller.
        val controller = appFanInterstitialAd ?: AppFanInterstitialAd()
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

                Log.d("MeInterstitialAd", "FAN Ad error: $message")
            }
        })
        controller.loadInterstitialAd(context, id)

        appFanInterstitialAd = controller
    }

    private fun loadAdmobAd(context: Context, adId: String) {
        // Skips loading while the AdMob controller already holds an ad, keeping that ad instead of
        // replacing it.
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

    open fun setInterstitialCallback(callback: InterstitialCallback?) {
        interstitialCallback = callback
    }

    open fun loadInterstitial(context: Context, name: String) {
        try {
            // Missing settings, or the global switch turned off, reports failure without loading.
            if (adsRepository == null || adsModel == null || adsRepository?.isAllAdsEnabled() == false) {
                interstitialCallback?.onInterstitialFailed()
                return
            }

            if (adsModel?.isEnable() == false) {
                interstitialCallback?.onInterstitialFailed()
                return
            }

            // get(0) throws on an empty key list. The catch below reports it as a failure.
            val adId = adsModel?.getKeys()?.get(0) ?: return
            when {
                // UtilsAds chooses the network from the id's form. AdMob is tested first.
                UtilsAds.isAdmobId(adId) -> loadAdmobAd(context, adId)
                UtilsAds.isFANId(adId) -> loadFanAd(context, adId)
                else -> interstitialCallback?.onInterstitialFailed()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception during the checks or the start of a load is reported to the callback
            // as a failure.
            interstitialCallback?.onInterstitialFailed()
        }
    }

    open fun showInterstitial(context: Activity?, name: String, adNumber: Int) {
        if (context == null) return
        try {
            adsModel?.let {
                when {
                    // The load number wins when both numbers match adNumber. Example: with load
                    // number 1 and show number 3, adNumber 1 starts loading, 3 shows at once if an
                    // ad is loaded, and other values do nothing.
                    it.getLoadNumber() == adNumber -> loadInterstitial(context, name)
                    it.getNumber() == adNumber -> showAd(context)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showAd(context: Activity?) {
        // Shows immediately on the calling thread. When nothing is loaded it does nothing and
        // sends no callback.
        if (isLoaded && context != null) {
            when {
                // AdMob is preferred when both controllers hold an ad. Only that path sends
                // onInterstitialShown, before show is called.
                appInterstitialAd?.isAdLoaded() == true -> {
                    interstitialCallback?.onInterstitialShown()
                    appInterstitialAd?.show(context)
                }
                appFanInterstitialAd?.isLoaded() == true -> {
                    appFanInterstitialAd?.showInterstitialAd(context)
                }
                else -> return
            }
            // Cleared only after a show call, so isLoaded stays true when no controller reports a
            // ready ad.
            isLoaded = false
        }
    }

    fun showNumber(): Int {
        // Configured show number, or -1 when no settings were found.
        return adsModel?.getNumber() ?: -1
    }
}
