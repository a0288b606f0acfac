/*
 * Holds the views of one chat response card, looked up once when the holder is created so that
 * every bind reuses them.
 */
package app.chat.ui

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.ai.chatbot.image.generator.R

class ResponseViewHolder(
    view: View,
) : RecyclerView.ViewHolder(view) {
    /**
     * Each id must exist in the inflated layout, because a null lookup fails the non-null property
     * during construction.
     */
    @JvmField val titleView: TextView = view.findViewById(R.id.questionText)
    @JvmField val bodyView: ComposeView = view.findViewById(R.id.answerView)
    @JvmField val likeIcon: ImageView = view.findViewById(R.id.likeIcon)
    @JvmField val copyButton: ImageButton = view.findViewById(R.id.copyButton)
    @JvmField val shareButton: ImageButton = view.findViewById(R.id.shareButton)
    @JvmField val actionRow: LinearLayout = view.findViewById(R.id.actionRow)
}
