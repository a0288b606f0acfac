/*
 * Forwards event data to onUpdate only for events named exactly update.
 */
package app.chatbot.stream

class UpdateEventHandler(
    private val event: Event,
    private val listener: ChatStreamListener,
) {
    fun handle() {
        if (event.name == "update") listener.onUpdate(event.data)
    }
}
