/*
 * Tests MediumBannerAd and AdaptiveBannerAd built through their Builders, with a config entry name
 * passed as the ad unit id. Both callbacks append to events: either the loaded container view or
 * the error string. loadedAdView expects exactly one event, a FrameLayout whose first child is the
 * AdView. The cases cover resolving "mb" to its key, the medium rectangle size, the offline error
 * text, a refreshed AdView moving into its new container, the adaptive width, and single failures
 * when there is no data or the entry is switched off.
 */
package com.quadevex.mainadsmodule.banner

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.quadevex.mainadsmodule.activity
import com.quadevex.mainadsmodule.idle
import com.quadevex.mainadsmodule.saveConfig
import com.quadevex.mainadsmodule.setOnline
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BannerAdTest {
    private val events = mutableListOf<Any>()
    private val medium = object : MediumBannerAd.AdCallback {
        override fun onAdLoaded(bannerView: View) { events += bannerView }
        override fun onAdFailed(error: String) { events += error }
    }
    private val adaptive = object : AdaptiveBannerAd.AdCallback {
        override fun onAdLoaded(bannerView: View) { events += bannerView }
        override fun onAdFailed(error: String) { events += error }
    }

    /**
     * single() throws on zero or several events, so a missed or doubled callback fails the test
     * here.
     */
    private fun loadedAdView() = (events.single() as FrameLayout).getChildAt(0) as AdView

    @Test
    fun splashMediumRectangleLoadsOnlineAndFailsOffline() {
        saveConfig()
        val act = activity()
        MediumBannerAd.Builder(act).setAdUnitId("mb").setAdCallback(medium).build().loadAd()
        idle()
        assertEquals(AdSize.MEDIUM_RECTANGLE, loadedAdView().adSize)
        // "mb" is only a config name; the AdView gets the key "ca-app-pub-1/1" listed for it in
        // CONFIG.
        assertEquals("ca-app-pub-1/1", loadedAdView().adUnitId)
        // Clearing first leaves the offline run's error as the only event.
        events.clear()
        setOnline(false)
        MediumBannerAd.Builder(act).setAdUnitId("mb").setAdCallback(medium).build().loadAd()
        idle()
        assertEquals(listOf("Network error: no connection."), events)
    }

    @Test
    fun aRefreshedMediumBannerMovesIntoItsNewContainer() {
        saveConfig()
        MediumBannerAd.Builder(activity()).setAdUnitId("mb").setAdCallback(medium).build().loadAd()
        idle()
        val banner = loadedAdView()
        // Calling loadAd again on the same AdView makes the loaded callback fire a second time.
        banner.loadAd(AdRequest.Builder().build()) // the SDK's refresh: onAdLoaded again for the same AdView
        idle()
        // The same AdView must now be the child of the newest container.
        assertEquals(banner, (events.last() as FrameLayout).getChildAt(0))
    }

    @Test
    fun adaptiveBannerTakesTheScreenWidth() {
        saveConfig()
        val act = activity()
        AdaptiveBannerAd.Builder(act).setAdUnitId("mb").setAdCallback(adaptive).build().loadAd()
        idle()
        val metrics = act.resources.displayMetrics
        // The adaptive width in dp is the screen's pixel width divided by density, truncated; for
        // example 480 px at density 1.5 gives 320.
        assertEquals((metrics.widthPixels / metrics.density).toInt(), loadedAdView().adSize.width)
    }

    @Test
    fun bannersFailOnceWithoutDataOrWhenTheEntryIsOff() {
        val act = activity()
        // An empty config makes both builders fail with "ads data not found"; the disabled "off"
        // entry gives the singular "ad data not found".
        saveConfig("")
        MediumBannerAd.Builder(act).setAdUnitId("mb").setAdCallback(medium).build().loadAd()
        AdaptiveBannerAd.Builder(act).setAdUnitId("mb").setAdCallback(adaptive).build().loadAd()
        saveConfig()
        MediumBannerAd.Builder(act).setAdUnitId("off").setAdCallback(medium).build().loadAd()
        // One idle after all three loads, and each load must have failed exactly once.
        idle()
        assertEquals(listOf("ads data not found", "ads data not found", "ad data not found"), events)
    }
}
