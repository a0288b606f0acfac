/*
 * Robolectric tests for the native ad views: each test attaches a view to an AppCompatActivity,
 * hands it a CallBack that appends every outcome to the shared events list, calls loadAd("slot",
 * …) and then runs the main looper with idle or idleUntil before checking the shown headline, the
 * view's visibility or the recorded events. JUnit builds a new instance for each test, so screen
 * and events start fresh every time, while the connection flag and the saved config are set again
 * in online() before each test.
 */
package com.quadevex.mainadsmodule.native_ad

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.quadevex.mainadsmodule.AppInitializer
import com.quadevex.mainadsmodule.AppResources
import com.quadevex.mainadsmodule.idle
import com.quadevex.mainadsmodule.interfaces.CallBack
import com.quadevex.mainadsmodule.native_banner_ad.LargeNativeBannerAd
import com.quadevex.mainadsmodule.native_banner_ad.NativeBannerAd
import com.quadevex.mainadsmodule.saveConfig
import com.quadevex.mainadsmodule.setOnline
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NativeAdViewsTest {
    private val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    /**
     * A loaded ad adds its View, and the two failure callbacks add strings prefixed "failed: " or
     * "error: ", so the tests can tell the two kinds of failure apart.
     */
    private val events = mutableListOf<Any>()
    private val listener = object : CallBack {
        override fun onAdLoaded(adView: View) { events += adView }
        override fun onAdFailedToLoad(error: String) { events += "failed: $error" }
        override fun onErrorToLoad(error: String) { events += "error: $error" }
    }

    @Before
    fun online() {
        // Marks the app as connected before every test; the offline tests turn this back off
        // themselves.
        AppInitializer._isConnected.value = true
        configure("ca-app-pub-1/5", extra = ""","number":-1""")
    }

    /** Shows the view, loads "slot" into it and returns the headline it then shows. */
    private fun <T : ViewGroup> headlineOf(view: T, load: T.() -> Unit): CharSequence {
        screen.setContentView(view)
        view.load()
        // Waits for the first callback, then idles once more before the headline is read from the
        // view.
        idleUntil { events.isNotEmpty() }
        idle()
        return view.findViewById<TextView>(AppResources.id.adtitle).text
    }

    @Test
    fun nativeAdViewShowsTheAdMobAd() =
        assertEquals("Ad · ca-app-pub-1/5", headlineOf(NativeAd(screen)) { setCallBack(listener); loadAd("slot", screen) })

    @Test
    fun nativeRegularAdViewShowsTheAdMobAd() =
        assertEquals("Ad · ca-app-pub-1/5", headlineOf(NativeRegularAd(screen)) { setCallBack(listener); loadAd("slot", screen) })

    @Test
    fun nativeLargeAdViewShowsTheAdMobAd() =
        assertEquals("Ad · ca-app-pub-1/5", headlineOf(NativeLargeAd(screen)) { callBack = listener; loadAd("slot", screen) })

    @Test
    fun nativeBannerAdViewShowsTheAdMobAd() =
        assertEquals("Ad · ca-app-pub-1/5", headlineOf(NativeBannerAd(screen)) { callBack = listener; loadAd("slot", screen) })

    @Test
    fun aRenewedNativeAdReloadsOncePerPeriodAndStopsWithItsScreen() {
        // With is_renew true and a default_duration of 60000 ms, idling 60 500 ms covers one
        // period, so the first load plus one reload gives 2 events.
        saveConfig("""[{"is_all_enable":true,"default_duration":60000},{"name":"slot","enable":true,"keys":["ca-app-pub-1/5"],"is_renew":true}]""")
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        NativeAd(host.get()).apply { setCallBack(listener); loadAd("slot", host.get()) }
        idle(60_500)
        assertEquals(2, events.size)
        host.pause().stop().destroy()
        events.clear()
        // A second activity is paused and destroyed before a period passes, so 1 event, the first
        // load, means no reload fires after the screen is gone.
        val left = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        NativeAd(left.get()).apply { setCallBack(listener); loadAd("slot", left.get()) }
        left.pause()
        idle()
        left.stop().destroy()
        idle(60_500)
        assertEquals(1, events.size)
    }

    @Test
    fun chatBannerWaitsOfflineThenLoadsWhenTheConnectionReturns() {
        // setOnline and _isConnected are always switched together, so both sources of connectivity
        // agree.
        setOnline(false)
        AppInitializer._isConnected.value = false
        val view = LargeNativeBannerAd(screen).apply { setCallBack(listener); loadAd("slot", screen) }
        screen.setContentView(view)
        idle()
        assertEquals(View.GONE, view.visibility)
        assertTrue(events.isEmpty())
        setOnline(true)
        AppInitializer._isConnected.value = true
        idle()
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals("Ad · ca-app-pub-1/5", view.findViewById<TextView>(AppResources.id.adtitle).text)
    }

    @Test
    fun chatBannerLoadsOnResumeWhenTheConnectionReturnedWhilePaused() {
        setOnline(false)
        AppInitializer._isConnected.value = false
        val chat = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val view = LargeNativeBannerAd(chat.get()).apply { setCallBack(listener); loadAd("slot", chat.get()) }
        chat.get().setContentView(view)
        chat.pause()
        setOnline(true)
        AppInitializer._isConnected.value = true
        // The connection comes back while the activity is paused, and the resume alone must start
        // the load.
        chat.resume()
        idleUntil { events.isNotEmpty() }
        idle()
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals("Ad · ca-app-pub-1/5", view.findViewById<TextView>(AppResources.id.adtitle).text)
    }

    @Test
    fun chatBannerReportsTheSwitchesAndAudienceNetworkFailures() {
        // Each call clears events and builds a fresh banner, and it returns the event only if
        // exactly one arrived; singleOrNull gives null for none or several.
        fun load(): Any? {
            events.clear()
            LargeNativeBannerAd(screen).apply { setCallBack(listener); loadAd("slot", screen) }
            idleUntil { events.isNotEmpty() }
            return events.singleOrNull()
        }
        // With every ad switched off, the error arrives through onErrorToLoad, while a disabled
        // slot arrives through onAdFailedToLoad.
        configure("ca-app-pub-1/5", allEnabled = false)
        assertEquals("error: ads data not found", load())
        configure("ca-app-pub-1/5", enabled = false)
        assertEquals("failed: ad data not found", load())
        // A key without the ca-app-pub form is checked only for the "failed: " prefix, because the
        // rest of the message is not fixed.
        configure("1234567890_1234567890")
        assertTrue(load().toString().startsWith("failed: "))
    }
}
