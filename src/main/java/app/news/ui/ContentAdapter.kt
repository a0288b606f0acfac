/*
 * Backs a RecyclerView with one of three row kinds chosen once by type: 0 shows category titles, 1
 * shows news cards, and any other value shows images loaded from URL strings. The same type switch
 * drives getItemCount, onCreateViewHolder and onBindViewHolder, so items must hold the matching
 * element type (Category, NewsModel or String) and be assigned before the list is laid out. Row
 * clicks go to ClickAction or NewsClickListener, which receive the adapter, the position and a
 * number code.
 */
package app.news.ui

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.chat.sync.ClickAction
import app.imagegen.tasks.SliderCallback
import app.ui.loading.ImageViewHolder
import com.bumptech.glide.Glide
import com.ai.chatbot.image.generator.R
import com.ai.chatbot.image.generator.news.NewsModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class ContentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Fixed for the adapter's lifetime; the viewType argument of onCreateViewHolder is ignored, so
     * every row uses the layout this value selects.
     */
    val type: Int

    /**
     * Holds a SliderCallback when built by the image constructor, otherwise stays null unless
     * assigned later.
     */
    var listener: Any? = null

    /**
     * With the type-only constructor this must be assigned before RecyclerView calls getItemCount,
     * or the access throws UninitializedPropertyAccessException.
     */
    lateinit var items : List<Any>

    constructor(type: Int) {
        this.type = type
    }

    constructor(
        images: List<Any>,
        listener: SliderCallback?,
    ) {
        // The image constructor always uses kind 2, which reaches the else branches.
        this.type = 2
        this.items = images
        this.listener = listener
    }
    override fun getItemCount(): Int = when (type) {
        // Kinds 0 and 1 cast to ArrayList, so items must be an ArrayList there, not just any List.
        0 -> (items as ArrayList<Category>).size
        1 -> (items as ArrayList<NewsModel>).size
        else ->  items.size
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (type) {
            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_title, parent, false)
                TitleViewHolder(view)
            }
            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_news_list_view, parent, false)
                NewsViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_image, parent, false)
                ImageViewHolder(view)

            }
        }
    }


    /**
     * Turns a UTC timestamp of the form yyyy-MM-ddTHH:mm:ssZ into a short age label; a parse error
     * is caught and yields a fixed error string instead of throwing.
     */
    fun formatTimeDifference(dateString: String): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH)
        // The trailing Z is matched as a literal, so the zone must be set here or the time would
        // be read in the device zone.
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        val date: Date
        return try {
            date = dateFormat.parse(dateString)

            // Get the current time
            val currentDate = Calendar.getInstance().time

            // Calculate the time difference in milliseconds
            val diffInMillis = currentDate.time - date.time

            // Convert the difference into seconds, minutes, hours
            val seconds = diffInMillis / 1000
            // Integer division truncates: 150,000 ms gives 2 minutes and 0 hours.
            val minutes = diffInMillis / (1000 * 60)
            val hours = diffInMillis / (1000 * 60 * 60)

            // getMonth and getDate on Date use the device's default time zone, so the day label
            // can differ from the UTC day.
            val month = when (date.month) {
                0 -> "Jan"
                1 -> "Feb"
                2 -> "Mar"
                3 -> "Apr"
                4 -> "May"
                5 -> "Jun"
                6 -> "Jul"
                7 -> "Aug"
                8 -> "Sep"
                9 -> "Oct"
                10 -> "Nov"
                11 -> "Dec"
                else -> "Invalid Month"
            }

            // Format the difference based on the largest unit
            when {
                // Traced thresholds: 45,000 ms shows "45 s", 5,400,000 ms shows "90 m", 7,200,000
                // ms shows "2 h"; a future timestamp gives a negative diff and lands here as
                // negative seconds.
                diffInMillis < 60000 -> "${seconds} s"
                diffInMillis < 3600000 -> "${minutes} m"
                diffInMillis < 86400000 -> "${hours} h"
                // Exactly 86,400,000 ms matches no branch above or here and falls to else, showing
                // "24 h"; anything older shows the day of month and month, e.g. "5 Mar".
                diffInMillis > 86400000 -> {
                    "${date.date} $month"
                }

                else -> "${hours} h"

            }
        } catch (e: Exception) {
            e.printStackTrace()
            "Error calculating time difference"
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (type) {
            0 -> {

                val holder = holder as TitleViewHolder
                val label = (items as ArrayList<Category>)[position].name
                val text = holder.titleView
                text.text = label
                // Holders are recycled, so both branches reset enabled and selected; the selected
                // category is disabled so it cannot be clicked again.
                if ((items as ArrayList<Category>)[position].selected ) {
                    text.isEnabled = false
                    text.isSelected = true
                } else {
                    text.isEnabled = true
                    text.isSelected = false

                }

                // A new listener is built on every bind so it captures the current position; 4 is
                // passed to ClickAction unchanged.
                text.setOnClickListener(
                    ClickAction(
                        this@ContentAdapter,
                        holder,
                        position,
                        4
                    )
                )
            }
            1 -> {

                val news = items as ArrayList<NewsModel>
                val holder = holder as NewsViewHolder

                val view = holder.itemView
                val context = view.context
                val imageUrl = news.get(position).imageUrl
                // The placeholder drawable shows in the thumbnail until Glide finishes loading the
                // URL.
                Glide.with(view.context)
                    .load(imageUrl)
                    .placeholder(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.choose_image
                        )
                    )
                    .into(holder.imageThumbnail)
                val text = news.get(position).text
                holder.titleText.text = text

                val source = news.get(position).source
                holder.sourceText.text = source
                // Row click and share button use the same listener class, told apart by codes 0
                // and 1.
                view.setOnClickListener(NewsClickListener(this@ContentAdapter, position, 0))
                val time = news.get(position).date
                // The stored date string is shown as a relative age rather than as the raw
                // timestamp.
                val absoluteTime = formatTimeDifference(time)
                holder.timeText.text = absoluteTime


                Log.d ("CheckNewType", news.get(position).type)

                holder.shareButton.setOnClickListener(NewsClickListener(this@ContentAdapter, position, 1))


            }
            else -> {
                val holder = holder as ImageViewHolder
                var images = items
                Log.d ("onBindViimageList", "onBindViewHolder:$images")

                Glide.with(holder.itemView.context)
                    .load(images.get(position) as String)
                    .into(holder.image)

                // Handle item click
                holder.image.setOnClickListener ( NewsClickListener(this@ContentAdapter, position, 2))
            }
        }
    }

}
