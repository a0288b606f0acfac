/*
 * Resends a stored ChatErrorModel as a new conversation through saveLiveResponse. On success it
 * saves a history row and its first message locally, linked by the server's title_id. Any
 * exception is printed and nothing is stored.
 */
package app.chat2

import android.content.Context
import app.chat.model.ChatEntity
import app.chat.model.ChatErrorModel
import app.chat.model.ChatHistoryModel
import com.ai.chatbot.image.generator.RoomDataBase.ChatDatabase
import com.ai.chatbot.image.generator.RoomDataBase.SingleChatDataBase

suspend fun saveChatToDb(
    chatFragment: ChatFragment,
    chatRecord: ChatErrorModel,
    context: Context
) {
    try {
        val response = chatFragment.progressDialog!!
            .saveLiveResponse(
                chatRecord.prompt,
                chatRecord.response,
                chatRecord.date,
                chatRecord.title,
                chatRecord.token)
        // When success is false, nothing is written locally.
        if (response.success) {
            val model = ChatHistoryModel(
                id = response.data.title_id,
                chatTitle = chatRecord.title,
                ChatDescription = chatRecord.ai_response,
                date_time = response.data.chat_time,
                pin = "0"
            )
            // chatId takes the server title_id, which is the history row's id, so the message
            // belongs to that conversation. The streamed ai_response is stored rather than
            // response.
            val singleChatModel = ChatEntity(
                id = response.data.chat_id,
                chatId = response.data.title_id,
                question = chatRecord.prompt,
                response = chatRecord.ai_response,
                favorite = "0"
            )
            ChatDatabase.getChatDatabase(context)
                .chatDao().insert(model)
            SingleChatDataBase.getSingleChatDatabase(context)
                .singleChatDao().insert(singleChatModel)
        }
    } catch (e: Exception) { e.printStackTrace() }
}
