package language

import android.app.Activity
import java.util.Locale

/**
 * The app has no language setting of its own: screens follow the device's language.
 */
object Language_Check {
    @JvmStatic
    fun applyLanguage(activity: Activity) {
        val configuration = activity.resources.configuration
        configuration.setLocale(Locale.getDefault())
        @Suppress("DEPRECATION")
        activity.resources.updateConfiguration(configuration, activity.resources.displayMetrics)
    }
}
