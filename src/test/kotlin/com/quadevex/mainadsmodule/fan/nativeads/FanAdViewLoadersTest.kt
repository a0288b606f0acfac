/*
 * Runs the five Audience Network view loaders against one activity and one placement id. It waits,
 * pumping the main looper, until all five have answered. Each loader must report an error carrying
 * the unit id rather than a loaded view.
 */
package com.quadevex.mainadsmodule.fan.nativeads

import android.app.Application
import android.view.View
import com.quadevex.mainadsmodule.activity
import com.quadevex.mainadsmodule.fan.listener.AdsListener
import com.quadevex.mainadsmodule.native_ad.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FanAdViewLoadersTest {
    /** Audience Network reaches no server here: each twin hands the SDK's failure on with its unit id. */
    @Test
    fun audienceNetworkTwinsReportTheSdkFailureWithTheUnitId() {
        val answers = mutableListOf<String>()
        val screen = activity()
        listOf(FanNativeAdLoader(), FanRegularNativeAdLoader(), FanLargeNativeAdLoader(), FanNativeBannerAdLoader(),
            FanNativeLargeBannerAdLoader()).forEach {
            // Each loader gets its own listener, but all of them append to the same list.
            it.setListener(object : AdsListener {
                override fun onLoad(unitId: String, adView: View) { answers += "loaded" }
                override fun onError(unitId: String, error: String) { answers += unitId }
            })
            // Loads start back to back on the same activity before any waiting.
            it.loadAd(screen, "123_456")
        }
        // If fewer than five answer within idleUntil's rounds, the size mismatch fails the next
        // assertion.
        idleUntil { answers.size == 5 }
        assertEquals(List(5) { "123_456" }, answers)
    }
}
