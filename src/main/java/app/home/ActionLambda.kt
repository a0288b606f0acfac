/*
 * Packs one of three deferred actions into a zero-argument function, chosen by the constructor
 * that builds it. The two HomeFragment constructors take the same arguments in a different order.
 * That order decides whether the target activity is reached through the shared interstitial or
 * opened at once. On the interstitial path, a fresh mode-1 instance is handed to the ad as its
 * completion callback, so the activity opens after the ad. The clipboard constructor builds an
 * action that copies a code string and confirms with a short toast.
 */
package app.home

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import app.chat.model.DisplayUtils
import java.io.Serializable

/**
 * Only the constructors below can build it, so each mode always comes with the target and extra
 * types that its branch in invoke casts back to.
 */
class ActionLambda private constructor(
    private val mode: Int,
    private val target: Any,
    private val context: Context,
    private val extra: Serializable
) : Function0<Unit> {
    constructor(context: Context, fragment: HomeFragment, activityClass: Class<*>) : this(
        mode = 0, target = fragment, extra = activityClass, context = context
    )

    /**
     * Putting the fragment first selects mode 1, which starts the activity without any ad.
     */
    constructor(fragment: HomeFragment, context: Context, activityClass: Class<*>) : this(
        mode = 1, target = fragment, extra = activityClass, context = context
    )

    constructor(clipboardManager: ClipboardManager, code: String, context: Context) : this(
        mode = 2, target = clipboardManager, extra = code, context = context
    )

    override fun invoke(): Unit {
        when (mode) {
            0 -> {
                val fragment = target as HomeFragment
                val activityClass = extra as Class<*>
                // Loading is cleared first; if sharedInterstitial is null, the activity starts
                // directly.
                DisplayUtils.setLoading(context, false)
                // Opens the activity once the interstitial has been shown
                val ad = HomeFragment.interstitialAd
                if (ad != null) {
                    ad.showInterstitial(
                        fragment.activity, ActionLambda(fragment, context, activityClass)
                    )
                } else {
                    fragment.startActivity(Intent(context, activityClass))
                }
            }

            1 -> {
                val fragment = target as HomeFragment
                val activityClass = extra as Class<*>
                fragment.startActivity(Intent(context, activityClass))
            }

            else -> {
                // Any mode other than 0 or 1 lands here. The clip goes to the platform clipboard
                // that Compose's clipboard manager wraps.
                val code = extra as String
                (context.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager).setPrimaryClip(
                    ClipData.newPlainText(
                        "Copied Code", AnnotatedString(code)
                    )
                )
                Toast.makeText(context, "Code copied", Toast.LENGTH_SHORT).show()
            }
        }
        return Unit
    }

}
