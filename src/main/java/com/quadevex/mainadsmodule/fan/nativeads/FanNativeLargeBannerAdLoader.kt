package com.quadevex.mainadsmodule.fan.nativeads

import android.content.Context

import com.quadevex.mainadsmodule.native_ad.UnifiedNativeBannerAd
import com.quadevex.mainadsmodule.native_ad.apopulate_view.ad_builder.PopulateNativeBannerAd

/**
 * The Audience Network twin of AdmobLargeNativeBanner: the banner ad rendered by the module's
 * PopulateNativeBannerAd (large_fan_native_banner_layout).
 */
class FanNativeLargeBannerAdLoader : FanAdViewLoader() {
    override fun loadAd(context: Context, adId: String) = loadBanner(context, adId) { ad ->
        PopulateNativeBannerAd.Builder().setContext(context).setAd(UnifiedNativeBannerAd.FacebookAd(ad)).build().getAdView()
    }
}
