package app.ui

import app.chat.model.ChatErrorModel
import com.ai.chatbot.image.generator.RoomDataBase.ChatErrorDataBase
import com.ai.chatbot.image.generator.VoiceChatActivity
import java.text.SimpleDateFormat
import java.util.Date

suspend fun saveChatError(
    activity: VoiceChatActivity,
    errorMessage: StringBuilder,
    question: String,
    prompt: String,
    errorCode: Int,
    inputText: String
) {
    // Local time, 24-hour clock, with month and day not zero-padded.
    val date = SimpleDateFormat("yyyy/M/d HH:mm:ss").format(Date())
    val dao = ChatErrorDataBase.getErrorDatabase(activity.baseContext).errorDao()
    val message = errorMessage.toString()
    // message and fullMessage hold identical text here.
    val fullMessage = errorMessage.toString()
    // Room numbers the rows itself.
    dao.insert(
        ChatErrorModel(
            question,
            message,
            date,
            prompt,
            errorCode,
            inputText,
            fullMessage,
        )
    )
}

/**
 * Keeps a new chat whose answer could not be saved, for a later retry: chat id -1 and its title,
 * so the retry opens a new chat.
 */
suspend fun saveLiveChatError(
    activity: VoiceChatActivity,
    prompt: String,
    errorText: String,
    date: String,
    title: String,
    token: String
) {
    ChatErrorDataBase.getErrorDatabase(activity.baseContext).errorDao()
        .insert(ChatErrorModel(prompt, errorText, date, title, -1, token, errorText))
}
