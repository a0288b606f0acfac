/*
 * Tests the start of the app: the splash screen, consent form, app-open ad, and the choice of next
 * screen from the "remember" preference and network state. route sets both inputs, runs
 * LoadingActivity for 25 seconds of looper time, closes any ad dialog and returns the class of the
 * activity started. The other tests cover consent under a German locale, the loading timeout while
 * the splash is paused, and the retry button on the offline screen.
 */
package com.ai.chatbot.image.generator.utils

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import app.ui.loading.runLoadingTimeout
import com.ai.chatbot.image.generator.MainActivity
import com.ai.chatbot.image.generator.NoInternetActivity
import com.ai.chatbot.image.generator.login.LoginScreenActivity
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration
import java.util.Locale

/** The start: splash, consent, ad, then the route by the "remember" preference and the network. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun route(remember: String?, online: Boolean): String? {
        // null leaves "remember" unset, as on a fresh install; commit writes it before the
        // activity reads it.
        remember?.let { app.getSharedPreferences("MySharedPreferences", Context.MODE_PRIVATE).edit().putString("remember", it).commit() }
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        // Online gives the active network Wi-Fi capabilities; offline sets its capabilities to
        // null.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, if (online) caps else null)
        val activity = Robolectric.buildActivity(LoadingActivity::class.java).setup().visible().get()
        // Advances the main looper by 25 seconds so the splash timers and ad loading can finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25))
        // Closes the ad if a dialog is showing; the safe calls cover the case where none is shown.
        ShadowDialog.getLatestDialog()?.findViewById<View>(android.R.id.closeButton)?.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Gives null when nothing was started.
        return shadowOf(activity).nextStartedActivity?.component?.className
    }

    @Test
    fun freshInstallGoesToLogin() = assertEquals(LoginScreenActivity::class.java.name, route(null, true))

    @Test
    fun rememberedAndOnlineGoesToMain() = assertEquals(MainActivity::class.java.name, route("yes", true))

    @Test
    fun rememberedAndOfflineGoesToNoInternet() = assertEquals(NoInternetActivity::class.java.name, route("yes", false))

    @Test
    fun consentFormIsNotCoveredByTheAppOpenAd() {
        val locale = Locale.getDefault()
        // The consent dialog shows up with the default locale set to Germany, so it is changed
        // here and restored in finally, leaving other tests unaffected.
        Locale.setDefault(Locale.GERMANY)
        try {
            val activity = Robolectric.buildActivity(LoadingActivity::class.java).setup().visible().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
            val form = ShadowAlertDialog.getLatestAlertDialog()
            // The latest dialog of any kind must be the consent form, meaning no ad dialog was
            // opened on top of it.
            assertSame(form, ShadowDialog.getLatestDialog())
            form.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // After consent is accepted, the ad is shown, and closing it lets the route continue
            // to login.
            ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.closeButton).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(LoginScreenActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        } finally {
            Locale.setDefault(locale)
        }
    }

    @Test
    fun timeoutWaitsForTheSplashToBeResumed() {
        val controller = Robolectric.buildActivity(LoadingActivity::class.java).setup()
        val activity = controller.get()
        // nextActivity is set by hand, so runLoadingTimeout has a target without the consent and
        // ad steps.
        activity.nextActivity = LoginScreenActivity::class.java
        activity.lifecycleScope.launch { runLoadingTimeout(activity) }
        controller.pause()
        // While the splash is paused, 9 seconds pass and nothing is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9))
        assertNull(shadowOf(activity).nextStartedActivity)
        controller.resume()
        shadowOf(Looper.getMainLooper()).idle()
        // After resume, the timeout starts login and finishes the splash.
        assertEquals(LoginScreenActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun retryWhenOfflineRestartsTheSplash() {
        val activity = Robolectric.buildActivity(NoInternetActivity::class.java).setup().get()
        activity.findViewById<RelativeLayout>(2131362704).performClick()
        // The clicked view's retry starts LoadingActivity again and finishes the offline screen.
        assertEquals(LoadingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }
}
