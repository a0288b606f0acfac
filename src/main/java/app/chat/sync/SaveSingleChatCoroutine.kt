/*
 * Saves another message to an existing chat, sending chatData.chatId as a string. When the server
 * succeeds and returns data, it stores a ChatEntity that holds the server's chat_id under the same
 * local chatId. Unlike saveLiveChatCoroutine, it writes no history row. All exceptions are
 * swallowed, so a failed request leaves no local row and reports nothing to the caller.
 */
package app.chat.sync

import app.chat.model.ChatEntity
import app.chat.model.ChatErrorModel
import com.ai.chatbot.image.generator.RoomDataBase.SingleChatDataBase
import com.ai.chatbot.image.generator.chatscreen.Multichats.ChatScreenAcitivty

suspend fun saveSingleChatCoroutine(
    activity: ChatScreenAcitivty,
    chatData: ChatErrorModel
) {

    try {

        val response =
            activity.chatgptRepo.saveChat(
                chatData.prompt,
                chatData.response,
                chatData.date,
                chatData.chatId.toString(),
                chatData.token
            )

        // A success flag with null data stores nothing.
        if (
            response.success &&
            response.data != null
        ) {

            val chatItem =
                ChatEntity(
                    response.data.chat_id,
                    chatData.chatId,
                    chatData.prompt,
                    chatData.ai_response,
                    "0"
                )

            SingleChatDataBase
                .getSingleChatDatabase(activity)
                .singleChatDao()
                .insert(chatItem)
        }

    } catch (e: Exception) {
        // Failures are ignored.
    }
}
