package pinning

import app.chat.ChatsModels
import com.ai.chatbot.image.generator.RoomDataBase.ChatDatabase
import com.ai.chatbot.image.generator.chatscreen.Multichats.ChatScreenAcitivty
import kotlin.jvm.internal.Ref

/**
 * Applies a pin change locally on the UI thread: the row, the stored chat (the list then regroups
 * under "Pin Items") and the row's view.
 */
class PinUpdate(
    private val activity: ChatScreenAcitivty,
    private val chatModel: ChatsModels,
    private val pinState: Ref.ObjectRef<*>,
    private val position: Int
) : Runnable {
    override fun run() {
        val pin = pinState.element as String
        chatModel.pin = pin
        ChatDatabase.getChatDatabase(activity).chatDao().updatePin(chatModel.id, pin)
        activity.adapter.notifyItemChanged(position)
    }
}
