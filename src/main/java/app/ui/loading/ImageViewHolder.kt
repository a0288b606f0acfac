/*
 * Finds the selectedImage view once, when the holder is built.
 */
package app.ui.loading

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ai.chatbot.image.generator.R

class ImageViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
    val image : ImageView = itemView.findViewById(R.id.selectedImage)
}
