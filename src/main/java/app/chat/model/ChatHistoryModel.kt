package app.chat.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One chat title. The id is the server's title id, and date_time holds "day time".
 */
@Entity(tableName = "chatHistory")
data class ChatHistoryModel(
    @PrimaryKey
    val id : Int,
    @ColumnInfo(name = "Title")
    val chatTitle : String,
    @ColumnInfo(name = "ChatDes")
    val ChatDescription : String,
    @ColumnInfo(name = "date&time")
    val date_time : String,
    @ColumnInfo(name = "pin")
    val pin: String
)
