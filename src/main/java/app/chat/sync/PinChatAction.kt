/*
 * Pins or unpins a chat: PinUpdate changes the screen first, then the server reply goes to
 * DispatchTask.
 */
package app.chat.sync

import app.chat.ChatsModels
import app.task.DispatchTask
import com.ai.chatbot.image.generator.chatscreen.Multichats.ChatScreenAcitivty
import kotlin.jvm.internal.Ref
import pinning.PinUpdate

suspend fun pinChatAction(
    activity: ChatScreenAcitivty,
    pinState: Ref.ObjectRef<*>,
    chatModel: ChatsModels,
    position: Int
) {
    activity.runOnUiThread(PinUpdate(activity, chatModel, pinState, position))
    val token = activity.helper.getString("token", "").orEmpty()
    // pinState.element must hold a non-null String, sent as the pin value, or the cast throws.
    val resp = activity.chatgptRepo.pinOrUnpinChat(pinState.element as String, chatModel.id.toString(), token)
    activity.runOnUiThread(DispatchTask(22, resp, activity))
}
