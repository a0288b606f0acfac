package app.ui.animation

import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.ai.chatbot.image.generator.R
import app.ui.loading.LoadingCountdown
import com.ai.chatbot.image.generator.utils.LoadingActivity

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
