/*
 * Moves the voice chat screen between its states, with kind choosing the step. 0 ends a session, 1
 * restarts listening, 2 resets the recognition UI, 3 shows an error toast, and any other value
 * switches to the answering state. Each branch changes views through activity.binding, so it has
 * to run on the main thread.
 */
package app.ui

import android.view.View
import android.widget.Toast
import com.ai.chatbot.image.generator.VoiceChatActivity

class VoiceUiUpdater(val activity: VoiceChatActivity, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val binding = activity.binding
                val micFab = binding.actionButton
                micFab.visibility = View.VISIBLE
                val speaker = binding.speakerImage
                speaker.isSelected = false
                binding.progressView.d()
                binding.overlayView.visibility = View.GONE
                
                val ripple = activity.binding.rippleBackground
                val card = activity.binding.micCard
                ripple.stopRippleAnimation()
                // Making micCard clickable again undoes the block set by the answering branch.
                card.isClickable = true
                activity.binding.progressView.visibility = View.GONE
                activity.binding.hintLayout.visibility = View.GONE
                activity.binding.answerPanel.visibility = View.GONE
                activity.binding.speakerImage.visibility = View.VISIBLE
                activity.binding.statusText.text = "Tap to speech again"
                
                // Speech is stopped first, then the engine is shut down and the recognizer
                // destroyed. Both of those calls are null-safe, so a missing engine or recognizer
                // is just skipped.
                activity.ttsHelper.stopSpeaking()
                val tts = activity.ttsHelper.tts
                tts?.shutdown()
                activity.speechRecognizer?.destroy()
            }
            1 -> {
                activity.binding.actionButton.visibility = View.VISIBLE
                activity.binding.progressView.d()
                activity.binding.overlayView.visibility = View.GONE
                activity.binding.rippleBackground.stopRippleAnimation()
                activity.binding.answerPanel.visibility = View.GONE
                // Listening restarts only after the answer views are hidden.
                activity.startSpeechRecognition()
            }
            2 -> {
                activity.resetRecognitionUi()
            }
            3 -> {
                Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show()
            }
            else -> {
                // micCard stays unclickable until branch 0 makes it clickable again.
                activity.binding.micCard.isClickable = false
                activity.binding.speakerImage.visibility = View.GONE
                activity.binding.actionButton.visibility = View.GONE
                activity.binding.progressView.visibility = View.VISIBLE
                activity.binding.hintLayout.visibility = View.GONE
                activity.binding.answerLayout.visibility = View.VISIBLE
                activity.binding.answerPanel.visibility = View.VISIBLE
                activity.binding.overlayView.visibility = View.GONE
                activity.binding.rippleBackground.startRippleAnimation()
                activity.binding.statusText.text = "AI Answering"
                activity.setupRecognitionView()
                activity.binding.progressView.b()
            }
        }
    }
}
