/*
 * ChatViewHolder looks up each view of a chat row once, when the holder is created, so binding
 * code can reach the fields directly. Every field except progressView is typed non-null, so the
 * row layout must contain all of those ids.
 */
package app.chat

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ai.chatbot.image.generator.R

class ChatViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val titleView: TextView = view.findViewById(R.id.tv_title)
    val descriptionView: TextView = view.findViewById(R.id.tv_description)
    val dateView: TextView = view.findViewById(R.id.tv_date)
    val timeView: TextView = view.findViewById(R.id.tv_time)
    val avatarView: ImageView = view.findViewById(R.id.imgAvatar)
    /**
     * The ids imageView2, imageView1, imageView0 and imageView are told apart only by the field
     * names given here.
     */
    val statusView: ImageView = view.findViewById(R.id.imageView2)
    val contentLayout: RelativeLayout = view.findViewById(R.id.rl_parent)
    val pinIcon: ImageView = view.findViewById(R.id.imageView1)
    val editIcon: ImageView = view.findViewById(R.id.imageView0)
    val deleteIcon: ImageView = view.findViewById(R.id.imageView)
    /**
     * This field is nullable, so a row layout without progress_circular still binds, and callers
     * must check for null.
     */
    val progressView: ProgressBar? = view.findViewById(R.id.progress_circular)

}
