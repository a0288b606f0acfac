/*
 * Carries out one of several result-screen actions, picked by an integer code: sharing the current
 * bitmap, saving it as PDF, showing status toasts, or hiding or showing the shimmer placeholder.
 * The click listeners start codes 0 and 1 on new threads because they do file work. Those two hand
 * UI work back through runOnUiThread. The toast and view codes touch views, so they must run on
 * the UI thread.
 */
package app.imagegen.tasks

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import ads.AdState
import app.keys.AppUtils
import app.task.DispatchTask
import com.ai.chatbot.image.generator.imageGenerator.Image_Result_activity
import java.io.File
import java.io.FileOutputStream

class ImageResultRunnable(
    private val activity: Image_Result_activity,
    private val action: Int
) : Runnable {
    override fun run() {
        when (action) {
            0 -> handleShare()

            1 -> handleSavePdf()

            2 -> Toast.makeText(activity, "PDF file is saving...", Toast.LENGTH_SHORT).show()

            3 -> {
                Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show()
            }

            // Code 5 hides the shimmer, the limit-reached error and the placeholder together, and
            // stops the shimmer animation.
            5 -> {
                activity.binding.apply {
                    shimmerLayout.visibility = View.GONE
                    shimmerLayout.stopShimmer()
                    limitReachedErrorLayout.visibility = View.GONE
                    placeholderView.visibility = View.GONE
                }
            }

            4 -> Toast.makeText(activity, "Deleted Successfully", Toast.LENGTH_SHORT).show()

            else -> {
                // Any other code shows the shimmer only while the limit-reached error is hidden,
                // so the error is never covered. bringToFront keeps the shimmer above its
                // siblings.
                activity.binding.apply {
                    if (limitReachedErrorLayout.visibility != View.VISIBLE) {
                        shimmerLayout.bringToFront()
                        shimmerLayout.visibility = View.VISIBLE
                        // starts the shimmer animation only when it is not running and the drawable is
                        // attached
                        shimmerLayout.startShimmer()
                    }
                }
            }
        }
    }

    private fun handleSavePdf() {
        // The saving toast is posted to the UI thread first because this runs on a background
        // thread. A null bitmap still shows the toast but saves nothing.
        activity.runOnUiThread(ImageResultRunnable(activity, 2))
        activity.bitmap?.let {
            AppUtils.saveBitmapAsPdf(activity, it)
        }
    }

    private fun handleShare() {
        val bitmap = activity.bitmap
        if (bitmap != null) {
            val imageFolder = File(activity.cacheDir, "images")
            imageFolder.mkdirs()
            // A fixed name under the cache images folder means each share overwrites the previous
            // file. mkdirs does nothing when the folder already exists.
            val file = File(imageFolder, "image.jpg")
            try {
                FileOutputStream(file).use { fileOutputStream ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                }
                val uri = FileProvider.getUriForFile(
                    activity, "com.ai.chatbot.image.generator.fileprovider", file
                )
                val intent = Intent(Intent.ACTION_SEND)
                // Without the read grant, the receiving app could not open the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.setDataAndType(uri, activity.contentResolver.getType(uri))
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                AdState.resumedOnce = false
                activity.runOnUiThread(DispatchTask(26, activity, intent))

            } catch (e: Exception) {
                // Any failure while writing the file or building the URI is only logged. No intent
                // is dispatched and no toast is shown.
                e.printStackTrace()
            }
        }
    }
}
