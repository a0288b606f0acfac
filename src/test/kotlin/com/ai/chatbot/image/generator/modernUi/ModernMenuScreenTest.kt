/*
 * Robolectric tests for ModernMenuScreen, whose header and rows read the user from
 * UserInfoDatebase. Tests that need the server first call signIn with their own address and then
 * insert a matching local user row. until polls for results that arrive from background work. Each
 * test checks a row's effect through the activity it starts, a dialog, a toast, PreferencesStore
 * or the user table. closeDatabase drops the database singleton and resets the night mode after
 * each test.
 */
package com.ai.chatbot.image.generator.modernUi

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import app.chat.model.UserInfo
import app.chat3.AuthRepository
import app.ui.loading.PreferencesStore
import com.ai.chatbot.image.generator.login.LoginScreenActivity
import com.ai.chatbot.image.generator.settingScreen.MeaningNameFragment
import com.ai.chatbot.image.generator.settingScreen.SettingScreenActivity
import com.ai.chatbot.image.generator.signIn
import com.ai.chatbot.image.generator.until
import java.time.Duration
import com.ai.chatbot.image.generator.RoomDataBase.UserInfoDatebase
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ModernMenuScreenTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * A getter, so after closeDatabase nulls the singleton the DAO comes from a reopened database.
     */
    private val users get() = UserInfoDatebase.getUserInfoDatabase(context).userNameInfoDao()

    @After
    fun closeDatabase() {
        UserInfoDatebase.instance?.run { openHelper.writableDatabase; close() }
        UserInfoDatebase.instance = null
        // The default night mode is static in AppCompatDelegate, so the theme test's choice would
        // otherwise carry into later tests.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    private fun menu() = Robolectric.buildActivity(ModernMenuScreen::class.java).setup().get()

    @Test
    fun theStoredUserHeadsTheMenuAndItsRowsOpenTheirPages() {
        users.insert(UserInfo(0, "Ann,Lee", "ann@example.org", "/a.png", ""))
        val screen = menu()
        // The name is stored as "first,last" and the greeting uses the part before the comma.
        assertEquals("Hello, Ann!", screen.binding.tvGreetingUserName.text.toString())
        assertEquals("$0.00", screen.binding.userPriceTv.text.toString())
        val started = shadowOf(screen)
        screen.binding.llPrivacy.performClick()
        assertEquals("https://server.example/PrivacyPolicy.html", started.nextStartedActivity.dataString)
        screen.binding.llTc.performClick()
        assertEquals("https://server.example/TermsAndCondition.html", started.nextStartedActivity.dataString)
        screen.binding.rllUserSubscription.performClick()
        assertEquals(SubscriptionScreen::class.java.name, started.nextStartedActivity.component!!.className)
        screen.binding.rlShare.performClick()
        val shared = started.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The share text links to this package's store page.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains("details?id=" + context.packageName))
        screen.binding.llSettings.performClick()
        assertEquals(SettingScreenActivity::class.java.name, started.nextStartedActivity.component!!.className)
        screen.binding.imgBack.performClick()
        // The back button finishes the menu.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theNameMeaningRowFetchesAndShowsTheMeaningOfTheUsersName() {
        signIn("menu-meaning@example.org")
        users.insert(UserInfo(0, "Ann,Lee", "menu-meaning@example.org", "", ""))
        val screen = menu()
        screen.binding.llNameMeaning.performClick()
        // The meaning is fetched before the screen opens, so the start is awaited.
        until { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(MeaningNameFragment::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // The fetched text is kept under "name_meaning" and begins with the name and its letter
        // count.
        assertTrue(PreferencesStore(context).getString("name_meaning", "")!!.startsWith("Ann has 3 letters"))
    }

    @Test
    fun reloadRefreshesTheHeaderFromTheServerAndClosesItsDialog() {
        signIn("menu-reload@example.org")
        // The local row holds an old name, so the header can only read "Ann" after the reload
        // fetches the account from the server.
        users.insert(UserInfo(0, "Old,Name", "menu-reload@example.org", "", ""))
        val controller = Robolectric.buildActivity(ModernMenuScreen::class.java).setup()
        controller.get().binding.llReload.performClick()
        // Read straight after the click, while the reload is still running.
        val dialog = controller.get().dialog!!
        assertTrue(dialog.isShowing)
        until { !dialog.isShowing }
        assertFalse(dialog.isShowing)
        assertEquals("Hello, Ann!", controller.get().binding.tvGreetingUserName.text.toString())
    }

    @Test
    fun withNoStoredUserTheMenuLoadsTheAccountFromTheServer() {
        signIn("menu-load@example.org")
        menu()
        // With no local row, the menu fetches the account and stores it.
        until { users.getAll().isNotEmpty() }
        assertEquals("Ann,Lee", users.getAll()[0].name)
    }

    @Test
    fun theThemeIsChosenStoredAndApplied() {
        users.insert(UserInfo(0, "Ann,Lee", "ann@example.org", "", ""))
        menu().binding.llChangeTheme.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // Item 1 is saved as "2" under "theme".
        assertEquals("2", PreferencesStore(context).getString("theme", null))
    }

    @Test
    fun complaintsAndSuggestionsAreSentAsFeedbackButNotBlank() {
        signIn("menu-complaint@example.org")
        users.insert(UserInfo(0, "Ann,Lee", "menu-complaint@example.org", "", ""))
        val screen = menu()
        screen.binding.rlComplaments.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Submitting empty text is refused with a toast.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Enter some text", ShadowToast.getTextOfLatestToast())
        screen.binding.rlComplaments.performClick()
        val second = ShadowDialog.getLatestDialog() as AlertDialog
        // A second dialog with text is sent as feedback.
        findInput(second).setText("More voices")
        second.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        until { ShadowToast.getTextOfLatestToast() == "Thank you for your feedback." }
        assertEquals("Thank you for your feedback.", ShadowToast.getTextOfLatestToast())
        screen.binding.rlChangeChatBot.performClick()
        val chatbot = ShadowDialog.getLatestDialog() as AlertDialog
        // The chatbot row opens a dialog titled "Change chatbot".
        assertEquals("Change chatbot", chatbot.findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
    }

    @Test
    fun logoutSignsOutEndsTheSessionClearsTheDataAndOpensLogin() {
        signIn("menu-logout@example.org")
        users.insert(UserInfo(0, "Ann,Lee", "menu-logout@example.org", "", ""))
        val screen = menu()
        // Read before logout, to check afterwards that the server rejects it.
        val token = PreferencesStore(context).getString("token", "")!!
        screen.binding.llLogout.performClick()
        until { users.getAll().isEmpty() }
        assertEquals(0, users.getAll().size)
        // The login screen starts after a delay, so looper time is moved one second ahead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(LoginScreenActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertEquals("no", PreferencesStore(context).getString("remember", ""))
        // The old token no longer works on the server, so the call throws.
        assertTrue(runCatching { runBlocking { AuthRepository().getLoggedInInfo(token) } }.isFailure)
    }

    private fun findInput(dialog: AlertDialog): android.widget.EditText {
        // Breadth-first search from the dialog's decor view, returning the first EditText found
        // and failing if there is none.
        val queue = ArrayDeque<android.view.View>(listOf(dialog.window!!.decorView))
        while (queue.isNotEmpty()) {
            val view = queue.removeFirst()
            if (view is android.widget.EditText) return view
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) queue.add(view.getChildAt(i))
        }
        error("no input")
    }
}
