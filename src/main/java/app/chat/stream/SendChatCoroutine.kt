package app.chat.stream

import android.content.Context
import app.chat.ChatsModels
import app.chat.model.ChatEntity
import app.chat.model.ChatHistoryModel
import app.chat.ui.ResponseAdapter
import app.chat2.ChatFailureTask
import app.chat2.ChatFragment
import app.ui.loading.PreferencesStore
import com.ai.chatbot.image.generator.RoomDataBase.ChatDatabase
import com.ai.chatbot.image.generator.RoomDataBase.SingleChatDataBase
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves a finished exchange. chatId "0" is a new chat: saveLiveResponse stores it under the
 * streamed title and the server gives the title its id; any other chatId adds the exchange to
 * that chat with saveChat. A saved exchange is stored locally (a new chat with its history row) and
 * its row takes the server's id; a refused one is queued by errorLogCoroutine with its title in
 * flagRef, and the screen is restored as after a failed stream.
 */
suspend fun sendChatCoroutine(
    flagRef: Ref.ObjectRef<String>,
    title: String,
    fragment: ChatFragment,
    prompt: String,
    response: String,
    date: String,
    chatId: String,
    historyRef: Ref.ObjectRef<ChatEntity>,
    context: Context,
    adapter: ResponseAdapter,
    builder: StringBuilder
) {
    val token = PreferencesStore(context).getString("token", "").orEmpty()
    val repository = fragment.progressDialog!!
    val newChat = chatId == "0"
    val saved = if (newChat) {
        repository.saveLiveResponse(prompt, response, date, title, token)
    } else {
        repository.saveChat(prompt, response, date, chatId, token)
    }
    if (saved.success) {
        val titleId = if (newChat) saved.data.title_id else chatId.toInt()
        if (newChat) {
            ChatDatabase.getChatDatabase(context).chatDao()
                .insert(ChatHistoryModel(titleId, title, response, saved.data.chat_time, "0"))
        }
        // The row on screen is the entity in historyRef: it keeps its streamed text and takes
        // the server's id.
        historyRef.element.id = saved.data.chat_id
        SingleChatDataBase.getSingleChatDatabase(context).singleChatDao()
            .insert(ChatEntity(saved.data.chat_id, titleId, prompt, response, "0"))
        withContext(Dispatchers.Main) {
            // Later messages of a new chat go into the chat just created, as in a reopened one.
            if (newChat) fragment.chatItem = ChatsModels(false, title, response, id = titleId)
            adapter.notifyItemChanged(adapter.array.indexOf(historyRef.element))
            fragment.enableViews()
        }
    } else {
        flagRef.element = title
        errorLogCoroutine(fragment, prompt, builder, flagRef, chatId)
        withContext(Dispatchers.Main) { ChatFailureTask(adapter, fragment).run() }
    }
}
