/*
 * Fetches the image list from ImageGenRepository using the token saved in preferences. On a
 * successful reply, each entry becomes an ImageGenHistoryModel that is posted to the main thread
 * as a DispatchTask of kind 27, one post per entry in list order. Only a successful reply returns
 * true; a failed reply or any exception returns false.
 */
package app.imagegen.tasks

import android.os.Handler
import android.os.Looper
import android.util.Log
import app.chat.model.ImageGenHistoryModel
import app.chat3.ImageGenRepository
import app.task.DispatchTask
import com.ai.chatbot.image.generator.imageGenerator.Image_Result_activity

class LoadImageListCoroutine (private val activity: Image_Result_activity) {

    suspend fun load() : Boolean {
        try {

            // A missing or null preference value becomes the empty string, which is still passed
            // to getImageList.
            val token = activity.imageLoader.prefs.getString("token", "") ?: ""
            val imageListData = ImageGenRepository().getImageList(token)

            Log.d("image_generator_json", imageListData.toString())
            if (imageListData.success) {
                for (imageData in imageListData.data) {

                    val imageGenHistoryModel = ImageGenHistoryModel(
                        imageData.image_url_id,
                        imageData.image_link,
                        imageData.image_prompt_id,
                        imageData.prompt_text
                    )
                    Log.d("image_generator", imageData.image_link)

                    // The posts are only queued, so true can be returned before any of the models
                    // has been handled.
                    Handler(Looper.getMainLooper()).post(
                        DispatchTask(27, activity, imageGenHistoryModel))

                }
                return true
            } else {
                return false
            }
        } catch (error: Exception) {
            Log.d("onCreateHistory", "error:$error ")
            error.printStackTrace()
        }

        return false
    }
}
