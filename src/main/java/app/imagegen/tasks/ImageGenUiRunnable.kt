/*
 * Applies UI changes on ImageGenActivity for three stages chosen by type. Type 1 shows the
 * progress bar and locks the size spinner while a request starts. Type 0 dismisses the loading
 * dialog and opens the result screen. Any other value unlocks the spinner and shows an error
 * toast.
 */
package app.imagegen.tasks

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.ai.chatbot.image.generator.imageGenerator.ImageGenActivity
import com.ai.chatbot.image.generator.imageGenerator.Image_Result_activity

class ImageGenUiRunnable(val activity: ImageGenActivity, val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                // Type 0 is posted with a delay after an interstitial, and it opens the result
                // screen only if isProcessing is still false when it runs.
                if (!activity.isProcessing) {
                    try {
                        activity.loadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    activity.isProcessing = false
                    activity.binding.spinner.isEnabled = true
                    var intent = Intent(activity, Image_Result_activity::class.java)
                    activity.startActivity(intent)
                }
            }

            1 -> {
                activity.binding.progressBar.visibility = View.VISIBLE
                activity.binding.statusText.visibility = View.GONE
                activity.binding.spinner.isClickable = false
                activity.binding.spinner.isEnabled = false
            }

            else -> {
                activity.binding.spinner.isEnabled = true
                Toast.makeText(activity, "SomeThing went wrong", Toast.LENGTH_SHORT).show()

            }
        }
    }
}
