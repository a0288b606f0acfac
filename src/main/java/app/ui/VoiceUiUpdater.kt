package app.ui

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import com.ai.chatbot.image.generator.VoiceChatActivity
import com.ai.chatbot.image.generator.utils.DotsLoadingView
import com.chatbot.skspeechrecongnizerview.RecognitionProgressView
import com.skyfishjy.library.RippleBackground

/**
 * Kind 0 ends the session, 1 resets and restarts recognition, 2 resets after an error or cancel, 3
 * shows a toast, and any other value shows the answering state.
 */
class VoiceUiUpdater(val activity: VoiceChatActivity, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val binding = activity.binding
                val micFab = binding.actionButton as ImageButton
                micFab.visibility = View.VISIBLE
                val speaker = binding.speakerImage as ImageView
                speaker.isSelected = false
                (binding.progressView as RecognitionProgressView).d()
                (binding.overlayView as DotsLoadingView).visibility = View.GONE
                
                val ripple = activity.binding.rippleBackground as RippleBackground
                val card = activity.binding.micCard as CardView
                ripple.stopRippleAnimation()
                // The answering state sets the mic card unclickable, and this makes it tappable
                // again.
                card.isClickable = true
                (activity.binding.progressView as RecognitionProgressView).visibility = View.GONE
                (activity.binding.hintLayout as LinearLayout).visibility = View.GONE
                (activity.binding.answerPanel as RelativeLayout).visibility = View.GONE
                (activity.binding.speakerImage as ImageView).visibility = View.VISIBLE
                (activity.binding.statusText as TextView).text = "Tap to speech again"
                
                // Speech is stopped before shutdown. After shutdown and destroy, neither the TTS
                // engine nor the recognizer can be reused without being recreated.
                activity.ttsHelper.stopSpeaking()
                val tts = activity.ttsHelper.tts
                tts?.shutdown()
                // speechRecognizer may be null, and the call is then skipped.
                activity.speechRecognizer?.destroy()
            }
            1 -> {
                (activity.binding.actionButton as ImageButton).visibility = View.VISIBLE
                (activity.binding.progressView as RecognitionProgressView).d()
                (activity.binding.overlayView as DotsLoadingView).visibility = View.GONE
                (activity.binding.rippleBackground as RippleBackground).stopRippleAnimation()
                (activity.binding.answerPanel as RelativeLayout).visibility = View.GONE
                // Unlike kind 0, this path keeps the TTS and recognizer alive and restarts
                // listening at once.
                activity.startSpeechRecognition()
            }
            2 -> {
                activity.resetRecognitionUi()
            }
            3 -> {
                Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show()
            }
            else -> {
                (activity.binding.micCard as CardView).isClickable = false
                (activity.binding.speakerImage as ImageView).visibility = View.GONE
                (activity.binding.actionButton as ImageButton).visibility = View.GONE
                (activity.binding.progressView as RecognitionProgressView).visibility = View.VISIBLE
                (activity.binding.hintLayout as LinearLayout).visibility = View.GONE
                (activity.binding.answerLayout as LinearLayout).visibility = View.VISIBLE
                (activity.binding.answerPanel as RelativeLayout).visibility = View.VISIBLE
                (activity.binding.overlayView as DotsLoadingView).visibility = View.GONE
                (activity.binding.rippleBackground as RippleBackground).startRippleAnimation()
                (activity.binding.statusText as TextView).text = "AI Answering"
                // Configured first so the progress view starts on the next line with these
                // settings.
                activity.setupRecognitionView()
                (activity.binding.progressView as RecognitionProgressView).b()
            }
        }
    }
}
