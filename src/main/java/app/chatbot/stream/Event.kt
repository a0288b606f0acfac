/*
 * Holds one server-sent event's name and data, both empty by default.
 */
package app.chatbot.stream

data class Event(
    val name: String = "",
    val data: String = ""
)
