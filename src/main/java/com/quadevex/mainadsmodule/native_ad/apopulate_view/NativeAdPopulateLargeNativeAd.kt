/*
 * Builds a large native ad view for either an AdMob ad or a Facebook Audience Network ad held in a
 * UnifiedNativeAd. getAdView picks a builder by subtype. Each builder inflates its own binding,
 * fills headline, body, icon and call-to-action, tints and optionally animates the button from
 * AdsSharedPreferences, then registers the views with the ad SDK. Each builder wraps its layout
 * root in a new FrameLayout, and getAdView wraps that in another FrameLayout, so callers always
 * get a container back.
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
import com.quadevex.mainadsmodule.databinding.LargeAdmobNativeLayoutBinding
import com.quadevex.mainadsmodule.databinding.LargeFanNativeLayoutBinding
import com.quadevex.mainadsmodule.native_ad.UnifiedNativeAd
import com.quadevex.mainadsmodule.utills.AnimationUtils
import com.bumptech.glide.Glide
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.button.MaterialButton

class NativeAdPopulateLargeNativeAd {
    /**
     * Returns a fresh FrameLayout on each call; for any subtype other than AdMobAd or FacebookAd
     * the container is returned empty.
     */
    fun getAdView(context: Context, ad: UnifiedNativeAd): View {
        val container = FrameLayout(context)
        val adView: View? = when (ad) {
            is UnifiedNativeAd.AdMobAd -> populateNativeAdView(context, ad.admobAd)
            is UnifiedNativeAd.FacebookAd -> populateFANNativeAdView(context, ad.fanAd)
            else -> null
        }

        // The built view is detached from any parent first, because addView throws if the child
        // already has a parent.
        if (adView != null) {
            (adView.parent as? ViewGroup)?.removeView(adView)
            container.addView(adView)
        }
        return container
    }

    /**
     * Binds an AdMob NativeAd into the large AdMob layout, handing each asset view to the
     * NativeAdView before the ad itself is assigned.
     */
    private fun populateNativeAdView(context: Context, ad: com.google.android.gms.ads.nativead.NativeAd): View {

        val layoutBinding =
            LargeAdmobNativeLayoutBinding.inflate(LayoutInflater.from(context))

        val adView = layoutBinding.adView
        val adViewLayout: NativeAdView = layoutBinding.adView
        layoutBinding.adtitle.text = ad.headline
        layoutBinding.adtitle.setTextColor(
            ContextCompat.getColor(
                context, R.color.colorAdTitle
            )
        )
        // Handing the title to NativeAdView as headlineView marks it as the headline asset; body,
        // icon, call-to-action and media are assigned the same way below.
        adViewLayout.headlineView = layoutBinding.adtitle
        layoutBinding.bodyText.text = ad.body
        layoutBinding.bodyText.setTextColor(
            ContextCompat.getColor(
                context, R.color.colorAdTitle
            )
        )
        adViewLayout.bodyView = layoutBinding.bodyText

        // There are three icon cases. An icon with a URI is loaded by Glide and set as iconView.
        // An icon without a URI, or no icon at all, is set to GONE so it takes no space. A thrown
        // exception is printed, and the view is left as it was.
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
            layoutBinding.nativeIconView.visibility = View.GONE // Hide icon view if null
        }

        val callToActionText = ad.callToAction
        layoutBinding.button.text = callToActionText
        layoutBinding.button.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.adButtonTextColor
            )
        )
        adViewLayout.callToActionView = layoutBinding.button
        // The button styling reads preferences inside one try. A null stored colour fails at the
        // !! before any tint is set, and a string that parseColor rejects is printed and skipped,
        // so in both cases the button keeps its layout tint.
        val prefs = AdsSharedPreferences(context)
        try {
            if (prefs.isAnimatable) {
                AnimationUtils.applyTextScaleAnimation(layoutBinding.button, 500)
            }
            // A stored value such as FF5722 is prefixed to give #FF5722, and an empty string falls
            // back to R.color.ad_button.
            val colorHex = prefs.loadColorData()
            if (colorHex!!.isEmpty()) {
                layoutBinding.button.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context, R.color.ad_button
                    )
                )
            } else {
                layoutBinding.button.backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor("#$colorHex"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        adViewLayout.mediaView = layoutBinding.nativeAdMediaView
        // The ad is assigned after every asset view is set, so the NativeAdView already holds the
        // full set of views when it receives the ad.
        adViewLayout.nativeAd = ad
        val frameLayout = FrameLayout(context)
        frameLayout.addView(layoutBinding.root)
        return frameLayout
    }

    /**
     * Binds a Facebook Audience Network NativeAd into the large FAN layout and registers its views
     * for interaction.
     */
    private fun populateFANNativeAdView(context: Context, ad: com.facebook.ads.NativeAd): View {
        val layoutBinding =
            LargeFanNativeLayoutBinding.inflate(LayoutInflater.from(context))
        val adLayout = layoutBinding.natievAdLayout
        val adChoicesContainer = layoutBinding.nativeAdChoiceView
        // The AdOptionsView is built against the layout's NativeAdLayout and placed at index 0 of
        // the choices container, after anything already there is cleared.
        val adOptionsView = AdOptionsView(context, ad, adLayout)
        adChoicesContainer.removeAllViews()
        adChoicesContainer.addView(adOptionsView, 0)
        adChoicesContainer.visibility = View.VISIBLE
        val nativeAdIcon: MediaView = layoutBinding.nativeIconView
        val nativeAdTitle: TextView = layoutBinding.adtitle
        val nativeAdMedia: MediaView = layoutBinding.nativeAdMediaView
        val nativeAdBody: TextView = layoutBinding.bodyText
        val nativeAdCallToAction: MaterialButton = layoutBinding.button
        // A default tint is applied up front, and the preference colour below replaces it when one
        // is stored.
        nativeAdCallToAction.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(context, R.color.ButtonText)
        )

        nativeAdTitle.text = ad.advertiserName
        nativeAdBody.text = ad.adBodyText
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.visibility =
            if (ad.hasCallToAction()) View.VISIBLE else View.INVISIBLE
        nativeAdCallToAction.text = ad.adCallToAction
        val prefs = AdsSharedPreferences(context)
        if (prefs.isAnimatable) {
            AnimationUtils.applyTextScaleAnimation(nativeAdCallToAction, 500)
        }
        val colorHex = prefs.loadColorData()
        // A null or empty stored colour keeps R.color.ButtonText; otherwise FF5722, for example,
        // becomes #FF5722. This path has no try around parseColor.
        if (colorHex.isNullOrEmpty()) {
            nativeAdCallToAction.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context, R.color.ButtonText
                )
            )
        } else {
            nativeAdCallToAction.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor("#$colorHex"))
        }

        // The title, icon, media and button are clickable; the body text is left out of the list.
        val clickableViews =
            mutableListOf<View>(nativeAdTitle, nativeAdIcon, nativeAdMedia, nativeAdCallToAction)
        // The root is the tracked view, and the media and icon MediaViews are passed to the SDK,
        // since nothing here loads images into them.
        ad.registerViewForInteraction(
            layoutBinding.root,
            nativeAdMedia,
            nativeAdIcon,
            clickableViews
        )
        val frameLayout = FrameLayout(context)
        frameLayout.addView(layoutBinding.root)
        return frameLayout
    }


}
