/*
 * Room DAO for singleChatModel rows: it replaces a message by id, lists one chat's messages by
 * chatId, and sets a message's fav value.
 */
package app.chat.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/** The messages of the chats. SingleChatDao_Impl implements it. */
@Dao
interface SingleChatDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(chat: ChatEntity)

    @Query("SELECT * FROM singleChatModel WHERE chatId = :chatId")
    fun getChatsByChatId(chatId: Int): List<ChatEntity>

    /**
     * fav may be null, which stores SQL NULL.
     */
    @Query("UPDATE singleChatModel SET fav = :fav WHERE id = :id")
    fun updateFavorite(id: Int, fav: String?)
}
