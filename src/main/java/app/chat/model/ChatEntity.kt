package app.chat.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One question and its answer in a chat: id is the server's chat id, chatId the title's id. The
 * answer grows while it streams, and favorite is "1" for a liked answer.
 */
@Entity(tableName = "singleChatModel")
data class ChatEntity(
    @PrimaryKey
    var id: Int,
    val chatId: Int,
    @ColumnInfo(name = "prompt")
    val question: String,
    @ColumnInfo(name = "answer")
    var response: String,
    @ColumnInfo(name = "fav")
    var favorite: String
)
