/*
 * Feeds a RecyclerView from one list of ChatsModels that mixes date-section entries (isdatamodel
 * true) with chat entries. getItemViewType maps each entry to type 1 or 0, onCreateViewHolder
 * inflates the label or chat layout for that type, and onBindViewHolder fills it. Section labels
 * compare the entry's date with today and yesterday. Chat rows show title, description, a 12-hour
 * time and pin state, and get click listeners that carry their position. Binding the last entry as
 * a chat row calls back into the hosting ChatScreenAcitivty to hide its progress.
 */
package app.chat

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import app.chat.sync.HideProgressRunnable
import app.keys.AppUtils
import com.ai.chatbot.image.generator.R
import com.ai.chatbot.image.generator.chatscreen.Multichats.ChatScreenAcitivty
import com.bumptech.glide.ActivityCallbacks
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import java.util.Calendar

class ChatAdapter(scope: LifecycleCoroutineScope) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be assigned before the last entry is bound as a chat row, because that bind reads its
     * delegate and casts it to ChatScreenAcitivty.
     */
    lateinit var itemClicklistener: ActivityCallbacks
    val scope: CoroutineScope = scope
    /**
     * Read by position in each bind and by PromptSender, so indexes here must match the positions
     * the RecyclerView was last told about.
     */
    val items = ArrayList<ChatsModels>()

    override fun getItemCount(): Int = items.size

    /**
     * Type 1 selects a section label and 0 a chat row; onCreateViewHolder and onBindViewHolder
     * branch on the same two values.
     */
    override fun getItemViewType(position: Int): Int = if (items[position].isdatamodel) 1 else 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == 1) {
            (holder as SectionViewHolder).itemView.apply {
                isActivated = false
                isEnabled = false
                Log.d("itemDate", items[position].date + "= " + position + "= " + AppUtils.currentDateString())
                // A label reads "Today" when its date matches AppUtils.currentDateString(),
                // "yesterday" when it matches the computed previous day, and otherwise shows the
                // raw date.
                holder.label.text =
                    if (items[position].date == AppUtils.currentDateString()) {
                        if (items.isNotEmpty()) {
                            items.firstOrNull { it.date == "Pin Items" }
                        }
                        "Today"
                    } else {
                        // Yesterday is built by stepping a Calendar back one day and formatting it
                        // as zero-padded year-month-day. MONTH is zero-based, so January gives 0
                        // and is written as 01. Only dates stored in that same form can match.
                        val calendar = Calendar.getInstance().apply {
                            add(Calendar.DATE, -1)
                        }
                        val yesterday = String.format(
                            "%04d-%02d-%02d",
                            calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH) + 1,
                            calendar.get(Calendar.DATE)
                        )
                        if (items[position].date == yesterday) "yesterday" else items[position].date
                    }
            }
        } else {

            val chatHolder = holder as ChatViewHolder
            if (!items[position].isdatamodel) {

                // Only a chat row at the last index triggers this, posting HideProgressRunnable
                // with 1 to the activity's UI thread; a header in last place does not.
                if (items.lastIndex == position) {

                    val activity = itemClicklistener.delegate as ChatScreenAcitivty
                    activity.runOnUiThread(HideProgressRunnable(activity, 1))

                }

                chatHolder.descriptionView.text = items[position].title
                // The avatar letter is the title's first character upper-cased, so an empty title
                // throws NoSuchElementException here.
                chatHolder.titleView.text = items[position].title.first().toString().uppercase()
                chatHolder.dateView.text = items[position].description
                var timeZ = items[position].time
                var formattedTime: String

                try {
                    // Split the time string into hours, minutes, and seconds
                    val timeParts = timeZ.split(":")
                    if (timeParts.size != 3) {
                        formattedTime = "Invalid time format"
                    } else {
                        // Parse the hours, minutes, and seconds
                        val hours = timeParts[0].toInt()
                        val minutes = timeParts[1].toInt()
                        val seconds = timeParts[2].toInt()

                        // Validate the time values
                        if (hours < 0 || hours >= 24 || minutes < 0 || minutes >= 60 || seconds < 0 || seconds >= 60) {
                            formattedTime = "Invalid time values"
                        } else {
                            // Determine whether it's AM or PM
                            val period = if (hours < 12) "AM" else "PM"

                            // Convert hours to 12-hour format
                            formattedTime = String.format(
                                "%02d:%02d:%02d %s",
                                (hours % 12).let { if (it == 0) 12 else it }, // Handle 00:00:00 as 12:00:00 AM
                                minutes,
                                seconds,
                                period
                            )
                        }
                    }
                } catch (e: Exception) {
                    // Non-numeric parts make toInt throw and land here; a wrong part count or
                    // out-of-range values get their own messages instead.
                    formattedTime = "Invalid input"
                }
                chatHolder.timeView.text = formattedTime
                // Pin is a string flag: only "1" shows statusView and puts the pin drawable on
                // editIcon, and any other value hides it and shows the edit pen.
                if (items[position].pin == "1") {
                    with(holder.itemView) {
                        chatHolder.statusView.visibility = View.VISIBLE
                        chatHolder.editIcon.setImageDrawable(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_baseline_push_pin_24_1
                            )
                        )
                    }

                } else {
                    with(holder.itemView) {
                        chatHolder.statusView.visibility = View.GONE
                        chatHolder.editIcon.setImageDrawable(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.edit_pen
                            )
                        )
                    }

                }
                // Each listener keeps the position from this bind, with code 0 for the content
                // area, 1 pin, 2 edit and 3 delete; the avatar instead gets EditTitleClickListener
                // with the holder.
                chatHolder.contentLayout.setOnClickListener(ChatItemClickListener(this, position, 0))
                chatHolder.avatarView.setOnClickListener(
                    EditTitleClickListener(
                        chatHolder,
                        holder,
                        this,
                        position
                    )
                )

                chatHolder.pinIcon.setOnClickListener(ChatItemClickListener(this, position, 1))

                chatHolder.editIcon.setOnClickListener(ChatItemClickListener(this, position, 2))

                chatHolder.deleteIcon.setOnClickListener(ChatItemClickListener(this, position, 3))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == 1) {
            SectionViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_elem_label, parent, false)
            )
        } else {
            ChatViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_elem_chat, parent, false)
            )
        }
}
