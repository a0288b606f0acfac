/*
 * Keeps the banner native ad state for one observed lifecycle and builds views for loaded ads.
 * setOnLoadListener creates the AdData on first use and stores the listener in it. onDestroy
 * clears the owner and the AdData but leaves the loader, so a later setOnLoadListener starts from
 * a fresh AdData. createAdView in the companion uses none of this state.
 */
package app.ads.banner

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.quadevex.mainadsmodule.native_ad.NativeBannerAdLoader
import com.quadevex.mainadsmodule.native_ad.UnifiedNativeBannerAd
import com.quadevex.mainadsmodule.native_ad.apopulate_view.ad_builder.PopulateNativeBannerAd
import androidx.core.content.ContextCompat
import com.ai.chatbot.image.generator.R

class BannerNativeAdManager : DefaultLifecycleObserver {
    companion object {
        var instance: BannerNativeAdManager? = null
        /**
         * Returns null for a finishing or destroyed Activity and for any exception thrown while
         * the view is built. Contexts that are not an Activity skip the state check.
         */
        fun createAdView(context: Context, nativeAd: UnifiedNativeBannerAd): View? {
            if (context is Activity) {
                if (context.isFinishing || context.isDestroyed) {
                    Log.w(
                        "BannerNativeAd",
                        "Attempted to load ad into a destroyed activity and the activity name is " + context.javaClass.simpleName
                    )
                    return null
                }
            }
            return try {
                PopulateNativeBannerAd.Builder()
                    .setContext(context)
                    .setBodyTextColor(ContextCompat.getColor(context, R.color.adGrey))
                    .setAdTitleTextColor(ContextCompat.getColor(context, R.color.adGrey))
                    .setAd(nativeAd)
                    .build()
                    .getAdView()
            } catch (e: Exception) {
                Log.e("BannerNativeAd", "Error building ad view", e)
                null
            }
        }
    }

    var adData: AdData? = null
    var loader: NativeBannerAdLoader? = null
    var lifecycleOwner: LifecycleOwner? = null

    fun setOnLoadListener(onLoad: ((UnifiedNativeBannerAd?) -> Unit)?) {
        if (adData == null) {
            adData = AdData()
        }
        adData?.onLoadListener = onLoad
        // Replays an ad that loaded before the listener was set. A null onLoad is stored but never
        // called.
        adData?.nativeAd?.let {
            onLoad?.invoke(it)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        lifecycleOwner = null
        adData = null
    }
}
