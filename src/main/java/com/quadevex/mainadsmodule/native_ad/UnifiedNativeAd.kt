/*
 * Wraps an AdMob or Facebook native ad in one sealed type for exhaustive when.
 */
package com.quadevex.mainadsmodule.native_ad

import com.google.android.gms.ads.nativead.NativeAd

sealed class UnifiedNativeAd {
    data class AdMobAd(val admobAd: NativeAd) : UnifiedNativeAd()
    data class FacebookAd(val fanAd: com.facebook.ads.NativeAd) : UnifiedNativeAd()

}
