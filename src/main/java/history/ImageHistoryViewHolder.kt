/*
 * Looks up a history row's picture and prompt views once, when the holder is created, so binding a
 * row only sets them.
 */
package history

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ai.chatbot.image.generator.R

/** A row of gallery.ImageAdapter (item_image_history). */
class ImageHistoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val image: ImageView = view.findViewById(R.id.historyImage)
    val prompt: TextView = view.findViewById(R.id.historyPrompt)
}
