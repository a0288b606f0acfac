/*
 * A Room database for the whole process in the file Chat_errors, reached through getErrorDatabase,
 * which opens it once and then reuses it; errorDao reads and writes its rows.
 */
package com.ai.chatbot.image.generator.RoomDataBase

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import app.chat.model.ChatErrorDao
import app.chat.model.ChatErrorModel
import app.concurrent.EmojiLoader

/** Chats whose answer failed, kept to be sent again (table ErrorHistory). Room builds ChatErrorDataBase_Impl. */
@Database(entities = [ChatErrorModel::class], version = 1, exportSchema = false)
abstract class ChatErrorDataBase : EmojiLoader() {
    abstract fun errorDao(): ChatErrorDao

    companion object {
        @Volatile
        var instance: ChatErrorDataBase? = null

        @JvmStatic
        fun getErrorDatabase(context: Context): ChatErrorDataBase = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(context.applicationContext, ChatErrorDataBase::class.java, "Chat_errors")
                .allowMainThreadQueries().fallbackToDestructiveMigration().build().also { instance = it }
        }
    }
}
