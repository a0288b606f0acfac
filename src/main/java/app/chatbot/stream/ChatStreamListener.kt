package app.chatbot.stream

/**
 * Receives one streamed answer: each chunk, then the title and the whole answer at the end marker,
 * or the failure that stopped the request.
 */
interface ChatStreamListener {
    fun onUpdate(text: String)

    fun onComplete(title: String, rawResponse: String)

    fun onError(e: Exception)
}
