/*
 * Handles a callback value by kind. Kind 0 highlights the card for a slide position, and any other
 * kind stores a non-null bitmap on the activity for sharing and saving.
 */
package app.imagegen.tasks

import android.graphics.Bitmap
import android.util.Log
import com.ai.chatbot.image.generator.imageGenerator.Image_Result_activity

class ImageSliderCallback(
    private val activity: Image_Result_activity, private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> handleSlide(value as Int?)
            else -> {
                val bitmap = value as Bitmap?
                if (bitmap != null) {
                    activity.bitmap = bitmap
                }
            }
        }
    }

    private fun handleSlide(pos: Int?) {
        Log.d("imageSliderPosition", "setListeners:$pos ")
        // Positions outside 0 to 2, including null, return without changing the selection.
        val card = when (pos) {
            0 -> activity.binding.imageOneLayout
            1 -> activity.binding.imageTwoLayout
            2 -> activity.binding.imageThreeLayout
            else -> return
        }
        activity.updateSelection(card)
    }
}
