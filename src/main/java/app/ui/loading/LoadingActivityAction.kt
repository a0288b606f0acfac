package app.ui.loading

import android.content.Intent
import android.util.Log
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import databinding.LoadingBinding
import com.ai.chatbot.image.generator.R
import com.ai.chatbot.image.generator.utils.LoadingActivity
import app.chat.model.DisplayUtils
import androidx.viewbinding.ViewBindings

/**
 * One class serves several callbacks, selected by kind. Only kind 2 returns a value (the binding);
 * every other kind returns Unit.
 */
class LoadingActivityAction(private val activity: LoadingActivity, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                // Once the consent form is closed, the app-open ad is requested.
                activity.adLoaded = false
                activity.loadAppOpenAd()
            }

            1 -> {
                // While the consent form shows, the splash animation is stopped and the countdown
                // loads no ad when it ends.
                activity.adLoaded = true
                val animation = activity.splashAnimation
                if (animation != null) {
                    animation.cancel()
                }
            }

            2 -> {
                // With no parent, the root's layout params from the XML are not applied.
                val inflate = activity.layoutInflater.inflate(
                    R.layout.activity_loading,
                    null as ViewGroup?,
                    false
                )
                // i always holds the ID being checked, so the exception names the first missing
                // view.
                var i = R.id.adProgressBar
                val findViewById = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.adProgressBar) as ProgressBar?
                if (findViewById != null) {
                    i = R.id.ad_title
                    val findViewById2 = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.ad_title) as ImageView?
                    if (findViewById2 != null) {
                        i = R.id.appOpenAd
                        val findViewById3 = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.appOpenAd) as ImageView?
                        if (findViewById3 != null) {
                            i = R.id.animImageView
                            val findViewById4 = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.animImageView) as ImageView?
                            if (findViewById4 != null) {
                                i = R.id.titleLayout
                                // titleLayout only has to exist; it is not kept in the binding.
                                if ((ViewBindings.findChildViewById<android.view.View>(inflate, R.id.titleLayout) as LinearLayout?) != null) {
                                    i = R.id.tv_wait
                                    val findViewById5 = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.tv_wait) as CardView?
                                    if (findViewById5 != null) {
                                        // The layout root must be a RelativeLayout, or this cast
                                        // throws.
                                        return LoadingBinding(
                                            inflate as RelativeLayout,
                                            findViewById,
                                            findViewById2,
                                            findViewById3,
                                            findViewById4,
                                            findViewById5
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: ".plus(
                    inflate.getResources().getResourceName(
                        i
                    )
                ))
            }

            else -> {
                Log.d("SplashAppOpen", "dismiss called: \$ ")
                // Any Throwable here is swallowed, so a failing dismiss never crashes. The next
                // activity is started before this one finishes.
                try {
                    DisplayUtils.setFullScreen(activity, false)
                    activity.startActivity(Intent(activity, activity.nextActivity))
                    activity.finish()
                    val adView = activity.appOpenAd
                    if (adView != null) {
                        val fillerView = adView.fillerView
                        if (fillerView != null) {
                            fillerView.dismiss()
                        }
                    }
                } catch (e: Throwable) {
                }
            }
        }
        return Unit
    }
}
