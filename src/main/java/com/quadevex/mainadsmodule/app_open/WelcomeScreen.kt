/*
 * Shows a full-screen splash dialog built from the caller's layout, can load an app-open ad behind
 * it, and closes itself once the ad is finished or not wanted. In onCreate the stored ads data can
 * override the ad's enabled flag and supplies the global switch. If either flag is off, a
 * two-second timer dismisses the dialog. When the ad loads, showAdIfAvailable raises a
 * BackgroundFiller dialog and then shows the ad, and the ad's content callback closes both
 * dialogs. Builder is the only way to construct it, and it requires a layout.
 */
package com.quadevex.mainadsmodule.app_open

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError

import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import com.quadevex.mainadsmodule.AppResources as R
import com.quadevex.mainadsmodule.data.pref.AdsSharedPreferences
import com.quadevex.mainadsmodule.data.repository.AdsRepository

class WelcomeScreen private constructor(
    val activity: Activity,
    themeResId: Int,
    private var customView: View?,
    private var isAppOpenAdEnabled: Boolean,
    private var adName: String
) : Dialog(activity, themeResId) {
    /**
     * Set when a load succeeds and cleared when the ad is dismissed or fails to show, so a
     * finished ad is never shown twice.
     */
    private var appOpenAd: AppOpenAd? = null
    private var appSharedPref: OpenAppSharedPref? = null
    var fillerView: BackgroundFiller? = null
    /**
     * Stays false unless the stored data has an entry named adName. With no entry, the two-second
     * dismiss timer below always starts.
     */
    private var isAllEnabled = false
    private var cancelableSetting = true
    /**
     * Stores the flag as well as applying it, because Builder.build calls this before the dialog
     * is created and onCreate applies the stored value again.
     */
    override fun setCancelable(flag: Boolean) {
        cancelableSetting = flag
        super.setCancelable(flag)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        customView?.let { setContentView(it) }
        // Created here because it needs the dialog's context. This class writes to it only when an
        // ad is dismissed.
        appSharedPref = OpenAppSharedPref(context)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        setCancelable(cancelableSetting)


        // Set enable/disable states from data
        val adsString = AdsSharedPreferences(context).loadAdsData()
        // The stored config overrides the Builder's flag, but only when it has an entry for
        // adName. An empty or missing string keeps the Builder's values.
        if (!adsString.isNullOrEmpty()) {
            val repository = AdsRepository(adsString)
            repository.getDataByName(adName)?.let { dataItem ->
                isAppOpenAdEnabled = dataItem.isEnable
                isAllEnabled = repository.isAllAdsEnabled()
            }
        }

        // Load app open ad if enabled
        if (isAppOpenAdEnabled && savedInstanceState == null) {
            loadAppOpenAd()
        }
        // The timer dismisses after 2000 ms, and its 1000 ms tick does nothing. It starts whenever
        // the ad's flag or the global flag is false, regardless of whether a load was started
        // above.
        if (!isAppOpenAdEnabled || !isAllEnabled) {
            object : CountDownTimer(2000, 1000) {
                override fun onTick(millisUntilFinished: Long) {}
                override fun onFinish() {
                    dismissDialog()
                }
            }.start()
        }
    }
    override fun onStart() {
        super.onStart()
        // Forces the content view to the full display height in pixels. If the view has no layout
        // params yet, nothing changes.
        if (customView != null) {
            val height = context.resources.displayMetrics.heightPixels
            customView?.layoutParams?.height = height
        }
    }
    class Builder(private val context: Activity) {
        private var themeResId = android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen
        private var customView: View? = null
        private var isCancelable = true
        private var adName = "app_open_ad"
        private var isAppOpenAdEnabled = true
        fun setTheme(themeResId: Int): Builder {
            this.themeResId = themeResId
            return this
        }
        fun setLayout(view: View?): Builder {
            customView = view
            return this
        }
        fun setCancelable(cancelable: Boolean): Builder {
            isCancelable = cancelable
            return this
        }
        fun setAdName(name: String): Builder {
            adName = name
            return this
        }
        fun enableAppOpenAd(enable: Boolean): Builder {
            isAppOpenAdEnabled = enable
            return this
        }
        fun build(): WelcomeScreen {
            // Throws IllegalStateException when setLayout was never called or was given null.
            check(customView != null) { "Custom layout must be provided" }
            return WelcomeScreen(
                context,
                themeResId,
                customView!!,
                isAppOpenAdEnabled,
                adName
            ).apply { setCancelable(isCancelable) }
        }
    }
    fun showDialog() {
        // Guarded so that repeated calls do not call show() on a dialog that is already visible.
        if (!isShowing) show()
    }
    fun dismissDialog() {
        // Any exception from dismiss is swallowed, so the timer and the ad callbacks can call this
        // without checking the dialog's state first.
        try {
            dismiss()
        } catch (ignored: Exception) {
        }
    }
    private fun loadAppOpenAd() {
        // adName is passed through to AppOpen. A load failure closes the splash, and a success
        // shows the ad at once.
        AppOpen().loadAd(context, adName, object : AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                appOpenAd = ad
                showAdIfAvailable()
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                dismissDialog()
            }
        })
    }
    fun showAdIfAvailable() {
        // Does nothing until an ad has loaded.
        if (appOpenAd != null) {
            try {
                // Both outcomes also dismiss fillerView. Only a normal dismissal records
                // setIsFromOpenAd(true).
                appOpenAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        appOpenAd = null
                        appSharedPref?.setIsFromOpenAd(true)
                        dismissDialog()
                        fillerView?.dismissDialog()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        appOpenAd = null
                        dismissDialog()
                        fillerView?.dismissDialog()
                    }
                }

                // The filler dialog is shown before the ad and kept in fillerView, so both content
                // callbacks above can close it together with this dialog.
                val fillerLayout = LayoutInflater.from(context).inflate(
                    R.layout.fill_white_on_background, null
                )

                fillerView = BackgroundFiller.Builder(activity).setLayout(fillerLayout).build()
                fillerView?.showDialog()

                // The content callback was attached before this call, so neither a dismissal nor a
                // show failure is missed.
                appOpenAd?.show(activity)

            } catch (e: Exception) {
                // Any exception while preparing or showing closes the splash and is logged under
                // the app_open tag.
                dismissDialog()
                e.printStackTrace()
                Log.d("app_open", "showAdIfAvailable: " + e.message)
            }
        }
    }
}
