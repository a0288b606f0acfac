/*
 * Wraps a UnifiedInterstitialAd in the same stored-config gating. The constructor parses the saved
 * ads JSON and looks up the entry for an id. loadInterstitial reads that data again, checks the
 * global and per-entry switches, and builds a fresh ad from the entry's first key. Load and
 * failure results go to the caller's lambdas, and showInterstitial shows only a loaded ad and
 * passes dismissal to its own lambda. destroy and showNumber depend on state set by those earlier
 * calls.
 */
package com.quadevex.mainadsmodule.intersititial_ad.builder

import android.app.Activity
import android.content.Context
import android.util.Log

import com.quadevex.mainadsmodule.data.model.AdsDataItem
import com.quadevex.mainadsmodule.data.pref.AdsSharedPreferences
import com.quadevex.mainadsmodule.data.repository.AdsRepository

class MainInterstitial {
    private lateinit var unifiedInterstitialAd: UnifiedInterstitialAd
    private lateinit var adsRepository: AdsRepository
    private lateinit var adsModel: AdsDataItem



    fun loadInterstitial(context: Context, id: String,onAdLoaded:()->Unit,onAdFailed:(String)->Unit) {
        try {
            val adsSharedPreferences = AdsSharedPreferences(context)
            val jsonString = adsSharedPreferences.loadAdsData()
            // Empty data fails early. An exception while parsing is only printed, which leaves the
            // repository and entry set by the constructor in use.
            if (jsonString == null || jsonString.isEmpty()) {
                onAdFailed("ad data not found")
                return
            } else {
                adsRepository = AdsRepository(jsonString)
                adsModel = adsRepository.getDataByName(id)

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // keys[0] sits outside the try block, so the entry needs at least one key or the exception
        // reaches the caller.
        val adsData = if (adsRepository.isAllAdsEnabled() && adsModel.isEnable) adsModel.keys[0] else {
            onAdFailed("ads data not found")
            return
        }


        // The previous ad is destroyed before it is replaced, so repeated loads keep one live
        // instance.
        if (::unifiedInterstitialAd.isInitialized) unifiedInterstitialAd.destroy()
        unifiedInterstitialAd = UnifiedInterstitialAd.Builder()
            .setContext(context)
            .setAdUnitId(adsData)
            .build()


        // Load the ad
        unifiedInterstitialAd.load(
            {
                onAdLoaded.invoke()
                Log.d("Ad", "Interstitial Loaded")
            },
            { error ->
                onAdFailed.invoke(error)
                Log.e("Ad", "Failed to load: $error")
            }
        )
    }

    constructor(context: Context,id: String){
        val adsSharedPreferences = AdsSharedPreferences(context)
        val jsonString = adsSharedPreferences.loadAdsData()
        adsRepository  = AdsRepository(jsonString)

        adsModel = adsRepository.getDataByName(id)
    }

    // Show the interstitial ad
    fun showInterstitial(activity: Activity?, onAdDismiss:()->Unit) {
        // If any check fails, nothing is shown and onAdDismiss is never called.
        if (::unifiedInterstitialAd.isInitialized && unifiedInterstitialAd.isAdLoaded() && activity != null) {
            unifiedInterstitialAd.show(activity){
                onAdDismiss.invoke()
                Log.d("Ad", "User dismissed the interstitial ad.")
            }
        }
    }

    fun showNumber(): Int {
        return adsModel.number
    }

    fun destroy() {
        // Needs an earlier loadInterstitial, because before that the lateinit property is unset
        // and reading it throws.
        unifiedInterstitialAd.destroy()
    }

    companion object {
        // The load, failure and dismiss lambdas' bodies, for the callback classes that call them by
        // name (MainInterstitialBuilder, MultiModeCallback).
        @JvmStatic
        fun onInterstitialLoaded(onAdLoaded: () -> Any?): Any? {
            onAdLoaded.invoke()
            Log.d("Ad", "Interstitial Loaded")
            // Returns Unit typed as Any?, so the result fits the callers' Any?-returning
            // signatures.
            return Unit
        }

        /**
         * Calls the failure lambda before logging, the same order as inside loadInterstitial.
         */
        @JvmStatic
        fun onInterstitialLoadFailed(onAdFailed: (Any?) -> Unit, error: String): Any? {
            onAdFailed.invoke(error)
            Log.e("Ad", "Failed to load: $error")
            return Unit
        }

        @JvmStatic
        fun onInterstitialDismissed(onAdDismiss: () -> Any?): Any? {
            onAdDismiss.invoke()
            Log.d("Ad", "User dismissed the interstitial ad.")
            return Unit
        }
    }
}
