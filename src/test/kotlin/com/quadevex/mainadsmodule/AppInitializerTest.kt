/*
 * Tests AppInitializer.init against a published Remote Config template. The init helper publishes
 * the map, runs init with a callback that records either the update listener or a failure, idles
 * the looper, and returns whatever was saved in the ads preferences. The tests cover three cases.
 * In the first, ad_test picks a numbered ad_config. In the second, a pick with no matching key
 * falls back to ad_config_1, and debug mode reads the debug_ keys. In the third, offline start
 * stores nothing and reports failure.
 */
package com.quadevex.mainadsmodule

import android.app.Application
import android.telephony.TelephonyManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.RemoteConfigTemplate
import com.quadevex.mainadsmodule.app_update.UpdateListener
import com.quadevex.mainadsmodule.data.pref.AdsSharedPreferences
import com.quadevex.mainadsmodule.interfaces.OnInitialized
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppInitializerTest {
    /**
     * Set by onInitialized; stays null when init fails.
     */
    private var update: UpdateListener? = null
    private var failed = false

    /**
     * Runs before every test so init always finds a SIM country code.
     */
    @Before
    fun simCountry() = shadowOf(ctx.getSystemService(TelephonyManager::class.java)).setSimCountryIso("us")

    @After
    fun reset() {
        // Clears the published template and the static debug flag so neither carries into the next
        // test.
        RemoteConfigTemplate.publish(null)
        AppInitializer.isDebug = false
    }

    /**
     * Returns the stored ads data, or null when init saved nothing.
     */
    private fun init(template: Map<String, String>, debug: Boolean = false): String? {
        RemoteConfigTemplate.publish(template)
        AppInitializer().init(ctx, debug, FirebaseRemoteConfig.getInstance(), object : OnInitialized {
            override fun onInitialized(updateListener: UpdateListener) { update = updateListener }
            override fun onFailed() { failed = true }
        })
        idle()
        return AdsSharedPreferences(ctx).loadAdsData()
    }

    @Test
    fun initStoresThePickedConfigAndHandsOnTheUpdateInfo() {
        // ad_test "[2]" selects ad_config_2, so CONFIG is stored even though ad_config is present.
        val stored = init(mapOf("ad_test" to "[2]", "ad_config" to "[]", "ad_config_2" to CONFIG, "data" to "[]"))
        assertEquals(CONFIG, stored)
        // Version 7 and the compulsory flag come from the first element of CONFIG.
        assertEquals(7, update!!.LiveAppVersion())
        assertTrue(update!!.isUpdateCompulsory)
        assertEquals(true, AppInitializer._isConnected.value)
    }

    @Test
    fun anEmptyPickFallsBackToTheFirstFilledConfigAndDebugReadsTheDebugKeys() {
        // No ad_config_5 exists, and the stored value is ad_config_1's "[1]", not ad_config's
        // "[0]".
        assertEquals("[1]", init(mapOf("ad_test" to "[5]", "ad_config_1" to "[1]", "ad_config" to "[0]", "data" to "[]")))
        // With debug true the debug_ad_config value wins over ad_config.
        assertEquals("[3]", init(mapOf("ad_config" to "[2]", "debug_ad_config" to "[3]", "debug_data" to "[]"), debug = true))
        assertTrue(AppInitializer.isDebug)
        assertFalse(failed)
    }

    @Test
    fun offlineInitFails() {
        setOnline(false)
        // Offline, nothing reaches the preferences, onFailed runs and no update listener is handed
        // out.
        assertNull(init(mapOf("ad_config" to CONFIG, "data" to "[]")))
        assertTrue(failed)
        assertNull(update)
        assertFalse(AppInitializer.isConnected(ctx))
    }
}
