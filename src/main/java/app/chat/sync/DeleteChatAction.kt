/*
 * Deletes a chat twice: locally through ChatUpdateTask on the UI thread, then on the server, whose
 * reply DispatchTask handles.
 */
package app.chat.sync

import android.app.Dialog
import androidx.lifecycle.lifecycleScope
import app.chat.ChatsModels
import app.task.DispatchTask
import com.ai.chatbot.image.generator.chatscreen.Multichats.ChatScreenAcitivty
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.deleteChatAction(
    activity: ChatScreenAcitivty,
    chatModel: ChatsModels,
    position: Int,
    dialog: Dialog
) {
    // Local delete, list refresh and dialog dismiss on the UI thread
    activity.runOnUiThread(ChatUpdateTask(chatModel, activity, position, activity.lifecycleScope, dialog))

    // Network delete
    val token = activity.helper.getString("token", "").orEmpty()
    // runOnUiThread only posts the local delete, so this call may start before it runs.
    val resp = activity.chatgptRepo.deleteChat(chatModel.id.toString(), token)

    activity.runOnUiThread(DispatchTask(21, resp, activity))
}
