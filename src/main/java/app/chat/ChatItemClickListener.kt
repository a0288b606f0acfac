/*
 * ChatItemClickListener handles taps on a chat row, and the action code fixed at construction
 * picks what the tap does. Code 0 opens the item in ModernNewChatActivity. Code 1 shows a
 * delete_item_dialog confirmation whose buttons get ClickAction and DismissDialogListener. Code 2
 * flips the pin flag and hands it to pinChatAction on an IO coroutine. Any other code builds a PDF
 * from the chat's stored rows. Every code except 1 first checks connectivity and shows a toast
 * when offline. Code 0 also reads and writes the host activity's timeStampLong to throttle
 * repeated opens.
 */
package app.chat

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.chat.sync.ClickAction
import app.chat.sync.DismissDialogListener
import app.chat.sync.pinChatAction
import app.keys.AppUtils
import com.ai.chatbot.image.generator.R
import com.ai.chatbot.image.generator.RoomDataBase.SingleChatDataBase
import com.ai.chatbot.image.generator.chatscreen.Multichats.ChatScreenAcitivty
import com.ai.chatbot.image.generator.modernUi.ModernNewChatActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The position is captured when the listener is built and is used as an index at click time, so it
 * must still point at a ChatsModels entry when the tap happens.
 */
class ChatItemClickListener(
    private val holder: ChatAdapter,
    private val position: Int,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // This cast and the activity cast below sit outside the try, so any other item
                // type, or any other delegate type, throws out of onClick.
                val item = holder.items[position] as ChatsModels

                val activity = (holder.itemClicklistener.delegate as ChatScreenAcitivty)

                if (AppUtils.isInternetAvailable(activity)) {
                    try {
                        // Ignore taps that follow the previous one within 500 ms
                        if (SystemClock.elapsedRealtime() - activity.timeStampLong >= 500L) {
                            // The timestamp moves only when a tap is accepted. For example, taps
                            // at 1000, 1300 and 1600 ms open once at 1000 and again at 1600,
                            // because 1300 is only 300 ms after the last accepted tap.
                            activity.timeStampLong = SystemClock.elapsedRealtime()

                            val bundle = Bundle()
                            // The receiving activity has to unwrap two levels: the "bundle" extra,
                            // then the serialized ChatsModels under "data".
                            bundle.putSerializable("data", item)
                            val intent = Intent(activity, ModernNewChatActivity::class.java)
                            intent.putExtra("bundle", bundle)
                            activity.startActivity(intent)
                        }
                    } catch (e: Error) {
                        // ignore
                    }
                } else {
                    Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT).show()
                }
            }

            1 -> {
                val activity = (holder.itemClicklistener.delegate as ChatScreenAcitivty)
                val dialog = Dialog(activity)
                dialog.setCancelable(true)
                dialog.setContentView(R.layout.delete_item_dialog)
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // The back key still cancels the dialog; only touches outside it are ignored.
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()
                // The buttons can only be looked up after setContentView has inflated the layout
                // into the dialog.
                val tvDelete = dialog.findViewById<TextView>(R.id.deleteBtn)
                tvDelete.setOnClickListener(ClickAction(activity, position, dialog))
                val btnCancel: TextView = dialog.findViewById(R.id.cancelBtn)
                btnCancel.setOnClickListener(DismissDialogListener(dialog, 1))
            }

            2 -> {
                val activity = (holder.itemClicklistener.delegate as ChatScreenAcitivty)

                if (AppUtils.isInternetAvailable(activity)) {
                    try {
                        val item = activity.adapter.items[position] as ChatsModels
                        // "0" becomes "1", and any other stored value, including an unexpected
                        // "2", becomes "0".
                        val pinValue = if (item.pin == "0") "1" else "0"
                        // The new value is passed inside a Ref.ObjectRef holder, with element
                        // already set, rather than as a plain String.
                        val pinState = Ref.ObjectRef<String>().apply { element = pinValue }
                        // Because this uses the activity's lifecycleScope, the job is cancelled if
                        // the activity is destroyed before it finishes.
                        activity.lifecycleScope.launch(Dispatchers.IO) { pinChatAction(activity, pinState, item, position) }
                    } catch (e: Exception) {
                        // ignore
                    }
                } else {
                    Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT).show()
                }
            }

            else -> {
                // This branch catches every action code other than 0, 1 and 2.
                val activity = (holder.itemClicklistener.delegate as ChatScreenAcitivty)

                if (AppUtils.isInternetAvailable(activity)) {
                    try {
                        val item = activity.adapter.items[position] as ChatsModels
                        val chatId = item.id
                        // The lookup by item.id runs synchronously inside the click handler. Any
                        // exception here or in savePdf is swallowed, so a failure shows nothing to
                        // the user.
                        val chat = SingleChatDataBase.getSingleChatDatabase(activity).singleChatDao().getChatsByChatId(chatId)
                        ChatScreenAcitivty.savePdf(activity, chat)
                    } catch (e: Exception) {
                        // ignore
                    }
                } else {
                    Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
