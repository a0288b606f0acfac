/*
 * Builds the fan_regular_native view, with media, for an ad in loadNative's lambda: the binding's
 * layout, AdChoices holder, title, body and button go to fill, and the root is returned.
 */
package com.quadevex.mainadsmodule.fan.nativeads

import android.content.Context
import android.view.LayoutInflater

import com.quadevex.mainadsmodule.databinding.FanRegularNativeBinding

/** The Audience Network twin of AdmobNativeRegular: a native ad with media in fan_regular_native. */
class FanRegularNativeAdLoader : FanColoredAdViewLoader() {
    override fun loadAd(context: Context, adId: String) = loadNative(context, adId) { ad ->
        val binding = FanRegularNativeBinding.inflate(LayoutInflater.from(context))
        fill(context, ad, binding.natievAdLayout, binding.nativeAdChoiceView, binding.adtitle, binding.bodyText, binding.button)
        // The media view is a clickable view here, along with the title and the button.
        ad.registerViewForInteraction(binding.root, binding.nativeAdMediaView, binding.nativeIconView,
            listOf(binding.adtitle, binding.nativeAdMediaView, binding.button))
        binding.root
    }
}
