package app.news.ui

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens links for a context; kind tells the callers apart (4: a news article).
 */
class ContextHolder(private val context: Context, private val kind: Int) {

    /** Shows the page in the app that handles the link, usually the browser. */
    fun openLink(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
