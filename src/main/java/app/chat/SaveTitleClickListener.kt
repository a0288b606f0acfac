/*
 * SaveTitleClickListener saves an edited title once the device is online and the trimmed text is
 * not empty. It first launches PromptSender.send on owner.scope with the IO dispatcher. It then
 * writes the title to the ChatsModels item, to Room through updateTitle, and to the row's
 * descriptionView, and finally closes the dialog. If the launch throws, none of the local updates
 * happen.
 */
package app.chat

import android.app.Dialog
import android.widget.EditText
import android.widget.Toast
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.keys.AppUtils
import com.ai.chatbot.image.generator.RoomDataBase.ChatDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SaveTitleClickListener(
    private val itemHolder: RecyclerView.ViewHolder,
    private val titleField: EditText,
    private val owner: ChatAdapter,
    private val position: Int,
    private val itemsHolder: ChatViewHolder,
    private val dialog: Dialog
) : View.OnClickListener {

    override fun onClick(view: View) {
        val context = itemHolder.itemView.context
        if (AppUtils.isInternetAvailable(context)) {
            val title = titleField.text.toString().trim()
            // A blank or whitespace-only title does nothing, and the dialog stays open.
            if (title.isNotEmpty()) {
                try {
                    owner.scope.launch(Dispatchers.IO) { PromptSender(itemsHolder, titleField, owner, position).send() }
                } catch (e: Exception) {
                    return
                }
                try {
                    val chatModel = owner.items[position] as ChatsModels
                    chatModel.title = titleField.text.toString().trim()
                    // The database update runs synchronously on the click thread and uses the
                    // item's id, not its list position.
                    ChatDatabase.getChatDatabase(itemsHolder.itemView.context).chatDao().updateTitle((owner.items[position] as ChatsModels).id, titleField.text.toString().trim())
                    itemsHolder.descriptionView.text = titleField.text.toString().trim()
                    // The dialog closes only if every step above succeeds. If any step throws, the
                    // dialog stays open and earlier steps, such as the model title change, remain
                    // applied.
                    dialog.dismiss()
                } catch (e: Exception) {
                    // ignore
                }
            }
        } else {
            Toast.makeText(itemHolder.itemView.context, "No Internet Connection", Toast.LENGTH_SHORT).show()
        }
    }
}
