package app.chat.sync

import actions.QueueUpdate
import app.chat.ChatModel
import com.ai.chatbot.image.generator.chatscreen.Multichats.ChatScreenAcitivty
import kotlin.jvm.internal.Ref
import pinning.PinUpdate

/**
 * The pin state is applied on the UI thread before the request, and the response goes to
 * QueueUpdate with code 22. pinState.element must be a String or the cast fails.
 */
suspend fun pinChatAction(
    activity: ChatScreenAcitivty,
    pinState: Ref.ObjectRef<*>,
    chatModel: ChatModel,
    position: Int
) {
    activity.runOnUiThread(PinUpdate(activity, chatModel, pinState, position))
    val token = activity.sharedPreferencesHelper.getString("token", "").orEmpty()
    val resp = activity.chatgptRepo.pinOrUnpinChat(pinState.element as String, chatModel.chatId.toString(), token)
    activity.runOnUiThread(QueueUpdate(22, resp, activity))
}
