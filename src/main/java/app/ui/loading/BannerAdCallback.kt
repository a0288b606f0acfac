/*
 * Shows a loaded medium banner in the activity's banner container, or hides the container when the
 * ad fails to load.
 */
package app.ui.loading

import android.view.View
import com.ai.chatbot.image.generator.utils.LoadingActivity
import com.quadevex.mainadsmodule.banner.MediumBannerAd

class BannerAdCallback(private val activity: LoadingActivity) : MediumBannerAd.AdCallback {
    override fun onAdLoaded(adView: View) {
        // Clearing first keeps each load from stacking a second banner.
        activity.binding.bannerContainer.removeAllViews()
        activity.binding.bannerContainer.addView(adView)
    }

    override fun onAdFailed(error: String) {
        activity.binding.bannerContainer.visibility = View.GONE
    }
}
