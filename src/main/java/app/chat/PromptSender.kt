/*
 * Renames the chat at a list position: the trimmed EditText text, the id of
 * adapter.items[position] and the token saved in MySharedPreferences go to
 * ChatRepository.updateChatTitle, with an empty token when none is stored.
 */
package app.chat

import android.content.Context
import android.widget.EditText
import app.chat3.ChatRepository

class PromptSender(
    private val holder: ChatViewHolder,
    private val editText: EditText,
    private val adapter: ChatAdapter,
    private val position: Int
) {
    suspend fun send() {
        val repo = ChatRepository(holder.itemView.context, 0)
        val sharedPref =
            holder.itemView.context.getSharedPreferences("MySharedPreferences", Context.MODE_PRIVATE)
        val token = sharedPref.getString("token", "") ?: ""

        val text = editText.text.toString().trim()
        val chatId = adapter.items[position].id.toString()
        repo.updateChatTitle(text, chatId, token)
    }
}
