package app.scroll

import androidx.recyclerview.widget.RecyclerView
import app.news.ui.NewsFragment

// Mode 1 reacts on a NewsFragment target. Mode 0, RecyclerView's FastScroller updating its own
// private thumb fields, is left out.
class FastScrollListener(val target: Any, val mode: Int) : RecyclerView.OnScrollListener() {
    /**
     * In mode 1, every scroll-state change selects imageView and clicks linearLayout, whatever i
     * is.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, i: Int) {
        when (mode) {
            1 -> {
                val newsFragment = target as NewsFragment
                val imageView = newsFragment.binding.imageView
                imageView.isSelected = true
                newsFragment.binding.linearLayout.performClick()
            }
            else -> {

            }
        }
    }
}
