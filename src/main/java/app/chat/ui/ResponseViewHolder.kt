package app.chat.ui

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView

class ResponseViewHolder(
    view: View,
) : RecyclerView.ViewHolder(view) {
    @JvmField val titleView: TextView = view.findViewById(2131362660)
    @JvmField val bodyView: ComposeView = view.findViewById(2131362702)
    @JvmField val likeIcon: ImageView = view.findViewById(2131362120)
    @JvmField val copyButton: ImageButton = view.findViewById(2131362036)
    @JvmField val shareButton: ImageButton = view.findViewById(2131362761)
    @JvmField val actionRow: LinearLayout = view.findViewById(2131362261)
}
