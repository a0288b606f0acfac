package app.ui.animation

import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.ai.chatbot.image.generator.R
import app.ui.loading.LoadingCountdown
import com.ai.chatbot.image.generator.utils.LoadingActivity
/* Left out of the build (library internals; README, "Parts of files left out"):
import java.util.Collections
*/

/**
 * The splash animation's listener: when it ends, the loading bar and its countdown start. The
 * target must be a LoadingActivity.
 */
class ViewAnimationListener(
    val target: KeyEvent.Callback,
    val kind: Int
    ) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        when (kind) {
/* Left out of the build (library internals; README, "Parts of files left out"):
            1 -> {
                // Start the scale-down animation of the progress circle
                val layout = target as SwipeRefreshLayout
                // The scale-down lasts 150 ms.
                layout.B = RefreshScaleAnimation(layout, 1).apply {
                    duration = 150L
                }
                layout.t.animationListener = null
                layout.t.clearAnimation()
                layout.t.startAnimation(layout.B)
            }
            0 -> {
                val layout = target as SwipeRefreshLayout
                if (layout.c) {
                    layout.z.alpha = 255
                    layout.z.start()
                    if (layout.E) {
                        val listener = layout.b
                        if (listener != null) {
                            // Refresh of the news list: stop the spinner and reshuffle the items
                            val newsFragment = (listener as RefreshCallbackHolder).owner as NewsFragment
                            newsFragment.binding.swipeRefreshLayout.isRefreshing = false
                            // The shuffle reorders the list in place, so the adapter must be
                            // notified afterwards. A full notifyDataSetChanged is used because
                            // every position may change.
                            Collections.shuffle(newsFragment.newsList)
                            newsFragment.newsFragmentAdapter.notifyDataSetChanged()
                        }
                    }
                    layout.n = layout.t.top
                } else {
                    layout.l()
                }
            }
*/
            else ->{
                val activity = target as LoadingActivity
                activity.binding.progressBar.visibility = View.VISIBLE
                activity.binding.loadingText.visibility = View.VISIBLE
                val loadingAnimation = AnimationUtils.loadAnimation(activity, R.anim.loading_anim)
                // One Animation instance drives both views, so they animate in step.
                activity.binding.progressBar.startAnimation(loadingAnimation)
                activity.binding.loadingText.startAnimation(loadingAnimation)
                Log.e(";hksdjdshfsjkdf", "startLoadingBarTimer: remianing time is "+activity.remainingTime )
                // The countdown runs for activity.remainingTime rather than a fixed length. The
                // started timer is kept on the activity.
                activity.countDownTimer = LoadingCountdown(activity, activity.remainingTime).start()
            }
        }
    }


    override fun onAnimationRepeat(animation: Animation?) {
    }

    private fun onStartAnimationEvent(animation: Animation) {}
    private fun onEndAnimationEvent(animation: Animation) {}
    private fun onRepeatAnimationEvent(animation: Animation) {}
    private fun onCancelAnimationEvent(animation: Animation) {}
}
