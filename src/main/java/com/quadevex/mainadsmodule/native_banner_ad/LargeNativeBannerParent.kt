/*
 * A CardView base that shows one native ad chosen by name from stored ad configuration, and can
 * refresh it on a timer. loadAd checks the manual switch, the stored JSON, the global enable flag
 * and the named entry, then shows a placeholder, sets the countdown length and calls loadNewAd.
 * loadNewAd picks FAN or AdMob from the entry's first key, swaps the placeholder for the loaded
 * view, and reports results through callBack. When the entry has is_renew set, a CountDownTimer
 * calls loadNewAd again each period. pause, play, enable and the attach and detach hooks cancel or
 * restart that timer, and text and button colors come from XML attributes.
 */
package com.quadevex.mainadsmodule.native_banner_ad

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.LifecycleOwner
import com.quadevex.mainadsmodule.AppInitializer
import com.quadevex.mainadsmodule.AppResources as R
import com.quadevex.mainadsmodule.admob.nativeBanner.AdmobLargeNativeBanner
import com.quadevex.mainadsmodule.data.database.UtilsAds
import com.quadevex.mainadsmodule.data.model.AdsDataItem
import com.quadevex.mainadsmodule.data.pref.AdsSharedPreferences
import com.quadevex.mainadsmodule.data.repository.AdsRepository
import com.quadevex.mainadsmodule.data.repository.interfaces.IAdsRepository
import com.quadevex.mainadsmodule.fan.listener.AdsListener
import com.quadevex.mainadsmodule.fan.nativeads.FanNativeLargeBannerAdLoader
import com.quadevex.mainadsmodule.interfaces.CallBack
import androidx.core.content.ContextCompat
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

abstract class LargeNativeBannerParent : CardView {
    internal var callBack: CallBack? = null
    /**
     * Countdown length in milliseconds, 300000 until loadAd sets it from the configuration; onTick
     * then overwrites it with the time left.
     */
    private var remainingTime: Int = 300000
    private var countDownTimer: CountDownTimer? = null
    /**
     * Set by the loader callbacks: true when an ad view arrives, false on a load error.
     */
    private var isLoaded = false
    var placeholderText: View? = null
    var titleTextColor: Int = Color.BLACK
    var bodyTextColor: Int = Color.DKGRAY
    /**
     * When false, loadAd and loadNewAd only report "ad is disabled manually" (if a callback is
     * set) and stop.
     */
    var manualEnable: Boolean = true
    var placeholderTextColor: Int = Color.DKGRAY
    var buttonBackgroundColor: Int = Color.BLUE
    var buttonTextColor: Int = Color.WHITE

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(context, attrs)
    }

    open fun isLoaded(): Boolean {
        return isLoaded
    }

    open fun setLoaded(isLoaded: Boolean) {
        this.isLoaded = isLoaded
    }

    /**
     * Without attrs the colors keep their field defaults (Color constants). With attrs, each
     * attribute missing from XML falls back to a platform color resource, and the TypedArray is
     * recycled in finally even if a read throws.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        if (attrs == null) {
            return
        }
        val a: TypedArray =
            context.theme.obtainStyledAttributes(attrs, R.styleable.NativeAd, 0, 0)
        try {
            titleTextColor = a.getColor(
                R.styleable.NativeAd_titleTextColor,
                ContextCompat.getColor(context, android.R.color.black)
            )
            bodyTextColor = a.getColor(
                R.styleable.NativeAd_bodyTextColor,
                ContextCompat.getColor(context, android.R.color.darker_gray)
            )
            placeholderTextColor = a.getColor(
                R.styleable.NativeAd_placeholderTextColor,
                ContextCompat.getColor(context, android.R.color.darker_gray)
            )
            buttonBackgroundColor = a.getColor(
                R.styleable.NativeAd_buttonBackgroundColor,
                ContextCompat.getColor(context, android.R.color.holo_blue_light)
            )
            buttonTextColor = a.getColor(
                R.styleable.NativeAd_buttonTextColor,
                ContextCompat.getColor(context, android.R.color.white)
            )
        } finally {
            a.recycle()
        }
    }

    open fun loadAd(name: String?, lifecycleOwner: LifecycleOwner?) {
        if (!manualEnable) {
            if (callBack != null) {
                callBack!!.onErrorToLoad("ad is disabled manually")
                return
            }
            return
        }
        // A new placeholder is inflated on each call; both loaders re-add this same view while
        // their request is pending.
        this.placeholderText =
            LayoutInflater.from(this.context).inflate(R.layout.placeholder_text, null, false)
        placeholderText?.findViewById<TextView>(R.id.placeholderText)?.setTextColor(placeholderTextColor)
        removeAllViews()
        addView(placeholderText)

        val adsSharedPreferences = AdsSharedPreferences(context)
        val json = adsSharedPreferences.loadAdsData()
        // Only a non-null empty string stops here; a null result is passed on to AdsRepository.
        if (json != null && json.length == 0) {
            if (callBack != null) {
                callBack!!.onErrorToLoad("ads data not found")
            }
            return
        }
        val iAdsRepository: IAdsRepository = AdsRepository(json)
        if (!iAdsRepository.isAllAdsEnabled()) {
            if (callBack != null) callBack!!.onErrorToLoad("ads data not found")
            return
        }
        val adsDataItem = iAdsRepository.getDataByName(name)
        if (adsDataItem == null) {
            if (callBack != null) callBack!!.onErrorToLoad("ad data not found")
            return
        }
        Log.d("native_parent",adsDataItem.toString())
        // The repository default is kept in dtr, and a nonzero stored duration overrides it for
        // this countdown. For example, a default of 60000 and a stored 30000 give a 30000 ms
        // timer.
        remainingTime = iAdsRepository.getDefaultDuration()
        val dtr=remainingTime
        if (adsSharedPreferences.load_durations() != 0) {
            remainingTime = adsSharedPreferences.load_durations()
        }
        // Cancels the timer from an earlier loadAd, so repeated calls do not leave two timers
        // refreshing the view.
        if (countDownTimer != null) {
            if (countDownTimer != null) {
                countDownTimer!!.cancel()
            }
        }

        loadNewAd(adsDataItem)
        // Without is_renew no new timer is made, and the previous one is already cancelled, so the
        // ad loads once.
        if (!adsDataItem.is_renew) {
            return
        }
        countDownTimer = object : CountDownTimer(remainingTime.toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                remainingTime = millisUntilFinished.toInt()
            }

            // Each finish loads a fresh ad and starts the same timer again, so refreshing repeats
            // until the timer is cancelled. CountDownTimer.start reuses the length given at
            // construction.
            override fun onFinish() {
                loadNewAd(adsDataItem)
                remainingTime = dtr
                countDownTimer = this
                this.start()
            }
        }
        countDownTimer?.start()
    }


    /**
     * After the manual switch, an offline device or a disabled entry cancels the timer and reports
     * onAdFailedToLoad; a disabled entry also hides the view. The first key decides the network;
     * with no keys it is empty, and a key matching neither network loads nothing, so the
     * placeholder stays.
     */
    private fun loadNewAd(adsDataItem: AdsDataItem) {
        Log.d("native_parent","loadNewAd")
        if (!manualEnable) {
            if (callBack != null) {
                callBack!!.onErrorToLoad("ad is disabled manually")
                return
            }
            return
        }
        val flags = context.applicationInfo.flags
        val ids = adsDataItem.keys
        if (!AppInitializer.isConnected(context)) {
            pause()
            if (callBack != null && callBack != null) {
                callBack!!.onAdFailedToLoad("No internet connection")
            }
            return
        }
        if (!adsDataItem.isEnable) {
            pause()
            if (callBack != null && callBack != null) {
                callBack!!.onAdFailedToLoad("ad data not found")
            }
            visibility = View.GONE
            return
        }
        visibility = VISIBLE
        var key = ""
        if (ids.isNotEmpty()) {
            key = ids[0]
        }
        if (UtilsAds.isFANId(key)) {
            // In debug builds the FAN key gets a fixed prefix and the AdMob key is replaced with a
            // fixed ID.
            if (AppInitializer.isDebug) {
                key = "IMG_16_9_APP_INSTALL#$key"
            }
            loadFAN(key)
        } else if (UtilsAds.isAdmobId(key)) {
            if (AppInitializer.isDebug) {
                key = "ca-app-pub-3940256099942544/2247696110"
            }
            loadAdmob(key)
        }
    }

    /**
     * A new loader is used on each call. On success the callback gets the banner before it is
     * attached, and addView is posted to run after the current pass, once the placeholder is gone.
     */
    private fun loadFAN(key: String) {
        val adLoader = FanNativeLargeBannerAdLoader()
        removeAllViews()
        addView(placeholderText)
        adLoader.setListener(object : AdsListener {
            override fun onError(id: String, message: String) {
                setLoaded(false)
                if (context == null) {
                    return
                }
                if (callBack != null) {
                    callBack!!.onAdFailedToLoad(message)
                }
            }

            override fun onLoad(id: String, bannerView: View) {
                setLoaded(true)
                if (context == null) {
                    return
                }
                removeAllViews()
                if (callBack != null) {
                    callBack!!.onAdLoaded(bannerView)
                }
                removeAllViews()
                post {
                    addView(bannerView)
                }
            }

        })
        adLoader.loadAd(context, key)
    }

    private fun loadAdmob(key: String) {
        // The stored colors are applied to the AdMob view before its request starts; on success
        // the view is posted into this card and then marked loaded.
        val admobLargeBanner = AdmobLargeNativeBanner(context)
        admobLargeBanner.setTitleTextColor(titleTextColor)
        admobLargeBanner.setBodyTextColor(bodyTextColor)
        admobLargeBanner.setPlaceholderTextColor(placeholderTextColor)
        admobLargeBanner.setButtonBackgroundColor(buttonBackgroundColor)
        admobLargeBanner.setButtonTextColor(buttonTextColor)
        removeAllViews()
        addView(placeholderText)
        admobLargeBanner.loadBannerAd(key, object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                setLoaded(false)
                if (context == null) {
                    return
                }
                if (callBack != null) {
                    callBack!!.onAdFailedToLoad(loadAdError.message)
                }
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                if (context == null) {
                    return
                }
                if (callBack != null) {
                    callBack!!.onAdLoaded(admobLargeBanner)
                }
                removeAllViews()
                post {
                    addView(admobLargeBanner)
                }
                setLoaded(true)
            }
        }, true)
    }

    /**
     * Cancelling and then starting restarts the countdown from its full construction length; with
     * no timer nothing happens.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (manualEnable) {
            pause()
            play()
        }
    }

    /**
     * Cancels the timer so no refresh runs while the view is off screen.
     */
    override fun onDetachedFromWindow() {
        pause()
        super.onDetachedFromWindow()
    }

    fun pause() {
        try {
            if (countDownTimer != null) {
                countDownTimer!!.cancel()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Restarts an existing timer from its full length rather than resuming the time left; nothing
     * happens before loadAd has made one.
     */
    fun play() {
        try {
            if (countDownTimer != null) {
                countDownTimer!!.start()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun setCallBack(callBack: CallBack?) {
        this.callBack = callBack
    }

    /**
     * Disabling cancels the timer, but enabling does not restart it; that takes play, loadAd or
     * reattaching the view.
     */
    fun enable(boolean: Boolean) {
        manualEnable = boolean
        if (!boolean) {
            try {
                if (countDownTimer != null) {
                    countDownTimer!!.cancel()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
