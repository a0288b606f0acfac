package sorting

import app.chat.ChatsModels

/**
 * Orders the chat history list: pinned chats first, then newer days before older ones ("yyyy-MM-dd"
 * dates compare as text). Items of the same day keep their order, so each day header stays above
 * its chats. kind is the caller's tag; the history list passes 10.
 */
class ChatItemComparator(private val kind: Int) : Comparator<ChatsModels> {
    override fun compare(a: ChatsModels, b: ChatsModels): Int {
        val pinned = (b.pin == "1").compareTo(a.pin == "1")
        return if (pinned != 0) pinned else b.date.compareTo(a.date)
    }
}
