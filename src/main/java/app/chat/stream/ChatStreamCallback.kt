/*
 * Receives streamed chat output and passes it to the chat screen and to background work. Each
 * partial text from onUpdate is posted to the UI thread as a ChatUpdateTask. onComplete cleans the
 * final response, stamps the time and hands everything to sendChatCoroutine on an IO coroutine.
 * onError starts errorLogCoroutine and posts a ChatFailureTask. Every collaborator arrives untyped
 * and is cast where it is used, so a wrong type fails only when a callback runs.
 */
package app.chat.stream

import app.chatbot.stream.ChatStreamListener

import app.chat.ui.ResponseAdapter
import app.chat2.ChatFragment
import app.chat2.ChatFailureTask
import app.chat.sync.ChatUpdateTask

import android.content.Context
import android.util.Log

import androidx.lifecycle.lifecycleScope

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date

import app.chat.model.ChatEntity
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChatStreamCallback(

    private val fragment: Any,
    private val responseBuilder: Any,
    private val chatMessage: Any,
    private val position: Int,
    private val flagRef: Serializable,
    private val prompt: String,
    private val chatId: String,
    private val historyRef: Serializable,
    private val context: Any
) : ChatStreamListener {

    override fun onUpdate(text: String) {
        // The catch also covers a failed cast, and it only logs, so that chunk is not shown. When
        // the fragment has no activity, the safe call skips the update.
        try {
            (fragment as ChatFragment).activity?.runOnUiThread(
                ChatUpdateTask(
                    responseBuilder as StringBuilder,
                    text,
                    chatMessage as ResponseAdapter,
                    position,
                    fragment as ChatFragment,
                    1
                )
            )
        } catch (e: Exception) {
            Log.d("testDebug", "onUpdate: ${e.message} ")
            e.printStackTrace()
        }
    }

    override fun onComplete(title: String, rawResponse: String) {

        val chatFragment = fragment as ChatFragment

        val filteredResponse = ChatFragment.cleanModelOutput(rawResponse)

        // Month and day are not zero-padded, and hours run from 0 to 23 in the device's default
        // locale.
        val dateFormat = SimpleDateFormat("yyyy/M/d HH:mm:ss")
        val currentSystemDate = dateFormat.format(Date())

        (chatMessage as ResponseAdapter).loaded = false

        // lifecycleScope cancels this save if the fragment's lifecycle is destroyed first. flagRef
        // and historyRef are cast back to Kotlin's mutable reference boxes, so the coroutine
        // shares the holders that the callback's creator owns.
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            sendChatCoroutine(
                flagRef as Ref.ObjectRef<String>,
                title,
                fragment as ChatFragment,
                prompt,
                filteredResponse,
                currentSystemDate,
                chatId,
                historyRef as Ref.ObjectRef<ChatEntity>,
                context as Context,
                chatMessage as ResponseAdapter,
                responseBuilder as StringBuilder
            )
        }
    }

    override fun onError(e: Exception) {
        // This scope is not tied to the fragment, so the error log still runs after the fragment
        // is gone. The UI task below is skipped when there is no activity.
        CoroutineScope(Dispatchers.IO).launch {
            errorLogCoroutine(
                fragment as ChatFragment,
                prompt,
                responseBuilder as StringBuilder,
                flagRef as Ref.ObjectRef<String>,
                chatId
            )
        }

        // Run failure task on UI thread
        (fragment as ChatFragment).activity?.runOnUiThread(
            ChatFailureTask(
                chatMessage as ResponseAdapter,
                fragment as ChatFragment
            )
        )
    }
}
