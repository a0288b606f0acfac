/*
 * Builds a native banner ad view for either an AdMob NativeAd or a Facebook Audience Network
 * NativeBannerAd held in a UnifiedNativeBannerAd. getAdView picks a builder by subtype. Each
 * builder inflates its banner binding, fills title, body, icon and call-to-action, styles the
 * button from AdsSharedPreferences and registers the views with the SDK. The result is wrapped
 * twice in FrameLayouts, and a subtype that is not handled gives an empty container. Unlike the
 * large layout, neither builder registers a main media view.
 */
package com.quadevex.mainadsmodule.native_ad.apopulate_view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.quadevex.mainadsmodule.R
import com.quadevex.mainadsmodule.data.pref.AdsSharedPreferences
import com.quadevex.mainadsmodule.databinding.LargeAdmobNativeBannerLayoutBinding
import com.quadevex.mainadsmodule.databinding.LargeFanNativeBannerLayoutBinding
import com.quadevex.mainadsmodule.native_ad.UnifiedNativeBannerAd
import com.quadevex.mainadsmodule.utills.AnimationUtils
import com.bumptech.glide.Glide
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeBannerAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.button.MaterialButton

class PopulateNativeBannerAd {
    /**
     * A new container is created on each call; for any subtype other than AdMobAd or FacebookAd it
     * is returned empty.
     */
    fun getAdView(context: Context, ad: UnifiedNativeBannerAd): View {
        val container = FrameLayout(context)
        val adView: View? = when (ad) {
            is UnifiedNativeBannerAd.AdMobAd -> populateNativeAdView(context, ad.admobAd)
            is UnifiedNativeBannerAd.FacebookAd -> populateFANNativeAdView(context, ad.fanAd)
            else -> null
        }

        if (adView != null) {
            (adView.parent as? ViewGroup)?.removeView(adView)
            container.addView(adView)
        }
        return container
    }

    /**
     * Fills the AdMob banner layout. No mediaView is assigned, so only headline, body, icon and
     * call-to-action are set as assets before the ad.
     */
    private fun populateNativeAdView(context: Context, ad: NativeAd): View {
        val layoutBinding = LargeAdmobNativeBannerLayoutBinding.inflate(LayoutInflater.from(context))
        val adView = layoutBinding.adView
        val adViewLayout: NativeAdView = layoutBinding.adView
        layoutBinding.adtitle.text = ad.headline
        layoutBinding.adtitle.setTextColor(ContextCompat.getColor(context, R.color.colorAdTitle))
        adViewLayout.headlineView = layoutBinding.adtitle
        layoutBinding.bodyText.text = ad.body
        layoutBinding.bodyText.setTextColor(ContextCompat.getColor(context, R.color.colorAdTitle))
        adViewLayout.bodyView = layoutBinding.bodyText
        // An icon with a URI is loaded by Glide and set as iconView. A missing URI or a missing
        // icon hides the view with GONE. An exception is printed and the view is left as it was.
        ad.icon?.let {
            val imageUrl = it.uri
            try {
                if (imageUrl != null) {
                    Glide.with(context).load(imageUrl).into(layoutBinding.nativeIconView)
                    adViewLayout.iconView = layoutBinding.nativeIconView
                } else {
                    layoutBinding.nativeIconView.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } ?: run {
            layoutBinding.nativeIconView.visibility = View.GONE  // Hide icon view if null
        }
        val callToActionText = ad.callToAction
        layoutBinding.button.text = callToActionText
        layoutBinding.button.setTextColor(ContextCompat.getColor(context, R.color.adButtonTextColor))
        adViewLayout.callToActionView = layoutBinding.button
        // A null stored colour fails at the !! and a string that parseColor rejects throws; both
        // are caught here, leaving the button's layout tint, though any animation has already been
        // applied.
        val prefs = AdsSharedPreferences(context)
        try {
            if (prefs.isAnimatable) {
                AnimationUtils.applyTextScaleAnimation(layoutBinding.button, 500)
            }
            val colorHex = prefs.loadColorData()
            // An empty string uses R.color.ad_button, and a value such as 3F51B5 is parsed as
            // #3F51B5.
            if (colorHex!!.isEmpty()) {
                layoutBinding.button.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.ad_button))
            } else {
                layoutBinding.button.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#$colorHex"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The ad is assigned last, after every asset view has been handed to the NativeAdView.
        adViewLayout.nativeAd = ad
        val frameLayout = FrameLayout(context)
        frameLayout.addView(layoutBinding.root)
        return frameLayout
    }

    /**
     * Binds a Facebook Audience Network NativeBannerAd into the banner layout and registers it for
     * interaction.
     */
    private fun populateFANNativeAdView(context: Context, ad: com.facebook.ads.NativeBannerAd): View {
        val layoutBinding = LargeFanNativeBannerLayoutBinding.inflate(LayoutInflater.from(context))
        val adLayout = layoutBinding.nativeAdLayout
        val adChoicesContainer = layoutBinding.nativeAdChoiceView
        // The AdOptionsView needs the layout's NativeAdLayout; it goes in at index 0 after the
        // choices container is cleared.
        val adOptionsView = AdOptionsView(context, ad, adLayout)
        adChoicesContainer.removeAllViews()
        adChoicesContainer.addView(adOptionsView, 0)
        adChoicesContainer.visibility = View.VISIBLE
        val nativeAdIcon: MediaView = layoutBinding.nativeIconView
        val nativeAdTitle: TextView = layoutBinding.adtitle
        val nativeAdBody: TextView = layoutBinding.bodyText
        val nativeAdCallToAction: MaterialButton = layoutBinding.button
        // A default tint is applied first, and a stored preference colour may replace it below.
        nativeAdCallToAction.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.ButtonText))
        nativeAdTitle.text = ad.advertiserName
        nativeAdBody.text = ad.adBodyText
        // INVISIBLE keeps the button's space when the ad has no call to action.
        nativeAdCallToAction.visibility = if (ad.hasCallToAction()) View.VISIBLE else View.INVISIBLE
        nativeAdCallToAction.text = ad.adCallToAction
        val prefs = AdsSharedPreferences(context)
        if (prefs.isAnimatable) {
            AnimationUtils.applyTextScaleAnimation(nativeAdCallToAction, 500)
        }
        val colorHex = prefs.loadColorData()
        // A null or empty value keeps R.color.ButtonText; otherwise the hex gets a # prefix before
        // parsing, with no try around it.
        if (colorHex.isNullOrEmpty()) {
            nativeAdCallToAction.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.ButtonText))
        } else {
            nativeAdCallToAction.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#$colorHex"))
        }
        // The title, icon and button are clickable; the body is not in the list.
        val clickableViews = mutableListOf<View>(nativeAdTitle, nativeAdIcon, nativeAdCallToAction)
        // The banner form of registerViewForInteraction takes the root and the icon MediaView,
        // with no main media view.
        ad.registerViewForInteraction(layoutBinding.root, nativeAdIcon, clickableViews)
        val frameLayout = FrameLayout(context)
        frameLayout.addView(layoutBinding.root)
        return frameLayout
    }

}
