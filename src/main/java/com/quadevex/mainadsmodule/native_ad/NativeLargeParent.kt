/*
 * Shows a placeholder, looks up stored ad settings by name and loads a large native ad from
 * Facebook Audience Network or AdMob, depending on which format the key matches. loadAd checks the
 * settings and calls loadNewAd, which picks loadFAN or loadAdmob. Both loaders report to callBack
 * and put the ad view in place of the placeholder. For renewable items a CountDownTimer reloads
 * the same item each time it finishes, and attach, detach, enable, play and pause stop or restart
 * that timer. manualEnable gates loadAd and every reload.
 */
package com.quadevex.mainadsmodule.native_ad

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.quadevex.mainadsmodule.AppInitializer
import com.quadevex.mainadsmodule.AppResources as R
import com.quadevex.mainadsmodule.admob.nativeAd.AdmobNativeLarge
import com.quadevex.mainadsmodule.data.database.UtilsAds
import com.quadevex.mainadsmodule.data.model.AdsDataItem
import com.quadevex.mainadsmodule.data.pref.AdsSharedPreferences
import com.quadevex.mainadsmodule.data.repository.AdsRepository
import com.quadevex.mainadsmodule.data.repository.interfaces.IAdsRepository
import com.quadevex.mainadsmodule.fan.listener.AdsListener
import com.quadevex.mainadsmodule.fan.nativeads.FanLargeNativeAdLoader
import com.quadevex.mainadsmodule.interfaces.CallBack
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

abstract class NativeLargeParent : CardView {
    /**
     * Set to true once an ad is delivered and to false when a load fails; it is never reset when a
     * new load starts.
     */
    open var isLoaded: Boolean = false
    open var callBack: CallBack? = null
    var titleTextColor: Int = Color.BLACK
    var bodyTextColor: Int = Color.DKGRAY
    var manualEnable: Boolean = true
    var placeholderTextColor: Int = Color.DKGRAY
    var buttonBackgroundColor: Int = Color.BLUE
    var buttonTextColor: Int = Color.WHITE
    /**
     * Milliseconds left in the current refresh cycle; loadAd overwrites it and each timer tick
     * updates it.
     */
    private var remainingTime = 300000 // Default to 5 minutes in milliseconds
    private var countDownTimer: CountDownTimer? = null
    /**
     * Holds the placeholder view; each loader adds it back before a request so the card is never
     * empty while waiting.
     */
    var placeholderText: View?=null

    constructor(context: Context) : super(context,null) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        init(context, attrs)
    }

    /**
     * Styled colours are read only when XML attributes are present; without them the property
     * defaults stay, so the button background falls back to Color.BLUE here but to holo_blue_light
     * from XML.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            val a = context.theme.obtainStyledAttributes(
                attrs, R.styleable.NativeAd, 0, 0
            )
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
                // Recycling in finally returns the TypedArray even if a getColor call throws.
                a.recycle()
            }
        }
        // add placeholder text

        val inflater = LayoutInflater.from(context)
        placeholderText = inflater.inflate(R.layout.placeholder_text, null, false)
        placeholderText?.findViewById<TextView>(R.id.placeholderText)?.setTextColor(placeholderTextColor)
        // Clearing first leaves the placeholder as the card's only child.
        removeAllViews()
        addView(placeholderText)
    }

    /**
     * Rebuilds the placeholder so the latest placeholderTextColor applies, then checks the stored
     * settings, the global switch and the named item in turn, reporting each failure through
     * onErrorToLoad.
     */
    open fun loadAd(name: String,lifecycleOwner: LifecycleOwner?) {
        if(!manualEnable){
            callBack?.onErrorToLoad("ad is disabled manually")
            return
        }
        val inflater = LayoutInflater.from(context)
        placeholderText = inflater.inflate(R.layout.placeholder_text, null, false)
        placeholderText?.findViewById<TextView>(R.id.placeholderText)?.setTextColor(placeholderTextColor)
        removeAllViews()
        addView(placeholderText)

        val sharedPreferences = AdsSharedPreferences(context)


        val jsonData = sharedPreferences.loadAdsData()//jsonData is saved in shared preference

        if (jsonData != null && jsonData.isEmpty()) {
            callBack?.onErrorToLoad("ads data not found")
            return
        }
        val repository: IAdsRepository = AdsRepository(
            jsonData,
        )
        if(!repository.isAllAdsEnabled()){
            callBack?.onErrorToLoad("ads data not found")
            return
        }
        val data = repository.getDataByName(name)
        if (data == null) {
            callBack?.onErrorToLoad("ad data not found")
            return
        }

        Log.d("native_parent", data.toString())

        // A nonzero stored duration overrides the repository default; for example, a default of
        // 300000 with 60000 stored gives a 60000 ms timer.
        remainingTime = repository.getDefaultDuration()
        val defaultTime = remainingTime
        if(sharedPreferences.load_durations() != 0) {
            remainingTime = sharedPreferences.load_durations()
        }
        // Cancelling before the load stops a timer from an earlier call from also reloading.
        countDownTimer?.cancel()
        loadNewAd(data)
        // Non-renewable items load once and get no new timer.
        if (!data.getIs_renew())
            return

        countDownTimer = object : CountDownTimer(remainingTime.toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                remainingTime = millisUntilFinished.toInt()
            }

            override fun onFinish() {
                loadNewAd(data)
                remainingTime = defaultTime
                // Keeps the field pointing at this timer so pause, play and detach act on it; the
                // restarted timer reuses the length it was built with.
                countDownTimer = this
                start()
            }
        }
        countDownTimer?.start()
    }

    /**
     * cancel() followed by start() restarts the countdown from its full length rather than
     * resuming from remainingTime.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (manualEnable) {
            countDownTimer?.cancel()
            countDownTimer?.start()
        }
    }

    /**
     * Stops reloads while the view is off-screen.
     */
    override fun onDetachedFromWindow() {
        countDownTimer?.cancel()
        super.onDetachedFromWindow()
    }



    private fun loadNewAd(item: AdsDataItem) {
        if(!manualEnable){
            callBack?.onErrorToLoad("ad is disabled manually")
            return
        }
        Log.d("native_parent", "loadNewAd")
        val flags = context.applicationInfo.flags
        val keys = item.getKeys()
        // When offline, the timer is cancelled, so refreshing stays stopped until play, a reattach
        // or a new loadAd.
        if (!AppInitializer.isConnected(context)) {
            pause()
            callBack?.onAdFailedToLoad("No internet connection")
            return
        }
        // A disabled item hides the whole card; an enabled one makes it visible again.
        if (!item.isEnable()) {
            visibility = View.GONE
            callBack?.onErrorToLoad("ad data not found")
            return
        }else{
            visibility = View.VISIBLE
        }

        // Only the first key is used; if it matches neither format, nothing loads and no callback
        // fires.
        val key = if (keys.isNotEmpty()) keys[0] else ""
        if(UtilsAds.isFANId(key)){
            // Debug builds add a fixed prefix to the key.
            val fANId = if(AppInitializer.isDebug) "IMG_16_9_APP_INSTALL#$key" else key
            loadFAN(fANId)
        }
        else if(UtilsAds.isAdmobId(key)){
            // Debug builds swap the key for a fixed id.
            val admobId = if(AppInitializer.isDebug)"ca-app-pub-3940256099942544/2247696110" else key
            loadAdmob(admobId)
        }
    }



    /**
     * Copies the colour settings to a new AdmobNativeLarge, shows the placeholder, and only swaps
     * views once the load succeeds.
     */
    private fun loadAdmob(id: String) {
        val nativeLarge = AdmobNativeLarge(context)
        nativeLarge.setTitleTextColor(titleTextColor)
        nativeLarge.setBodyTextColor(bodyTextColor)
        nativeLarge.setPlaceholderTextColor(placeholderTextColor)
        nativeLarge.setButtonBackgroundColor(buttonBackgroundColor)
        nativeLarge.setButtonTextColor(buttonTextColor)

        removeAllViews()
        addView(placeholderText)


        nativeLarge.loadAd(id, object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                isLoaded = false
                if(context==null)return
                callBack?.onAdFailedToLoad(loadAdError.message)
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                if(context==null)return
                // The callback gets the view before it is attached to this card.
                callBack?.onAdLoaded(nativeLarge)

                removeAllViews()
                // Posting defers the add until after the removal, on the next pass of the UI
                // thread.
                post {
                    addView(nativeLarge)
                }
                isLoaded = true

            }
        },true)
    }

    /**
     * Same flow as loadAdmob, but no placeholder colour is passed to the loader.
     */
    private fun loadFAN(id: String) {
        val nativeLarge = FanLargeNativeAdLoader()
        nativeLarge.setBodyTextColor(bodyTextColor)
        nativeLarge.setTitleTextColor(titleTextColor)
        nativeLarge.setButtonBackgroundColor(buttonBackgroundColor)
        nativeLarge.setButtonTextColor(buttonTextColor)

        removeAllViews()
        addView(placeholderText)
        nativeLarge.setListener(object : AdsListener {
            override fun onError(id: String, error: String) {

                isLoaded = false
                if(context==null)return
                callBack?.onAdFailedToLoad(error)
            }

            // Unlike the AdMob path, isLoaded is set before the context check.
            override fun onLoad(id: String, view: View) {
                isLoaded = true
                if(context==null)return
                removeAllViews()
                callBack?.onAdLoaded(view)
                removeAllViews()
                post {
                    addView(view)
                }
            }
        })
        nativeLarge.loadAd(context, id)
    }

    /**
     * Disabling cancels the timer, but enabling does not restart it; that takes play, a reattach
     * or a new loadAd.
     */
    fun enable(value:Boolean){
        manualEnable = value
        if(!manualEnable){
            try{
                countDownTimer?.cancel()
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }
    /**
     * Restarts the countdown from its full length; does nothing if no timer exists yet.
     */
    fun play(){
        try{
            countDownTimer?.start()
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
    /**
     * Cancels the timer; a later play starts it from its full length again.
     */
    fun pause(){
        try{
            countDownTimer?.cancel()
        }catch (e:Exception){
            e.printStackTrace()
        }
    }


}
