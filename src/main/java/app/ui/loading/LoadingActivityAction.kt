/*
 * Serves as several different callbacks for LoadingActivity, with the behaviour chosen by kind.
 * Kinds 0 and 1 set adLoaded around the consent form. Kind 2 inflates activity_loading and builds
 * a LoadingBinding from its required children. Any other kind leaves full screen, opens
 * nextActivity, finishes, and dismisses the app-open ad's filler view.
 */
package app.ui.loading

import android.content.Intent
import android.util.Log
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

class LoadingActivityAction(private val activity: LoadingActivity, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        // Kinds 0, 1 and the default return Unit. Only kind 2 returns a value, which is why the
        // result type is Any?.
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
                // The layout is inflated without a parent and not attached, so the binding's root
                // is the only reference to it.
                val root = activity.layoutInflater.inflate(
                    R.layout.activity_loading,
                    null,
                    false
                )
                // missingId always holds the ID being checked, so the exception names the first
                // missing view.
                var missingId = R.id.adProgressBar
                val adProgressBar = ViewBindings.findChildViewById<android.view.View>(root, R.id.adProgressBar) as ProgressBar?
                if (adProgressBar != null) {
                    missingId = R.id.ad_title
                    val adTitle = ViewBindings.findChildViewById<android.view.View>(root, R.id.ad_title) as ImageView?
                    if (adTitle != null) {
                        missingId = R.id.appOpenAd
                        val appOpenAd = ViewBindings.findChildViewById<android.view.View>(root, R.id.appOpenAd) as ImageView?
                        if (appOpenAd != null) {
                            missingId = R.id.animImageView
                            val animImageView = ViewBindings.findChildViewById<android.view.View>(root, R.id.animImageView) as ImageView?
                            if (animImageView != null) {
                                missingId = R.id.titleLayout
                                // titleLayout must exist, but it is not passed to the binding.
                                if ((ViewBindings.findChildViewById<android.view.View>(root, R.id.titleLayout) as LinearLayout?) != null) {
                                    missingId = R.id.tv_wait
                                    val tvWait = ViewBindings.findChildViewById<android.view.View>(root, R.id.tv_wait) as CardView?
                                    if (tvWait != null) {
                                        // The root is cast to RelativeLayout, so a layout with any
                                        // other root type throws ClassCastException here.
                                        return LoadingBinding(
                                            root as RelativeLayout,
                                            adProgressBar,
                                            adTitle,
                                            appOpenAd,
                                            animImageView,
                                            tvWait
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                // The message names the first missing view. For example, if adProgressBar and
                // ad_title exist but appOpenAd does not, missingId is R.id.appOpenAd and its full
                // resource name is reported.
                throw NullPointerException("Missing required view with ID: ".plus(
                    root.getResources().getResourceName(
                        missingId
                    )
                ))
            }

            else -> {
                Log.d("SplashAppOpen", "dismiss called: \$ ")
                // Any throwable in these steps is caught and ignored. A failure skips the
                // remaining steps, for example the filler dismissal, without reaching the caller.
                try {
                    DisplayUtils.setFullScreen(activity, false)
                    activity.startActivity(Intent(activity, activity.nextActivity))
                    activity.finish()
                    // The filler view is dismissed only after the next activity is started and
                    // this one is finished.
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
