package app.chat.stream

import app.chat.model.ChatErrorModel
import app.chat2.ChatFragment
import app.ui.loading.PreferencesStore
import com.ai.chatbot.image.generator.RoomDataBase.ChatErrorDataBase
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.jvm.internal.Ref

/**
 * Queues a failed exchange for replay, with the streamed text as its answer. A new chat (chatId
 * "0") is queued with chatId -1 and the title in flagRef, so that the replay creates it; an exchange
 * of an existing chat, or one without a title yet, is queued under the title "empty".
 */
suspend fun errorLogCoroutine(
    fragment: ChatFragment,
    prompt: String,
    builder: StringBuilder,
    flagRef: Ref.ObjectRef<String>,
    chatId: String
) {
    val context = fragment.context ?: return
    ChatErrorDataBase.getErrorDatabase(context).errorDao().insert(
        ChatErrorModel(
            prompt = prompt,
            response = builder.toString(),
            date = SimpleDateFormat("yyyy/M/d HH:mm:ss").format(Date()),
            title = if (chatId == "0") flagRef.element.ifEmpty { "empty" } else "empty",
            chatId = if (chatId == "0") -1 else chatId.toInt(),
            token = PreferencesStore(context).getString("token", "").orEmpty(),
            ai_response = builder.toString()
        )
    )
}
