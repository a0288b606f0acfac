/*
 * SectionViewHolder holds a section header's date label and an optional divider, which is null
 * when the layout lacks it.
 */
package app.chat

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ai.chatbot.image.generator.R

class SectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val label: TextView = view.findViewById(R.id.date_TV)
    val divider: View? = view.findViewById(R.id.divider)
}
