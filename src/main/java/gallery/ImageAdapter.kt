package gallery

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat.model.ImageGenHistoryModel
import app.chat.sync.ClickAction
import app.keys.AppUtils
import com.ai.chatbot.image.generator.R
import com.bumptech.glide.Glide
import history.ImageHistoryViewHolder

/**
 * The generator's history list: one row per stored image, its picture and prompt. A tap opens the
 * image's generation on the result screen (ClickAction kind 3).
 */
class ImageAdapter : RecyclerView.Adapter<ImageHistoryViewHolder>() {
    var items: MutableList<ImageGenHistoryModel> = ArrayList()
    private var recyclerView: RecyclerView? = null

    /** Read by ClickAction when a row is tapped. */
    val hasInternet: Boolean
        get() = recyclerView?.let { AppUtils.isInternetAvailable(it.context) } ?: false

    fun refresh() = notifyDataSetChanged()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ImageHistoryViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_image_history, parent, false)
    )

    override fun onBindViewHolder(holder: ImageHistoryViewHolder, position: Int) {
        val item = items[position]
        holder.prompt.text = item.Userpromt
        Glide.with(holder.itemView).load("https://www.imagegen.example" + item.ImagePath).into(holder.image)
        holder.itemView.setOnClickListener(ClickAction(this, holder, position, 3))
    }
}
