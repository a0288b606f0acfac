/*
 * Receives results of news loading as a single-argument callback, with type fixed at construction
 * deciding how to read the argument: 0 means a loading flag, anything else a news list. It writes
 * straight into the fragment's binding, newsList and newsAdapter, so it must only be invoked while
 * the view binding exists.
 */
package app.news.ui

import android.view.View
import android.widget.Toast
import com.ai.chatbot.image.generator.news.NewsModel

class NewsLoadHandler(
    val fragment: NewsFragment,
    val type: Int
) : Function1<Any?, Unit> {


    override fun invoke(result: Any?) {
        when (type) {
            0 -> {
                val isLoading = result as Boolean
                if (!isLoading) {
                    fragment.binding.progressBar.visibility = View.GONE
                }

            }
            else -> {
                val newsList = result as List<NewsModel>?

                if (!newsList.isNullOrEmpty()) {
                    fragment.newsList.clear()
                    fragment.newsList.addAll(newsList)
                    fragment.newsAdapter.notifyDataSetChanged()
                } else {
                    // Returning here skips hiding the progress bar below.
                    if (!fragment.isAdded) return
                    fragment.context?.let { ctx ->
                        Toast.makeText(ctx, "Failed to load news", Toast.LENGTH_SHORT).show()
                    }                }            // Hide progress bar
                fragment.binding.progressBar.visibility = View.GONE
            }
        }

    }
}
