/*
 * Loads a native ad through AdmobNativeAdvance and hands it to FullScreenNativeAdBuilder. It then
 * drives the FullScreenNativeAd activity that showAd asks the host to start. The test checks four
 * things: the headline, that the close button stays hidden at first and appears within five more
 * seconds, that clicking it finishes the activity, and that the dismiss listener has run once the
 * activity is destroyed.
 */
package com.quadevex.mainadsmodule.admob.interstitialAd.fullscreenad

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import com.quadevex.mainadsmodule.AppResources
import com.quadevex.mainadsmodule.admob.nativeAd.adLoader.AdmobNativeAdvance
import com.quadevex.mainadsmodule.admob.nativeAd.adLoader.IAdLoadCallback
import com.quadevex.mainadsmodule.native_ad.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FullScreenNativeAdTest {
    @Test
    fun showsTheAdFullScreenAndClosesAfterTheTimer() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        var adRef: NativeAd? = null
        AdmobNativeAdvance(host, "ca-app-pub-1/4").apply {
            setAdLoadCallback(object : IAdLoadCallback {
                override fun onAdLoaded(ad: NativeAd) { adRef = ad }
                override fun onAdFailedToLoad(error: String) {}
            })
        }.loadAd()
        // idleUntil from NativeAdLoadersTest pumps the main looper until the load callback has
        // filled adRef.
        idleUntil { adRef != null }
        var dismissed = false
        FullScreenNativeAdBuilder.Builder(host).setNativeAd(adRef!!).setOnDismissListener { dismissed = true }.build().showAd()
        // Robolectric does not launch the started intent itself, so the test builds the screen
        // activity from the intent the host recorded.
        val screen = Robolectric.buildActivity(FullScreenNativeAd::class.java, shadowOf(host).nextStartedActivity).setup()
        val looper = shadowOf(android.os.Looper.getMainLooper())
        // Advances the clock 300 ms before reading any views.
        looper.idleFor(Duration.ofMillis(300))
        // The headline is "Ad · " followed by the unit id, as the test network fills it.
        assertEquals("Ad · ca-app-pub-1/4", screen.get().findViewById<TextView>(AppResources.id.headlineText).text.toString())
        val close = screen.get().findViewById<View>(AppResources.id.btnClose)
        // At 300 ms the close button is still hidden; after five more seconds it must be visible.
        assertEquals(View.GONE, close.visibility)
        looper.idleFor(Duration.ofSeconds(5))
        assertEquals(View.VISIBLE, close.visibility)
        close.performClick()
        assertTrue(screen.get().isFinishing)
        // The dismiss listener is checked only after the activity has gone through pause, stop and
        // destroy.
        screen.pause().stop().destroy()
        assertTrue(dismissed)
    }
}
