/*
 * Defines a Robolectric shadow for Audience Network's InterstitialAd and tests two wrappers
 * through it. The shadow keeps the listener given to the load config builder in a companion field.
 * It reports loaded at once from loadAd, and on show it counts the call and reports the ad as
 * displayed. Dismissal never comes from the shadow, so tests fire onInterstitialDismissed
 * themselves through the stored listener. The listener and the show count sit in the companion, so
 * they are shared by every shadowed ad.
 */
package com.quadevex.mainadsmodule.fan

import android.app.Application
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.quadevex.mainadsmodule.activity
import com.quadevex.mainadsmodule.ctx
import com.quadevex.mainadsmodule.fan.InterstitialAd.AppFanInterstitialAd
import com.quadevex.mainadsmodule.intersititial_ad.builder.UnifiedInterstitialAd
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.lang.reflect.Proxy

/** Audience Network's code is a dex the JVM can't load: this shadow loads at once and shows by calling back. */
@Implements(InterstitialAd::class)
class ShadowFanInterstitialAd {
    /**
     * Set by loadAd and read by isAdLoaded, per shadowed instance.
     */
    private var loaded = false

    /**
     * The builder is a dynamic proxy: every chained call returns the proxy, withAdListener also
     * stores its listener, and build returns null. That null is the config loadAd then receives.
     */
    @Implementation
    fun buildLoadAdConfig(): InterstitialAd.InterstitialAdLoadConfigBuilder =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(InterstitialAd.InterstitialAdLoadConfigBuilder::class.java)) { proxy, m, args ->
            if (m.name == "withAdListener") listener = args[0] as InterstitialAdListener
            if (m.name == "build") null else proxy
        } as InterstitialAd.InterstitialAdLoadConfigBuilder

    @Implementation
    fun loadAd(config: InterstitialAd.InterstitialLoadAdConfig?) { loaded = true; listener?.onAdLoaded(null) }

    @Implementation
    fun isAdLoaded() = loaded

    /**
     * Each show raises the shared count and reports the ad as displayed.
     */
    @Implementation
    fun show(): Boolean { shows++; listener?.onInterstitialDisplayed(null); return true }

    companion object {
        var listener: InterstitialAdListener? = null
        var shows = 0
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowFanInterstitialAd::class], instrumentedPackages = ["com.facebook.ads"])
class FanInterstitialTest {
    private val log = mutableListOf<String>()

    @Test
    fun audienceNetworkInterstitialReportsLoadAndDismiss() {
        val ad = AppFanInterstitialAd()
        ad.setListener(object : AppFanInterstitialAd.Listener {
            override fun onAdLoaded() { log += "loaded" }
            override fun onAdDismissed() { log += "dismissed" }
            override fun onAdError(message: String) { log += message }
        })
        // The load completes inside this call, so the show right after it finds a loaded ad.
        ad.loadInterstitialAd(ctx, "123_456")
        ad.showInterstitialAd(activity())
        // The shadow never dismisses, so the test sends the dismissal through the listener it
        // captured.
        ShadowFanInterstitialAd.listener!!.onInterstitialDismissed(null)
        assertEquals(listOf("loaded", "dismissed"), log)
    }

    @Test
    fun unifiedInterstitialCallsBackAfterAnAudienceNetworkAdIsDismissed() {
        // The test later dismisses through the shadow's listener, so this id has to take the
        // Audience Network path.
        val ad = UnifiedInterstitialAd.Builder().setContext(ctx).setAdUnitId("PLACEMENT_ID_123").build()
        ad.load({ log += "loaded" })
        ad.show(activity()) { log += "open screen" }
        ShadowFanInterstitialAd.listener!!.onInterstitialDismissed(null)
        // The show lambda runs only after the dismissal, not when the ad is displayed.
        assertEquals(listOf("loaded", "open screen"), log)
    }
}
