/*
 * Shows a native ad as a full-screen activity with a close button that appears only after a
 * countdown. On first creation, onCreate reads the colors, timer and back-press flag from the
 * launching intent. On recreation it reads only the colors from saved state. It then sets the
 * layout, starts the countdown and fills the views from the ad in NativeAdHolder.nativeAd,
 * finishing at once if none is held. Back presses are ignored until the button shows unless the
 * flag allows them. onDestroy cancels the countdown and destroys the held ad unless the activity
 * is only being recreated for a configuration change.
 */
package com.quadevex.mainadsmodule.admob.interstitialAd.fullscreenad

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.quadevex.mainadsmodule.AppResources as R
import com.quadevex.mainadsmodule.data.pref.AdsSharedPreferences
import com.quadevex.mainadsmodule.databinding.AndroidDevFullscreenAdBinding
import com.quadevex.mainadsmodule.utills.AnimationUtils
import com.bumptech.glide.Glide
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

class FullScreenNativeAd : AppCompatActivity() {

    private var titleTextColor: Int = Color.BLACK
    private var bodyTextColor: Int = Color.DKGRAY
    private var buttonBackgroundColor: Int = Color.BLUE
    /**
     * Milliseconds before the close button appears. The builder always sends 5000 in the "timer"
     * extra, so 4000 applies only when the extra is absent or after recreation.
     */
    private var timer: Long = 4000L
    private var countDownTimer: CountDownTimer? = null
    /**
     * When true, back works before the close button is visible. It is read only from the
     * "isBackPressEnable" extra on first creation.
     */
    private var isBackPressEnable = false
    internal var binding: AndroidDevFullscreenAdBinding? = null

    private fun startCloseButtonTimer() {
        // The one-second interval only drives onTick, which does nothing, so only onFinish
        // matters. For example, a timer of 5000 reveals and arms the button after 5 seconds.
        countDownTimer = object : CountDownTimer(timer, 1000){

            override fun onTick(millisUntilFinished: Long) {
            }
            override fun onFinish() {
                binding?.btnClose?.visibility = View.VISIBLE
                binding?.btnClose?.setOnClickListener {
                        finish()
                }
            }
        }
        countDownTimer?.start()
    }

    override fun onBackPressed() {
        // Back is swallowed while the close button is not visible, so the screen cannot be left
        // before the countdown ends unless the flag was set.
        if (isBackPressEnable || binding?.btnClose?.visibility == View.VISIBLE) {
            super.onBackPressed()
        }
    }

    /**
     * Only the three colors are saved, so after recreation timer and isBackPressEnable hold their
     * field defaults of 4000 and false.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("titleTextColor", titleTextColor)
        outState.putInt("bodyTextColor", bodyTextColor)
        outState.putInt("buttonBackgroundColor", buttonBackgroundColor)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AndroidDevFullscreenAdBinding.inflate(layoutInflater)
        // A null bundle means first creation. Each extra falls back to the current field value
        // when missing.
        if (savedInstanceState == null) {
            isBackPressEnable = intent.getBooleanExtra("isBackPressEnable", isBackPressEnable)
            timer = intent.getLongExtra("timer", timer)
            titleTextColor = intent.getIntExtra("titleTextColor", titleTextColor)
            bodyTextColor = intent.getIntExtra("bodyTextColor", bodyTextColor)
            buttonBackgroundColor = intent.getIntExtra("buttonBackgroundColor", buttonBackgroundColor)
        } else {
            titleTextColor = savedInstanceState.getInt("titleTextColor", titleTextColor)
            bodyTextColor = savedInstanceState.getInt("bodyTextColor", bodyTextColor)
            buttonBackgroundColor = savedInstanceState.getInt("buttonBackgroundColor", buttonBackgroundColor)
        }

        binding?.let {
            setContentView(it.root)
            // The countdown starts before the ad is checked. If finish() runs below, onDestroy
            // still cancels it.
            startCloseButtonTimer()
            val nativeAd = NativeAdHolder.nativeAd
            if (nativeAd != null) {
                populateNativeAdView(it.root, nativeAd)
            } else {
                finish() // Close the activity if the ad is not available
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops onFinish from touching the close button after the screen is gone.
        countDownTimer?.cancel()
        // The held ad is destroyed when this screen is destroyed for good, but the holder still
        // references it.
        if (!isChangingConfigurations) {
            NativeAdHolder.nativeAd?.destroy()
        }
    }


    /**
     * Fills each asset view, assigns it to the matching NativeAdView slot and binds the ad last
     * with setNativeAd. All of this runs 250 ms later through postDelayed on the ad view, not
     * during onCreate.
     */
    fun populateNativeAdView(adView: NativeAdView, ad: NativeAd) {
        adView.postDelayed({
            // Set the headline text
            adView.headlineView = adView.findViewById<TextView>(R.id.headlineText).apply {
                setTextColor(this@FullScreenNativeAd.titleTextColor)
                text = ad.headline
            }

            // Set the body text
            adView.bodyView = adView.findViewById<TextView>(R.id.bodyText).apply {
                text = ad.body
                setTextColor(this@FullScreenNativeAd.bodyTextColor)            }


            // The icon view is only registered when the ad has an icon
            val iconView = adView.findViewById<ImageView>(R.id.iconView)
            ad.icon?.let { icon ->
                val uri = icon.uri
                try {
                    // Glide loads the icon URI asynchronously. The icon slot is assigned only if
                    // this call does not throw.
                    Glide.with(this@FullScreenNativeAd)
                        .load(uri)
                        .into(iconView)
                    adView.iconView = iconView
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }


            // Set the CTA button text
            val callToActionText = ad.callToAction
            val callToActionButton = adView.findViewById<TextView>(R.id.btnCTA).apply {
                text = callToActionText
            }
            adView.callToActionView = callToActionButton
            // Styling failures are caught here so the media view and setNativeAd below still run.
            // For example, Color.parseColor throws IllegalArgumentException for a malformed stored
            // value.
            try {
                val adsSharedPreferences =
                    AdsSharedPreferences(this@FullScreenNativeAd)
                if (adsSharedPreferences.isAnimatable())
                    AnimationUtils.applyTextScaleAnimation(callToActionButton, 500L)
                val color =
                    if (adsSharedPreferences.loadColorData().isEmpty()) {
                        Log.d("btn_color", "empty")
                        ColorStateList.valueOf(this@FullScreenNativeAd.buttonBackgroundColor)
                    }else{
                        Log.d("btn_color", adsSharedPreferences.loadColorData())
                        ColorStateList.valueOf(Color.parseColor("#" + adsSharedPreferences.loadColorData()))
                    }
                callToActionButton.setBackgroundTintList(color)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Set the media view
            adView.mediaView = adView.findViewById<View>(R.id.mediaView) as MediaView

            // This is called last so every asset view above is already assigned to its slot when
            // the ad is bound.
            adView.setNativeAd(ad)
        },250)
    }

}
