/*
 * Wraps an AdMob native ad or a Facebook NativeBannerAd in one sealed type for exhaustive
 * matching.
 */
package com.quadevex.mainadsmodule.native_ad

import com.facebook.ads.NativeBannerAd
import com.google.android.gms.ads.nativead.NativeAd

sealed class UnifiedNativeBannerAd {
    data class AdMobAd(val admobAd: NativeAd) : UnifiedNativeBannerAd()
    data class FacebookAd(val fanAd: NativeBannerAd) : UnifiedNativeBannerAd()

}
