package app.chat.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * Column names differ from field names: prompt is stored in "promt", chatId in "chat_id" and
 * ai_response in "ai_Respose".
 */
@Entity(tableName = "ErrorHistory")
data class ChatErrorModel(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    @ColumnInfo(name = "promt")
    val prompt: String,
    @ColumnInfo(name = "response")
    val response: String,
    @ColumnInfo(name = "date")
    val date: String,
    @ColumnInfo(name = "title")
    val title: String,
    @ColumnInfo(name = "chat_id")
    val chatId: Int = -1,
    @ColumnInfo(name = "token")
    val token: String,
    @ColumnInfo(name = "ai_Respose")
    val ai_response: String
) {
    /**
     * Room ignores this constructor and builds rows through the primary one; passing id 0 lets
     * autoGenerate assign a fresh key on insert, and chatId falls back to -1.
     */
    @Ignore
    constructor(
        prompt: String, response: String, date: String, title: String, chatId: Int=-1, token: String, ai_response: String
    ) : this(0, prompt, response, date, title, chatId, token, ai_response)
}
