/*
 * Builds a native banner ad view from a UnifiedNativeBannerAd, which wraps either a
 * com.facebook.ads NativeBannerAd or an AdMob NativeAd. It follows the same flow as the large-ad
 * builder but uses banner layouts with no media view. Builder gathers the context, the ad and
 * optional text colors. getAdView dispatches on the ad's subtype to a populate method that
 * inflates a binding, applies text, animation and button color from AdsSharedPreferences,
 * registers views with the SDK and returns a wrapping FrameLayout.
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
import com.quadevex.mainadsmodule.databinding.LargeAdmobNativeBannerLayoutBinding
import com.quadevex.mainadsmodule.databinding.LargeFanNativeBannerLayoutBinding
import com.quadevex.mainadsmodule.native_ad.UnifiedNativeBannerAd
import com.quadevex.mainadsmodule.utills.AnimationUtils
import com.bumptech.glide.Glide
import com.facebook.ads.AdOptionsView
import com.facebook.ads.NativeBannerAd
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Private constructor: Builder.build is the only way in, so context and ad are non-null here while
 * both colors may be null.
 */
class PopulateNativeBannerAd private constructor(
    private val context: Context,
    private val ad: UnifiedNativeBannerAd,
    private val adTitleTextColor: Int?,
    private val bodyTextColor: Int?
) {

    /**
     * Fills the banner layout for a NativeBannerAd; builder colors aren't used on this path, so
     * the title and body keep the layout's text colors.
     */
    private fun populateFANNativeAdView(ad: NativeBannerAd): View {
        val binding = LargeFanNativeBannerLayoutBinding.inflate(LayoutInflater.from(context))
        val nativeAdChoiceView = AdOptionsView(context, ad, binding.nativeAdLayout)
        binding.nativeAdChoiceView.apply {
            // Emptying the container first keeps a single options view at index 0.
            removeAllViews()
            addView(nativeAdChoiceView, 0)
            visibility = View.VISIBLE
        }
        binding.adtitle.text = ad.advertiserName
        binding.bodyText.text = ad.adBodyText
        // INVISIBLE keeps the button's footprint, so the banner's layout stays the same with or
        // without a call to action.
        binding.button.visibility = if (ad.hasCallToAction()) View.VISIBLE else View.INVISIBLE
        binding.button.text = ad.adCallToAction
        val adsSharedPreference = AdsSharedPreferences(context)
        if (adsSharedPreference.isAnimatable()) {
            AnimationUtils.applyTextScaleAnimation(binding.button, 500)
        }
        // An empty stored color uses R.color.ButtonText; any other value gets "#" prepended, e.g.
        // "00AA00" becomes "#00AA00", and Color.parseColor throws IllegalArgumentException if it
        // can't read it.
        val customButtonColor = adsSharedPreference.loadColorData()
        binding.button.backgroundTintList =
            if (customButtonColor!!.isEmpty()) ColorStateList.valueOf(
                ContextCompat.getColor(
                    context, R.color.ButtonText
                )
            ) else ColorStateList.valueOf(Color.parseColor("#$customButtonColor"))

        // Title, icon and button are the only views that trigger the ad's click; there is no media
        // view in this layout.
        val clickableViews = listOf(
            binding.adtitle, binding.nativeIconView, binding.button
        )
        // The banner overload takes the icon view as the single image asset, not a media view.
        ad.registerViewForInteraction(
            binding.root,
            binding.nativeIconView,
            clickableViews
        )
        val frameLayout = FrameLayout(context)
        frameLayout.addView(binding.root)
        return frameLayout
    }

    /**
     * Fills the AdMob banner layout; asset views are assigned to binding.adView so the
     * NativeAdView maps each child to its asset.
     */
    private fun populateNativeAdView(ad: NativeAd): View {
        val binding = LargeAdmobNativeBannerLayoutBinding.inflate(LayoutInflater.from(context))
        binding.adtitle.text = ad.headline
        binding.adtitle.setTextColor(
            adTitleTextColor ?: ContextCompat.getColor(
                context,
                R.color.colorAdTitle
            )
        )

        binding.bodyText.text = ad.body
        binding.bodyText.setTextColor(
            bodyTextColor ?: ContextCompat.getColor(
                context,
                R.color.colorAdTitle
            )
        )

        binding.adView.setHeadlineView(binding.adtitle)
        binding.adView.bodyView = binding.bodyText


        val icon = ad.icon
        val imageUri: Uri? = icon?.uri
        // Glide loads the icon asynchronously; with no URI the icon is set to GONE and left
        // unregistered as iconView.
        if (imageUri != null) {
            Glide.with(context).load(imageUri).into(binding.nativeIconView)
            binding.adView.iconView = binding.nativeIconView
        } else {
            binding.nativeIconView?.visibility = View.GONE
        }

        binding.button.text = ad.callToAction
        binding.button.setTextColor(
            ContextCompat.getColor(
                context, R.color.adButtonTextColor
            )
        )
        binding.adView.callToActionView = binding.button
        val adsSharedPreference = AdsSharedPreferences(context)
        if (adsSharedPreference.isAnimatable()) {
            AnimationUtils.applyTextScaleAnimation(binding.button, 500)
        }
        // Same parsing rule as above, with R.color.ad_button as the fallback for an empty value.
        val customButtonColor = adsSharedPreference.loadColorData()
        binding.button.backgroundTintList =
            if (customButtonColor!!.isEmpty()) ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    R.color.ad_button
                )
            ) else ColorStateList.valueOf(Color.parseColor("#$customButtonColor"))
        // Called after every asset view is assigned; no mediaView is set on this banner path.
        binding.adView.setNativeAd(ad)
        val frameLayout = FrameLayout(context)
        frameLayout.addView(binding.root)
        return frameLayout
    }

    fun getAdView(): View {
        val parentLayout = FrameLayout(context)  // Create the parent layout
        // Dispatch on subtype; an unmatched subtype leaves the returned FrameLayout empty. Every
        // call inflates a fresh view tree.
        val adView = when (ad) {
            is UnifiedNativeBannerAd.FacebookAd -> populateFANNativeAdView(ad.fanAd)
            is UnifiedNativeBannerAd.AdMobAd -> populateNativeAdView(ad.admobAd)
            else -> null
        }
        adView?.let {
            // Remove the adView from its parent (if it has one)
            val parent = it.parent as? ViewGroup
            // Detaching first avoids the IllegalStateException that addView throws for a view that
            // already has a parent.
            parent?.removeView(it)
            // Add the adView to the parent layout
            parentLayout.addView(it)
        }
        return parentLayout
    }

    // Builder class for constructing PopulateNativeBannerAd
    class Builder {
        /**
         * Start as null; build throws IllegalArgumentException when the context or ad was never
         * set.
         */
        private var context: Context? = null
        private var ad: UnifiedNativeBannerAd? = null
        private var adTitleTextColor: Int? = null
        private var bodyTextColor: Int? = null

        fun setContext(context: Context) = apply { this.context = context }
        fun setAd(ad: UnifiedNativeBannerAd) = apply { this.ad = ad }

        /**
         * Both setters take color ints, not resource ids, and leaving them unset keeps the
         * R.color.colorAdTitle fallback.
         */
        fun setAdTitleTextColor(color: Int) = apply { this.adTitleTextColor = color }
        fun setBodyTextColor(color: Int) = apply { this.bodyTextColor = color }

        fun build(): PopulateNativeBannerAd {
            return PopulateNativeBannerAd(
                context ?: throw IllegalArgumentException("Context is required"),
                ad ?: throw IllegalArgumentException("Ad is required"),
                adTitleTextColor,
                bodyTextColor
            )
        }
    }
}
