package app.tasks

import app.chat.sync.ChatUpdateTask
import app.chat.ui.ResponseAdapter
import app.chat2.ChatFragment

/**
 * Shows one streamed chunk in the answer row at position, as ChatUpdateTask kind 1 does. The
 * caller keeps the whole answer itself, so the builder handed on here is only a scratch one.
 */
class ChunkUpdateTask(
    private val adapter: ResponseAdapter,
    private val position: Int,
    private val text: String,
    private val fragment: ChatFragment,
) : Runnable {
    override fun run() {
        ChatUpdateTask(StringBuilder(), text, adapter, position, fragment, 1).run()
    }
}
