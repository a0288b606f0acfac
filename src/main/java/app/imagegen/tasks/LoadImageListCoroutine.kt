package app.imagegen.tasks

import android.os.Handler
import android.os.Looper
import android.util.Log
import app.chat.model.ImageGenHistoryModel
import app.chat3.ImageGenRepository
import app.task.DispatchTask
import com.ai.chatbot.image.generator.imageGenerator.Image_Result_activity

class LoadImageListCoroutine (private val activity: Image_Result_activity) {

    /**
     * Returns true only when the server reports success. Any exception, including a failed
     * request, is logged and yields false.
     */
    suspend fun load() : Boolean {
        try {

            // A missing token is sent as an empty string; the request is still made.
            val token = activity.sharedPreferencesHelper.prefs.getString("token", "") ?: ""
            val imageListData = ImageGenRepository().getImageList(token)

            Log.d("image_generator_json", imageListData.toString())
            if (imageListData.getSuccess()) {
                for (imageData in imageListData.getData()) {

                    val imageGenHistoryModel = ImageGenHistoryModel(
                        imageData.getImage_url_id(),
                        imageData.getImage_link(),
                        imageData.getImage_prompt_id(),
                        imageData.getPrompt_text()
                    )
                    Log.d("image_generator", imageData.getImage_link())

                    // Each row is posted to the main thread on its own. These posts may run after
                    // load() has already returned.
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
