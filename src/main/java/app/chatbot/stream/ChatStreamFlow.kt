/*
 * Runs one streaming request for the question into the given collector; coroutineScope makes
 * collectTo suspend until the fetch and any child coroutines finish.
 */
package app.chatbot.stream

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import api.ApiClient

class ChatStreamFlow(
    private val useDeepseek: Boolean,
    private val question: String,
    private val sink: ApiClient,
    private val listener: ChatStreamListener,
    private val apiKey: String,
) {
    suspend fun collectTo(collector: FlowCollector<Event>) {
        coroutineScope {
            SseStreamFetcher(useDeepseek, question, sink, listener, collector, apiKey).fetch()
        }
    }
}
