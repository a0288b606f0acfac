/*
 * Room DAO for the ErrorHistory table: insert adds one failed chat, and getAllErrors reads back
 * every stored row as one list.
 */
package app.chat.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

/** Failed chats. ChatErrorDao_Impl implements it. */
@Dao
interface ChatErrorDao {
    @Insert
    fun insert(error: ChatErrorModel)

    @Query("SELECT * FROM ErrorHistory")
    fun getAllErrors(): List<ChatErrorModel>
}
