/*
 * Loads a native ad for a named placement from ad settings kept in shared preferences, picks a FAN
 * or AdMob loader by the format of the configured id, and hands the result to a listener wrapped
 * as UnifiedNativeAd. load stores the application context, name and listener, then calls loadNew.
 * On success it may start a CountDownTimer that reloads after the configured duration and re-arms
 * after each successful refresh. Process lifecycle events pause, resume or tear down that refresh.
 * Only the two-argument constructor registers the lifecycle observer and fills adsDataItem,
 * loadCount and showCount.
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
import com.quadevex.mainadsmodule.fan.nativeads.adLoader.AdCallback
import com.quadevex.mainadsmodule.fan.nativeads.adLoader.NewFanNativeFactory

class NativeAdLoader : INativeAdLoader, DefaultLifecycleObserver {

    /**
     * Set true or false only by the provider callbacks in loadAdmob and loadFAN; cleanup and
     * cancelAutoRefresh leave it unchanged.
     */
    private var isAdLoaded = false
    /**
     * Replaced by the item's dismiss_timer on every loadNew that finds the item, so 4000 is
     * reported only before the first such load.
     */
    private var dismiss_timer: Int = 4000
    private var countDownTimer: CountDownTimer? = null
    /**
     * Read in onFinish so that a timer finishing after cancelAutoRefresh does not reload;
     * setupAutoRefreshTimer and resumeAutoRefresh set it back to true.
     */
    private var isAutoRefreshEnabled = true

    private var currentContext: Context? = null
    private var currentName: String = ""
    private var currentListener: AdCallbackListener? = null

    private var loadCount = 0
    private var showCount = 0
    private var data: IAdsRepository? = null

    private var isObservingLifecycle = false
    /**
     * Snapshot taken in onStop and read in onStart.
     */
    private var resumeRefreshOnStart = false

    private var adsDataItem: AdsDataItem = AdsDataItem()
    private var name : String = ""

    /**
     * With this constructor data stays null until load runs, adsDataItem keeps its default values
     * and no lifecycle observer is added.
     */
    constructor() : super()

    constructor(context: Context, name: String) : this() {
        data = retrieveAdData(context)
        // An unknown name falls back to a default item rather than null, so the counts below come
        // from its defaults.
        adsDataItem = data?.getDataByName(name) ?: AdsDataItem()
        loadCount = adsDataItem.load_number
        showCount = adsDataItem.number
        this.name = name
        registerLifecycleObserver()
    }

    private fun registerLifecycleObserver() {
        // The flag keeps the same instance from being added to the process lifecycle twice.
        if (!isObservingLifecycle) {
            ProcessLifecycleOwner.get().lifecycle.addObserver(this)
            isObservingLifecycle = true
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        // Refresh resumes only after load has stored a context and listener and refresh was
        // running when the app went to the background.
        if (currentContext != null && currentListener != null && resumeRefreshOnStart) {
            resumeAutoRefresh()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        // This must run before cancelAutoRefresh, which clears isAutoRefreshEnabled; in the
        // reverse order onStart would never resume.
        resumeRefreshOnStart = isAutoRefreshEnabled
        cancelAutoRefresh()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        cleanup()
    }

    private fun unregisterLifecycleObserver() {
        if (isObservingLifecycle) {
            ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
            isObservingLifecycle = false
        }
    }

    /**
     * Dropping the context and listener also makes any later onStart or timer finish skip
     * reloading.
     */
    private fun cleanup() {
        cancelAutoRefresh()
        currentContext = null
        currentListener = null
        unregisterLifecycleObserver()
    }

    fun isAdAvailable(context: Context, adName: String): Boolean {
        val data = retrieveAdData(context)
        // With no stored data the global switch is skipped, but the lookup below is then null, so
        // the result is still false.
        if (data != null && !data.isAllAdsEnabled) {
            return false
        }
        val adsDataItem = data?.getDataByName(adName)
        return adsDataItem != null && adsDataItem.isEnable
    }

    override fun isLoaded(): Boolean {
        return isAdLoaded
    }

    override fun load(context: Context, name: String, listener: AdCallbackListener) {
        // Timer-driven reloads later reuse this application context, the name and the listener.
        currentContext = context.applicationContext
        currentName = name
        currentListener = listener
        data = retrieveAdData(context)


        // Returning here leaves any timer from an earlier load running, because cancelAutoRefresh
        // has not yet been called.
        if (data != null && !data!!.isAllAdsEnabled) {
            listener.onAdFailedToLoad("data not found")
            return
        }

        // Cancelling first keeps a single timer chain per loader.
        cancelAutoRefresh()

        when {
            else -> loadNew(context, name, object : AdCallbackListener {
                override fun onAdLoaded(ad: UnifiedNativeAd) {
                    listener.onAdLoaded(ad)

                    // For example, a defaultDuration of 30000 gives a reload 30000 ms after this
                    // success, while 0 or missing data gives none. Refresh also needs is_renew on
                    // the adsDataItem field filled by the constructor, not on the item looked up
                    // by name.
                    val duration = data?.defaultDuration?.toLong() ?: 0L
                    if (duration.toInt() != 0 && adsDataItem?.is_renew ?: false) {
                        isAutoRefreshEnabled = true
                        setupAutoRefreshTimer(duration)
                    }
                }

                override fun onAdFailedToLoad(errorMessage: String) {
                    listener.onAdFailedToLoad(errorMessage)
                }

                override fun onError(msg: String) {
                    listener.onError(msg)
                }
            })
        }
    }

    private fun retrieveAdData(ctx: Context): IAdsRepository? {
        val sharedPreferences = AdsSharedPreferences(ctx)
        val adDataString = sharedPreferences.loadAdsData()
        // Only an empty string yields null. A null string is still passed to AdsRepository.
        if (adDataString != null && adDataString.isEmpty()) return null
        val currentAdDataString = adDataString
        return AdsRepository(currentAdDataString)
    }

    fun loadNew(ctx: Context, name: String, listener: AdCallbackListener) {
        Log.d("native_parent", "loadNewAd")
        val data = retrieveAdData(ctx)
        
        val adsDataItem = data?.getDataByName(name)
        // A missing item is reported through onError, before connectivity is checked.
        if (adsDataItem == null) {
            listener.onError("data not found")
            return
        }
        dismiss_timer = adsDataItem.dismiss_timer
        val adId = adsDataItem.keys
        if (!AppInitializer.isConnected(ctx)) {
            listener.onAdFailedToLoad("No internet connection")
        } else if (!adsDataItem.isEnable) {
            listener.onError("ad data not found")
        } else {
            // Only the first key is used; an empty or null key list gives an empty id for the
            // checks below.
            val idToUse = if (adId?.isNotEmpty() == true) adId[0] else ""
            // An id matching neither check ends without any listener callback.
            if (UtilsAds.isFANId(idToUse)) {
                val externalId = "IMG_16_9_APP_INSTALL"
                // Debug builds add the test-ad prefix to the configured id.
                loadFAN(ctx, if (AppInitializer.isDebug) "$externalId#$idToUse" else idToUse, listener)
            } else if (UtilsAds.isAdmobId(idToUse)) {
                // Debug builds swap in a fixed AdMob id instead of the configured one.
                loadAdmob(ctx, if (AppInitializer.isDebug) "ca-app-pub-3940256099942544/2247696110" else idToUse, listener)
            }
        }
    }


    private fun loadAdmob(
        ctx: Context,
        id: String,
        listenerr: AdCallbackListener
    ) {
        val admobAd: IAdmobNativeAdvance =
            AdmobNativeAdvance(ctx, id)
        admobAd.setAdLoadCallback(object : IAdLoadCallback {
            override fun onAdLoaded(nativeAd: com.google.android.gms.ads.nativead.NativeAd) {
                listenerr.onAdLoaded(UnifiedNativeAd.AdMobAd(nativeAd))
                isAdLoaded = true
            }

            override fun onAdFailedToLoad(errorMessage: String) {
                listenerr.onAdFailedToLoad(errorMessage)
                isAdLoaded = false
            }
         })
        admobAd.loadAd()
    }

    private fun loadFAN(ctx: Context, id: String, listenerr: AdCallbackListener) {
        // The factory can return null, in which case the safe calls skip both the callback and the
        // load, and the listener is never called.
        val fanAd = NewFanNativeFactory.createInternalInstance(ctx, id)
         fanAd?.setAdLoadCallback(object : AdCallback {
            override fun onAdLoaded(nativeAd: com.facebook.ads.NativeAd) {
                listenerr.onAdLoaded(UnifiedNativeAd.FacebookAd(nativeAd))
                isAdLoaded = true
            }

            override fun onAdFailedToLoad(errorMessage: String) {
                listenerr.onAdFailedToLoad(errorMessage)
                isAdLoaded = false
            }
        })
        fanAd?.loadAd()
    }

    fun setupAutoRefreshTimer(refreshDuration: Long) {
        cancelAutoRefresh()

        // The 1000 ms tick interval does nothing because onTick is empty; only onFinish acts, once
        // refreshDuration has elapsed.
        countDownTimer = object : CountDownTimer(refreshDuration, 1000) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                if (isAutoRefreshEnabled && currentContext != null && currentListener != null) {
                    // A successful refresh re-arms the timer with the same duration. A failure or
                    // error only notifies the listener, which ends the chain until
                    // resumeAutoRefresh or the next load.
                    loadNew(currentContext!!, currentName, object : AdCallbackListener {
                        override fun onAdLoaded(nativeAd: UnifiedNativeAd) {
                            currentListener?.onAdLoaded(nativeAd)

                            if (isAutoRefreshEnabled) {
                                setupAutoRefreshTimer(refreshDuration)
                            }
                        }

                        override fun onAdFailedToLoad(errorMessage: String) {
                            currentListener?.onAdFailedToLoad(errorMessage)
                        }

                        override fun onError(msg: String) {
                            currentListener?.onError(msg)
                        }
                    })
                }
            }
        }.apply {
            // The flag is set before start, so a cancelAutoRefresh inside the previous chain does
            // not block this one.
            isAutoRefreshEnabled = true
            start()
        }
    }

    override fun dismissTimer(): Int {
        return dismiss_timer
    }

    override fun loadCount(): Int {
        return  loadCount
    }

    override  fun showCount(): Int {
        return  showCount
    }

    /**
     * Clearing the flag and nulling the timer lets onFinish and onStart tell that refresh is off.
     */
    fun cancelAutoRefresh() {
        isAutoRefreshEnabled = false
        countDownTimer?.cancel()
        countDownTimer = null
    }

    fun resumeAutoRefresh() {
        if (currentContext != null && currentListener != null) {
            isAutoRefreshEnabled = true
            // Uses the data from the most recent load, or from the constructor if load has not run
            // yet.
            val duration = data?.defaultDuration?.toLong() ?: 0L
            if (duration.toInt() != 0 && adsDataItem?.is_renew ?: false) {
                setupAutoRefreshTimer(duration)
            }
        }
    }

    /**
     * Same teardown as process onDestroy; the loader stops observing the lifecycle and will not
     * refresh again unless load is called.
     */
    fun destroy() {
        cleanup()
    }
}
