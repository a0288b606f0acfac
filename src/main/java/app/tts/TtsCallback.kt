package app.tts

/** Told by TextToSpeechHelper when an answer has been spoken to its end, or could not be. */
interface TtsCallback {
    fun onSpeechFinished()
}
