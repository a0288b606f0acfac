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
    // The last field is always 1 for rows written here.
    dao.insert(
        ChatErrorModel(
            question,
            message,
            date,
            prompt,
            errorCode,
            inputText,
            fullMessage,
            1
        )
    )
}
