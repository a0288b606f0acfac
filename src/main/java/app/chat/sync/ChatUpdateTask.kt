package app.chat.sync

import android.app.Dialog
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.ChatsModels
import com.ai.chatbot.image.generator.RoomDataBase.ChatDatabase
import com.ai.chatbot.image.generator.RoomDataBase.SingleChatDataBase
import com.ai.chatbot.image.generator.chatscreen.Multichats.ChatScreenAcitivty
import com.belnelio.network.model.ChatFavResponse
import app.chat2.ChatFragment
import app.chat.model.ChatEntity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.chat.ui.ResponseAdapter
import app.chat.ui.ResponseViewHolder
import app.keys.AppUtils
import java.io.Serializable

/**
 * Runnable with three modes chosen by kind. Each field is reinterpreted per mode as its trailing
 * comment lists, and each branch casts it, so the constructor arguments must match the kind.
 */
class ChatUpdateTask private constructor(
    private val position: Int,
    private val kind: Int,            // 0 = delete chat; 1 = streaming append; otherwise = favourite update
    private val item: Any,            // ChatModel for delete; StringBuilder for streaming; ResponseAdapter for favourite
    private val context: Any,         // Activity for delete; text delta for streaming; response holder for favourite
    private val scope: Any,           // CoroutineScope for delete; ResponseAdapter for streaming; view holder for favourite
    private val dialog: Any,          // Dialog for delete; ChatFragment for streaming; value holder for favourite
) : Runnable {

    constructor(chatModel: ChatsModels, activity: ChatScreenAcitivty, pos: Int, scope :CoroutineScope, dialog: Dialog) : this(
        pos, 0, chatModel, activity, scope, dialog
    )

    /**
     * Argument order differs from the primary constructor: context comes second.
     */
    constructor(item: Any, context: Serializable, scope: Any, position: Int, dialog: Any, kind: Int) : this(
        position, kind, item, context, scope, dialog
    )

    override fun run() {
        when (kind) {
            0 -> {
                val activity = context as ChatScreenAcitivty
                val dialog = dialog as Dialog
                val chatModel = item as ChatsModels
                val chat_id = chatModel.id
                val date = chatModel.date

                // delete by id
                ChatDatabase.getChatDatabase(activity).chatDao().deleteById(chat_id)

                // If no chats remain for this date, remove that date's label
                val count : Int  = ChatDatabase.getChatDatabase(activity).chatDao().countChatsByDate(date)
                Log.d("current_time", count.toString())

                // Removal follows the database delete; position must still point at the deleted
                // chat.
                activity.adapter.items.removeAt(position)
                // With no chats left for that date, the label of that date is removed. If there
                // is none (a day whose chats were all pinned), nothing more is removed.
                if (count == 0) {
                    var tempPos = -1
                    activity.adapter.items.forEachIndexed { index, obj ->
                        val chatModel = obj as ChatsModels
                        if (chatModel.isdatamodel && chatModel.date == date) {
                            tempPos = index
                        }
                    }
                    if (tempPos >= 0) activity.adapter.items.removeAt(tempPos)
                }

                activity.adapter.notifyDataSetChanged()

                (scope as CoroutineScope).launch(Dispatchers.Main) { dialog.dismiss() }
            }

            1 -> {
                val completeMsg = item as StringBuilder
                val delta = context as String
                val responseAdapter = scope as ResponseAdapter
                val chatFragment = dialog as ChatFragment

                // completeMsg and entity.response receive the same delta, so both grow in step.
                completeMsg.append(delta)

                val entity = responseAdapter.array[position]
                val newText = entity.response + delta // accumulate into entity
                entity.response = newText

                val lm = chatFragment.binding.recyclerView.layoutManager as LinearLayoutManager
                val visiblePosition = lm.findLastVisibleItemPosition()
                // Only when the last visible row is position is the row redrawn. Otherwise the text changes
                // without a redraw and shows on the next bind.
                if (visiblePosition == position) {
                    responseAdapter.notifyItemChanged(position)
                    // Auto-scroll only when no scroll is in progress.
                    if (chatFragment.binding.recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        chatFragment.binding.recyclerView.scrollToPosition(position)
                    }
                }
            }

            else -> {
                val adapter = item as ResponseAdapter
                val responseText = context as Ref.ObjectRef<*>
                val holder = scope as ResponseViewHolder
                val item = dialog as Ref.ObjectRef<*>

                try {
                    // The list refreshes before the response is checked, so it redraws even on
                    // failure.
                    adapter.notifyDataSetChanged()
                    val response = responseText.element as ChatFavResponse?
                    if (response != null && response.success) {
                        SingleChatDataBase
                            .getSingleChatDatabase(holder.itemView.context)
                            .singleChatDao()
                            .updateFavorite(adapter.array[position].id, item.element as String?)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
