/*
 * Room DAO for the chatHistory table. Titles are inserted or replaced by id, observed as LiveData,
 * searched by title, renamed, pinned and deleted by id.
 */
package app.chat.model

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/** Chat titles. ChatDao_Impl implements it. */
@Dao
interface ChatDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(chat: ChatHistoryModel)

    @Query("SELECT * FROM chatHistory")
    fun getAllChats(): LiveData<List<ChatHistoryModel>>

    /**
     * Substring match: "ai" finds "My AI chat", since SQLite LIKE ignores ASCII case. % and _ in
     * the argument act as wildcards, and an empty argument matches every row.
     */
    @Query("SELECT * FROM chatHistory WHERE title Like '%' || :title || '%'")
    fun searchChats(title: String): List<ChatHistoryModel>

    /**
     * An id with no row changes nothing and raises no error.
     */
    @Query("UPDATE chatHistory SET Title = :title WHERE id = :id")
    fun updateTitle(id: Int, title: String)

    @Query("UPDATE chatHistory SET pin = :pin WHERE id = :id")
    fun updatePin(id: Int, pin: String)

    @Query("DELETE FROM chatHistory WHERE id = :id")
    fun deleteById(id: Int)

    /** date is the day part of `date&time`, which holds "day time". */
    @Query("SELECT COUNT(*) FROM chatHistory WHERE `date&time` LIKE :date || ' %'")
    fun countChatsByDate(date: String): Int
}
