/*
 * Reacts to typing on one of three screens, chosen by option. With 0, it searches chat history
 * titles after each change. With 1, it updates the chat input's length error and icons while the
 * text changes. Any other value resizes an image prompt and shows its character count. The host is
 * cast to the screen each mode expects, so pairing an option with another host throws
 * ClassCastException on the first keystroke.
 */
package app.chat.sync

import android.database.Cursor
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast

import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil

import com.ai.chatbot.image.generator.RoomDataBase.ChatDatabase
import com.ai.chatbot.image.generator.chatscreen.Multichats.ChatScreenAcitivty
import com.ai.chatbot.image.generator.imageGenerator.ImageGenActivity

import app.chat.model.ChatHistoryModel
import app.chat2.ChatFragment

class SearchPromptWatcher(val host: Any, val option: Int) :
    TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        when (option) {
            0 -> discoverSearch()
            // Mode 1 does its work in onTextChanged instead, so it needs nothing after the change.
            1 -> return
            else -> promptExpandText(s)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when (option) {
            1 -> return
            else -> return
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (option) {
            1 -> messageLimitIndicator(s)
            else -> return
        }
    }

    private fun messageLimitIndicator(s: CharSequence?) {
        val host = host as ChatFragment
        // The error is set only at exactly 250 characters, and nothing here clears it.
        if (s?.length == 250) {
            host.binding.messageInput.error = "Maximum length reached"
        }
        if ("$s".isEmpty()) {
            host.binding.indicatorView.visibility = View.VISIBLE
            host.binding.filledInputIcon.visibility = View.GONE
        } else {
            host.binding.indicatorView.visibility = View.GONE
            host.binding.filledInputIcon.visibility = View.VISIBLE
        }

    }

    private fun discoverSearch() {
        val host = host as ChatScreenAcitivty
        // The search text comes from the host's input field, not from the Editable passed to
        // afterTextChanged.
        val text = host.binding.input.text.toString()
        if (text.isNotEmpty()) {
            // Chat history entries whose title contains the typed text
            val database = ChatDatabase.getChatDatabase(host)
            // The argument count of 1 matches the single placeholder. Because the typed text is
            // wrapped in % on both sides, any title containing it matches. Binding it as a
            // parameter keeps quotes from breaking the SQL, but a typed % or _ still acts as a
            // LIKE wildcard.
            val statement = RoomSQLiteQuery.acquire(
                "SELECT * FROM chatHistory WHERE title Like '%' || ? || '%'", 1
            )
            statement.bindString(1, text)
            database.assertNotSuspendingTransaction()
            val cursor: Cursor = DBUtil.query(database, statement, false, null)
            val searchResults = try {
                val idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id")
                val titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Title")
                val descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ChatDes")
                val dateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date&time")
                val pinIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pin")
                // getColumnIndexOrThrow fails if any of these column names is missing. Null text
                // columns become empty strings rather than nulls.
                val results = ArrayList<ChatHistoryModel>(cursor.count)
                while (cursor.moveToNext()) {
                    results.add(
                        ChatHistoryModel(
                            cursor.getInt(idIndex),
                            if (cursor.isNull(titleIndex)) "" else cursor.getString(titleIndex),
                            if (cursor.isNull(descriptionIndex)) "" else cursor.getString(descriptionIndex),
                            if (cursor.isNull(dateTimeIndex)) "" else cursor.getString(dateTimeIndex),
                            if (cursor.isNull(pinIndex)) "" else cursor.getString(pinIndex)
                        )
                    )
                }
                results
            } finally {
                // The finally block runs even when reading the rows throws, so the cursor is
                // always closed and the pooled statement is handed back.
                cursor.close()
                statement.release()
            }
            // Passing true marks these rows as search results. An empty box instead reloads
            // everything through searchChats with an empty string and false.
            host.loadData(searchResults, true)
        } else
            host.loadData(
                ChatDatabase.getChatDatabase(host).chatDao()
                    .searchChats(""), false
            )
    }

    private fun promptExpandText(s: Editable?) {
        val text = "$s"
        val host = host as ImageGenActivity
        // The toast fires only when the length is exactly 100, not on every keystroke beyond it.
        if (text.length == 100) {
            Toast.makeText(host, "Limit reached", Toast.LENGTH_SHORT).show()
        }
        host.binding.promptInput.textSize = if (text.isNotEmpty()) {
            // The size shrinks linearly from 36 toward 22. For example, 50 characters give 36 −
            // 0.5 × 14 = 29, and from 100 characters on the size stays at 22.
            if (text.length >= 100) 22F else 36F - text.length.toFloat() / 100 * 14F
        } else
            36F
        host.binding.indicatorView.text = "${text.length}/100"

    }
}
