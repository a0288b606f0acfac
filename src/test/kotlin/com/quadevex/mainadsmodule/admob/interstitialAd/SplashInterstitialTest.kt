/*
 * Tests the two splash interstitial classes. The AdMob one loads up front and then shows by itself
 * on the next activity that starts. Closing the latest dialog, which is the shown ad, yields shown
 * then dismissed. The Audience Network one runs on ShadowFanInterstitialAd, which loads at once
 * and counts its shows.
 */
package com.quadevex.mainadsmodule.admob.interstitialAd

import android.app.Application
import com.quadevex.mainadsmodule.activity
import com.quadevex.mainadsmodule.closeAd
import com.quadevex.mainadsmodule.ctx
import com.quadevex.mainadsmodule.fan.ShadowFanInterstitialAd
import com.quadevex.mainadsmodule.idle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * instrumentedPackages lets Robolectric apply the shadow to the com.facebook.ads classes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowFanInterstitialAd::class], instrumentedPackages = ["com.facebook.ads"])
class SplashInterstitialTest {
    private val log = mutableListOf<String>()

    @Test
    fun splashInterstitialShowsALoadedAdOnTheNextStartedActivity() {
        val splash = AppSplashInterstitialAd(RuntimeEnvironment.getApplication(), "ca-app-pub-1/5")
        splash.load(ctx)
        idle()
        // The callback is set after the load has finished, so only show and dismiss events can
        // reach the log.
        splash.setCallback(object : InterstitialCallback {
            override fun onAdLoaded() {}
            override fun onAdFailedToShowFullScreenContent(error: String) { log += error }
            override fun onAdShowedFullScreenContent() { log += "shown" }
            override fun onAdDismissedFullScreenContent() { log += "dismissed" }
            override fun onAdClicked() {}
            override fun onAdImpression() {}
        })
        // Starting an activity is the only trigger here; the test never asks for a show directly.
        activity()
        closeAd()
        assertEquals(listOf("shown", "dismissed"), log)
    }

    @Test
    fun audienceNetworkSplashInterstitialShowsWhenItsLoadedAdsListenerFires() {
        val splash = AppSplashFANInterstitialAd(RuntimeEnvironment.getApplication(), "123_456")
        splash.load(ctx)
        // The first load ran before any callback was set; resetting the count afterwards means
        // only what follows is measured.
        splash.setCallback()
        ShadowFanInterstitialAd.shows = 0
        splash.load(ctx)
        // The second load's immediate loaded event leads to exactly one show.
        assertEquals(1, ShadowFanInterstitialAd.shows)
    }
}
