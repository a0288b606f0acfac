package app.imageresult

import android.annotation.SuppressLint
import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.login2.uploadProfile
import app.news.ui.NewsFragment
import com.ai.chatbot.image.generator.settingScreen.SettingScreenActivity
import java.io.File
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds its owner for a callback; kind tells the users apart: 16 is the news list's pull to
 * refresh, 26 only carries the news fragment to the news rows' clicks, 17 receives the picture
 * picked on the settings screen.
 */
class RefreshCallbackHolder(val owner: Any, val kind: Int) : SwipeRefreshLayout.OnRefreshListener,
    ActivityResultCallback<Uri?> {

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

    /** The settings screen's picture: copied to the cache and uploaded (uploadProfile). */
    override fun onActivityResult(result: Uri?) {
        val activity = owner as SettingScreenActivity
        // Nothing picked: the picture row works again.
        if (result == null) {
            activity.binding.uploadButton.isEnabled = true
            return
        }
        activity.binding.uploadProgress.visibility = View.VISIBLE
        val file = File(activity.cacheDir, System.currentTimeMillis().toString() + ".jpg")
        activity.contentResolver.openInputStream(result)?.use { input -> file.outputStream().use { input.copyTo(it) } }
        activity.lifecycleScope.launch(Dispatchers.IO) { uploadProfile(activity, file) }
    }
}
