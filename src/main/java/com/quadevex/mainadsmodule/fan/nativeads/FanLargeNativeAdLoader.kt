/*
 * Loads an Audience Network native ad, inflates the large layout, fills it through the shared fill
 * step and returns its root for the listener.
 */
package com.quadevex.mainadsmodule.fan.nativeads

import android.content.Context
import android.view.LayoutInflater

import com.quadevex.mainadsmodule.databinding.LargeFanNativeLayoutBinding

/** The Audience Network twin of AdmobNativeLarge: a native ad with media in large_fan_native_layout. */
class FanLargeNativeAdLoader : FanColoredAdViewLoader() {
    override fun loadAd(context: Context, adId: String) = loadNative(context, adId) { ad ->
        val binding = LargeFanNativeLayoutBinding.inflate(LayoutInflater.from(context))
        fill(context, ad, binding.natievAdLayout, binding.nativeAdChoiceView, binding.adtitle, binding.bodyText, binding.button)
        // Registers the root for interaction with the media and icon views, and limits the
        // clickable views to the title, the media and the button.
        ad.registerViewForInteraction(binding.root, binding.nativeAdMediaView, binding.nativeIconView,
            listOf(binding.adtitle, binding.nativeAdMediaView, binding.button))
        binding.root
    }
}
