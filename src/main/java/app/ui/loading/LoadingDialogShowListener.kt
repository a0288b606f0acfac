/*
 * When the dialog appears, it cancels the activity's splash job, if one exists, with no cause.
 */
package app.ui.loading

import android.content.DialogInterface
import com.ai.chatbot.image.generator.utils.LoadingActivity

class LoadingDialogShowListener(private val activity: LoadingActivity) : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface?) {
        activity.splashJob?.cancel(null)
    }
}
