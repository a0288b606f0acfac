/*
 * Loads one native banner ad for a named placement from Facebook Audience Network or AdMob, and
 * can reload it on a countdown. The provider is chosen by the form of the placement's first key.
 * Placement settings come from a repository built over stored preferences. load() saves the
 * context, name and listener, asks loadNew() for an ad and, on success, starts
 * setupAutoRefreshTimer() when a default duration is set and the placement has is_renew; each
 * timer finish calls loadNew() again and rearms the timer. Process lifecycle pause and stop cancel
 * the timer, start and resume rearm it, and destroy() drops the context and listener.
 */
package com.quadevex.mainadsmodule.native_ad

import android.content.Context
import android.os.CountDownTimer
import android.util.Log

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import com.quadevex.mainadsmodule.AppInitializer
import com.quadevex.mainadsmodule.admob.nativeAd.adLoader.AdmobNativeAdvance
import com.quadevex.mainadsmodule.admob.nativeAd.adLoader.IAdLoadCallback
import com.quadevex.mainadsmodule.admob.nativeAd.adLoader.IAdmobNativeAdvance
import com.quadevex.mainadsmodule.data.database.UtilsAds
import com.quadevex.mainadsmodule.data.model.AdsDataItem
import com.quadevex.mainadsmodule.data.pref.AdsSharedPreferences
import com.quadevex.mainadsmodule.data.repository.AdsRepository
import com.quadevex.mainadsmodule.data.repository.interfaces.IAdsRepository
import com.quadevex.mainadsmodule.fan.nativeads.adLoader.FanBannerAdCallback
import com.quadevex.mainadsmodule.fan.nativeads.adLoader.IFanNativeBanner
import com.quadevex.mainadsmodule.fan.nativeads.adLoader.NewFanNativeBannerFactory
import com.facebook.ads.NativeBannerAd

/**
 * The no-argument constructor leaves adsDataItem null and does not register for lifecycle events,
 * so an ad loaded through it never starts auto-refresh.
 */
class NativeBannerAdLoader() : INativeBannerAdLoader, DefaultLifecycleObserver {

    private var data: IAdsRepository? = null
    private var adsDataItem: AdsDataItem? = null
    /**
     * This body runs after every property initializer in the class, so the values set here are not
     * overwritten by the later declarations such as loadCount = 0 or name = "".
     */
    public constructor(context: Context, name: String) : this() {
        data = retrieveAdData(context)
        adsDataItem = data?.getDataByName(name)
        // When no item is found for the name, both counts become -1.
        loadCount = adsDataItem?.load_number ?: -1
        showCount = adsDataItem?.number ?: -1
        this.name = name
        // Register lifecycle observer
        registerLifecycleObserver()
    }

    // Initialize these later from the data model
    private var loadCount = 0
    private var showCount = 0
    /**
     * Replaced by the placement's own dismiss_timer each time loadNew() finds the placement, even
     * if the load then stops early.
     */
    private var dismiss_timer: Int = 4000
    /**
     * Set only by the provider callbacks, after the listener has been called, and not cleared when
     * a new load starts, so it reflects the last finished attempt.
     */
    private var isAdLoaded: Boolean = false

    /**
     * Both references are set by load() and cleared by cleanup(); the timer and onStart do nothing
     * while either is null.
     */
    private var currentContext: Context? = null
    private var currentListener: BannerAdCallbackListener? = null
    private var isAutoRefreshEnabled = true

    /**
     * Zero until load() gets a first ad with a repository default duration; zero means no refresh
     * and is checked by onResume.
     */
    private var timerDuration: Long = 0
    private var name = ""
    /**
     * Timer reloads use this name from load(), not the constructor's name, while is_renew comes
     * from the constructor's item.
     */
    private var currentName = ""
    private var countDownTimer: CountDownTimer? = null
    /**
     * Keeps addObserver and removeObserver from running twice.
     */
    private var isObservingLifecycle = false

    override fun isLoaded(): Boolean {
        return isAdLoaded
    }

    override fun loadCount(): Int {
        return loadCount
    }

    override fun showCount(): Int {
        return showCount
    }

    override fun dismissTimer(): Int {
        return dismiss_timer
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Resume auto-refresh when app comes to foreground and we have the necessary data
        if (currentContext != null && currentListener != null && isAutoRefreshEnabled) {
            // The timer restarts at full length, not at the time that was left; onResume follows
            // and calls this again, and setupAutoRefreshTimer cancels the first timer, so one
            // timer runs.
            resumeAutoRefresh()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (isAutoRefreshEnabled && timerDuration > 0) {
            resumeAutoRefresh()
            Log.d("counter", "onResume: Resume")
        }
    }

    /**
     * Only the timer is cancelled here. isAutoRefreshEnabled is kept so onResume can restart it;
     * onStop keeps the flag as well, so onStart can restart it.
     */
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        Log.d("counter", "onPause: paused")
        countDownTimer?.cancel()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // Cancel the refresh timer when app goes to background, keeping the enabled flag
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        cleanup()
    }

    private fun registerLifecycleObserver() {
        if (!isObservingLifecycle) {
            ProcessLifecycleOwner.get().lifecycle.addObserver(this)
            isObservingLifecycle = true
        }
    }

    private fun unregisterLifecycleObserver() {
        if (isObservingLifecycle) {
            ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
            isObservingLifecycle = false
        }
    }

    /**
     * The timer is cancelled first so no reload fires with the references about to be cleared;
     * after this, lifecycle events stop arriving, since only the constructor registers.
     */
    private fun cleanup() {
        cancelAutoRefresh()
        currentContext = null
        currentListener = null
        unregisterLifecycleObserver()
    }

    override fun load(context: Context, name: String, listener: BannerAdCallbackListener, lifecycleOwner: LifecycleOwner) {
        // Store parameters for lifecycle-aware reloading
        currentContext = context.applicationContext
        currentName = name

        currentListener = listener

        val data = retrieveAdData(context)
        // An empty store gives null data, which does not stop the load; only a repository
        // reporting all ads disabled rejects it.
        if(data!=null && !data.isAllAdsEnabled) {
            listener.onAdFailedToLoad("data not found")
            return
        }

        // Cancel any existing timer, then load a new ad
        cancelAutoRefresh()
        loadNew(context, name,object : BannerAdCallbackListener{
            override fun onAdFailedToLoad(error: String) {
                listener.onAdFailedToLoad(error)
            }
            override fun onAdLoaded(nativeAd: UnifiedNativeBannerAd) {
                listener.onAdLoaded(nativeAd)
                // Example: a defaultDuration of 30000 gives a 30000 ms timer ticking every 1000
                // ms; null data gives 0 and no refresh.
                timerDuration = data?.defaultDuration?.toLong() ?: 0
                // Start refresh timer only if enabled
                if (timerDuration > 0) {
                    adsDataItem?.let {
                        if(it.is_renew){
                            isAutoRefreshEnabled = true
                            setupAutoRefreshTimer(timerDuration)
                        }
                    }
                }
            }
            override fun onError(error: String) {
                listener.onError(error)
            }
        })

    }

     fun loadNew(context: Context, name: String, listener: BannerAdCallbackListener) {
        Log.d("native_parent", "loadNewAd")
        val data = retrieveAdData(context)
        val data2 = data?.getDataByName(name)
        // Checks run in order: no placement reports onError, no network reports onAdFailedToLoad,
        // and a disabled placement reports onError.
        if (data2 == null) {
            listener.onError("data not found")
            return
        }
        dismiss_timer = data2.dismiss_timer
        val keysList = data2.keys
        if (!AppInitializer.isConnected(context)) {
            listener.onAdFailedToLoad("No internet connection")
            return
        }


        if (!data2.isEnable) {
            listener.onError("ad data not found")
            return
        }

        // Only the first key is used; an empty or null list gives "", and a key that matches
        // neither provider makes no call to the listener.
        var adId = if (!keysList.isNullOrEmpty()) keysList[0]  else ""
        if (UtilsAds.isFANId(adId)) {
            // Debug builds add a fixed prefix to the key.
            adId = if (AppInitializer.isDebug) "IMG_16_9_APP_INSTALL#$adId" else adId
            loadFAN(context, adId, listener)
        } else if (UtilsAds.isAdmobId(adId)) {
            // Debug builds replace the key with a fixed id.
            adId = if (AppInitializer.isDebug) "ca-app-pub-3940256099942544/2247696110" else adId
            loadAdmob(context, adId, listener)
        }
    }

    // Cancel auto-refresh when the ad is no longer needed
    fun cancelAutoRefresh() {
        // Once the flag is false, a pending finish and onStart/onResume do nothing until
        // resumeAutoRefresh() or a successful load() turns it back on.
        isAutoRefreshEnabled = false
        countDownTimer?.cancel()
        countDownTimer = null
    }

    // Clean up resources when done with the ad
    fun destroy() {
        cleanup()
    }

    private fun loadAdmob(context: Context, id: String, listener: BannerAdCallbackListener) {
        val admobNativeAdvance: IAdmobNativeAdvance = AdmobNativeAdvance(context, id)

        admobNativeAdvance.setAdLoadCallback(object : IAdLoadCallback {
            override fun onAdFailedToLoad(error: String) {
                // The listener runs before isAdLoaded changes, so isLoaded() inside the callback
                // still shows the previous result.
                listener.onAdFailedToLoad(error)
                isAdLoaded = false
            }

            override fun onAdLoaded(ad: com.google.android.gms.ads.nativead.NativeAd) {
                listener.onAdLoaded(UnifiedNativeBannerAd.AdMobAd(ad))
                isAdLoaded = true
            }
        })
        admobNativeAdvance.loadAd()
    }

    private fun loadFAN(context: Context, id: String, listener: BannerAdCallbackListener) {
        val fanNativeAdvance: IFanNativeBanner? =
            NewFanNativeBannerFactory.createInternalInstance(context, id)
        // When the factory returns null, nothing is loaded and the listener is not called.
        if (fanNativeAdvance != null) {
            fanNativeAdvance.setAdLoadCallback(object : FanBannerAdCallback {
                override fun onAdFailedToLoad(error: String) {
                    listener.onAdFailedToLoad(error)
                    isAdLoaded = false
                }

                override fun onAdLoaded(adView: NativeBannerAd) {
                    listener.onAdLoaded(UnifiedNativeBannerAd.FacebookAd(adView))
                    isAdLoaded = true
                }
            })
            fanNativeAdvance.loadAd()
        }
    }

    private fun retrieveAdData(context: Context): IAdsRepository? {
        val sharedPreferences = AdsSharedPreferences(context).loadAdsData()
        // An empty stored string yields no repository; a null string still builds one.
        if (sharedPreferences != null && sharedPreferences.length == 0) return null
        return AdsRepository(sharedPreferences)
    }

    internal fun setupAutoRefreshTimer(duration: Long) {
        // Cancelling first keeps at most one timer per instance.
        if (countDownTimer != null) {
            countDownTimer?.cancel()
            countDownTimer = null
        }

        // Create a new timer that will refresh the ad at specified intervals
        countDownTimer = object : CountDownTimer(duration, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // We don't need to do anything on each tick
            }

            override fun onFinish() {
                // Load a new ad when the timer finishes
                if (isAutoRefreshEnabled && currentContext != null && currentListener != null) {
                    // Results go to whatever listener is current at delivery, so a later load()
                    // redirects them.
                    loadNew(currentContext!!, currentName, object : BannerAdCallbackListener {
                        override fun onAdFailedToLoad(error: String) {
                            currentListener?.onAdFailedToLoad(error)
                        }
                        override fun onAdLoaded(nativeAd: UnifiedNativeBannerAd) {
                            currentListener?.onAdLoaded(nativeAd)
                            // Start a new timer for the next refresh only if enabled
                            if (isAutoRefreshEnabled) {
                                // The chain is rearmed only on success; a failure or error ends it
                                // until onStart, onResume or load() starts it again.
                                setupAutoRefreshTimer(duration)
                            }
                        }
                        override fun onError(error: String) {
                            currentListener?.onError(error)
                        }
                    })
                }
            }
        }.start()
    }

     fun resumeAutoRefresh() {
        if (currentContext != null && currentListener != null) {
            // The flag is set even when no timer starts because is_renew is false or timerDuration
            // is 0.
            isAutoRefreshEnabled = true
            if (timerDuration > 0) {
                adsDataItem?.let {
                    if(it.is_renew){
                        setupAutoRefreshTimer(timerDuration)
                    }
                }
            }
        }
    }

}
