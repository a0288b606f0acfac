package app.chat.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * pin is stored as a String whose schema default is "false".
 */
@Entity(tableName = "chat_history_table")
data class Chats_History_Model(
    @PrimaryKey(autoGenerate = true)
    val id : Int,
    @ColumnInfo(name = "chat_title")
    val chatTitle : String,
    @ColumnInfo(name = "chat_description")
    val ChatDescription : String,
    @ColumnInfo(name = "chat_dateTime")
    val date_time : String,
    @ColumnInfo(name = "chat_pin", defaultValue = "false")
    val pin: String
)
