package api

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.chatbot.stream.ChatStreamFlow
import app.chatbot.stream.ChatStreamListener
import app.chatbot.stream.Event
import app.chatbot.stream.EventCollector
import java.net.HttpURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * The chat's server-sent-event client. It holds the open connection, so that its owner can close
 * it, and the flag that keeps SseStreamFetcher reading.
 */
class ApiClient {
    var connection: HttpURLConnection? = null
    var streaming = false

    /**
     * Streams the answer to prompt on IO in the owner's lifecycleScope. model goes to the stream
     * as its key. Each finished event reaches streamingCallback through EventCollector.
     */
    fun sendMessageWithStreaming(
        useDeepseek: Boolean,
        prompt: String,
        model: String,
        lifecycleCoroutineScope: LifecycleOwner,
        streamingCallback: ChatStreamListener
    ) {
        streaming = true
        // Each event is handed on before the next line is read, so chunks arrive in order.
        val collector = FlowCollector<Event> { event -> EventCollector(event, streamingCallback).collect() }
        lifecycleCoroutineScope.lifecycleScope.launch(Dispatchers.IO) {
            ChatStreamFlow(useDeepseek, prompt, this@ApiClient, streamingCallback, model).collectTo(collector)
        }
    }
}
