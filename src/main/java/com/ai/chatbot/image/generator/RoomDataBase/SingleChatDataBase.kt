/*
 * Shares one Room database, in the file Single_chat_database, across the process.
 * getSingleChatDatabase creates it on first use under a lock on the companion, and singleChatDao
 * gives access to the stored messages.
 */
package com.ai.chatbot.image.generator.RoomDataBase

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import app.chat.model.ChatEntity
import app.chat.model.SingleChatDao
import app.concurrent.EmojiLoader

/** The messages of every chat (table singleChatModel). Room builds SingleChatDataBase_Impl. */
@Database(entities = [ChatEntity::class], version = 1, exportSchema = false)
abstract class SingleChatDataBase : EmojiLoader() {
    abstract fun singleChatDao(): SingleChatDao

    companion object {
        @Volatile
        var instance: SingleChatDataBase? = null

        @JvmStatic
        fun getSingleChatDatabase(context: Context): SingleChatDataBase = instance ?: synchronized(this) {
            // applicationContext keeps the long-lived singleton from holding on to whichever
            // activity first asked for it. allowMainThreadQueries turns off Room's check that
            // throws when a query runs on the main thread.
            instance ?: Room.databaseBuilder(context.applicationContext, SingleChatDataBase::class.java, "Single_chat_database")
                .allowMainThreadQueries().fallbackToDestructiveMigration().build().also { instance = it }
        }
    }
}
