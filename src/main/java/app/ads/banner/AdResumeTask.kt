/*
 * Waits 1.5 seconds, then resumes auto-refresh on the given manager's loader, if one is set.
 */
package app.ads.banner

import android.util.Log
import kotlinx.coroutines.delay

class AdResumeTask(private var bannerNativeAdManager: BannerNativeAdManager) {

    suspend fun resume() {
        delay(1500)
        Log.d("BannerNativeAd", "Ad loading resumes")
        bannerNativeAdManager.loader?.resumeAutoRefresh()
    }

}
