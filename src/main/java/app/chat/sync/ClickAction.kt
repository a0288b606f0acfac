/*
 * A click listener that picks its work by the kind fixed at construction: 0 deletes a chat, 1 and
 * 2 delete an image from the result or preview screen, 3 opens a history image, and any other
 * value selects a news category. The constructors only pack host, payload and index into untyped
 * fields, and each branch casts them back, so the kind must match the objects passed or the click
 * throws ClassCastException. Kinds 0 to 2 move their work onto lifecycleScope with Dispatchers.IO,
 * while the others run on the main thread.
 */
package app.chat.sync

import android.app.Dialog
import android.content.Intent
import android.os.SystemClock
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import callbacks.AdLoadCallback
import app.chat.ChatsModels
import com.ai.chatbot.image.generator.chatscreen.Multichats.ChatScreenAcitivty
import com.ai.chatbot.image.generator.imageGenerator.Image_Result_activity
import com.ai.chatbot.image.generator.imageGenerator.ResultPreviewActivity
import app.ui.loading.ObservingActivity
import gallery.ImageAdapter
import history.ImageHistoryViewHolder
import app.imagegen.tasks.DeleteImageCoroutine
import app.imagegen.tasks.imageDeleteCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.news.ui.Category
import app.news.ui.ContentAdapter
import app.news.ui.NewsFragment
import app.news.ui.TitleViewHolder
import app.keys.AppUtils
import java.util.ArrayList

/**
 * index is an adapter position for kinds 0 and 3 and for the news branch, but an image id for
 * kinds 1 and 2.
 */
class ClickAction private constructor(
    private val kind: Int,
    private val host: Any,      // activity or adapter
    private val payload: Any,   // dialog or view holder
    private val index: Int      // item position or image id
) : View.OnClickListener {

    /**
     * The kind decides the cast of activity: 1 expects an Image_Result_activity, 2 a
     * ResultPreviewActivity.
     */
    constructor(dialog: Dialog, activity: ObservingActivity, index: Int, kind: Int) : this(
        kind = kind, host = activity, payload = dialog, index = index
    )

    /**
     * Kind 3 expects ImageAdapter with ImageHistoryViewHolder; other values expect ContentAdapter
     * with TitleViewHolder.
     */
    constructor(adapter: RecyclerView.Adapter<*>, holder: RecyclerView.ViewHolder, index: Int, kind: Int) : this(
        kind = kind, host = adapter, payload = holder, index = index
    )

    /**
     * Always kind 0, the chat delete.
     */
    constructor(activity: ChatScreenAcitivty, index: Int, dialog: Dialog) : this(
        kind = 0, host = activity, payload = dialog, index = index
    )

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val activity = host as ChatScreenAcitivty
                val dialog = payload as Dialog
                val position = index

                // Offline, the click returns with the dialog still open; ChatUpdateTask dismisses
                // it only after the local delete.
                if (!AppUtils.isInternetAvailable(activity)) {
                    Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT).show()
                    return
                }
                try {
                    // The chat is read on the main thread before launching, so the coroutine
                    // deletes the item at this position as it was at click time; a bad position or
                    // cast lands in the empty catch and nothing happens.
                    val chat = activity.adapter.items[position] as ChatsModels
                    // deleteChatAction is a CoroutineScope extension, so the launched coroutine's
                    // scope is its receiver.
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        deleteChatAction(activity, chat, position, dialog)
                    }
                } catch (e: Exception) {
                }
            }

            1 -> {
                val dialog = payload as Dialog
                val activity = host as Image_Result_activity
                val imageID = index
                // Unlike kind 0, the dialog closes at once and no connectivity check is made.
                dialog.dismiss()

                // A missing value under "token" becomes an empty string.
                val userId = activity.imageLoader.prefs.getString("token", "") ?: ""
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    DeleteImageCoroutine(activity, imageID, userId).run()
                }
            }

            2 -> {
                val dialog = payload as Dialog
                val activity = host as ResultPreviewActivity
                val imageID = index
                dialog.dismiss()

                val userId = activity.imageLoader.prefs.getString("token", "") ?: ""
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    imageDeleteCoroutine(activity, imageID, userId)
                }
            }

            3 -> {
                val adapter = host as ImageAdapter
                val holder = payload as ImageHistoryViewHolder
                val position = index

                // Uses the adapter's stored flag, not a fresh connectivity check.
                val hasNet = adapter.hasInternet
                if (!hasNet) {
                    Toast.makeText(
                        holder.itemView.context, "No Internet Connection", Toast.LENGTH_SHORT
                    ).show()
                } else {
                    val intent = Intent(holder.itemView.context, Image_Result_activity::class.java)
                    // The row's image_prompt_id opens Image_Result_activity, marked as coming from
                    // history.
                    val r = adapter.items[position]
                    intent.putExtra("imageId", r.image_prompt_id)
                    intent.putExtra("isFromHistory", true)
                    holder.itemView.context.startActivity(intent)
                }
            }

            else -> {
                val mAdapter = host as ContentAdapter
                val holder = payload as TitleViewHolder
                val position = index
                // The fragment is reached through the adapter's listener, so that listener must be
                // an AdLoadCallback whose fragment is a NewsFragment.
                val mCallBack = mAdapter.listener as AdLoadCallback
                val items = mAdapter.items as ArrayList<Category>
                val now = SystemClock.elapsedRealtime()
                val mFragment = mCallBack.fragment as NewsFragment
                // Clicks within 500 ms of the last accepted one are dropped: last at 10000, click
                // at 10300 is ignored, at 10500 it passes.
                if (now - mFragment.lastClickTime < 500) return

                // This runs before the guards below, so it happens even when offline or loading.
                mFragment.binding.linearLayout.performClick()

                // Guard: internet
                val aContext = mFragment.context
                // A detached fragment with null context skips this check and goes on.
                if (aContext != null && !AppUtils.isInternetAvailable(aContext)) {
                    Toast.makeText(aContext, "No Internet Connection", Toast.LENGTH_SHORT)
                        .show()
                    return
                }
                // Guard: loading
                val mainProgress = mFragment.binding.mainProgress
                // While the progress view shows, clicks are ignored.
                if (mainProgress.visibility == View.VISIBLE) return

                // Unselect all
                items.forEachIndexed { i, it ->
                    it.selected = false
                    // Every category is cleared and every row notified, so rebinding shows none
                    // selected.
                    holder.titleView.isSelected = false
                    (mCallBack.adapter as ContentAdapter).notifyItemChanged(i)
                }

                // Select clicked
                items[position].selected = true
                // The clicked title is marked selected and disabled directly, before any rebind.
                holder.titleView.isSelected = true
                holder.titleView.isEnabled = false

                // Debounce & fetch
                mFragment.lastClickTime = SystemClock.elapsedRealtime()
                // The category sent is the title's displayed text, not read from items.
                mFragment.fetchNews(holder.titleView.text.toString())
            }
        }
    }
}
