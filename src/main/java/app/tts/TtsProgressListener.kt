package app.tts

import android.speech.tts.UtteranceProgressListener
import com.ai.chatbot.image.generator.VoiceChatActivity
import app.ui.VoiceUiUpdater

/**
 * Receives utterance callbacks for TextToSpeechHelper. It keeps the speaking flag in step, updates
 * the activity UI on start, and chains the next chunk after each one finishes.
 */
class TtsProgressListener(val helper: TextToSpeechHelper) : UtteranceProgressListener() {
    override fun onStart(utteranceId: String) {
        this.helper.speaking = true

        val activity = this.helper.callback as VoiceChatActivity
        activity.runOnUiThread(VoiceUiUpdater(activity, 4))
    }

    override fun onDone(utteranceId: String) {
        // With 3 chunks, finishing index 2 ends the run (2 >= 2), while finishing index 0 speaks
        // index 1. When paused is set, the run stops after the current chunk.
        if (helper.paused || this.helper.chunkIndex >= this.helper.chunks.size - 1) {
            this.helper.speaking = false
            (helper.callback as VoiceChatActivity).onSpeechFinished()
        } else {
            val nextIndex = ++this.helper.chunkIndex
            helper.speakChunk(this.helper.chunks[nextIndex])
        }
    }

    /**
     * An error ends the whole run; the remaining chunks are not attempted.
     */
    override fun onError(error: String) {
        this.helper.speaking = false
        (this.helper.callback as VoiceChatActivity).onSpeechFinished()
    }
}
