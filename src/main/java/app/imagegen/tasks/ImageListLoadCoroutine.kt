/*
 * Fetches the server's image list using the token saved in shared preferences. For each entry it
 * posts one DispatchTask to the main thread, carrying an ImageGenHistoryModel built from that
 * entry. Returns true only when the reply reports success; an unsuccessful reply or any exception
 * returns false.
 */
package app.imagegen.tasks

import android.os.Handler
import android.os.Looper
import android.util.Log
import app.chat3.ImageGenRepository
import app.chat.model.ImageGenHistoryModel
import app.task.DispatchTask
import com.ai.chatbot.image.generator.imageGenerator.ImageGenActivity
import com.belnelio.network.model.ImageListData

suspend fun imageListLoadCoroutine(
    imageGenActivity: ImageGenActivity
):Boolean {

   try {

       val sharedPreferencesHelper =imageGenActivity.sharedPreferencesHelper

       // A missing token is passed on as an empty string rather than skipping the request.
       val token =  sharedPreferencesHelper.prefs.getString("token", "") ?: ""

       val repository: ImageGenRepository = ImageGenRepository()

       val response: ImageListData = repository.getImageList(token)

       Log.d("image_generator_json", response.toString())

       if (!response.success) {

               return false

           } else {

               for (imageData in response.data) {

                   val imageUrl = imageData.image_link



                   val image = ImageGenHistoryModel(

                       imageData.image_url_id,

                       imageUrl,

                       imageData.image_prompt_id,

                       imageData.prompt_text

                   )

                   Log.d("image_generator", imageUrl)

                   // Each item is posted separately, so the main thread receives them in list
                   // order while this coroutine carries on without waiting.
                   val runnable = DispatchTask(25,imageGenActivity,image)

                   Handler(Looper.getMainLooper()).post(runnable)

               }

           }

       return true;

   }catch (e: Exception) {

       // A failed request (offline) is not retried; the local history still shows.
       Log.d("onCreateHistory","error:$e ")

       e.printStackTrace()

   }
    return false;

}
