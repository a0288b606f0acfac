/*
 * Dismisses the dialog supplied at construction whenever the bound view is clicked. Every branch
 * of kind, including else, ends in dialog.dismiss().
 */
package app.chat.sync

import android.app.Dialog
import android.view.View
import com.ai.chatbot.image.generator.chatscreen.Multichats.ChatScreenAcitivty
import com.ai.chatbot.image.generator.imageGenerator.Image_Result_activity
import com.ai.chatbot.image.generator.imageGenerator.ResultPreviewActivity
import com.ai.chatbot.image.generator.modernUi.ModernProfileScreen

/**
 * kind is not range-checked; any value outside 0..4 falls to the else branch, which still
 * dismisses.
 */
class DismissDialogListener(
    private val dialog: Dialog,
    private val kind: Int
) : View.OnClickListener {

    /**
     * view is nullable and never read, so a null view still dismisses the dialog.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val initialPosition = ChatScreenAcitivty.INITIAL_POSITION
                dialog.dismiss()
            }
            1 -> dialog.dismiss()
            2 -> dialog.dismiss()
            3 -> {
                val defaultIndex = Image_Result_activity.defaultIndex
                dialog.dismiss()
            }
            4 -> {
                val defaultIndex = ResultPreviewActivity.defaultIndex
                dialog.dismiss()
            }
            else -> {
                val defaultValue = ModernProfileScreen.defaultValue
                dialog.dismiss()
            }
        }
    }
}
