/*
 * Tests AdMobConsentHelper, with the default locale deciding whether consent applies. With
 * Germany, the helper shows the form as an alert dialog. Clicking its positive button logs shown
 * then dismissed, after which consent is no longer required but counts as shown. With the US
 * locale no dialog appears. Locale.setDefault is process-wide, so the original locale is restored
 * after each test.
 */
package com.quadevex.mainadsmodule.consent_helper

import android.app.Application
import android.content.DialogInterface
import com.quadevex.mainadsmodule.activity
import com.quadevex.mainadsmodule.idle
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdMobConsentHelperTest {
    /**
     * Captured when the test instance is created, before any test changes the default.
     */
    private val locale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(locale)

    @Test
    fun consentFormShowsOnceWhereConsentIsRequiredAndReportsItsDismissal() {
        Locale.setDefault(Locale.GERMANY)
        val log = mutableListOf<String>()
        val helper = AdMobConsentHelper(activity())
        helper.consentFormShownCallback = { log += "shown" }
        helper.consentFormDismissedCallback = { log += "dismissed" }
        idle()
        // The latest alert dialog is taken to be the consent form; its positive button accepts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(listOf("shown", "dismissed"), log)
        // After the form is accepted, consent is reported as not required and as shown.
        assertFalse(helper.isConsentRequired())
        assertTrue(helper.isConsentShown())
    }

    @Test
    fun noFormWhereConsentIsNotRequired() {
        Locale.setDefault(Locale.US)
        val helper = AdMobConsentHelper(activity())
        idle()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        assertFalse(helper.isConsentRequired())
    }
}
