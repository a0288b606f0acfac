package viewmodel

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.imagegen.tasks.ImageSliderCallback
import app.ui.loading.SelectionListener
import com.ai.chatbot.image.generator.imageGenerator.Image_Result_activity
import com.ai.chatbot.image.generator.imageGenerator.ResultPreviewActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * The result screens' slider listener: the image the slider selects, or the one tapped, is loaded
 * into the screen's bitmap, which save and share use. kind 9 serves Image_Result_activity (through
 * ImageSliderCallback kind 1), any other kind ResultPreviewActivity.
 */
class SliderBitmapLoader(private val activity: Any, private val kind: Int) : SelectionListener {
    override fun onImageSelected(imageUrl: String) = loadBitmap(imageUrl)

    override fun onImageChanged(imageUrl: String) = loadBitmap(imageUrl)

    private fun loadBitmap(imageUrl: String) {
        val context = if (kind == 9) activity as Image_Result_activity else activity as ResultPreviewActivity
        Glide.with(context).asBitmap().load(imageUrl).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                if (kind == 9) ImageSliderCallback(context as Image_Result_activity, 1).invoke(resource)
                else (context as ResultPreviewActivity).bitmap = resource
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }
}
