/*
 * Handles the keyboard's search action for the news search field: a non-blank query marks the
 * search toggle selected, clicks the search bar, reloads news for the query and hides the
 * keyboard. Returning true consumes the search action, while any other action returns false so
 * default handling proceeds.
 */
package app.news.ui

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

class SearchEditorActionListener(
    val fragment: NewsFragment
) : TextView.OnEditorActionListener {

    override fun onEditorAction(
        v: TextView,
        actionId: Int,
        event: KeyEvent?
    ) : Boolean {
        val handled: Boolean
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val query = fragment.binding.searchEditText.text.toString().trim()
            if (query.isNotEmpty()) {

                fragment.binding.searchToggle.isSelected = true
                fragment.binding.searchBar.performClick()
                // The untrimmed field text is passed here, not the trimmed query.
                fragment.refreshNews(fragment.binding.searchEditText.text.toString())
                fragment.hideKeyboard()
            }
            // Keyboard hiding runs even for an empty query; any exception is swallowed.
            try {
                fragment.apply {
                    val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    imm?.hideSoftInputFromWindow(v.windowToken, 0)
                }
            } catch (e: Exception) {
            }
            handled = true
        } else {
            handled = false
        }

        return handled
    }
}
