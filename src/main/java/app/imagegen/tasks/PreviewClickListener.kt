/*
 * Handles clicks on the result preview screen, with the kind fixed at construction choosing the
 * action. Kind 0 opens the report dialog for the activity's image id, and kinds 1 and 2 close the
 * activity. Kind 3 shows a quality-choice dialog whose download button saves the image. Any other
 * value shares the image on a background thread. Kind 3 and the fallback both check connectivity
 * first and only show a toast when offline.
 */
package app.imagegen.tasks

import android.app.Dialog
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
import com.ai.chatbot.image.generator.imageGenerator.ResultPreviewActivity

class PreviewClickListener (private val activity: ResultPreviewActivity, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                activity.showReportDialog(activity.imageId)
            }
            1 -> {
                activity.finish()
            }
            2 -> {
                activity.finish()
            }
            3 -> {
                if (!AppUtils.isInternetAvailable(activity)) {
                    Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT).show()
                } else {
                    val dialog = Dialog(activity)
                    dialog.setCancelable(true)
                    // Clearing the window background leaves only the quality_options layout
                    // visible instead of the default dialog frame.
                    if (dialog.window != null) {
                        (dialog.window)!!
                            .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    }
                    dialog.setContentView(R.layout.quality_options)

                    val radioGroup = dialog.findViewById<RadioGroup>(R.id.qualityOption)

                    val radioButton = radioGroup.findViewById<RadioButton>(R.id.highQuality)



                    val radioButton1 = radioGroup.findViewById<RadioButton>(R.id.standardQuality)

                    val downloadButton = dialog.findViewById<RelativeLayout>(R.id.downloadButton)



                    dialog.show()



                    // The listener gets both radio buttons and the dialog, so the chosen quality
                    // is read when download is tapped, not when the dialog opens.
                    downloadButton.setOnClickListener(SaveOptionClickListener( radioButton, activity, dialog, radioButton1, 1))

                }
            }
            else -> {
                // The view stays unclickable for 1200 ms, so rapid taps within that window cannot
                // start several share threads; it is re-enabled even when offline.
                view.isClickable = false
                Handler(Looper.getMainLooper()).postDelayed({ view.isClickable = true }, 1200)

                if (!AppUtils.isInternetAvailable(activity)) {
                    Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT).show()

                } else {

                    // Kind 0 compresses the bitmap to a cache file and opens the share chooser, so
                    // it runs on a new thread rather than the click handler's thread.
                    Thread(ResultActionRunnable(activity, 0)).start()



                }

            }

        }
    }


}
