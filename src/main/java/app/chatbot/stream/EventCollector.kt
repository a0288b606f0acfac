/*
 * Handles one Event by running UpdateEventHandler on the IO dispatcher, suspending the caller
 * until it returns.
 */
package app.chatbot.stream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EventCollector(
    private val event: Event,
    private val listener: ChatStreamListener,
) {
    suspend fun collect() {
        withContext(Dispatchers.IO) { UpdateEventHandler(event, listener).handle() }
    }
}
