/*
 * Holds a banner slot's id, its loaded native ad and the listener waiting for that ad.
 */
package app.ads.banner

import com.quadevex.mainadsmodule.native_ad.UnifiedNativeBannerAd

data class AdData(
    val adId: String = "home_screen",
    var nativeAd: UnifiedNativeBannerAd? = null,
    var onLoadListener: ((UnifiedNativeBannerAd?) -> Unit)? = null,
)
