/*
 * Tests the config-reading side. AdStatusManager maps each named entry to a type and an on switch.
 * AdsRepository reads the global switch, default duration and entries by name. CountriesRepository
 * finds country data by code. UtilsAds tells an AdMob unit id from an Audience Network one. Each
 * test feeds a literal JSON config or string and checks the parsed result.
 */
package com.quadevex.mainadsmodule.data

import android.app.Application
import com.quadevex.mainadsmodule.CONFIG
import com.quadevex.mainadsmodule.ctx
import com.quadevex.mainadsmodule.saveConfig
import com.quadevex.mainadsmodule.data.ad_status.AdStatusManager
import com.quadevex.mainadsmodule.data.ad_status.AdType
import com.quadevex.mainadsmodule.data.database.UtilsAds
import com.quadevex.mainadsmodule.data.repository.AdsRepository
import com.quadevex.mainadsmodule.data.repository.CountriesRepository
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdsConfigTest {
    @Test
    fun statusManagerGivesEachNamedAdItsTypeAndSwitchFromTheSavedConfig() {
        // "INT" maps to INTERSTITIAL and "nb" to NATIVE_BANNER, while the unknown "x" yields no
        // type.
        saveConfig("""[{"is_all_enable":true},{"name":"int","type":"INT","enable":true},
            {"name":"off","type":"nb","enable":false},{"name":"odd","type":"x","enable":true}]""")
        val status = AdStatusManager.getInstance(ctx)
        // Pairs type and switch so each entry is checked with one assertion.
        fun of(name: String) = status.getAdStatus(name).let { listOf(it.type, it.isEnabled) }
        assertEquals(listOf(AdType.INTERSTITIAL, true), of("int"))
        assertEquals(listOf(AdType.NATIVE_BANNER, false), of("off"))
        // An unknown type still keeps its enable flag, true here.
        assertEquals(listOf(null, true), of("odd"))
        // A name absent from the config gives no type and a disabled status.
        assertEquals(listOf(null, false), of("missing"))
    }

    @Test
    fun allAdsSwitchIsOffWithoutDataOrWhenTheFirstElementSaysSoAndOnForUnreadableData() {
        // Null and empty data both mean all ads are off.
        assertFalse(AdsRepository(null).isAllAdsEnabled())
        assertFalse(AdsRepository("").isAllAdsEnabled())
        // An explicit is_all_enable false in the first element turns everything off.
        assertFalse(AdsRepository("""[{"is_all_enable":false}]""").isAllAdsEnabled())
        // Unparseable text does not switch ads off; the result is true.
        assertTrue(AdsRepository("not json").isAllAdsEnabled())
        assertTrue(AdsRepository(CONFIG).isAllAdsEnabled())
    }

    @Test
    fun entriesAreFoundByNameWithTheirNumbersAndFirstKey() {
        val repository = AdsRepository(CONFIG)
        val entry = repository.getDataByName("int")!!
        // From CONFIG's "int": number 2, load_number 1, and its first key.
        assertEquals(listOf(2, 1, "ca-app-pub-1/2"), listOf(entry.number, entry.load_number, entry.keys[0]))
        assertFalse(repository.getDataByName("off")!!.isEnable)
        assertNull(repository.getDataByName("missing"))
        // default_duration is read from the first element.
        assertEquals(45000, AdsRepository("""[{"default_duration":45000}]""").defaultDuration)
    }

    @Test
    fun countryDataIsFoundByCodeInAnyCaseAndLeavesTimeUnsetWhenAbsent() {
        // Lookup ignores case, so "us" finds "US"; an entry without time reports -1.
        val countries = CountriesRepository("""[{"country":"US","color":"1E88E5"},{"country":"IN","time":30000}]""")
        assertEquals("1E88E5", countries.getAllData("us")!!.color)
        assertEquals(-1, countries.getAllData("US")!!.time)
        assertEquals(30000, countries.getAllData("IN")!!.time)
        // An unlisted code returns null.
        assertNull(countries.getAllData("FR"))
    }

    @Test
    fun adUnitIdsTellTheirNetwork() {
        // Ids starting with ca-app-pub- count as AdMob.
        assertTrue(UtilsAds.isAdmobId("ca-app-pub-3940256099942544/1033173712"))
        // Two digit groups joined by an underscore, and the literal YOUR_PLACEMENT_ID, count as
        // Audience Network.
        assertTrue(UtilsAds.isFANId("123456789012345_123456789012345"))
        assertTrue(UtilsAds.isFANId("YOUR_PLACEMENT_ID"))
        assertFalse(UtilsAds.isFANId("ca-app-pub-3940256099942544/1033173712"))
        // A plain word matches neither network.
        assertFalse(UtilsAds.isAdmobId("banner") || UtilsAds.isFANId("banner"))
    }
}
