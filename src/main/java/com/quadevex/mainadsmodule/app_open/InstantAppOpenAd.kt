/*
 * Shows a full-screen splash dialog that decides in onCreate, from the stored ads config, whether
 * to request the named app-open ad. When the entry is enabled and the global switch is on, the ad
 * loads and plays over the white filler dialog, and its dismissal or any load or show failure
 * closes both dialogs. Otherwise a two-second timer closes the splash. The Builder's dismiss
 * callback is attached in init, so it runs on every one of these paths.
 */
package com.quadevex.mainadsmodule.app_open

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.quadevex.mainadsmodule.AppResources
import com.quadevex.mainadsmodule.data.pref.AdsSharedPreferences
import com.quadevex.mainadsmodule.data.repository.AdsRepository

/**
 * The splash's full-screen dialog: WelcomeScreen's flow for the ad named by setAdName, with the
 * filler dialog built up front (so the splash can watch it show) and a dismiss listener that runs
 * however the dialog closes: after the ad, after a failed load, or after two seconds with ads off.
 */
class InstantAppOpenAd private constructor(
    val activity: Activity,
    private val customView: View?,
    private var isAppOpenAdEnabled: Boolean,
    private val adName: String,
    onDismiss: (() -> Any?)?
) : Dialog(activity, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen) {
    val fillerView: BackgroundFiller? = BackgroundFiller.Builder(activity)
        .setLayout(LayoutInflater.from(activity).inflate(AppResources.layout.fill_white_on_background, null))
        .build()
    private var appOpenAd: AppOpenAd? = null

    init {
        onDismiss?.let { listener -> setOnDismissListener { listener() } }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        customView?.let { setContentView(it) }
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        // Starts false, so with no saved config, or no entry named adName, the ad is never
        // requested even if the Builder enabled it; a found entry replaces the Builder's flag with
        // its own enable value.
        var isAllEnabled = false
        val adsString = AdsSharedPreferences(context).loadAdsData()
        if (!adsString.isNullOrEmpty()) {
            val repository = AdsRepository(adsString)
            repository.getDataByName(adName)?.let { dataItem ->
                isAppOpenAdEnabled = dataItem.isEnable
                isAllEnabled = repository.isAllAdsEnabled()
            }
        }
        // A non-null savedInstanceState means the dialog is being restored, so no ad is requested
        // and the timer path runs instead.
        if (isAppOpenAdEnabled && isAllEnabled && savedInstanceState == null) {
            AppOpen().loadAd(context, adName, object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    showAd()
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    dismissDialog()
                }
            })
        } else {
            // Runs two seconds in total and does nothing on each one-second tick; onFinish closes
            // the splash, which fires the dismiss listener.
            object : CountDownTimer(2000, 1000) {
                override fun onTick(millisUntilFinished: Long) {}
                override fun onFinish() = dismissDialog()
            }.start()
        }
    }

    private fun showAd() {
        // Returns quietly if the ad was already cleared, and closes the splash instead of showing
        // the ad when the host activity is finishing or destroyed.
        val ad = appOpenAd ?: return
        if (activity.isFinishing || activity.isDestroyed) return dismissDialog()
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // Clears the ad and records in OpenAppSharedPref that the return came through an
                // app-open ad, then closes the filler and then the splash.
                appOpenAd = null
                OpenAppSharedPref(context).setIsFromOpenAd(true)
                fillerView?.dismissDialog()
                dismissDialog()
            }

            override fun onAdFailedToShowFullScreenContent(adError: com.google.android.gms.ads.AdError) {
                fillerView?.dismissDialog()
                dismissDialog()
            }
        }
        // The filler is shown first so that the screen behind the ad is covered while the ad
        // plays.
        fillerView?.showDialog()
        ad.show(activity)
    }

    fun showDialog() {
        if (!isShowing) show()
    }

    fun dismissDialog() {
        try {
            dismiss()
        } catch (ignored: Exception) {
        }
    }

    class Builder(private val activity: Activity) {
        private var customView: View? = null
        private var adName = "splash_app_open"
        private var isAppOpenAdEnabled = true
        private var onDismiss: (() -> Any?)? = null

        fun setLayout(view: View?): Builder = apply { customView = view }
        fun enableAppOpenAd(enable: Boolean): Builder = apply { isAppOpenAdEnabled = enable }
        fun setAdName(name: String): Builder = apply { adName = name }
        fun setOnDismissListener(listener: () -> Any?): Builder = apply { onDismiss = listener }

        fun build(): InstantAppOpenAd = InstantAppOpenAd(activity, customView, isAppOpenAdEnabled, adName, onDismiss)
    }
}
