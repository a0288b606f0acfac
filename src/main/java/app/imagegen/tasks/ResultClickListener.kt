/*
 * Handles taps on the result screen, chosen by an integer action code: closing, opening a
 * save-format dialog, sharing, picking one of three image cards, reporting, or opening the
 * feedback screen. Save and share check connectivity first and show a toast when offline. The
 * dialog passes its radio buttons to SaveOptionClickListener with code 0. Sharing runs
 * ImageResultRunnable code 0 on a new thread.
 */
package app.imagegen.tasks

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.Toast
import app.keys.AppUtils
import com.ai.chatbot.image.generator.R
import com.ai.chatbot.image.generator.imageGenerator.Image_Result_activity
import com.ai.chatbot.image.generator.settingScreen.FeedBacKScreen

class ResultClickListener(
    private val activity: Image_Result_activity, private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> activity.finish()
            1 -> {
                if (!AppUtils.isInternetAvailable(activity)) {
                    Toast.makeText(
                        activity, "No Internet Connection", Toast.LENGTH_SHORT
                    ).show()
                } else {
                    val dialog = Dialog(activity)
                    dialog.setCancelable(true)
                    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog.setContentView(R.layout.save_option_dialog)
                    val radioGroup = dialog.findViewById<RadioGroup>(R.id.radioGroup)
                    val pdf = radioGroup.findViewById<RadioButton>(R.id.radioPDF)
                    val jpeg = radioGroup.findViewById<RadioButton>(R.id.radioJPEG)
                    val button = dialog.findViewById<RelativeLayout>(R.id.button)
                    dialog.show()
                    // The listener reads the radio buttons only when the button is pressed, so the
                    // choice at that moment decides the format.
                    button.setOnClickListener(SaveOptionClickListener(pdf, activity, dialog, jpeg, 0))
                }
            }

            2 -> {
                // The view is disabled for 1200 ms before the connectivity check, so rapid taps
                // cannot start several share threads. It re-enables even when offline.
                view.isClickable = false
                Handler(Looper.getMainLooper()).postDelayed({ view.isClickable = true }, 1200)
                if (!AppUtils.isInternetAvailable(activity)) {
                    Toast.makeText(
                        activity, "No Internet Connection", Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Thread(ImageResultRunnable(activity, 0)).start()
                }

            }

            // Codes 3, 4 and 5 map to slider positions 0, 1 and 2. updateSelection receives the
            // tapped view itself.
            3 -> {
                activity.updateSelection(view)
                activity.binding.imageSlider.setCurrentImage(0)
            }

            4 -> {
                activity.updateSelection(view)
                activity.binding.imageSlider.setCurrentImage(1)
            }

            5 -> {
                activity.updateSelection(view)
                activity.binding.imageSlider.setCurrentImage(2)
            }

            // Code 6 reports the current image id. Every other code opens the feedback screen.
            6 -> activity.showReportDialog(activity.imageId)
            else -> activity.startActivity(
                Intent(
                    activity, FeedBacKScreen::class.java
                )
            )
        }
    }
}
