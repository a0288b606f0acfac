/*
 * Handles the save button of the format dialog for two screens. Code 0 casts the activity to
 * Image_Result_activity, and any other code casts it to ResultPreviewActivity. In both, a PDF save
 * is started on a background thread through the matching runnable. A JPEG save writes the bitmap
 * to the shared image store directly on the calling thread. Each format needs connectivity and
 * dismisses the dialog only when it goes ahead, so when offline the dialog stays open for another
 * try.
 */
package app.imagegen.tasks

import android.app.Dialog
import android.content.ContentValues
import android.graphics.Bitmap
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.RadioButton
import android.widget.Toast
import app.keys.AppUtils
import app.ui.loading.ObservingActivity
import com.ai.chatbot.image.generator.R
import com.ai.chatbot.image.generator.imageGenerator.Image_Result_activity
import com.ai.chatbot.image.generator.imageGenerator.ResultPreviewActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class SaveOptionClickListener(
    private val pdfButton: RadioButton,
    private val activity: ObservingActivity,
    private val dialog: Dialog,
    private val jpegButton: RadioButton,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // The cast throws ClassCastException if this code is used with the other activity
                // type.
                val activity = activity as Image_Result_activity
                if (pdfButton.isChecked) {
                    if (AppUtils.isInternetAvailable(activity)) {
                        Thread(ImageResultRunnable(activity, 1)).start()
                        dialog.dismiss()
                    } else {
                        Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT)
                            .show()
                    }
                }
                if (jpegButton.isChecked) {
                    if (AppUtils.isInternetAvailable(activity)) {
                        // A null bitmap skips the write and shows no toast, but the dialog is
                        // still dismissed below.
                        activity.bitmap?.let { bitmap ->
                            val values = ContentValues()
                            // The keys are MediaStore column names written as plain strings. The
                            // millisecond timestamp, for example IMG_1234.jpg, keeps names
                            // distinct between saves. The file goes under the Pictures folder in a
                            // MyApp subfolder.
                            values.put("_display_name", "IMG_" + System.currentTimeMillis() + ".jpg")
                            values.put("mime_type", "image/jpeg")
                            values.put("relative_path", Environment.DIRECTORY_PICTURES + "/MyApp")
                            val contentResolver = activity.contentResolver
                            // insert returns null when the entry cannot be created, which leads to
                            // the failure toast.
                            val uri = contentResolver.insert(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values
                            )
                            val message = if (uri != null) {
                                // Quality 100 writes the JPEG at full quality into the new entry,
                                // and use closes the stream afterwards.
                                contentResolver.openOutputStream(uri)?.use { stream ->
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                                }
                                "Image saved successfully"
                            } else {
                                "Failed to save image"
                            }
                            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                        }
                        dialog.dismiss()
                    } else {
                        Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            }

            else -> {
                val activity = activity as ResultPreviewActivity
                if (pdfButton.isChecked) {
                    if (AppUtils.isInternetAvailable(activity)) {
                        // ResultActionRunnable with code 1 runs off the UI thread, like the PDF
                        // path for the other screen.
                        Thread(ResultActionRunnable(activity, 1)).start()
                        dialog.dismiss()
                    } else {
                        Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT)
                            .show()
                    }
                }
                if (jpegButton.isChecked) {
                    if (AppUtils.isInternetAvailable(activity)) {
                        // insertImage takes the formatted current time as the title and the app
                        // name as the description, and returns a URI string or null. saved is
                        // false both on a null result and when there is no bitmap, because let
                        // then yields null.
                        val saved = activity.bitmap?.let { bitmap ->
                            MediaStore.Images.Media.insertImage(
                                activity.contentResolver,
                                bitmap,
                                SimpleDateFormat(
                                    "yyyy-MM-dd HH:mm:ss", Locale.getDefault()
                                ).format(Calendar.getInstance().time),
                                activity.getString(R.string.app_name)
                            )

                        } != null

                        Toast.makeText(
                            activity, if (saved) "saved" else "Failed to save image",
                            Toast.LENGTH_SHORT
                        ).show()
                        // The dialog is dismissed whether or not the save succeeded, once
                        // connectivity was present.
                        dialog.dismiss()
                    } else {
                        Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            }
        }
    }

}
