package app.scroll

import androidx.recyclerview.widget.RecyclerView
import app.news.ui.NewsFragment
/* Left out of the build (library internals; README, "Parts of files left out"):
import app.scroll.M_2
import app.scroll.m_2
*/

// Mode 1 reacts on a NewsFragment target. Mode 0, RecyclerView's FastScroller updating its own
// private thumb fields, is left out.
class FastScrollListener(val target: Any, val mode: Int) : RecyclerView.OnScrollListener() {
/* Left out of the build (library internals; README, "Parts of files left out"):
    /**
     * Only mode 0 acts on scroll; any other mode ignores it. The target must be an m_2 here, or
     * the cast throws ClassCastException.
     */
    override fun b(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (mode) {
            0 -> {
                val offsetX = recyclerView.computeHorizontalScrollOffset()
                val offsetY = recyclerView.computeVerticalScrollOffset()
                val fastScroller = target as m_2
                // Scroll ranges come from fastScroller.s, while offsets come from the recyclerView
                // passed in.
                val height = fastScroller.s.computeVerticalScrollRange()
                val computeVerticalScrollExtent = fastScroller.r
                // t is true only when the content is longer than the extent and the extent is at
                // least a.
                fastScroller.t =
                    height - computeVerticalScrollExtent > 0 && computeVerticalScrollExtent >= fastScroller.a
                val width = fastScroller.s.computeHorizontalScrollRange()
                val computeHorizontalScrollExtent = fastScroller.q
                fastScroller.u =
                    width - computeHorizontalScrollExtent > 0 && computeHorizontalScrollExtent >= fastScroller.a
                // With neither axis scrollable, f(0) is called only if v is not already 0.
                if (!fastScroller.t && !fastScroller.u) {
                    if (fastScroller.v != 0) {
                        fastScroller.f(0)
                        return
                    }
                    return
                }
                if (fastScroller.t) {
                    // For example, offsetY 500, extent 1000, range 4000 gives (500 + 500) * 1000 /
                    // 4000 = 250.
                    fastScroller.l =
                        ((offsetY + (computeVerticalScrollExtent.toFloat() / 2.0f)) * computeVerticalScrollExtent.toFloat() / height).toInt()
                    // The length is extent² / range, capped at extent. For example, 1000 * 1000 /
                    // 4000 = 250.
                    fastScroller.k =
                        Math.min(computeVerticalScrollExtent, (computeVerticalScrollExtent * computeVerticalScrollExtent) / height)
                }
                if (fastScroller.u) {
                    fastScroller.o =
                        ((offsetX + (computeHorizontalScrollExtent.toFloat() / 2.0f)) * computeHorizontalScrollExtent.toFloat() / width).toInt()
                    fastScroller.n =
                        Math.min(computeHorizontalScrollExtent, (computeHorizontalScrollExtent * computeHorizontalScrollExtent) / width)
                }
                val state = fastScroller.v
                // f(1) runs only from state 0 or 1; other states are left unchanged.
                if (state == 0 || state == 1) {
                    fastScroller.f(1)
                    return
                }
                return
            }
            else -> return
        }
    }
*/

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
