package app.ui

import androidx.lifecycle.lifecycleScope
import app.chat.model.ChatEntity
import app.chatbot.stream.ChatStreamListener
import com.ai.chatbot.image.generator.VoiceChatActivity
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Receives the streamed answer to the first question of a new voice chat. At the end the answer is
 * saved as a new chat under the stream's title (liveChatSave), which speaks it and opens that chat
 * for the next questions; token receives the title.
 */
class ResponsePopup(
    val activity: VoiceChatActivity,
    val responseBuilder: StringBuilder,
    val messageRef: Ref.ObjectRef<ChatEntity?>,
    val token: Ref.ObjectRef<String>,
    val input: String,
    val selectedToken: String,
    val hostActivity: VoiceChatActivity,
) : ChatStreamListener {
    override fun onUpdate(text: String) {
        responseBuilder.append(text)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onComplete(title: String, rawResponse: String) {
        // Local time, 24-hour clock, month and day not zero-padded, as the other saves.
        val date = SimpleDateFormat("yyyy/M/d HH:mm:ss").format(Date())
        activity.lifecycleScope.launch(Dispatchers.IO) {
            liveChatSave(token, title, activity, input, rawResponse, date, selectedToken, responseBuilder,
                hostActivity, messageRef as Ref.ObjectRef<ChatEntity>)
        }
    }

    /** Kept for a retry as a new chat titled by the question (chat id -1), then shown. */
    override fun onError(e: Exception) {
        CoroutineScope(Dispatchers.IO).launch {
            saveChatError(activity, responseBuilder, input, input, -1, selectedToken)
        }
        activity.onError(e)
    }
}
