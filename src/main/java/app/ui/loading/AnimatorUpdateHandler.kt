package app.ui.loading

import android.animation.ValueAnimator
import com.ai.chatbot.image.generator.utils.DotsLoadingView
/* Left out of the build (library internals; README, "Parts of files left out"):
import effects.AlphaTargetHolder
*/

class AnimatorUpdateHandler(private val target: Any?, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // Kind 0 steps a DotsLoadingView; every other kind sets alpha on the held target.
        when (this.kind) {
            0 -> {
                val dotsLoadingView = target as DotsLoadingView
                val animatedValue = animator.animatedValue as Int
                // Modulo wraps the animated value onto the sequence, so 7 with 3 entries gives
                // index 1. An empty sequence throws ArithmeticException.
                dotsLoadingView.currentIndex = animatedValue % dotsLoadingView.sequence.size
                dotsLoadingView.invalidate()
            }

/* Left out of the build (library internals; README, "Parts of files left out"):
            else -> {
                (target as AlphaTargetHolder).target.alpha = (animator.animatedValue as Float)
            }
*/
        }
    }
}
