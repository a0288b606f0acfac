/*
 * EditTitleClickListener opens a title-editing dialog when tapped. The save button gets a
 * SaveTitleClickListener that carries both holders, the adapter, the position and the dialog, so
 * it can update the model, the database and the row. The close image dismisses the dialog through
 * DismissDialogListener with code 2.
 */
package app.chat

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.sync.DismissDialogListener
import com.ai.chatbot.image.generator.R

class EditTitleClickListener(
    private val itemsHolder: ChatViewHolder,
    private val itemHolder: RecyclerView.ViewHolder,
    private val owner: ChatAdapter,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val dialog = Dialog(itemsHolder.itemView.context)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.edit_title_dialog)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Only the close image or the back key can close the dialog; touches outside it are
        // ignored.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        // Despite the tvDelete name, this is the close ImageView.
        val tvDelete = dialog.findViewById<ImageView>(R.id.imageClose)
        val saveBtn = dialog.findViewById<TextView>(R.id.saveTitleBtn)
        // The field is not filled with the current title here, so it starts with whatever the
        // layout provides.
        val etTitle = dialog.findViewById<EditText>(R.id.titleEditText)
        saveBtn.setOnClickListener(SaveTitleClickListener(itemHolder, etTitle, owner, position, itemsHolder, dialog))
        tvDelete.setOnClickListener(DismissDialogListener(dialog, 2))
    }
}
