/*
 * Handles taps on items of a content list, with the mode chosen at construction deciding the
 * action. Mode 0 opens the tapped news item's link, mode 1 offers it through the system share
 * chooser, and any other mode passes the position and item to the adapter's listener, treated as a
 * two-argument function. Modes 0 and 1 reach NewsFragment through the adapter listener's owner and
 * share its lastClickTime, so a tap in either mode also blocks the other for its window. Both
 * modes clear AdState.resumedOnce before leaving the screen.
 */
package app.news.ui

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import app.imageresult.RefreshCallbackHolder
import com.ai.chatbot.image.generator.news.NewsModel
import com.google.android.material.datepicker.ReenableClickRunnable
import ads.AdState
import java.util.ArrayList

/**
 * owner supplies both the item list and the listener, and position indexes into that list; both
 * casts below need the matching types or throw ClassCastException.
 */
class NewsClickListener(
    private val owner: ContentAdapter,
    private val position: Int,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {

            0 -> {
                val itemClickListener = owner.listener as RefreshCallbackHolder
                val news = (owner.items as ArrayList<NewsModel>)[position]
                val url = news.newsLink

                val currentClickTime = SystemClock.elapsedRealtime()
                val fragment = itemClickListener.owner as NewsFragment
                // Debounce of 500 ms against the last accepted tap in either mode, for example
                // last accepted at 10,000 ms and this one at 10,300 ms gives 300, so the tap is
                // dropped.
                if (currentClickTime - fragment.lastClickTime < 500) return

                // The time is stored before the link is opened, so the window still applies if
                // opening throws.
                fragment.lastClickTime = SystemClock.elapsedRealtime()

                try {
                    AdState.resumedOnce = false
                    // A detached fragment has no context, so nothing opens, though the ad flag
                    // above is already cleared.
                    val context = fragment.context ?: return
                    ContextHolder(context, 4).openLink(url)
                } catch (e: Exception) {
                    // Failures while opening the link are ignored
                }
            }

            1 -> {
                // The view stops taking clicks at once, and a runnable built from it is posted on
                // the main looper for 1200 ms later, separate from the 1000 ms check below.
                view.isClickable = false
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed(
                    ReenableClickRunnable(view, 7),
                    1200
                )

                AdState.resumedOnce = false
                val itemClickListener = owner.listener as RefreshCallbackHolder
                val items = owner.items as ArrayList<NewsModel>
                val newsItem = items.get(position)
                val shareText = newsItem.newsLink
                val currentClickTime = SystemClock.elapsedRealtime()
                val fragment = itemClickListener.owner as NewsFragment
                // The window here is wider than in mode 0. A share at 5,800 ms after a link was
                // opened at 5,000 ms gives 800, so no chooser appears.
                if (currentClickTime - fragment.lastClickTime >= 1000) {
                    fragment.lastClickTime = SystemClock.elapsedRealtime()
                    val shareIntent = Intent().apply {
                        action = Intent.ACTION_SEND
                        // The shared text is the link itself, not HTML markup.
                        type = "text/html"
                        putExtra(Intent.EXTRA_SUBJECT, "sample")
                        putExtra(Intent.EXTRA_TEXT, shareText)
                    }
                    AdState.resumedOnce = false
                    fragment.startActivity(
                        Intent.createChooser(
                            shareIntent, "Share"
                        )
                    )

                }
            }

            else -> {
                (owner.listener as Function2<Int, Any?, Unit>).invoke(position, owner.items.get(position))


            }
        }
    }
}
