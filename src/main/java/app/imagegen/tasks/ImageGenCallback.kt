/*
 * One callback class handles three kinds of result for ImageGenActivity, chosen by the type given
 * at construction. Type 0 places a loaded native banner ad, type 1 reacts to the history check by
 * asking the view model to load images, and any other value hands a list of history items to the
 * adapter. The argument is cast to whatever the chosen branch expects, so each caller must pair
 * its type with the matching value.
 */
package app.imagegen.tasks

import android.util.Log
import android.view.View
import app.ads.banner.BannerNativeAdManager
import app.chat.model.ImageGenHistoryModel
import com.ai.chatbot.image.generator.imageGenerator.ImageGenActivity
import com.quadevex.mainadsmodule.native_ad.UnifiedNativeBannerAd

class ImageGenCallback(val activity: ImageGenActivity, val type: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                val resource = p1 as UnifiedNativeBannerAd
                activity.binding.adContainer.removeAllViews()
                if (BannerNativeAdManager.instance == null) {
                    BannerNativeAdManager.instance = BannerNativeAdManager()
                }
                val adView = BannerNativeAdManager.createAdView(activity, resource)
                if (adView != null) {
                    Log.d("setHomeNativeBannerAdImage","setHomeNativeBannerAd:$adView")
                    activity.binding.adContainer.visibility= View.VISIBLE;
                    activity.binding.adContainer.addView(adView)
                }else{
                    Log.d("setHomeNativeBannerAdImage","null")
                    activity.binding.adContainer.visibility= View.GONE;


                }
            }

            1 -> {
                val result = (p1 as Boolean?)
                Log.d("onCreateHistory","isHistoryEmpty:$result ")
                activity.viewModel.loadImages()
            }

            else -> {
                // The list must not be null: it is unwrapped with !! and copied into a new mutable
                // list before the adapter refreshes.
                val images = (p1 as List<ImageGenHistoryModel>?)
                Log.d("onCreateHistory","onCreate:$images ")
                activity.adapter.items=images!!.toMutableList()
                activity.adapter.refresh()

            }
        }
    }
}
