package com.ai.chatbot.image.generator

import android.Manifest.permission.RECORD_AUDIO
import android.app.Application
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.TextView
import app.chat.model.UserInfo
import app.chat3.AuthRepository
import app.chat3.ChatRepository
import com.ai.chatbot.image.generator.RoomDataBase.ChatDatabase
import com.ai.chatbot.image.generator.RoomDataBase.ChatErrorDataBase
import com.ai.chatbot.image.generator.RoomDataBase.SingleChatDataBase
import com.ai.chatbot.image.generator.RoomDataBase.UserInfoDatebase
import com.belnelio.network.model.RemoteUser
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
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
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VoiceChatActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var token: String

    @Before
    fun signIn() = runBlocking {
        StandInServer.start()
        token = AuthRepository().register(RemoteUser(email = "v${System.nanoTime()}@example.org", firstName = "V")).data.token
        app.getSharedPreferences("MySharedPreferences", 0).edit().putString("token", token).commit()
        UserInfoDatebase.getUserInfoDatabase(app).userNameInfoDao().insert(UserInfo(0, "Vi,Voice", "v@example.org", "", "2000-01-01"))
    }

    @After
    fun closeDatabases() {
        // Each database that exists is opened for writing, closed, and its singleton cleared, so
        // the next test builds new instances.
        listOf(ChatDatabase.instance, SingleChatDataBase.instance, ChatErrorDataBase.instance, UserInfoDatebase.instance).forEach { it?.openHelper?.writableDatabase; it?.close() }
        ChatDatabase.instance = null; SingleChatDataBase.instance = null; ChatErrorDataBase.instance = null; UserInfoDatebase.instance = null
    }

    /**
     * Polls the main looper up to 1500 times with 10 ms sleeps, about fifteen seconds, which
     * leaves room for round trips to the server. When time runs out it returns without error, so
     * the assertions that follow report the failure.
     */
    private fun until(condition: () -> Boolean) {
        repeat(1500) { shadowOf(Looper.getMainLooper()).idle(); if (condition()) return; Thread.sleep(10) }
    }

    /** The test stands for the device's speech engine, which answers the set-up. */
    private fun engineReady(activity: VoiceChatActivity) {
        ShadowTextToSpeech.addLanguageAvailability(Locale.US)
        shadowOf(activity.ttsHelper.tts).onInitListener.onInit(TextToSpeech.SUCCESS)
    }

    /**
     * setup runs the screen up to resumed, so it meets the permission state chosen here. With
     * granted false, it has to ask.
     */
    private fun open(granted: Boolean = true): VoiceChatActivity {
        if (granted) shadowOf(app).grantPermissions(RECORD_AUDIO)
        return Robolectric.buildActivity(VoiceChatActivity::class.java).setup().get().also { engineReady(it); shadowOf(Looper.getMainLooper()).idle() }
    }

    /**
     * Always reads the newest recogniser, since a new one appears each time listening restarts, as
     * the assertNotSame checks show.
     */
    private fun recognizer() = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())

    private fun heard(text: String) = recognizer().triggerOnResults(Bundle().apply {
        putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(text))
    })

    /**
     * Returns the answer to the last permission request under that request's code, then idles so
     * that dialog and listening changes take effect.
     */
    private fun VoiceChatActivity.answerPermission(result: Int) {
        val request = shadowOf(this).lastRequestedPermission
        onRequestPermissionsResult(request.requestCode, arrayOf(RECORD_AUDIO), intArrayOf(result))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aRefusalOffersRetryOrSettingsAndAGrantStartsListening() {
        val activity = open(granted = false)
        // While a rationale may be shown, a denial offers Retry. Once that is turned off below,
        // the same dialog offers Settings.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(RECORD_AUDIO, true)
        activity.answerPermission(PackageManager.PERMISSION_DENIED)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Retry", dialog.findViewById<TextView>(R.id.grantButton).text.toString())
        dialog.findViewById<View>(R.id.grantButton).performClick()
        shadowOf(app).grantPermissions(RECORD_AUDIO)
        // Granting closes the dialog and starts the ripple, which marks listening.
        activity.answerPermission(PackageManager.PERMISSION_GRANTED)
        assertFalse(dialog.isShowing)
        assertTrue(activity.binding.rippleBackground.isRippleAnimationRunning)

        shadowOf(app).denyPermissions(RECORD_AUDIO)
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(RECORD_AUDIO, false)
        activity.answerPermission(PackageManager.PERMISSION_DENIED)
        val settings = dialog.findViewById<TextView>(R.id.grantButton)
        assertEquals("Settings", settings.text.toString())
        // Settings opens this app's details page through a package: URI.
        settings.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", started.action)
        assertEquals("package:" + app.packageName, started.dataString)
        // Closing the dialog without access finishes the screen.
        dialog.findViewById<View>(R.id.closeButton).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun listeningAsksForPartialResultsInTheDeviceLanguageAndANoMatchResetsTheMic() {
        val activity = open()
        // The recogniser is asked for the device locale's language tag and for partial results.
        val intent = recognizer().lastRecognizerIntent
        assertEquals(Locale.getDefault().toLanguageTag(), intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        assertTrue(intent.getBooleanExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, false))
        // While listening, the mic card cannot be tapped.
        assertFalse(activity.binding.card.isClickable)
        recognizer().triggerOnReadyForSpeech(Bundle())
        assertEquals("Ask me Anything", activity.binding.statusText.text.toString())
        // A no-match error stops the ripple, makes the card tappable and shows the retry text. A
        // tap then starts a new recogniser.
        recognizer().triggerOnError(SpeechRecognizer.ERROR_NO_MATCH)
        assertFalse(activity.binding.rippleBackground.isRippleAnimationRunning)
        assertTrue(activity.binding.card.isClickable)
        assertEquals("Tap to speech again", activity.binding.statusText.text.toString())
        val first = ShadowSpeechRecognizer.getLatestSpeechRecognizer()
        activity.binding.card.performClick()
        assertNotSame(first, ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        assertTrue(activity.binding.rippleBackground.isRippleAnimationRunning)
    }

    @Test
    fun anAnswerIsSavedSpokenInChunksAndTheChatGoesOn() {
        val activity = open()
        val tts = shadowOf(activity.ttsHelper.tts)
        val asked = ShadowSpeechRecognizer.getLatestSpeechRecognizer()
        // Two sentences become two spoken chunks. The wait ends once a chat item exists and both
        // chunks have been spoken.
        heard("hello. how are you")
        until { activity.chatItem != null && tts.spokenTextList.size == 2 }
        val titleId = activity.chatItem!!.id
        assertEquals(2, activity.ttsHelper.chunks.size)
        assertEquals(activity.ttsHelper.chunks, tts.spokenTextList)
        // After the answer, listening has started again with a new recogniser.
        assertNotSame(asked, ShadowSpeechRecognizer.getLatestSpeechRecognizer())

        heard("what is 6 * 7")
        until { tts.lastSpokenText.endsWith("6 * 7 = 42") }
        // The server returns both prompts in order under the chat item's id, so the second
        // question went into the same chat.
        val saved = runBlocking { ChatRepository(app).fetchChatsByTitles(token, titleId.toString()).data }
        assertEquals(listOf("hello. how are you", "what is 6 * 7"), saved.map { it.promort })
        val local = SingleChatDataBase.getSingleChatDatabase(app).singleChatDao().getChatsByChatId(titleId)
        assertTrue(local.any { it.question == "what is 6 * 7" && it.response.endsWith("= 42") })
        // An empty search returns exactly this one title, so no second chat was created.
        assertEquals(listOf(titleId), ChatDatabase.getChatDatabase(app).chatDao().searchChats("").map { it.id })
    }

    @Test
    fun aPausedAnswerResumesAtItsChunkAndStopGoesBackToTheMic() {
        val activity = open()
        val tts = shadowOf(activity.ttsHelper.tts)
        // "One. Two" is split into chunks. The engine then reports that chunk 0 has started, as a
        // real one would.
        activity.ttsHelper.speak("One. Two")
        tts.utteranceProgressListener.onStart("TTS_CHUNK_0")
        assertEquals("AI Answering", activity.binding.statusText.text.toString())
        activity.binding.stopLayout.performClick()
        assertTrue(tts.isStopped)
        assertEquals(View.VISIBLE, activity.binding.replayLayout.visibility)
        activity.binding.replayLayout.performClick()
        // Stop halts the engine and replay speaks chunk 0 again, so "One" appears twice.
        assertEquals(listOf("One", "One"), tts.spokenTextList)
        activity.binding.speakLayout.performClick()
        // The speak button hides the answer panel and hands control back to the mic.
        assertEquals(View.GONE, activity.binding.answerPanel.visibility)
        assertTrue(activity.binding.card.isClickable)
    }

    @Test
    fun aFailedQuestionIsKeptLocallyAndShown() {
        val activity = open()
        // A blank question fails. It is kept locally with chatId -1, a toast shows, and the mic
        // returns.
        heard(" ")
        until { ChatErrorDataBase.getErrorDatabase(app).errorDao().getAllErrors().isNotEmpty() && activity.binding.card.isClickable }
        assertEquals(-1, ChatErrorDataBase.getErrorDatabase(app).errorDao().getAllErrors()[0].chatId)
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, activity.binding.micImage.visibility)
    }

    @Test
    fun anEmptyResultListIsAnsweredLikeAnEmptyQuestion() {
        val activity = open()
        // Empty partial and final result lists end the same way as a blank question: the card is
        // tappable again and the failure toast shows.
        recognizer().triggerOnPartialResults(Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf()) })
        recognizer().triggerOnResults(Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf()) })
        until { activity.binding.card.isClickable }
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun speechWorksAgainAfterTheScreenComesBack() {
        // Permission is granted before setup, so listening can start without asking.
        val controller = Robolectric.buildActivity(VoiceChatActivity::class.java).also { shadowOf(app).grantPermissions(RECORD_AUDIO) }.setup()
        val before = controller.get().ttsHelper.tts
        // Stopping the screen shuts down its engine, as the next assertion shows.
        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(before).isShutdown)
        // The engine in use after the return is read again from the helper and reported ready
        // before it speaks.
        controller.restart().start().resume()
        engineReady(controller.get())
        controller.get().ttsHelper.speak("Back again")
        assertEquals("Back again", shadowOf(controller.get().ttsHelper.tts).lastSpokenText)
    }
}
