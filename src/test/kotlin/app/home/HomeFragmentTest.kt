/*
 * Opens MainActivity with a stored user and the HOME_ADS config, then checks the home fragment
 * tagged "f1". It covers the greeting and masked email, where each button leads, the interstitial
 * on every second new-chat tap, the banner, recreation, and the update dialog driven by
 * AdsContentProvider.initState. The counter reset and the user insert happen before the activity
 * is built, so the greeting and tap count start from known values. DeviceCallbacks is installed
 * for each test and restored after it.
 */
package app.home

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.chat.model.UserInfo
import com.ai.chatbot.image.generator.MainActivity
import com.ai.chatbot.image.generator.RoomDataBase.UserInfoDatebase
import com.ai.chatbot.image.generator.chatscreen.Multichats.ChatScreenAcitivty
import com.ai.chatbot.image.generator.modernUi.ModernMenuScreen
import com.ai.chatbot.image.generator.modernUi.ModernNewChatActivity
import com.ai.chatbot.image.generator.news2.DeviceCallbacks
import com.ai.chatbot.image.generator.R
import com.ai.chatbot.image.generator.VoiceChatActivity
import com.ai.chatbot.image.generator.utils.AdsContentProvider
import com.quadevex.mainadsmodule.app_update.UpdateListener
import com.quadevex.mainadsmodule.closeAd
import com.quadevex.mainadsmodule.saveConfig
import com.quadevex.mainadsmodule.setOnline
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

/** The ads config with the home screen's entries: an interstitial every second tap and the banner. */
const val HOME_ADS = """[{"is_all_enable":true},
{"name":"home_screen_button_click","enable":true,"number":2,"keys":["ca-app-pub-1/2"]},
{"name":"home_screen","enable":true,"keys":["ca-app-pub-1/5"]}]"""

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HomeFragmentTest {
    private lateinit var main: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    private lateinit var home: HomeFragment

    @Before
    fun open() {
        StandInServer.start()
        DeviceCallbacks.install()
        saveConfig(HOME_ADS)
        // clickCount is static and survives from one test to the next, so it is zeroed to start
        // the every-second-tap count afresh.
        HomeFragment.clickCount = 0
        UserInfoDatebase.getUserInfoDatabase(org.robolectric.RuntimeEnvironment.getApplication())
            .userNameInfoDao().insert(UserInfo(0, "Ann,Lee", "annie@example.org", "/images/ann.png", "2000/01/01"))
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = main.get()
        idle()
        home = activity.supportFragmentManager.findFragmentByTag("f1") as HomeFragment
    }

    @After
    fun restore() = DeviceCallbacks.restore()

    /**
     * With Robolectric's paused main looper, idleFor moves the looper clock forward by ms and runs
     * every task that falls due.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Taps the view and names the screen the tap opened (null: none), once the buttons are back. */
    private fun tap(view: View): String? {
        view.performClick()
        // The 1.3 second wait lets tasks delayed by the tap run. nextStartedActivity consumes the
        // intent it returns, so each call sees only the screen its own tap started.
        idle(1300)
        return shadowOf(activity).nextStartedActivity?.component?.className
    }

    @Test
    fun greetsTheStoredUser() {
        assertEquals("Hello, Ann!", home.binding.greetingText.text)
        assertEquals("ann*****@example.org", home.binding.emailText.text)
    }

    @Test
    fun buttonsOpenTheirScreensOrThePager() {
        // With no interstitial loaded, every tap is expected to navigate at once, including taps
        // the count would otherwise send through an ad.
        HomeFragment.interstitialAd = null
        val b = home.binding
        assertEquals(ModernNewChatActivity::class.java.name, tap(b.layout1))
        assertEquals(ModernMenuScreen::class.java.name, tap(b.button))
        assertEquals(ChatScreenAcitivty::class.java.name, tap(b.layout3))
        assertEquals(VoiceChatActivity::class.java.name, tap(b.layout4))
        tap(b.button1)
        // button1 starts no activity; it moves MainActivity's pager to page 0 instead.
        assertEquals(0, activity.viewPager.currentItem)
        // Offline, layout4 starts nothing and shows a toast.
        setOnline(false)
        assertNull(tap(b.layout4))
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun everySecondNewChatTapGoesThroughTheInterstitial() {
        assertEquals(ModernNewChatActivity::class.java.name, tap(home.binding.layout1))
        // The second tap starts nothing while the ad is showing. closeAd then releases the
        // deferred navigation to the new-chat screen.
        assertNull(tap(home.binding.layout1))
        closeAd()
        assertEquals(ModernNewChatActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun showsTheHomeBanner() {
        assertEquals(View.VISIBLE, home.binding.adContainer.visibility)
        // A single child shows that the banner is added once, not once per attach.
        assertEquals(1, home.binding.adContainer.childCount)
    }

    /** A theme change or a rotation recreates MainActivity, and Home comes back with its banner. */
    @Test
    fun homeComesBackWithItsBannerWhenRecreated() {
        // recreate destroys the old instance, and the new instance's home fragment must add its
        // own banner.
        main.recreate()
        assertTrue(activity.isDestroyed)
        assertEquals(1, (main.get().supportFragmentManager.findFragmentByTag("f1") as HomeFragment).binding.adContainer.childCount)
    }

    /**
     * Publishing an UpdateListener to initState makes home show loadingDialog. The dialog's root
     * view is returned so the yes and no buttons can be found in it.
     */
    private fun update(compulsory: Boolean): View {
        AdsContentProvider.initState.value = object : UpdateListener {
            override fun isUpdateCompulsory() = compulsory
            override fun LiveAppVersion() = 99
        }
        idle()
        assertTrue(home.loadingDialog!!.isShowing)
        return home.loadingDialog!!.window!!.decorView
    }

    @Test
    fun updateDialogOpensTheStoreOrWaitsOnACompulsoryUpdate() {
        // On a compulsory update, "no" only shows a toast and leaves the dialog open.
        update(true).findViewById<TextView>(R.id.no).performClick()
        assertEquals("Update is necessary.", ShadowToast.getTextOfLatestToast())
        assertTrue(home.loadingDialog!!.isShowing)
        // On an optional update, "yes" opens a store VIEW intent for this package, dismisses the
        // dialog and clears initState back to null.
        update(false).findViewById<TextView>(R.id.yes).performClick()
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertTrue(store.dataString!!.endsWith("id=${activity.packageName}"))
        assertFalse(home.loadingDialog!!.isShowing)
        assertNull(AdsContentProvider.initState.value)
    }

    @Test
    fun aLaterCompulsoryUpdateKeepsTheDialogOpen() {
        update(false)
        // A compulsory update published after an optional one takes over the open dialog, so "no"
        // is refused again.
        update(true).findViewById<TextView>(R.id.no).performClick()
        assertEquals("Update is necessary.", ShadowToast.getTextOfLatestToast())
        assertTrue(home.loadingDialog!!.isShowing)
    }
}
