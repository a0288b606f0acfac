/*
 * Records one failed chat exchange as a row in the Room error table, stamped with the current
 * local time; callers run it inside a coroutine.
 */
package app.ui

import app.chat.model.ChatErrorModel
import com.ai.chatbot.image.generator.RoomDataBase.ChatErrorDataBase
import com.ai.chatbot.image.generator.VoiceChatActivity
import java.text.SimpleDateFormat
import java.util.Date

suspend fun saveChatErrorText(
    activity: VoiceChatActivity,
    prompt: String,
    errorMessage: StringBuilder,
    question: String,
    inputText: String,
    errorCode: Int,
    details: String
) {
    val date = SimpleDateFormat("yyyy/M/d HH:mm:ss").format(Date())
    val dao = ChatErrorDataBase.getErrorDatabase(activity.baseContext).errorDao()
    // The prompt, not the error text, fills the second field; the error builder's text goes into
    // the last one.
    val message = prompt.toString()
    val fullMessage = errorMessage.toString()
    dao.insert(
        ChatErrorModel(
            question,
            message,
            date,
            inputText,
            errorCode,
            details,
            fullMessage,
        )
    )
}
