package app.imageresult

import android.annotation.SuppressLint
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.news.ui.NewsFragment
import java.util.Collections

/**
 * Holds its owner for a callback; kind tells the users apart: 16 is the news list's pull to
 * refresh, 26 only carries the news fragment to the news rows' clicks.
 */
class RefreshCallbackHolder(val owner: Any, val kind: Int) : SwipeRefreshLayout.OnRefreshListener {

    @SuppressLint("NotifyDataSetChanged")
    override fun onRefresh() {
        // Refresh of the news list: stop the spinner and reshuffle the items
        val newsFragment = owner as NewsFragment
        newsFragment.binding.swipeRefresh.isRefreshing = false
        // The shuffle reorders the list in place, so the adapter must be notified afterwards. A
        // full notifyDataSetChanged is used because every position may change.
        Collections.shuffle(newsFragment.newsList)
        newsFragment.newsAdapter.notifyDataSetChanged()
    }
}
