/*
 * Tests the feedback form's checks and sending, and the name-meaning screen's greeting, copying
 * and sharing. The meaning screen is also checked to close itself once the stored user is gone.
 * Data is set up directly in Room and PreferencesStore before the activity is built, and the
 * shared Room instance is closed and cleared after each test.
 */
package com.ai.chatbot.image.generator.settingScreen

import android.app.Application
import android.content.ClipboardManager
import android.content.Intent
import app.chat.model.UserInfo
import app.ui.loading.PreferencesStore
import com.ai.chatbot.image.generator.RoomDataBase.UserInfoDatebase
import com.ai.chatbot.image.generator.signIn
import com.ai.chatbot.image.generator.until
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
class FeedbackAndMeaningTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun closeDatabase() {
        UserInfoDatebase.instance?.run { openHelper.writableDatabase; close() }
        UserInfoDatebase.instance = null
    }

    @Test
    fun feedbackIsSentOnlyFromAFilledFormWithAValidEmail() {
        // Feedback goes out for a signed-in account, so a token is stored first.
        signIn("fb@example.org")
        val screen = Robolectric.buildActivity(FeedBacKScreen::class.java).setup().get()
        val form = screen.binding
        form.submitButton.performClick()
        // An empty form is rejected silently, with no toast at all.
        assertNull(ShadowToast.getTextOfLatestToast())
        form.emailInput.setText("fb@example")
        form.submitButton.performClick()
        // "fb@example" has no dot after the @ and is refused as an email.
        assertEquals("Please Enter Valid Email", ShadowToast.getTextOfLatestToast())
        form.emailInput.setText("fb@example.org")
        form.submitButton.performClick()
        // A missing subject is flagged as an error on the field itself, not as a toast.
        assertEquals("Enter title", form.subjectInput.error)
        form.subjectInput.setText("Voice chat")
        form.messageInput.setText("Works well")
        form.submitButton.performClick()
        // sendButton stays disabled while the feedback is being sent and is enabled again once the
        // thank-you toast appears.
        assertFalse(form.sendButton.isEnabled)
        until { ShadowToast.getTextOfLatestToast() == "Thank you for your feedback." }
        assertTrue(form.sendButton.isEnabled)
        form.backButton.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theMeaningIsShownCopiedAndSharedUntilTheUserIsGone() {
        UserInfoDatebase.getUserInfoDatabase(context).userNameInfoDao().insert(UserInfo(0, "Ann,Lee", "ann@example.org", "/a.png", ""))
        // The meaning screen reads its text from the "name_meaning" preference, not from the
        // server.
        PreferencesStore(context).putString("name_meaning", "Ann means grace")
        val screen = Robolectric.buildActivity(MeaningNameFragment::class.java).setup().get()
        // The greeting uses the first part of the stored name "Ann,Lee".
        assertEquals("Hello, Ann!", screen.binding.greetingText.text.toString())
        screen.binding.copyButton.performClick()
        val clipboard = context.getSystemService(ClipboardManager::class.java)
        assertEquals("Ann means grace", clipboard.primaryClip!!.getItemAt(0).text)
        screen.binding.shareButton.performClick()
        val chooser = shadowOf(screen).nextStartedActivity
        // Sharing starts a chooser whose wrapped EXTRA_INTENT carries the meaning as EXTRA_TEXT.
        assertEquals("Ann means grace", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        assertFalse(screen.isFinishing)
        // Clearing every table removes the user, and the open screen then finishes by itself;
        // until waits for that.
        UserInfoDatebase.getUserInfoDatabase(context).clearAllTables()
        until { screen.isFinishing }
        assertTrue(screen.isFinishing)
    }
}
