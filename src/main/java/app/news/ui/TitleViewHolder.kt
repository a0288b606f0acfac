/*
 * Holds the row's title TextView, looked up once when the holder is created.
 */
package app.news.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ai.chatbot.image.generator.R

class TitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val titleView: TextView = view.findViewById(R.id.title_text)
}
