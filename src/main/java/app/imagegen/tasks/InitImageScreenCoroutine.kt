/*
 * Sets up the image result screen from its launching intent, reading an image id and a history
 * flag into the activity. With the flag set, it loads that id's stored rows from Room, gives full
 * URLs to the slider, loads the bare paths and shows the result views. Otherwise it hides those
 * views, posts a runnable to the shimmer layout and suspends while collecting the repository's
 * image result flow. Any exception is logged and ends setup with no further change.
 */
package app.imagegen.tasks

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import app.chat3.ImageGenRepository
import app.imageresult.ImageResultLambda
import com.ai.chatbot.image.generator.RoomDataBase.ImageGenDateBase
import com.ai.chatbot.image.generator.imageGenerator.Image_Result_activity

class InitImageScreenCoroutine (private val activity: Image_Result_activity) {

    suspend fun init() {
        if (activity.intent == null)
            return

        try {

            activity.imageId = activity.intent.getIntExtra("imageId", -1)
            // The "isFromHistory" extra is stored as isReported and picks the branch below.
            activity.isReported = activity.intent.getBooleanExtra("isFromHistory", false)
            val imageGenHistoryList = ImageGenDateBase.getImageDatabase(activity.application).imageGenDao()
            // The full history is read once here, before branching, and is later handed to the
            // flow collector.
            val history = imageGenHistoryList.getAllImages()

            val thisBinding = activity.binding

            if( activity.isReported) {
                val list = imageGenHistoryList.getImagesById(activity.imageId)
                val UrlList: MutableList<String> = mutableListOf<String>()
                val PathList = ArrayList<String>()
                // Each row's ImagePath is appended to baseUrl, so the slider gets full URLs while
                // loadImages below gets the bare paths in the same row order.
                list.map { UrlList.add(activity.baseUrl + it.ImagePath) }
                Log.d("UrlList", "onCreateFIrst:" + UrlList.firstOrNull())

                // This runnable is queued on the main looper about 100 ms after posting, not run
                // inline with the setup below.
                Handler(Looper.getMainLooper()).postDelayed(
                    ImageResultRunnable(activity, 5),
                    100)

                thisBinding.imageSlider.setAdapter(UrlList)
                thisBinding.actionIcon.setOnClickListener(ResultClickListener(activity,  6))


                list.map { PathList.add(it.ImagePath) }

                activity.loadImages(activity, PathList)

                thisBinding.imageSlider.visibility = View.VISIBLE
                thisBinding.actionLayout.visibility =View.VISIBLE
                thisBinding.resultView.visibility =View.VISIBLE
                thisBinding.shimmerLayout.visibility =View.GONE

            }  else {

                thisBinding.imageSlider.visibility = View.GONE
                thisBinding.resultView.visibility = View.GONE
                thisBinding.actionLayout.visibility = View.GONE
                thisBinding.shimmerLayout.post(ImageResultRunnable(activity, 6))

                // collect suspends this coroutine while the flow stays active and gives each value
                // to ImageResultLambda kind 4 with the history read above, which is not re-read.
                ImageGenRepository.imageResultFlow.collect(
                    ImageResultLambda(4, activity, history))
            }

        } catch (error: Exception) {
            Log.d("onCreateImag2", "onCreate:catch ")
            return
        }

    }
}
