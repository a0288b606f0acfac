/*
 * Base for the Audience Network native view loaders. A subclass's loadAd calls loadNative or
 * loadBanner with a function that inflates and fills its layout. The loaded ad passes through that
 * function, and the resulting view reaches the AdsListener together with the unit id. fill applies
 * the texts, the ad-choices view, the colours and the optional CTA animation that the layouts
 * share. The colour fields start at black, dark gray, blue and white, and the colored subclass
 * lets callers change them before loading.
 */
package com.quadevex.mainadsmodule.fan.nativeads

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.quadevex.mainadsmodule.data.pref.AdsSharedPreferences
import com.quadevex.mainadsmodule.fan.listener.AdsListener
import com.quadevex.mainadsmodule.fan.nativeads.adLoader.AdCallback
import com.quadevex.mainadsmodule.fan.nativeads.adLoader.FanBannerAdCallback
import com.quadevex.mainadsmodule.fan.nativeads.adLoader.NewFanNativeBannerFactory
import com.quadevex.mainadsmodule.fan.nativeads.adLoader.NewFanNativeFactory
import com.quadevex.mainadsmodule.utills.AnimationUtils
import com.facebook.ads.AdOptionsView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdBase
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeBannerAd

/**
 * What the Audience Network twins of the AdMob native views share: one load through the module's
 * FAN loaders, then the filled ad view (or the error) handed to the AdsListener with the unit id.
 */
abstract class FanAdViewLoader {
    /**
     * Set before loading; while it is null, results are dropped without any notice.
     */
    private var listener: AdsListener? = null
    @JvmField protected var titleTextColor = Color.BLACK
    @JvmField protected var bodyTextColor = Color.DKGRAY
    @JvmField protected var buttonBackgroundColor = Color.BLUE
    @JvmField protected var buttonTextColor = Color.WHITE

    fun setListener(listener: AdsListener) {
        this.listener = listener
    }

    abstract fun loadAd(context: Context, adId: String)

    protected fun loadNative(context: Context, adId: String, populate: (NativeAd) -> View) {
        // When the factory returns no loader, the error goes straight to the listener and no
        // request is made; the elvis to Unit keeps the early return typed even when no listener is
        // set.
        val loader = NewFanNativeFactory.createInternalInstance(context, adId)
            ?: return listener?.onError(adId, "ad loader not available") ?: Unit
        loader.setAdLoadCallback(object : AdCallback {
            override fun onAdLoaded(nativeAd: NativeAd) {
                // populate runs inside the load callback, so the view is inflated and filled only
                // after an ad arrives.
                listener?.onLoad(adId, populate(nativeAd))
            }

            override fun onAdFailedToLoad(error: String) {
                listener?.onError(adId, error)
            }
        })
        loader.loadAd()
    }

    protected fun loadBanner(context: Context, adId: String, populate: (NativeBannerAd) -> View) {
        val loader = NewFanNativeBannerFactory.createInternalInstance(context, adId)
            ?: return listener?.onError(adId, "ad loader not available") ?: Unit
        loader.setAdLoadCallback(object : FanBannerAdCallback {
            override fun onAdLoaded(adView: NativeBannerAd) {
                listener?.onLoad(adId, populate(adView))
            }

            override fun onAdFailedToLoad(error: String) {
                listener?.onError(adId, error)
            }
        })
        loader.loadAd()
    }

    /**
     * Fills the texts and the ad-choices view. The button takes the stored colour when one is set,
     * as the AdMob views do, else buttonBackgroundColor.
     */
    protected fun fill(
        context: Context, ad: NativeAdBase, layout: NativeAdLayout, choices: ViewGroup,
        title: TextView, body: TextView, button: TextView
    ) {
        // Cleared first so a reused choices container holds only this ad's options view.
        choices.removeAllViews()
        choices.addView(AdOptionsView(context, ad, layout), 0)
        title.text = ad.advertiserName
        title.setTextColor(titleTextColor)
        body.text = ad.adBodyText
        body.setTextColor(bodyTextColor)
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        button.visibility = if (ad.hasCallToAction()) View.VISIBLE else View.INVISIBLE
        button.text = ad.adCallToAction
        button.setTextColor(buttonTextColor)
        val prefs = AdsSharedPreferences(context)
        // For example, a stored FF5722 becomes parseColor("#FF5722"), while an empty value falls
        // back to buttonBackgroundColor.
        val storedColor = prefs.loadColorData()
        button.backgroundTintList = ColorStateList.valueOf(
            if (storedColor.isNullOrEmpty()) buttonBackgroundColor else Color.parseColor("#$storedColor")
        )
        // The saved animatable flag adds a text-scale animation to the button, called with the
        // value 500.
        if (prefs.isAnimatable()) {
            AnimationUtils.applyTextScaleAnimation(button, 500)
        }
    }
}

/** A FAN loader whose colours the caller sets, as on the AdMob native views. */
abstract class FanColoredAdViewLoader : FanAdViewLoader() {
    fun setTitleTextColor(color: Int) {
        titleTextColor = color
    }

    fun setBodyTextColor(color: Int) {
        bodyTextColor = color
    }

    fun setButtonBackgroundColor(color: Int) {
        buttonBackgroundColor = color
    }

    fun setButtonTextColor(color: Int) {
        buttonTextColor = color
    }
}
