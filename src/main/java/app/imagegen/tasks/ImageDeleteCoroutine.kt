package app.imagegen.tasks

import com.ai.chatbot.image.generator.RoomDataBase.ImageGenDateBase
import com.ai.chatbot.image.generator.imageGenerator.ResultPreviewActivity

/**
 * Deletes the image on the server first; the local row is removed and the screen closed only when
 * the reply's "success" is true. Otherwise runnable type 3 runs instead.
 */
suspend fun imageDeleteCoroutine(
    activity: ResultPreviewActivity,
    imageId: Int,
    promptText: String
) {

    val result = activity.imageGenRepo.deleteImage(imageId,promptText)

    val success = result.get("success")
    if (success != null && !success.isJsonNull && success.asBoolean){

        ImageGenDateBase.getImageDatabase(activity).imageGenDao().deleteImageById(imageId);

        // The type 4 runnable is still posted after finish(), so it runs on a finishing activity.
        activity.finish()

        activity.runOnUiThread(ResultActionRunnable(activity, 4))
    }else{
        activity.runOnUiThread(ResultActionRunnable(activity,3))

    }

}
