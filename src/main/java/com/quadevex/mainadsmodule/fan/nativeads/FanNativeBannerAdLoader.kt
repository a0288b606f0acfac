/*
 * Builds the fan_native_banner_ad view for an ad in loadBanner's lambda: inflate the binding, pass
 * its layout, AdChoices holder, title, body and button to fill, register the clickable views on
 * the ad, and return the root.
 */
package com.quadevex.mainadsmodule.fan.nativeads

import android.content.Context
import android.view.LayoutInflater

import com.quadevex.mainadsmodule.databinding.FanNativeBannerAdBinding

/** The Audience Network twin of AdmobNativeBanner: a native banner ad in fan_native_banner_ad. */
class FanNativeBannerAdLoader : FanAdViewLoader() {
    override fun loadAd(context: Context, adId: String) = loadBanner(context, adId) { ad ->
        val binding = FanNativeBannerAdBinding.inflate(LayoutInflater.from(context))
        fill(context, ad, binding.nativeAdLayout, binding.nativeAdChoiceView, binding.adtitle, binding.bodyText, binding.button)
        ad.registerViewForInteraction(binding.root, binding.nativeIconView, listOf(binding.adtitle, binding.button))
        binding.root
    }
}
