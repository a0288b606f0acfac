package app.chat.model

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * NewsDatabase_Impl registers this class as the news table's DAO class, which has no queries. The
 * screens' display helpers that the code calls on it (setFullScreen, setLoading, setAdLoading) go here too.
 */
object DisplayUtils {
    /** Hides the system bars while an app-open ad covers the splash, and shows them again after. */
    @JvmStatic
    fun setFullScreen(activity: Activity, fullScreen: Boolean) {
        val controller = WindowCompat.getInsetsController(activity.window, activity.window.decorView) ?: return
        if (fullScreen) {
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            controller.hide(WindowInsetsCompat.Type.systemBars())
        } else {
            controller.show(WindowInsetsCompat.Type.systemBars())
        }
    }

    /** The dialog that covers the screen while an interstitial loads; at most one at a time. */
    private var loadingDialog: Dialog? = null

    /** Shows (true) or hides (false) the progress dialog that covers the screen while an ad loads. */
    @JvmStatic
    fun setLoading(context: Context, loading: Boolean) {
        loadingDialog?.dismiss()
        loadingDialog = if (loading) Dialog(context).apply {
            setContentView(ProgressBar(context))
            setCancelable(false)
            show()
        } else null
    }

    @JvmStatic
    fun setAdLoading(context: Context, loading: Boolean) = setLoading(context, loading)
}
