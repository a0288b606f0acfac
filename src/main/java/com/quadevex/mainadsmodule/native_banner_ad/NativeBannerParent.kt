/*
 * Shows a native banner ad in a FrameLayout, choosing it from locally saved ads configuration.
 * loadAd reads the saved data, looks up the entry by name and, when that entry's number is -1,
 * passes it to loadNewAd, which picks the FAN or AdMob loader from the entry's first key. Both
 * loaders show a placeholder, then swap in the loaded ad view and report the outcome through
 * callBack. For renewable entries, a CountDownTimer reloads the ad each time it finishes, and
 * pause and play cancel or restart that timer.
 */
package com.quadevex.mainadsmodule.native_banner_ad

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.quadevex.mainadsmodule.AppInitializer
import com.quadevex.mainadsmodule.AppResources as R
import com.quadevex.mainadsmodule.admob.nativeBanner.AdmobNativeBanner
import com.quadevex.mainadsmodule.data.database.UtilsAds
import com.quadevex.mainadsmodule.data.model.AdsDataItem
import com.quadevex.mainadsmodule.data.pref.AdsSharedPreferences
import com.quadevex.mainadsmodule.data.repository.AdsRepository
import com.quadevex.mainadsmodule.data.repository.interfaces.IAdsRepository
import com.quadevex.mainadsmodule.fan.listener.AdsListener
import com.quadevex.mainadsmodule.fan.nativeads.FanNativeBannerAdLoader
import com.quadevex.mainadsmodule.interfaces.CallBack

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

abstract class NativeBannerParent : FrameLayout {
    /**
     * Copied from the ad entry in loadAd and stays -1 until an entry with number -1 is found.
     */
    open var request = -1
    var callBack: CallBack? = null
    /**
     * Milliseconds left before the next reload. It is set from the entry's duration, or from the
     * saved load_durations value when that is nonzero, and onTick keeps it current.
     */
    private var remainingTime = 30000
    private var countDownTimer: CountDownTimer? = null
    /**
     * Inflated at the start of loadAd, and both loaders add it, so they can only run after loadAd
     * has set it.
     */
    private lateinit var placeholderView: View

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    private fun loadNewAd(dataItem: AdsDataItem?) {
        val isDebug = AppInitializer.isDebug
        val packageManager = context.applicationInfo.flags
        val keys: List<String>? = dataItem?.keys

        // A null item does not take this path; its keys are null, so adId below becomes an empty
        // string.
        if (dataItem != null && !dataItem.isEnable) {
            visibility = GONE
            callBack?.onAdFailedToLoad("Ad are disabled")
            return
        }

        visibility = VISIBLE
        // Only the first key is used; any further keys are ignored.
        var adId = if (keys.isNullOrEmpty()) "" else keys[0]
        if (UtilsAds.isFANId(adId)) {
            // In debug builds a fixed prefix is added to the FAN key, while the AdMob branch swaps
            // in a fixed id.
            if (isDebug) adId = "IMG_16_9_APP_INSTALL#$adId"
            this.loadFAN(adId)
        } else if (UtilsAds.isAdmobId(adId)) {
            if (isDebug) adId = "ca-app-pub-3940256099942544/2247696110"
            this.loadAdmob(adId)
        }
    }

    private fun loadAdmob(adId: String) {
        val nativeAdView = AdmobNativeBanner(context)
        removeAllViews()
        // addView is posted, so the placeholder is attached on a later pass of the UI thread and
        // stays until the loaded ad replaces it.
        post { addView(placeholderView) }

        nativeAdView.loadBannerAd(adId, object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                // The callback runs before the ad view is attached, because that addView is
                // posted.
                callBack?.onAdLoaded(nativeAdView)
                removeAllViews()
                post { addView(nativeAdView) }
            }

            // This method is called when ads fails to load
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                callBack?.onAdFailedToLoad(loadAdError.message)
            }
        }, true)
    }

    private fun loadFAN(adId: String) {

        val nativeAdViewLoader = FanNativeBannerAdLoader()
        removeAllViews()
        post { addView(placeholderView) }
        nativeAdViewLoader.setListener(object : AdsListener {
            override fun onLoad(id: String, adView: View) {
                if (context == null) return
                removeAllViews()
                callBack?.onAdLoaded(adView)
                post { addView(adView) }
            }

            override fun onError(id: String, error: String) {
                callBack?.onAdFailedToLoad(error)
            }
        })
        nativeAdViewLoader.loadAd(context, adId)


    }

    open fun loadAd(adName: String, lifecycleOwner: LifecycleOwner?) {
        placeholderView = LayoutInflater.from(context)
            .inflate(R.layout.placeholder_text, null, false)

        if (context == null) return

        try {
            val sharedPreferences = AdsSharedPreferences(context)
            val adsData = sharedPreferences.loadAdsData()

            // Only an empty, non-null list fails here; a null list is passed on to AdsRepository.
            if (adsData != null && adsData.isEmpty()) {
                callBack?.onAdFailedToLoad("ad data not found")
                return
            }

            val adsRepository: IAdsRepository = AdsRepository(adsData)
            Log.d("banner_data", "loadAd: $adsData")
            // if all ad is turned off
            if (!adsRepository.isAllAdsEnabled) {
                callBack?.onAdFailedToLoad("all ads are disabled")
                return
            }

            // The return inside run exits loadAd itself, not only the lambda.
            val adsDataItem = adsRepository.getDataByName(adName) ?: run {
                callBack?.onAdFailedToLoad("ads are disabled")
                return
            }


            // checking content of ads data
            if (adsDataItem.number == -1) {

                request = adsDataItem.request
                val duration = adsDataItem.duration
                remainingTime = duration

                val l = sharedPreferences.load_durations()
                // Example: with duration 60000 and a saved value of 45000, the first countdown
                // lasts 45000 ms; with a saved value of 0 it lasts 60000 ms.
                if (l != 0) remainingTime = l

                loadNewAd(adsDataItem)

                if (!adsDataItem.is_renew) return

                // reloads the ad every time the timer finishes, then restarts it
                pause()
                // Cancels the timer when the owner is destroyed, then unregisters itself. With a
                // null owner, nothing stops the timer automatically.
                lifecycleOwner?.lifecycle?.addObserver(object : LifecycleEventObserver {
                    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            pause()
                            source.lifecycle.removeObserver(this)
                        }
                    }
                })
                // Ticks every second only to update remainingTime; the reload happens in onFinish.
                countDownTimer = object : CountDownTimer(remainingTime.toLong(), 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        remainingTime = millisUntilFinished.toInt()
                    }

                    override fun onFinish() {
                        loadNewAd(adsDataItem)
                        remainingTime = duration
                        countDownTimer = this
                        // Restarting reuses the length fixed when the timer was built, so later
                        // cycles keep the first countdown length, not duration.
                        start()
                    }
                }.start()
                return
            }

            // Any number other than -1 ends here and is reported by the catch below.
            throw IllegalArgumentException("Invalid ads details")

        } catch (e: Exception) {
            e.printStackTrace()
            callBack?.onAdFailedToLoad(e.message ?: e.toString())
        }
    }

    fun pause() {
        countDownTimer?.cancel()
    }

    fun play() {
        // start restarts the countdown from its full initial length; it does not resume from
        // remainingTime.
        countDownTimer?.start()
    }

}
