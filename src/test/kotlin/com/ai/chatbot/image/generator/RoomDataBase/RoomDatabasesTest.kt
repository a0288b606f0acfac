/*
 * Exercises five Room database singletons under Robolectric: user info, chat titles, chat
 * messages, failed chats and image history. Each test gets a database from its factory, writes
 * through the DAO and reads back with plain or LiveData queries. The expected ids show that ids
 * are generated and that a duplicate key replaces the row. After each test, closeSingletons closes
 * and clears every instance, so the next factory call builds a new one.
 */
package com.ai.chatbot.image.generator.RoomDataBase

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import app.chat.model.ChatEntity
import app.chat.model.ChatErrorModel
import app.chat.model.ChatHistoryModel
import app.chat.model.ImageGenHistoryModel
import app.chat.model.UserInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoomDatabasesTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun closeSingletons() {
        // Each database that exists is opened for writing and then closed. Instances that were
        // never created are skipped by the null-safe calls.
        listOf(ChatDatabase.instance, SingleChatDataBase.instance, ChatErrorDataBase.instance,
            ImageGenDateBase.instance, UserInfoDatebase.instance).forEach { it?.openHelper?.writableDatabase; it?.close() }
        ChatDatabase.instance = null; SingleChatDataBase.instance = null; ChatErrorDataBase.instance = null
        ImageGenDateBase.instance = null; UserInfoDatebase.instance = null
    }

    /** Room fills a LiveData on its query executor and posts the value to the main thread. */
    private fun <T> LiveData<T>.await(): T? {
        observeForever {}
        repeat(200) { shadowOf(Looper.getMainLooper()).idle(); value?.let { return it }; Thread.sleep(10) }
        return value
    }

    @Test
    fun userAfterLoginIsRenamedGivenAnImageAndClearedOnLogout() {
        val db = UserInfoDatebase.getUserInfoDatabase(context)
        val dao = db.userNameInfoDao()
        dao.insert(UserInfo(0, "Ada,Lovelace", "ada@example.org", "/img/ada.png", "1815-12-10"))
        dao.insert(UserInfo(0, "Bob,Smith", "bob@example.org", "", "1990-01-01"))
        // Neither update takes an id. The assertion below checks only the first row, id 1, which
        // must carry both new values.
        dao.updateName("Ann,Lee")
        dao.updateImage("/img/new.png")
        assertEquals(UserInfo(1, "Ann,Lee", "ada@example.org", "/img/new.png", "1815-12-10"), dao.getAll()[0])
        // The latest user is the second insert, generated id 2.
        assertEquals(2, dao.getLatestUser().await()!!.id)
        db.clearAllTables()
        assertEquals(0, dao.getAll().size)
    }

    @Test
    fun chatTitlesAndMessagesAreQueriedByTheirArguments() {
        val chats = ChatDatabase.getChatDatabase(context).chatDao()
        chats.insert(ChatHistoryModel(5, "Kotlin names", "answer", "2024/5/1 10:00", "0"))
        chats.insert(ChatHistoryModel(6, "Weather", "sunny", "2024/5/10 11:00", "0"))
        chats.updateTitle(5, "Kotlin naming")
        chats.updatePin(5, "1")
        // The search on "naming" finds only the renamed chat, and the row shows both its new title
        // and its pin "1".
        assertEquals(listOf(ChatHistoryModel(5, "Kotlin naming", "answer", "2024/5/1 10:00", "1")), chats.searchChats("naming"))
        assertEquals(2, chats.getAllChats().await()!!.size)
        // The second chat's stamp starts with the same characters as this argument, yet the count
        // is 1. So the query does not treat the argument as a bare prefix.
        assertEquals(1, chats.countChatsByDate("2024/5/1"))
        chats.deleteById(5)
        assertEquals(0, chats.countChatsByDate("2024/5/1"))

        val messages = SingleChatDataBase.getSingleChatDatabase(context).singleChatDao()
        messages.insert(ChatEntity(1, 5, "Hi?", "Hello", "0"))
        messages.insert(ChatEntity(2, 6, "Rain?", "No", "0"))
        // Id 1 again. The stored row ends up with the later response, so this insert replaces the
        // row instead of failing.
        messages.insert(ChatEntity(1, 5, "Hi?", "Hello there", "0"))
        messages.updateFavorite(1, "1")
        assertEquals(listOf(ChatEntity(1, 5, "Hi?", "Hello there", "1")), messages.getChatsByChatId(5))
    }

    @Test
    fun failedChatIsKeptForRetry() {
        val dao = ChatErrorDataBase.getErrorDatabase(context).errorDao()
        dao.insert(ChatErrorModel(prompt = "Hi?", response = "", date = "2024/5/1 10:00:00", title = "empty",
            chatId = 5, token = "t1", ai_response = "Hel"))
        // The omitted id is generated as 1. The positional fields follow the order of the named
        // ones above.
        assertEquals(listOf(ChatErrorModel(1, "Hi?", "", "2024/5/1 10:00:00", "empty", 5, "t1", "Hel")), dao.getAllErrors())
    }

    @Test
    fun imageHistoryIsGroupedByPromptAndDeletedByIt() {
        val dao = ImageGenDateBase.getImageDatabase(context).imageGenDao()
        dao.insert(ImageGenHistoryModel(1, "/img/1.png", 7, "a cat"))
        dao.insert(ImageGenHistoryModel(2, "/img/2.png", 7, "a cat"))
        dao.insert(ImageGenHistoryModel(3, "/img/3.png", 8, "a dog"))
        // Re-inserting id 1 still leaves two cat rows for 7, as the next line shows.
        dao.insert(ImageGenHistoryModel(1, "/img/1.png", 7, "a cat"))
        assertEquals(listOf(1, 2), dao.getImagesById(7).map { it.id })
        // The argument is the grouping number 7, not an image id, and both rows with 7 go.
        dao.deleteImageById(7)
        assertEquals(listOf(ImageGenHistoryModel(3, "/img/3.png", 8, "a dog")), dao.getAllImages())
    }
}
