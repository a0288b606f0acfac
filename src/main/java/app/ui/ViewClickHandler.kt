/*
 * Serves the clickable controls of the voice chat screen. Kinds 0, 1 and 3 close the activity, and
 * kind 2 stops speech and resets recognition. Kinds 4 and 5 pause and resume the spoken answer by
 * swapping the pause and resume layouts; other kinds stop speech and start listening again.
 */
package app.ui

import android.view.View
import com.ai.chatbot.image.generator.VoiceChatActivity

// kind selects which button of the voice chat screen this listener serves
class ViewClickHandler(val activity: VoiceChatActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                activity.finish()
            }
            1 -> {
                activity.finish()
            }
            2 -> {
                val tts = activity.ttsHelper
                if (tts.speaking) {
                    tts.stopSpeaking()
                }
                activity.resetRecognitionUi()
            }
            3 -> {
                activity.finish()
            }
            4 -> {
                // pause the spoken answer
                val tts = activity.ttsHelper
                if (tts.speaking) {
                    // Setting paused before stopping the engine lets kind 5 resume at the current
                    // chunk index.
                    tts.paused = true
                    tts.tts?.stop()
                }
                // The clicked pause control hides itself and the resume control appears in its
                // place.
                view.visibility = View.GONE
                activity.binding.resumeLayout.visibility = View.VISIBLE
                activity.binding.rippleBackground.stopRippleAnimation()
                activity.binding.progressView.d()
                activity.stopListening()
            }
            5 -> {
                // resume the spoken answer at the chunk where it was paused
                view.visibility = View.GONE
                activity.binding.pauseLayout.visibility = View.VISIBLE
                val tts = activity.ttsHelper
                // The bounds check keeps a resume after the last chunk from indexing past the
                // list; the animation restarts either way.
                if (tts.paused && tts.chunkIndex < tts.chunks.size) {
                    tts.paused = false
                    tts.speakChunk(tts.chunks[tts.chunkIndex] as String)
                }
                activity.binding.rippleBackground.startRippleAnimation()
                activity.binding.progressView.b()
            }
            else -> {
                val tts = activity.ttsHelper
                if (tts.speaking) {
                    tts.stopSpeaking()
                }
                activity.startSpeechRecognition()
            }
        }
    }
}
