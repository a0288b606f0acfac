/*
 * Holds top-level helpers that other test files also use, plus tests for NativeBannerAdLoader and
 * NativeAdLoader. configure writes a config whose only entry is "slot", with default_duration 0.
 * loadBanner clears events and loads "slot" with the process lifecycle owner. It then pumps until
 * an event arrives and returns that event, or null when there are several. Populate builders turn
 * a loaded ad into a view, and nativeAdView finds the first NativeAdView depth-first so its
 * registered asset views can be checked.
 */
package com.quadevex.mainadsmodule.native_ad

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.nativead.NativeAdView
import com.quadevex.mainadsmodule.AppResources
import com.quadevex.mainadsmodule.activity
import com.quadevex.mainadsmodule.saveConfig
import com.quadevex.mainadsmodule.setOnline
import com.quadevex.mainadsmodule.native_ad.apopulate_view.ad_builder.NativeAdPopulateLargeNativeAd
import com.quadevex.mainadsmodule.native_ad.apopulate_view.ad_builder.PopulateNativeBannerAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Writes the ads config with one entry, "slot", for the unit. */
fun configure(unit: String, allEnabled: Boolean = true, enabled: Boolean = true, extra: String = "") = saveConfig(
    """[{"is_all_enable":$allEnabled,"default_duration":0},{"name":"slot","enable":$enabled,"keys":["$unit"]$extra}]""")

/** Runs the main looper until done; Audience Network answers from its own thread. */
fun idleUntil(done: () -> Boolean) {
    // Each of up to 100 rounds advances the looper 100 ms, then sleeps 10 ms so a background
    // thread can post. Once done is true the rounds do nothing. If done never holds it returns
    // quietly, and the caller's assertion reports the failure.
    repeat(100) { if (!done()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(10) } }
}

/** The registered AdMob asset views of the first NativeAdView under root. */
fun nativeAdView(root: View): NativeAdView =
    root as? NativeAdView ?: (0 until (root as ViewGroup).childCount).firstNotNullOf { runCatching { nativeAdView(root.getChildAt(it)) }.getOrNull() }

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NativeAdLoadersTest {
    /**
     * The activity is built when the test instance is created, so before configure runs in each
     * test.
     */
    private val context = RuntimeEnvironment.getApplication()
    private val screen = activity()
    private val events = mutableListOf<Any>()
    /**
     * The ad object, or a string prefixed "failed: " or "error: ", shows which callback fired.
     */
    private val bannerListener = object : BannerAdCallbackListener {
        override fun onAdFailedToLoad(s: String) { events += "failed: $s" }
        override fun onAdLoaded(unifiedNativeBannerAd: UnifiedNativeBannerAd) { events += unifiedNativeBannerAd }
        override fun onError(s: String) { events += "error: $s" }
    }

    private fun loadBanner(): Any? {
        events.clear()
        NativeBannerAdLoader(context, "slot").load(context, "slot", bannerListener, ProcessLifecycleOwner.get())
        idleUntil { events.isNotEmpty() }
        // singleOrNull gives null for zero or several events, so a doubled callback fails the
        // comparison.
        return events.singleOrNull()
    }

    @Test
    fun homeBannerShowsTheAdMobAdWithItsHeadlineRegistered() {
        configure("ca-app-pub-1/2")
        val ad = loadBanner() as UnifiedNativeBannerAd.AdMobAd
        // Both text colors are passed as 0.
        val view = PopulateNativeBannerAd.Builder().setContext(screen).setAdTitleTextColor(0).setBodyTextColor(0)
            .setAd(ad).build().getAdView()
        // The headline must be registered on the NativeAdView, not just present in the layout.
        val headline = nativeAdView(view).headlineView as TextView
        assertEquals(AppResources.id.adtitle, headline.id)
        assertEquals("Ad · ca-app-pub-1/2", headline.text.toString())
    }

    @Test
    fun bannerLoadsStopOnTheSwitchesAndWhileOffline() {
        // Three gates are checked. The global switch off goes to onAdFailedToLoad with "data not
        // found", and a disabled entry goes to onError with "ad data not found".
        configure("ca-app-pub-1/2", allEnabled = false)
        assertEquals("failed: data not found", loadBanner())
        configure("ca-app-pub-1/2", enabled = false)
        assertEquals("error: ad data not found", loadBanner())
        configure("ca-app-pub-1/2")
        // With the config valid again but no network, the failure is "No internet connection".
        setOnline(false)
        assertEquals("failed: No internet connection", loadBanner())
    }

    @Test
    fun audienceNetworkIdsGoToTheSdkWhoseFailureIsReported() {
        // An underscore id goes to Audience Network, whose SDK reaches no server here, so only the
        // failure prefix is checked.
        configure("1234567890_1234567890")
        assertTrue(loadBanner().toString().startsWith("failed: "))
    }

    @Test
    fun largeNativeLoaderRendersTheAdMobAdWithHeadlineAndMedia() {
        configure("ca-app-pub-1/3")
        var ad: UnifiedNativeAd? = null
        NativeAdLoader(context, "slot").load(context, "slot", object : AdCallbackListener {
            override fun onAdFailedToLoad(s: String) {}
            override fun onAdLoaded(unifiedNativeAd: UnifiedNativeAd) { ad = unifiedNativeAd }
            override fun onError(s: String) {}
        })
        // If the ad never loads, ad!! below throws.
        idleUntil { ad != null }
        val adView = nativeAdView(NativeAdPopulateLargeNativeAd.Builder().setContext(screen).setAd(ad!!).build().getAdView())
        assertEquals("Ad · ca-app-pub-1/3", (adView.headlineView as TextView).text.toString())
        // The media view is registered under the nativeAdMediaView id.
        assertEquals(AppResources.id.nativeAdMediaView, adView.mediaView.id)
    }
}
