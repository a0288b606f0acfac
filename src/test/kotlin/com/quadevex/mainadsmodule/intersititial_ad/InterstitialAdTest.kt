/*
 * Tests the interstitial classes against CONFIG, saved before each test: "int" has number 2 and
 * load_number 1, and "off" is disabled. The callback-based classes all log into one list, so each
 * expected list is the ordered trace of loaded, shown, dismissed and failure events. closeAd
 * dismisses the latest dialog, which is the shown ad, to deliver the dismissal. The builder's
 * MainInterstitial is imported as HomeInterstitial so it does not clash with this package's
 * MainInterstitial.
 */
package com.quadevex.mainadsmodule.intersititial_ad

import android.app.Application
import com.quadevex.mainadsmodule.activity
import com.quadevex.mainadsmodule.closeAd
import com.quadevex.mainadsmodule.ctx
import com.quadevex.mainadsmodule.idle
import com.quadevex.mainadsmodule.interfaces.InterstitialCallback
import com.quadevex.mainadsmodule.saveConfig
import com.quadevex.mainadsmodule.setOnline
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import com.quadevex.mainadsmodule.intersititial_ad.builder.MainInterstitial as HomeInterstitial

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InterstitialAdTest {
    private val log = mutableListOf<String>()
    /**
     * Shared by the callback-based classes; each method appends one word, so the log records the
     * event order.
     */
    private val callback = object : InterstitialCallback {
        override fun onInterstitialLoaded() { log += "loaded" }
        override fun onInterstitialShown() { log += "shown" }
        override fun onInterstitialDismissed() { log += "dismissed" }
        override fun onInterstitialError() { log += "error" }
        override fun onInterstitialFailed() { log += "failed" }
    }

    @Before
    fun config() = saveConfig()

    @Test
    fun homeButtonLoadsShowsAndReportsDismissOnce() {
        val act = activity()
        val ad = HomeInterstitial(act, "int")
        // The show number comes from "number" in the "int" entry.
        assertEquals(2, ad.showNumber())
        ad.loadInterstitial(act, "int", { log += "loaded" }, { log += it })
        idle()
        // This class reports through lambdas, so nothing is logged as shown; "open screen" is
        // logged once the ad is closed.
        ad.showInterstitial(act) { log += "open screen" }
        closeAd()
        // With the config emptied, the next load reports "ad data not found" through the error
        // lambda.
        saveConfig("")
        ad.loadInterstitial(act, "int", { log += "loaded" }, { log += it })
        idle()
        assertEquals(listOf("loaded", "open screen", "ad data not found"), log)
    }

    @Test
    fun imageGeneratorLoadsAtTheLoadNumberAndShowsAtTheShowNumber() {
        val act = activity()
        val ad = MainInterstitial(act, "int").apply { setInterstitialCallback(callback) }
        // A count of 1 equals load_number, so this call loads the ad.
        ad.showInterstitial(act, "int", 1)
        idle()
        // A count of 3 matches neither number, so nothing happens and nothing is logged.
        ad.showInterstitial(act, "int", 3)
        // A count equal to showNumber(), which is 2, shows the loaded ad.
        ad.showInterstitial(act, "int", ad.showNumber())
        closeAd()
        assertEquals(listOf("loaded", "shown", "dismissed"), log)
        // The disabled "off" entry logs the first "failed".
        MainInterstitial(act, "off").apply { setInterstitialCallback(callback) }.loadInterstitial(act, "off")
        setOnline(false)
        // Offline, a load at count 1 logs the second "failed".
        ad.showInterstitial(act, "int", 1)
        idle()
        assertEquals(listOf("loaded", "shown", "dismissed", "failed", "failed"), log)
    }

    @Test
    fun instantInterstitialCoversTheScreenWhileLoadingAndShowsAfterTheDelay() {
        val act = activity()
        val ad = MainInstantInterstitial(act, "int").apply { setInterstitialCallback(callback) }
        ad.loadInterstitial(act, "int")
        // The dialog is captured straight after the load starts, before the looper runs.
        val progress = ShadowDialog.getLatestDialog()
        idle()
        ad.showAd(act)
        // After showAd, 1500 ms of looper time pass before the dialog is checked.
        idle(1500)
        assertFalse(progress.isShowing)
        closeAd()
        MainInstantInterstitial(act, "off").apply { setInterstitialCallback(callback) }.loadInterstitial(act, "off")
        // After the disabled load, the latest dialog is not showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(listOf("loaded", "shown", "dismissed", "failed"), log)
    }

    @Test
    fun instantInterstitialWithoutAKeyReportsTheFailureAndTakesItsDialogDown() {
        // "int" here has an empty keys list.
        saveConfig("""[{"is_all_enable":true},{"name":"int","enable":true,"number":2,"load_number":1,"keys":[]}]""")
        val act = activity()
        MainInstantInterstitial(act, "int").apply { setInterstitialCallback(callback) }.loadInterstitial(act, "int")
        // The failure arrives without any idle, and the dialog is already down.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(listOf("failed"), log)
    }

    @Test
    fun loadingInterstitialShowsItsDialogBeforeTheAd() {
        val act = activity()
        val ad = LoadingInterstitial(act, "int").apply { setInterstitialCallback(callback) }
        // A count of 1 loads; a count of 2 then shows, behind the loading dialog.
        ad.showInterstitial(act, "int", 1)
        idle()
        ad.showInterstitial(act, "int", 2)
        val progress = ShadowDialog.getLatestDialog()
        // The dialog is gone 1500 ms after the show call.
        idle(1500)
        assertFalse(progress.isShowing)
        closeAd()
        assertEquals(listOf("loaded", "shown", "dismissed"), log)
    }

    @Test
    fun javaCopyRunsTheSameFlow() {
        val act = activity()
        // Instantiated through an empty anonymous subclass and driven by counts, like
        // MainInterstitial.
        val ad = object : JavaCopyMeInterstitialAd(ctx, "int") {}.apply { setInterstitialCallback(callback) }
        ad.showInterstitial(act, "int", 1)
        idle()
        ad.showInterstitial(act, "int", 2)
        closeAd()
        assertEquals(listOf("loaded", "shown", "dismissed"), log)
    }

    @Test
    fun javaCopyShowsWhenAskedFromItsLoadedCallback() {
        val act = activity()
        val ad = object : JavaCopyMeInterstitialAd(ctx, "int") {}
        // Delegation forwards every callback to callback, except loaded, which also calls showAd
        // from inside the callback.
        ad.setInterstitialCallback(object : InterstitialCallback by callback {
            override fun onInterstitialLoaded() { log += "loaded"; ad.showAd(act) }
        })
        ad.loadInterstitial(act, "int")
        // One idle delivers the load; the show starts from the loaded callback.
        idle()
        closeAd()
        assertEquals(listOf("loaded", "shown", "dismissed"), log)
    }
}
