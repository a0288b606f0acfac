/*
 * Keeps one Room database for the process in the file chat_database and hands out its chatDao.
 * Callers go through getChatDatabase, which builds the database on the first call and returns the
 * stored instance after that.
 */
package com.ai.chatbot.image.generator.RoomDataBase

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import app.chat.model.ChatDao
import app.chat.model.ChatHistoryModel
import app.concurrent.EmojiLoader

/** The chat titles (table chatHistory). Room builds ChatDatabase_Impl. */
@Database(entities = [ChatHistoryModel::class], version = 1, exportSchema = false)
abstract class ChatDatabase : EmojiLoader() {
    abstract fun chatDao(): ChatDao

    companion object {
        @Volatile
        var instance: ChatDatabase? = null

        @JvmStatic
        fun getChatDatabase(context: Context): ChatDatabase = instance ?: synchronized(this) {
            // The second null check inside the lock stops a thread that was waiting on the lock
            // from building a second database.
            instance ?: Room.databaseBuilder(context.applicationContext, ChatDatabase::class.java, "chat_database")
                .allowMainThreadQueries().fallbackToDestructiveMigration().build().also { instance = it }
        }
    }
}
