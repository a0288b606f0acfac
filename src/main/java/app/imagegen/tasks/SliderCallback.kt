/*
 * Acts as the (Int, String) click callback for an image slider, with the kind choosing both the
 * target's type and the behavior. Kind 0 treats the target as Image_Result_activity and opens
 * ResultPreviewActivity with the image id and clicked position. Any other kind treats it as a
 * CustomImageSliderView and forwards the click to that view's own listener and slider callback.
 * The target is held as KeyEvent.Callback and cast on each call, so a kind that does not match its
 * target throws ClassCastException.
 */
package app.imagegen.tasks

import android.content.Intent
import android.util.Log
import android.view.KeyEvent
import com.ai.chatbot.image.generator.RoomDataBase.ImageGenDateBase
import com.ai.chatbot.image.generator.imageGenerator.Image_Result_activity
import com.ai.chatbot.image.generator.imageGenerator.ResultPreviewActivity
import com.ai.chatbot.image.generator.utils.CustomImageSliderView

class SliderCallback(private val target: KeyEvent.Callback, private val kind: Int) : Function2<Int, String, Unit> {

    override fun invoke(position: Int, url: String) {
        when (kind) {
            0 -> {
                val thisActivity = target as Image_Result_activity
                // -1 means no id came with the intent. It falls back to the image_prompt_id of the
                // first stored history row, and stays -1 when the table is empty.
                if (thisActivity.imageId == -1) {
                    val imageGenHistoryList = ImageGenDateBase.getImageDatabase(thisActivity.application).imageGenDao().getAllImages()
                    if (imageGenHistoryList.isNotEmpty()) {
                        val imageGenHistoryModel = imageGenHistoryList[0]
                        // Writing the fallback back into imageId means later clicks skip this
                        // database read.
                        thisActivity.imageId = imageGenHistoryModel.image_prompt_id
                    }
                }
                val intent = Intent(thisActivity, ResultPreviewActivity::class.java)
                intent.putExtra("imageId", thisActivity.imageId)
                // position is the slider index passed to invoke, forwarded unchanged.
                intent.putExtra("imagePos", position)
                Log.d("imageSliderPosition", "setListeners:" + thisActivity.imageId + " ")
                Log.d("imageSliderPosition", "setListeners:$position ")
                Log.d("imageSliderPosition", "setListeners:$url ")
                thisActivity.startActivity(intent)
            }
            else -> {
                val thisSlider = target as CustomImageSliderView

                // Both hooks are nullable and skipped when unset; the click listener gets the
                // position and URL, the slider callback only the URL.
                thisSlider.onImageClickListener?.invoke(position, url)
                thisSlider.sliderCallback?.onImageChanged(url)
            }
        }
    }
}
