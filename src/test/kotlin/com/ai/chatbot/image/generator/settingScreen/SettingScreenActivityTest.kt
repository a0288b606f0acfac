/*
 * Tests the settings screen: each row's page or link, the cached name meaning, logout with and
 * without a token, the picture upload, and the name edit dialog. The settings helper signs in and
 * stores the user row before building the activity, because the screen reads both on start.
 * Results are checked on the screen, in the Room row, in the meaning cached under "name_meaning"
 * and in the server account for the token. After each test, all four Room singletons are opened if
 * needed, closed and set to null.
 */
package com.ai.chatbot.image.generator.settingScreen

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import app.chat.model.UserInfo
import app.chat3.AuthRepository
import app.ui.loading.PreferencesStore
import com.ai.chatbot.image.generator.R
import com.ai.chatbot.image.generator.RoomDataBase.ChatDatabase
import com.ai.chatbot.image.generator.RoomDataBase.ImageGenDateBase
import com.ai.chatbot.image.generator.RoomDataBase.SingleChatDataBase
import com.ai.chatbot.image.generator.RoomDataBase.UserInfoDatebase
import com.ai.chatbot.image.generator.login.LoginScreenActivity
import com.ai.chatbot.image.generator.signIn
import com.ai.chatbot.image.generator.until
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingScreenActivityTest {
    private val context = RuntimeEnvironment.getApplication()
    private val auth = AuthRepository()
    /**
     * A getter, so each use goes through getUserInfoDatabase again after closeDatabases has
     * cleared the instance.
     */
    private val users get() = UserInfoDatebase.getUserInfoDatabase(context).userNameInfoDao()

    @After
    fun closeDatabases() {
        // Any of the four instances may be null if the test never opened it; the safe calls skip
        // those.
        listOf(UserInfoDatebase.instance, SingleChatDataBase.instance, ChatDatabase.instance, ImageGenDateBase.instance).forEach { it?.openHelper?.writableDatabase; it?.close() }
        UserInfoDatebase.instance = null; SingleChatDataBase.instance = null; ChatDatabase.instance = null; ImageGenDateBase.instance = null
    }

    /** A signed-in account, stored as after login, and its settings screen. */
    private fun settings(email: String): Pair<SettingScreenActivity, String> {
        val token = signIn(email)
        users.insert(UserInfo(0, "Ann,Lee", email, "", ""))
        // The token is returned so a test can ask the server what the screen changed.
        return Robolectric.buildActivity(SettingScreenActivity::class.java).setup().get() to token
    }

    @Test
    fun rowsOpenTheirPagesAndComeBackAfterHalfASecond() {
        val (screen, _) = settings("settings-rows@example.org")
        // The stored "Ann,Lee" is shown with a space instead of the comma.
        assertEquals("Ann Lee", screen.binding.nameText.text.toString())
        val started = shadowOf(screen)
        screen.binding.accountLayout.performClick()
        assertEquals(FeedBacKScreen::class.java.name, started.nextStartedActivity.component!!.className)
        // A clicked row stays disabled until 500 ms of main-looper time have passed; idleFor
        // advances that clock.
        assertFalse(screen.binding.accountLayout.isEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(screen.binding.accountLayout.isEnabled)
        screen.binding.shareLayout.performClick()
        // Share opens a chooser whose wrapped intent's text holds a store link with this package's
        // id.
        val shared = started.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains("details?id=" + context.packageName))
        screen.binding.premiumLayout.performClick()
        assertEquals("https://sites.google.com/view/exampledeveloper/home", started.nextStartedActivity.dataString)
        screen.binding.moreAppsLayout.performClick()
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper", started.nextStartedActivity.dataString)
        screen.binding.backButton.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theNameMeaningIsFetchedOnceThenShownFromTheCache() {
        val (screen, _) = settings("settings-meaning@example.org")
        screen.binding.aboutLayout.performClick()
        // The meaning is fetched before the page starts, so the test polls with peek, which leaves
        // the start in the queue for the nextStartedActivity check below.
        until { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(MeaningNameFragment::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // The fetched meaning for "Ann" is cached; it begins "Ann has 3 letters".
        assertTrue(PreferencesStore(context).getString("name_meaning", "")!!.startsWith("Ann has 3 letters"))
        // With a value already cached, a second click opens the page without fetching, so "cached"
        // is still there afterwards.
        PreferencesStore(context).putString("name_meaning", "cached")
        screen.binding.aboutLayout.performClick()
        assertEquals(MeaningNameFragment::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertEquals("cached", PreferencesStore(context).getString("name_meaning", ""))
    }

    @Test
    fun logoutEndsTheSessionClearsTheDataAndOpensLogin() {
        val (screen, token) = settings("settings-logout@example.org")
        screen.binding.contactLayout.performClick()
        until { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(LoginScreenActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertEquals(0, users.getAll().size)
        // After logout the server rejects the old token; runCatching turns the exception into a
        // failed Result.
        assertTrue(runCatching { runBlocking { auth.getLoggedInInfo(token) } }.isFailure)
    }

    @Test
    fun logoutWithNoStoredTokenStillClearsTheDataAndOpensLogin() {
        // There is no signIn here, so no token is stored, and logout must still clear the row and
        // open login.
        users.insert(UserInfo(0, "Ann,Lee", "settings-notoken@example.org", "", ""))
        val screen = Robolectric.buildActivity(SettingScreenActivity::class.java).setup().get()
        screen.binding.contactLayout.performClick()
        until { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(LoginScreenActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
        assertEquals(0, users.getAll().size)
    }

    @Test
    fun aPickedPictureIsUploaded() {
        val (screen, token) = settings("settings-picture@example.org")
        screen.binding.privacyLayout.performClick()
        // The privacy row starts a picker for a result, answered below with a picture the app
        // ships.
        val request = shadowOf(screen).nextStartedActivityForResult
        val picked = Uri.parse("android.resource://" + context.packageName + "/" + R.drawable.ic_close)
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(picked))
        until { ShadowToast.getTextOfLatestToast() == "Uploaded" }
        val image = runBlocking { auth.getLoggedInInfo(token).data.image }
        assertTrue(image.startsWith("/profile-images/"))
        assertEquals(image, users.getAll()[0].profileImage)
    }

    @Test
    fun theNameIsEditedWithBothPartsAndItsMeaningRefreshed() {
        val (screen, token) = settings("settings-name@example.org")
        screen.binding.editButton.performClick()
        // screen.dialog is the name edit dialog, which holds both fields and the save text.
        val first = screen.dialog.findViewById<EditText>(R.id.firstName)
        val last = screen.dialog.findViewById<EditText>(R.id.lastName)
        val save = screen.dialog.findViewById<TextView>(R.id.save)
        // A single space counts as an empty first name.
        first.setText(" ")
        save.performClick()
        assertEquals("Please enter your first name", ShadowToast.getTextOfLatestToast())
        first.setText("Bo")
        // An empty last name gets its own toast.
        last.setText("")
        save.performClick()
        assertEquals("Please enter your second name", ShadowToast.getTextOfLatestToast())
        last.setText("Lin")
        save.performClick()
        until { ShadowToast.getTextOfLatestToast() == "Your name is Updated" }
        assertEquals("Bo Lin", screen.binding.nameText.text.toString())
        // Both parts are joined with a comma for the Room row, giving "Bo,Lin", and are shown with
        // a space on screen.
        assertEquals("Bo,Lin", users.getAll()[0].name)
        assertEquals("Bo" to "Lin", runBlocking { auth.getLoggedInInfo(token).data.run { firstname to lastname } })
        // Saving a new name also fetches and caches a fresh meaning, here starting "Bo has 2
        // letters".
        assertTrue(PreferencesStore(context).getString("name_meaning", "")!!.startsWith("Bo has 2 letters"))
    }
}
