/*
 * Checks BannerNativeAdManager under Robolectric with a hand-made native ad whose headline, body
 * and call to action are fixed strings. One test covers two things: delivering an already loaded
 * ad to a listener added afterwards, and building the ad's view.
 */
package app.ads.banner

import android.app.Application
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import com.quadevex.mainadsmodule.AppResources
import com.quadevex.mainadsmodule.activity
import com.quadevex.mainadsmodule.native_ad.UnifiedNativeBannerAd
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BannerNativeAdManagerTest {
    /**
     * Returns fixed texts and no icon, so the built view can be checked against the headline text.
     */
    private val ad = UnifiedNativeBannerAd.AdMobAd(object : NativeAd() {
        override fun getHeadline() = "Headline"
        override fun getBody() = "Body"
        override fun getCallToAction() = "Open"
        override fun getIcon(): Image? = null
        override fun destroy() {}
    })

    @Test
    fun aLateListenerGetsTheLoadedAdAndItsViewIsBuiltForALiveActivityOnly() {
        val manager = BannerNativeAdManager().apply { adData = AdData(nativeAd = ad) }
        var received: UnifiedNativeBannerAd? = null
        // The listener is set after adData already holds the ad, and received is checked right
        // away, so delivery has to happen during the call.
        manager.setOnLoadListener { received = it }
        assertSame(ad, received)
        val adView = BannerNativeAdManager.createAdView(activity(), ad)!!
        assertEquals("Headline", adView.findViewById<TextView>(AppResources.id.adtitle).text)
        // An activity that was fully set up and then finished must get null instead of a view.
        val finished = Robolectric.buildActivity(android.app.Activity::class.java).setup().get().apply { finish() }
        assertNull(BannerNativeAdManager.createAdView(finished, ad))
    }
}
