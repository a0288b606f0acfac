/*
 * Keeps one news row's thumbnail, source, share button, title and time views, each looked up by id
 * once when the holder is built, so later binding reuses them.
 */
package app.news.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ai.chatbot.image.generator.R

class NewsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val imageThumbnail: ImageView = itemView.findViewById(R.id.imgThumbnail)
    val sourceText = itemView.findViewById<TextView>(R.id.txtSource)
    val shareButton = itemView.findViewById<ImageView>(R.id.ivShare)
    val titleText: TextView = itemView.findViewById(R.id.txtTitle)
    val timeText: TextView = itemView.findViewById(R.id.txtTime)
}
