package com.ai.chatbot.image.generator

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import app.chat.model.UserInfo
import app.chat3.AuthRepository
import app.home.HOME_ADS
import app.home.HomeFragment
import app.news.ui.NewsFragment
import com.ai.chatbot.image.generator.RoomDataBase.UserInfoDatebase
import com.ai.chatbot.image.generator.news2.DeviceCallbacks
import com.ai.chatbot.image.generator.utils.LoadingActivity
import com.belnelio.network.model.RemoteUser
import com.quadevex.mainadsmodule.app_open.WelcomeScreen
import com.quadevex.mainadsmodule.saveConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MainActivityTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The file whose "token" and "remember" keys the recreate test writes and signedIn reads.
     */
    private val prefs = context.getSharedPreferences("MySharedPreferences", Context.MODE_PRIVATE)

    @Before
    fun setUp() {
        StandInServer.start()
        DeviceCallbacks.install()
        saveConfig(HOME_ADS)
    }

    @After
    fun restore() = DeviceCallbacks.restore()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Signed in means that getLoggedInInfo, called with the stored token, finishes without
     * throwing. Any exception becomes false through runCatching. A missing token is sent as an
     * empty string.
     */
    private fun signedIn(): Boolean = runCatching { runBlocking { AuthRepository().getLoggedInInfo(prefs.getString("token", "")!!) } }.isSuccess

    @Test
    fun pagerHoldsNewsThenHomeAndStartsAtHome() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        assertEquals(1, activity.viewPager.currentItem)
        assertEquals(setOf(NewsFragment::class.java, HomeFragment::class.java), activity.supportFragmentManager.fragments.map { it.javaClass }.toSet())
        // Page 0 holds NewsFragment. Back from there returns to page 1 instead of closing the
        // screen.
        activity.viewPager.setCurrentItem(0, false)
        activity.onBackPressed()
        assertEquals(1, activity.viewPager.currentItem)
    }

    /** A theme change recreates the screen; a user without "remember" keeps the server session. */
    @Test
    fun recreatingKeepsTheSessionOfAUserWithoutRemember() {
        // nanoTime makes the email different on each run, so this registration does not reuse an
        // earlier user.
        val token = runBlocking { AuthRepository().register(RemoteUser(email = "m${System.nanoTime()}@example.org", firstName = "M")).data.token }
        prefs.edit().putString("token", token).putString("remember", "no").commit()
        Robolectric.buildActivity(MainActivity::class.java).setup().recreate()
        idle()
        // Real time passes here, because idle() only drives the main looper and not work on other
        // threads.
        Thread.sleep(1000)
        assertTrue(signedIn())
    }

    @Test
    fun goingOfflineOpensTheOfflineScreenOnce() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // One pause/resume cycle comes before the drop. The single-start check below would catch a
        // callback registered twice by that cycle.
        controller.pause().resume()
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Each network callback registered with the shadow manager is told that the active network
        // was lost.
        shadowOf(manager).networkCallbacks.forEach { it.onLost(manager.activeNetwork!!) }
        idle()
        val activity = controller.get()
        assertEquals(NoInternetActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // A second poll that returns null shows that only one start was queued.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(activity.isFinishing)
    }

    @Test
    @Config(application = MyApp::class)
    fun backInTheForegroundTheAppOpenAdShowsOverTheSignedInScreen() {
        // A device creates the manifest's lifecycle-process provider as the process starts; Robolectric creates none.
        val provider = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS).providers
            .single { it.name == ProcessLifecycleOwnerInitializer::class.java.name }
        // Creating this provider sets up the process lifecycle owner, which reports the foreground
        // and background changes that the ad waits for.
        Robolectric.buildContentProvider(ProcessLifecycleOwnerInitializer::class.java).create(provider)
        val splash = Robolectric.buildActivity(LoadingActivity::class.java).setup()
        signIn("fg@example.org")
        UserInfoDatebase.getUserInfoDatabase(context).userNameInfoDao().insert(UserInfo(0, "Ann,Lee", "fg@example.org", "", ""))
        splash.pause().stop()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.pause().stop()
        // The app stays in the background for a second. Restarting and resuming main then stands
        // for its return.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        main.restart().resume()
        idle()
        // The ad must be attached to the resumed MainActivity, not to the stopped splash screen.
        assertTrue(ShadowDialog.getShownDialogs().any { it is WelcomeScreen && it.activity === main.get() && it.isShowing })
    }
}
