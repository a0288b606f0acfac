/*
 * Follows the same flow as the large loader with the fan_native_ad_holder binding: the ad loads,
 * the holder is inflated and filled, and its root is returned.
 */
package com.quadevex.mainadsmodule.fan.nativeads

import android.content.Context
import android.view.LayoutInflater

import com.quadevex.mainadsmodule.databinding.FanNativeAdHolderBinding

/** The Audience Network twin of AdmobNative: a native ad with media in fan_native_ad_holder. */
class FanNativeAdLoader : FanColoredAdViewLoader() {
    override fun loadAd(context: Context, adId: String) = loadNative(context, adId) { ad ->
        val binding = FanNativeAdHolderBinding.inflate(LayoutInflater.from(context))
        fill(context, ad, binding.nativeAdLayout, binding.nativeAdChoiceView, binding.adtitle, binding.bodyText, binding.button)
        // Only the title, the media view and the button are listed as clickable, so the body text
        // and the rest of the root are not.
        ad.registerViewForInteraction(binding.root, binding.nativeAdMediaView, binding.nativeIconView,
            listOf(binding.adtitle, binding.nativeAdMediaView, binding.button))
        binding.root
    }
}
