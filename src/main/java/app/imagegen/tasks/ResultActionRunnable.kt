/*
 * Performs one of several result-screen actions chosen by kind. Kind 0 writes the activity's
 * bitmap to a fixed cache file and opens a share chooser for it through a FileProvider URI. Kind 1
 * posts kind 2 to the UI thread and then saves the bitmap as a PDF on the calling thread. Kinds 2
 * and 3, and any other value, only show a toast. PreviewClickListener starts kind 0 on its own
 * thread, and kind 1 re-posts its toast through runOnUiThread.
 */
package app.imagegen.tasks

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.Toast
import androidx.core.content.FileProvider
import app.keys.AppUtils
import ads.AdState
import com.ai.chatbot.image.generator.imageGenerator.ResultPreviewActivity
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class ResultActionRunnable(private val activity: ResultPreviewActivity, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                var imageUri: Uri? = null

                if (activity.bitmap != null) {
                    try {
                        val cachePath = File(activity.cacheDir, "images")
                        if (!cachePath.exists()) {
                            cachePath.mkdirs()
                        } // don't forget to make the directory
                        val stream = FileOutputStream("$cachePath/image.jpg") // overwrites this image every time
                        activity.bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                        stream.close()
                        // imageUri only marks that the write finished without an IOException; the
                        // share step below rebuilds the file path rather than using this value.
                        imageUri = Uri.parse(cachePath.absolutePath)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                if (imageUri != null) {
                    val newFile = File(activity.cacheDir, "images")
                    // FileProvider throws unless this authority matches a configured provider and
                    // the images directory lies within that provider's shared paths.
                    val contentUri: Uri? = FileProvider.getUriForFile(
                        activity,
                        "com.ai.chatbot.image.generator.fileprovider",
                        File(newFile, "image.jpg")
                    )
                    if (contentUri != null) {
                        val shareIntent = Intent()
                        shareIntent.setAction(Intent.ACTION_SEND)
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) // temp permission for receiving app to read this file
                        // The MIME type comes from asking the content resolver, which queries the
                        // provider for this URI.
                        shareIntent.setDataAndType(contentUri, activity.contentResolver.getType(contentUri))
                        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)

                        AdState.resumedOnce = false
                        activity.startActivity(Intent.createChooser(shareIntent, "Choose an app"))

                    }
                }
            }
            1 -> {
                // The toast is queued first so it can appear while saveBitmapAsPdf blocks this
                // thread; with a null bitmap the toast still shows and nothing is saved.
                activity.runOnUiThread(ResultActionRunnable(activity, 2))

                activity.bitmap?.let { AppUtils.saveBitmapAsPdf(activity, it)}
            }
            2 -> {
                Toast.makeText(activity, "PDF file is saving...", Toast.LENGTH_SHORT).show()

            }
            3 -> {
                Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show()
            }
            else -> {
                // Every kind other than 0 to 3 shows this deletion message.
                Toast.makeText(activity, "Deleted Successfully", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
