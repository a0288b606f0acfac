/*
 * Wraps Android TextToSpeech to read text aloud as a sequence of chunks split at ". ", one
 * utterance at a time. onInit decides whether the engine is usable and installs a
 * TtsProgressListener. That listener advances chunkIndex and calls speakChunk after each chunk
 * ends. speak therefore does nothing useful until onInit has set initialized. Failures and
 * completion are reported to the VoiceChatActivity held in callback.
 */
package app.tts

import android.content.Context
import android.speech.tts.TextToSpeech
import android.util.Log
import app.ui.VoiceUiUpdater
import com.ai.chatbot.image.generator.VoiceChatActivity
import java.util.Locale

class TextToSpeechHelper(context: Context, listener: TtsCallback) :
    TextToSpeech.OnInitListener {

    /**
     * Passing this as the init listener means onInit arrives later; until then initialized stays
     * false.
     */
    val tts: TextToSpeech? = TextToSpeech(context, this)
    var initialized = false
    var chunks: List<String> = ArrayList()
    var chunkIndex = 0
    var speaking = false
    var paused = false

    val callback: TtsCallback = listener

    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            // Try setting language safely
            val langResult = tts?.setLanguage(Locale.US)
            // A missing-data or unsupported result leaves initialized false, so later speak calls
            // only report finished.
            initialized = langResult != TextToSpeech.LANG_MISSING_DATA &&
                    langResult != TextToSpeech.LANG_NOT_SUPPORTED

            if (initialized) {
                tts?.setOnUtteranceProgressListener(TtsProgressListener(this))
            } else {
                Log.e("TextToSpeechHelper", "Language not supported or missing data.")
                // callback must actually be a VoiceChatActivity, or this cast throws
                // ClassCastException.
                val activity = this.callback as VoiceChatActivity
                activity.runOnUiThread(VoiceUiUpdater(activity, 2))
            }
        } else {
            Log.e("TextToSpeechHelper", "Initialization failed.")
            val activity = this.callback as VoiceChatActivity
            activity.runOnUiThread(VoiceUiUpdater(activity, 2))
        }
    }

    /** Speak text in chunks split at sentence ends */
    fun speak(text: String) {
        if (!initialized) {
            Log.e("TextToSpeechHelper", "TextToSpeech not initialized.")
            (this.callback as VoiceChatActivity).onSpeechFinished()
            return
        }

        // Halts any current playback and resets the flags before chunks and chunkIndex are
        // replaced.
        stopSpeaking()
        // "A. B. C" gives ["A", "B", "C"]. Empty text still yields [""], so chunks[0] below always
        // exists.
        chunks = text.split(". ").toMutableList()
        chunkIndex = 0
        paused = false

        speakChunk(chunks[chunkIndex])
    }

    fun speakChunk(chunk: String) {
        val utteranceId = "TTS_CHUNK_$chunkIndex"
        // QUEUE_FLUSH drops anything still queued. Ids run TTS_CHUNK_0, TTS_CHUNK_1 and so on.
        tts?.speak(chunk, TextToSpeech.QUEUE_FLUSH, null, utteranceId)
    }

    fun stopSpeaking() {
        tts?.stop()
        speaking = false
        paused = false
    }

  }
