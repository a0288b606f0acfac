package app.home

import G0.e_2
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.widget.Toast
import app.chat.model.DisplayUtils
import w0.e0_2
import w0.h_2
import java.io.Serializable

/**
 * Deferred action chosen by mode: 0 clears loading and shows the shared interstitial, 1 starts the
 * activity, 2 copies a code.
 */
class ActionLambda private constructor(
    private val mode: Int,
    private val target: Any,
    private val ctx: Context,
    private val extra: Serializable
) : Function0<Unit> {
    constructor(context: Context, fragment: HomeFragment, activityClass: Class<*>) : this(
        mode = 0, target = fragment, extra = activityClass, ctx = context
    )

    constructor(fragment: HomeFragment, context: Context, activityClass: Class<*>) : this(
        mode = 1, target = fragment, extra = activityClass, ctx = context
    )

    constructor(clipboardManager: e0_2, code: String, context: Context) : this(
        mode = 2, target = clipboardManager, extra = code, ctx = context
    )

    override fun invoke(): Unit {
        when (mode) {
            0 -> {
                val context = ctx
                val fragment = target as HomeFragment
                val activityClass = extra as Class<*>
                // Loading is cleared first; if sharedInterstitial is null, nothing else happens
                // and no activity starts.
                DisplayUtils.setLoading(context, false)
                // Opens the activity once the interstitial has been shown
                HomeFragment.sharedInterstitial?.showInterstitial(
                    fragment.activity, ActionLambda(fragment, context, activityClass)
                )
            }

            1 -> {
                val fragment = target as HomeFragment
                val context = ctx
                val activityClass = extra as Class<*>
                fragment.startActivity(Intent(context, activityClass))
            }

            else -> {
                // Any mode other than 0 or 1 lands here; the cast to h_2 throws if the manager is
                // another e0_2 type.
                val clipboardManager = target as e0_2
                val code = extra as String
                val context = ctx
                (clipboardManager as h_2).a.a.setPrimaryClip(
                    ClipData.newPlainText(
                        "Copied Code", e_2(code, 0)
                    )
                )
                Toast.makeText(context, "Code copied", Toast.LENGTH_SHORT).show()
            }
        }
        return Unit
    }

}
