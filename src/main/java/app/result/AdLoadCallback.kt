package app.result

import android.util.Log
import app.ads.banner.AdData
import app.ads.banner.BannerNativeAdManager
import com.quadevex.mainadsmodule.native_ad.BannerAdCallbackListener
import com.quadevex.mainadsmodule.native_ad.UnifiedNativeBannerAd

/**
 * The home banner's load callback: a loaded ad is kept in the manager's AdData, so a later screen
 * reuses it, and handed to the manager's load listener. Failures are only logged.
 */
class AdLoadCallback(private val manager: BannerNativeAdManager) : BannerAdCallbackListener {

    override fun onAdLoaded(unifiedNativeBannerAd: UnifiedNativeBannerAd) {
        val data = manager.adData ?: AdData().also { manager.adData = it }
        data.nativeAd = unifiedNativeBannerAd
        data.onLoadListener?.invoke(unifiedNativeBannerAd)
    }

    override fun onAdFailedToLoad(s: String) {
        Log.e("BannerNativeAd", "Home banner failed to load: $s")
    }

    override fun onError(s: String) {
        Log.e("BannerNativeAd", "Home banner error: $s")
    }
}
