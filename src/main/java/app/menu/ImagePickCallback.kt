/*
 * Handles two activity results for the profile screen, chosen by action: with 0 the result is a
 * picked image Uri, which is shown in the profile image, copied into a new cache file and passed
 * to uploadImage; any other action treats the result as a camera permission grant and starts an
 * image-capture activity.
 */
package app.menu

import ads.AdState
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import com.ai.chatbot.image.generator.modernUi.ModernProfileScreen
import com.google.android.material.imageview.ShapeableImageView
import java.io.File
import java.io.FileOutputStream
import app.keys.AppUtils

class ImagePickCallback(
    val screen: ModernProfileScreen,
    val action: Int,
) : ActivityResultCallback<Any?> {

    /**
     * The cast of result depends on action, so each instance must be registered for a contract
     * whose output matches: a nullable Uri for 0, a Boolean otherwise.
     */
    override fun onActivityResult(result: Any?) {
        when (action) {
            0 -> { // gallery picker
                val uri = result as Uri?
                if (uri == null) {
                    (screen.binding.buttonLayout as RelativeLayout).isEnabled = true
                    return
                }
                try {
                    AdState.resumedOnce = false
                    if (!AppUtils.isInternetAvailable(screen)) {
                        Toast.makeText(screen, "No Internet Connection", Toast.LENGTH_SHORT).show()
                        return
                    }
                    Log.d("checkImage", "galleryLauncher: ")
                    (screen.binding.profileImage as ShapeableImageView).setImageURI(uri)
                    val inputStream = screen.contentResolver.openInputStream(uri)
                    try {
                        // The copy is named by the current millisecond time, so each pick gets its
                        // own file; 4 KB chunks are read until read returns -1, so 10,000 bytes
                        // arrive as 4096, 4096 and 1808.
                        val file = File(screen.cacheDir, System.currentTimeMillis().toString() + ".jpg")
                        FileOutputStream(file).use { output ->
                            val buffer = ByteArray(4 * 1024)
                            while (true) {
                                val bytesRead = inputStream!!.read(buffer)
                                if (bytesRead == -1) break
                                output.write(buffer, 0, bytesRead)
                            }
                            output.flush()
                        }
                        screen.uploadImage(file)
                    } finally {
                        inputStream?.close()
                    }
                } catch (e: Exception) {
                    Toast.makeText(screen, "error " + e.message, Toast.LENGTH_SHORT).show()
                    e.printStackTrace()
                }
            }

            else -> { // camera capture
                val granted = result as Boolean
                if (granted) {
                    AdState.resumedOnce = false
                    val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    if (cameraIntent.resolveActivity(screen.packageManager) != null) {
                        AdState.resumedOnce = false
                        screen.startActivityForResult(cameraIntent, screen.requestCode)
                    }
                }
            }
        }
    }
}
