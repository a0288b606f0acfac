/*
 * Click handler for the news search UI whose behaviour is fixed by type: 0 expands or collapses
 * the category list and its divider, based on the search toggle's selected flag, while any other
 * value submits the typed search. Both paths read views through the fragment's binding at click
 * time.
 */
package app.news.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

class ToggleSearchClickListener(
    val fragment: NewsFragment,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        val binding = fragment.binding
        when (type) {
            0 -> {
                // The toggle's selected flag is the only record of expansion state, so it is
                // flipped together with the visibility.
                val isExpanded = binding.searchToggle.isSelected

                if (!isExpanded) {
                    binding.searchToggle.isSelected = true
                    binding.categoryList.visibility = View.VISIBLE
                    binding.divider.visibility = View.VISIBLE
                } else {
                    binding.searchToggle.isSelected = false
                    binding.categoryList.visibility = View.GONE
                    binding.divider.visibility = View.GONE
                }
            }
            else -> {
                val query = binding.searchEditText.text.toString().trim()
                if (query.isNotEmpty()) {
                    binding.searchToggle.isSelected = true
                    binding.searchBar.performClick()
                    // Clearing and notifying first empties the list before new results arrive.
                    fragment.newsList.clear()
                    fragment.newsAdapter.notifyDataSetChanged()
                    fragment.refreshNews(binding.searchEditText.text.toString())
                    fragment.hideKeyboard()
                }
                try {
                    fragment.apply {
                        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                        imm?.hideSoftInputFromWindow(binding.searchEditText.windowToken, 0)
                    }
                } catch (e: Exception) {
                }
            }
        }
    }
}
