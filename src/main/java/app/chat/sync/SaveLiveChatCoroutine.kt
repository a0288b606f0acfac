/*
 * Sends a finished chat exchange to the server through the activity's chatgptRepo and, if the
 * server reports success, stores it in two local Room databases. It writes a history row to
 * ChatDatabase and a message row to SingleChatDataBase, both keyed by the server's title_id and
 * chat_id. As a suspend function it must be called from a coroutine. Any exception from the
 * request or from either insert is caught and dropped, so the caller gets no signal of failure.
 */
package app.chat.sync

import app.chat.model.ChatEntity
import app.chat.model.ChatErrorModel
import app.chat.model.ChatHistoryModel
import com.ai.chatbot.image.generator.RoomDataBase.ChatDatabase
import com.ai.chatbot.image.generator.RoomDataBase.SingleChatDataBase
import com.ai.chatbot.image.generator.chatscreen.Multichats.ChatScreenAcitivty

suspend fun saveLiveChatCoroutine(
    activity: ChatScreenAcitivty,
    chatData: ChatErrorModel
) {

    try {

        val response =
            activity.chatgptRepo.saveLiveResponse(
                chatData.prompt,
                chatData.response,
                chatData.date,
                chatData.title,
                chatData.token
            )

        if (response.success) {

            // The local copy keeps ai_response, while the server was sent response.
            val historyItem =
                ChatHistoryModel(
                    response.data.title_id,
                    chatData.title,
                    chatData.ai_response,
                    response.data.chat_time,
                    "0"
                )

            val chatItem =
                ChatEntity(
                    response.data.chat_id,
                    response.data.title_id,
                    chatData.prompt,
                    chatData.ai_response,
                    "0"
                )

            // The history row is inserted first; if that insert throws, the message row is never
            // written.
            ChatDatabase
                .getChatDatabase(activity)
                .chatDao()
                .insert(historyItem)

            SingleChatDataBase
                .getSingleChatDatabase(activity)
                .singleChatDao()
                .insert(chatItem)
        }

    } catch (e: Exception) {
        // Failures are ignored.
    }
}
