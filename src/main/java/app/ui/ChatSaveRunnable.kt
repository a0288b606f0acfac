/*
 * Saves a voice exchange the server accepted as a history entry and a single-chat row, then sets
 * the activity's current chat item. It is run on the UI thread once the save response succeeds;
 * the entity it builds goes back through the shared reference, so the caller holds it afterwards.
 */
package app.ui

import app.chat.model.ChatEntity
import app.chat.model.ChatHistoryModel
import app.chat.ChatsModels
import com.ai.chatbot.image.generator.RoomDataBase.ChatDatabase
import com.ai.chatbot.image.generator.RoomDataBase.SingleChatDataBase
import com.ai.chatbot.image.generator.VoiceChatActivity
import com.belnelio.network.model.SaveLiveChatResponse
import kotlin.jvm.internal.Ref

class ChatSaveRunnable(
    val inputText: String,
    val response: SaveLiveChatResponse,
    val responseText: String,
    val chatRef: Ref.ObjectRef<ChatEntity>,
    val prompt: String,
    val context: VoiceChatActivity,
    val activity: VoiceChatActivity
) : Runnable {
    override fun run() {
        val history = ChatHistoryModel(
            response.data.title_id,
            inputText,
            responseText,
            response.data.chat_time,
            "0"
        )
        chatRef.element = ChatEntity(
            response.data.chat_id,
            response.data.title_id,
            prompt,
            responseText,
            "0"
        )
        ChatDatabase.getChatDatabase(context).chatDao().insert(history)
        SingleChatDataBase.getSingleChatDatabase(context).singleChatDao().insert(chatRef.element)
        // The item's id is the title id and its title is the user's input, not the prompt.
        activity.chatItem = ChatsModels(
            id = response.data.title_id,
            description = chatRef.element.response,
            date = response.data.chat_time,
            title = inputText,
            isdatamodel = true
        )
    }
}
