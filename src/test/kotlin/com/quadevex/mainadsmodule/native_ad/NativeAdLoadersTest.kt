package com.quadevex.mainadsmodule.native_ad

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ProcessLifecycleOwner
import com.ai.chatbot.image.generator.R
import com.google.android.gms.ads.nativead.NativeAdView
import com.quadevex.mainadsmodule.AppResources
import com.quadevex.mainadsmodule.data.pref.AdsSharedPreferences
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

/** Writes the ads config with one entry, "slot", for the unit; then runs the main looper until the loader answers. */
fun configure(context: Context, unit: String, allEnabled: Boolean = true, enabled: Boolean = true) =
    AdsSharedPreferences(context).saveAdsData(
        """[{"is_all_enable":$allEnabled,"default_duration":0},{"name":"slot","enable":$enabled,"keys":["$unit"]}]""")

fun idleUntil(done: () -> Boolean) {
    repeat(100) { if (!done()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(10) } }
}

fun networkDown(context: Context) =
    shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

/** The registered AdMob asset views of the first NativeAdView under root. */
fun nativeAdView(root: View): NativeAdView =
    root as? NativeAdView ?: (0 until (root as ViewGroup).childCount).firstNotNullOf { runCatching { nativeAdView(root.getChildAt(it)) }.getOrNull() }

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NativeAdLoadersTest {
    private val context = RuntimeEnvironment.getApplication()
    private val screen = ContextThemeWrapper(context, R.style.AppTheme)
    private val events = mutableListOf<Any>()
    private val bannerListener = object : BannerAdCallbackListener {
        override fun onAdFailedToLoad(s: String) { events += "failed: $s" }
        override fun onAdLoaded(unifiedNativeBannerAd: UnifiedNativeBannerAd) { events += unifiedNativeBannerAd }
        override fun onError(s: String) { events += "error: $s" }
    }

    private fun loadBanner(): Any? {
        events.clear()
        NativeBannerAdLoader(context, "slot").load(context, "slot", bannerListener, ProcessLifecycleOwner.get())
        idleUntil { events.isNotEmpty() }
        return events.singleOrNull()
    }

    @Test
    fun homeBannerShowsTheAdMobAdWithItsHeadlineRegistered() {
        configure(context, "ca-app-pub-1/2")
        val ad = loadBanner() as UnifiedNativeBannerAd.AdMobAd
        val view = PopulateNativeBannerAd.Builder().setContext(screen).setAdTitleTextColor(0).setBodyTextColor(0)
            .setAd(ad).build().getAdView()
        val headline = nativeAdView(view).headlineView as TextView
        assertEquals(AppResources.id.adtitle, headline.id)
        assertEquals("Ad · ca-app-pub-1/2", headline.text.toString())
    }

    @Test
    fun bannerLoadsStopOnTheSwitchesAndWhileOffline() {
        configure(context, "ca-app-pub-1/2", allEnabled = false)
        assertEquals("failed: data not found", loadBanner())
        configure(context, "ca-app-pub-1/2", enabled = false)
        assertEquals("error: ad data not found", loadBanner())
        configure(context, "ca-app-pub-1/2")
        networkDown(context)
        assertEquals("failed: No internet connection", loadBanner())
    }

    @Test
    fun audienceNetworkIdsGoToTheSdkWhoseFailureIsReported() {
        configure(context, "1234567890_1234567890")
        assertTrue(loadBanner().toString().startsWith("failed: "))
    }

    @Test
    fun largeNativeLoaderRendersTheAdMobAdWithHeadlineAndMedia() {
        configure(context, "ca-app-pub-1/3")
        var ad: UnifiedNativeAd? = null
        NativeAdLoader(context, "slot").load(context, "slot", object : AdCallbackListener {
            override fun onAdFailedToLoad(s: String) {}
            override fun onAdLoaded(unifiedNativeAd: UnifiedNativeAd) { ad = unifiedNativeAd }
            override fun onError(s: String) {}
        })
        idleUntil { ad != null }
        val adView = nativeAdView(NativeAdPopulateLargeNativeAd.Builder().setContext(screen).setAd(ad!!).build().getAdView())
        assertEquals("Ad · ca-app-pub-1/3", (adView.headlineView as TextView).text.toString())
        assertEquals(AppResources.id.nativeAdMediaView, adView.mediaView.id)
    }
}
