package app.chat.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * Column names differ from field names: title is stored in "chat_liked", token in
 * "chat_request_headers".
 */
@Entity(tableName = "chat_error_table")
data class ChatErrorModel(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    @ColumnInfo(name = "chat_prompt")
    val prompt: String,
    @ColumnInfo(name = "chat_response")
    val response: String,
    @ColumnInfo(name = "chat_date")
    val date: String,
    @ColumnInfo(name = "chat_liked")
    val title: String,
    @ColumnInfo(name = "chat_title_id")
    val chatId: Int = -1,
    @ColumnInfo(name = "chat_request_headers")
    val token: String,
    @ColumnInfo(name = "chat_ai_response")
    val ai_response: String
) {
    @Ignore
    constructor(
        prompt: String, response: String, date: String, title: String, chatId: Int=-1, token: String, ai_response: String
    ) : this(0, prompt, response, date, title, chatId, token, ai_response)
}
