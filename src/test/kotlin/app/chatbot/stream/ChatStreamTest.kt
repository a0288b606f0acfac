/*
 * Drives ApiClient.sendMessageWithStreaming against StandInServer and records what reaches
 * ChatStreamListener: the appended updates, the single completion pair and any error. The owner's
 * lifecycle is held in RESUMED so the client's lifecycleScope work runs. runUntil pumps the main
 * looper because listener callbacks are delivered there. The tests cover a full answer, cleanup
 * after completion, a connection cut mid-stream and a refused request.
 */
package app.chatbot.stream

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import api.ApiClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kotlinx.coroutines.job
import standin.StandInServer
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChatStreamTest {
    /**
     * Set to RESUMED at construction so coroutines launched in its lifecycleScope are neither
     * suspended nor cancelled.
     */
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun getLifecycle() = registry
    }
    /**
     * Concatenation of every onUpdate text, compared with the full raw answer once the stream has
     * ended.
     */
    private val updates = StringBuffer()
    private var completed: Pair<String, String>? = null
    private var error: Exception? = null
    private var cutAfterFirstUpdate = false
    private val listener = object : ChatStreamListener {
        override fun onUpdate(text: String) {
            updates.append(text)
            // Disconnecting inside the first update cuts the stream while the reader is still
            // consuming it.
            if (cutAfterFirstUpdate) client.connection!!.disconnect()
        }
        override fun onComplete(title: String, rawResponse: String) { completed = title to rawResponse }
        override fun onError(e: Exception) { error = e }
    }
    private val client = ApiClient()

    @Before
    fun server() = StandInServer.start()

    /**
     * Polls for up to 20 seconds, idling the main looper on each pass so posted callbacks run. At
     * the deadline it returns even if done is still false, and the test's asserts then fail.
     */
    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The final sleep and idle pick up callbacks posted just after done turned true, such as
        // cleanup that follows completion.
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun streamsTheAnswerThenTheTitleAtTheEndMarker() {
        val question = "how long is a piece of string"
        client.sendMessageWithStreaming(false, question, "key", owner, listener)
        runUntil { completed != null && !client.streaming }
        // The expected raw response is the server's think block followed by its answer for this
        // exact question.
        val answer = "<think>The question has 7 words.</think>" + StandInServer.answer(question)
        // The title is the question's first five words with a leading capital, so "how long is a
        // piece of string" gives "How long is a piece".
        assertEquals("How long is a piece" to answer, completed)
        assertTrue(answer.contains("\n"))
        // trim drops whitespace around the joined updates, so only their content has to equal the
        // raw answer.
        assertEquals(answer, updates.toString().trim())
        assertNull(error)
    }

    @Test
    fun aCompletedStreamEndsItsReaderAndClosesItsConnection() {
        client.sendMessageWithStreaming(false, "what is 6 * 7", "key", owner, listener)
        // Waits until the lifecycle job has no children left, meaning the reader coroutine itself
        // has ended, not just that completion was reported.
        runUntil { owner.lifecycleScope.coroutineContext.job.children.none() }
        assertFalse(client.streaming)
        // A read on the finished connection throws IOException, which shows it was closed.
        assertThrows(IOException::class.java) { client.connection!!.inputStream.read() }
    }

    @Test
    fun aStreamCutShortEndsWithoutCompleting() {
        cutAfterFirstUpdate = true
        // A hundred-term sum makes the answer long enough for the cut to land before the end
        // marker arrives.
        client.sendMessageWithStreaming(true, "what is " + (1..100).joinToString(" + "), "key", owner, listener)
        runUntil { !client.streaming }
        assertFalse(client.streaming)
        assertNull(completed)
    }

    @Test
    fun aRefusedRequestReachesOnError() {
        // A blank question is refused, and the refusal arrives through onError as an IOException.
        client.sendMessageWithStreaming(false, " ", "key", owner, listener)
        runUntil { error != null }
        assertTrue(error is java.io.IOException)
        assertNull(completed)
    }
}
