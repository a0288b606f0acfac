/*
 * Resends a stored ChatErrorModel to the server with progressDialog.saveChat, then passes the
 * response, the record and the context to CallbackTask on the UI thread. Any exception, including
 * a null progressDialog, is printed and the record is left as it was.
 */
package app.chat2

import android.content.Context
import app.chat.model.ChatErrorModel
import app.tasks2.CallbackTask

suspend fun fetchChatResponse(
    chatFragment: ChatFragment,
    chatRecord: ChatErrorModel,
    context: Context
) {
    try {
        val response = chatFragment.progressDialog!!
            .saveChat(chatRecord.prompt,
                chatRecord.response,
                chatRecord.date,
                chatRecord.chatId.toString(),
                chatRecord.token)
        chatFragment.activity?.runOnUiThread(
            CallbackTask(response, chatRecord, context, 6)
        )
    } catch (e: Exception) { e.printStackTrace() }
}
