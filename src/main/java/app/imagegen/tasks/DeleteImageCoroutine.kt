/*
 * Deletes one generated image on the server and, unless the reply reports failure, in the local
 * Room table as well. It then closes the screen and posts an ImageResultRunnable with code 3 for
 * failure or 4 for success to the UI thread.
 */
package app.imagegen.tasks

import com.ai.chatbot.image.generator.RoomDataBase.ImageGenDateBase
import com.ai.chatbot.image.generator.imageGenerator.Image_Result_activity
import com.google.gson.JsonObject

class DeleteImageCoroutine (private val activity: Image_Result_activity, private val imageId: Int, private val imageUrl: String) {
    suspend fun run() {
        var response = activity.imageGenRepo.deleteImage(imageId, imageUrl)

        var msg: Runnable? = null

        // A missing or JSON-null "success" leaves this null, which falls into the else branch, so
        // only an explicit false counts as failure.
        var success = (response as JsonObject).get("success")?.takeIf { !it.isJsonNull }?.asBoolean

        if (success == false) {

            msg = ImageResultRunnable(activity, 3)
        }
        else {
            val imageGenHistoryList = ImageGenDateBase.getImageDatabase(activity).imageGenDao()
            imageGenHistoryList.deleteImageById(imageId)
            activity.finish()
            msg = ImageResultRunnable(activity, 4)
        }

        activity.runOnUiThread(msg)
    }


}
