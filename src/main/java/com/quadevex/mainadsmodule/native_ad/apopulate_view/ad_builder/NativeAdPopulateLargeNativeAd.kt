/*
 * Builds a view for a large native ad from a UnifiedNativeAd that wraps either a com.facebook.ads
 * NativeAd or an AdMob NativeAd. Builder collects the context, the ad and optional title and body
 * colors, and build hands them to the private constructor. getAdView picks a populate path by the
 * ad's subtype. Each path inflates its own binding, fills the text and button, reads the animation
 * flag and the button color from AdsSharedPreferences, hooks the views to the ad SDK and wraps the
 * root in a FrameLayout.
 */
package com.quadevex.mainadsmodule.native_ad.apopulate_view.ad_builder

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.quadevex.mainadsmodule.AppResources as R
import com.quadevex.mainadsmodule.data.pref.AdsSharedPreferences
import com.quadevex.mainadsmodule.databinding.LargeAdmobNativeLayoutBinding
import com.quadevex.mainadsmodule.databinding.LargeFanNativeLayoutBinding
import com.quadevex.mainadsmodule.native_ad.UnifiedNativeAd
import com.quadevex.mainadsmodule.utills.AnimationUtils
import com.bumptech.glide.Glide
import com.facebook.ads.AdOptionsView
import com.facebook.ads.NativeAd

/**
 * The constructor is private, so instances come only from Builder.build, which ensures context and
 * ad are set; the two colors may stay null and then fall back to R.color.colorAdTitle in the AdMob
 * path.
 */
class NativeAdPopulateLargeNativeAd private constructor(
    private val context: Context,
    private val ad: UnifiedNativeAd,
    private val adTitleTextColor: Int?,
    private val bodyTextColor: Int?
) {

    /**
     * Fills the large layout for a com.facebook.ads NativeAd; the title and body colors from the
     * builder aren't applied on this path, so the layout's own text colors stay.
     */
    private fun populateFANNativeAdView(ad: NativeAd): View {
        val binding = LargeFanNativeLayoutBinding.inflate(LayoutInflater.from(context))
        val nativeAdChoiceView = AdOptionsView(context, ad, binding.natievAdLayout)
        binding.nativeAdChoiceView.apply {
            // Clearing first leaves exactly one options view in the container, at index 0.
            removeAllViews()
            addView(nativeAdChoiceView, 0)
            visibility = View.VISIBLE
        }
        binding.adtitle.text = ad.advertiserName
        binding.bodyText.text = ad.adBodyText
        // INVISIBLE rather than GONE keeps the button's space, so the layout doesn't shift when
        // the ad has no call to action.
        binding.button.visibility = if (ad.hasCallToAction()) View.VISIBLE else View.INVISIBLE
        binding.button.text = ad.adCallToAction
        val adsSharedPreference = AdsSharedPreferences(context)
        if (adsSharedPreference.isAnimatable()) {
            AnimationUtils.applyTextScaleAnimation(binding.button, 500)
        }
        // An empty stored value picks R.color.ButtonText; otherwise "#" is prefixed, so "FF5722"
        // becomes "#FF5722" for Color.parseColor, which throws IllegalArgumentException on text it
        // can't read.
        val customButtonColor = adsSharedPreference.loadColorData()
        binding.button.backgroundTintList =
            if (customButtonColor!!.isEmpty()) ColorStateList.valueOf(
                ContextCompat.getColor(
                    context, R.color.ButtonText
                )
            ) else ColorStateList.valueOf(Color.parseColor("#$customButtonColor"))
        // Only these four views start the ad's click; the body text is left out of the list.
        val clickableViews = listOf(
            binding.adtitle, binding.nativeIconView, binding.nativeAdMediaView, binding.button
        )
        ad.registerViewForInteraction(
            binding.root,
            binding.nativeAdMediaView,
            binding.nativeIconView,
            clickableViews
        )
        // Wrapping the inflated root in a new FrameLayout gives callers a container separate from
        // the binding's own root.
        val frameLayout = FrameLayout(context)
        frameLayout.addView(binding.root)
        return frameLayout
    }

    /**
     * Fills the AdMob layout; each asset view is assigned to binding.adView so the NativeAdView
     * knows which child shows which asset.
     */
    private fun populateNativeAdView(ad: com.google.android.gms.ads.nativead.NativeAd): View {
        val binding = LargeAdmobNativeLayoutBinding.inflate(LayoutInflater.from(context))
        binding.adtitle.text = ad.headline
        binding.adtitle.setTextColor(
            adTitleTextColor
                ?: ContextCompat.getColor(context, R.color.colorAdTitle)
        )
        binding.bodyText.text = ad.body
        binding.bodyText.setTextColor(
            bodyTextColor ?: ContextCompat.getColor(context, R.color.colorAdTitle)
        )
        binding.adView.setHeadlineView(binding.adtitle)
        binding.adView.bodyView = binding.bodyText

        val icon = ad.icon
        val imageUri: Uri? = icon?.uri
        // Glide loads the icon asynchronously; without a URI the icon is hidden with GONE and
        // never registered as iconView, so its space collapses.
        if (imageUri != null) {
            Glide.with(context).load(imageUri).into(binding.nativeIconView)
            binding.adView.iconView = binding.nativeIconView
        } else {
            binding.nativeIconView?.visibility = View.GONE
        }

        binding.button.text = ad.callToAction
        binding.button.setTextColor(
            ContextCompat.getColor(context, R.color.adButtonTextColor)
        )
        binding.adView.callToActionView = binding.button
        val adsSharedPreference = AdsSharedPreferences(context)
        if (adsSharedPreference.isAnimatable()) {
            AnimationUtils.applyTextScaleAnimation(binding.button, 500)
        }
        // Same stored color rule as the other path, but an empty value falls back to
        // R.color.ad_button instead.
        val customButtonColor = adsSharedPreference.loadColorData()
        binding.button.backgroundTintList =
            if (customButtonColor!!.isEmpty()) ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    R.color.ad_button
                )
            ) else ColorStateList.valueOf(Color.parseColor("#$customButtonColor"))

        binding.adView.mediaView = binding.nativeAdMediaView
        // Called last, after the headline, body, icon, call-to-action and media views have all
        // been assigned.
        binding.adView.setNativeAd(ad)
        val frameLayout = FrameLayout(context)
        frameLayout.addView(binding.root)
        return frameLayout
    }

    // Method to return the populated ad view
    fun getAdView(): View {
        val parentLayout = FrameLayout(context)  // Create the parent layout
        // Chooses the populate path by the ad's subtype; any other subtype gives null and the
        // returned FrameLayout stays empty. Each call inflates new views, so the nesting is
        // parentLayout, then the wrapper FrameLayout, then the binding root.
        val adView = when (ad) {
            is UnifiedNativeAd.FacebookAd -> populateFANNativeAdView(ad.fanAd)
            is UnifiedNativeAd.AdMobAd -> populateNativeAdView(ad.admobAd)
            else -> null
        }
        adView?.let {
            // Remove the adView from its parent (if it has one)
            val parent = it.parent as? ViewGroup
            // A view that already has a parent can't be added to another, so it is detached first;
            // addView would otherwise throw IllegalStateException.
            parent?.removeView(it)
            // Add the adView to the parent layout
            parentLayout.addView(it)
        }
        return parentLayout
    }

    // Builder class for constructing NativeAdPopulateLargeNativeAd
    class Builder {
        /**
         * Fields start null; build rejects a missing context or ad with IllegalArgumentException,
         * while both colors stay optional.
         */
        private var context: Context? = null
        private var ad: UnifiedNativeAd? = null
        private var adTitleTextColor: Int? = null
        private var bodyTextColor: Int? = null

        fun setContext(context: Context) = apply { this.context = context }
        fun setAd(ad: UnifiedNativeAd) = apply { this.ad = ad }

        /**
         * Colors are color ints as setTextColor takes them, not resource ids.
         */
        fun setAdTitleTextColor(color: Int) = apply { this.adTitleTextColor = color }
        fun setBodyTextColor(color: Int) = apply { this.bodyTextColor = color }

        fun build(): NativeAdPopulateLargeNativeAd {
            return NativeAdPopulateLargeNativeAd(
                context ?: throw IllegalArgumentException("Context is required"),
                ad ?: throw IllegalArgumentException("Ad is required"),
                adTitleTextColor,
                bodyTextColor
            )
        }
    }
}
