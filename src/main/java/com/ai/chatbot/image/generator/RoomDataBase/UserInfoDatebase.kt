/*
 * Gives the process one Room database, in the file userinfoDatabase, through getUserInfoDatabase,
 * which builds it once and returns the same object on every later call; userNameInfoDao reaches
 * its rows.
 */
package com.ai.chatbot.image.generator.RoomDataBase

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import app.chat.model.UserInfo
import app.chat.model.UserInfoDao
import app.concurrent.EmojiLoader

/** The signed-in user (table UserNameInfo). Room builds UserInfoDatebase_Impl. */
@Database(entities = [UserInfo::class], version = 1, exportSchema = false)
abstract class UserInfoDatebase : EmojiLoader() {
    abstract fun userNameInfoDao(): UserInfoDao

    companion object {
        @Volatile
        var instance: UserInfoDatebase? = null

        @JvmStatic
        fun getUserInfoDatabase(context: Context): UserInfoDatebase = instance ?: synchronized(this) {
            // With fallbackToDestructiveMigration, a version change with no migration supplied
            // makes Room recreate the table empty instead of failing to open.
            instance ?: Room.databaseBuilder(context.applicationContext, UserInfoDatebase::class.java, "userinfoDatabase")
                .allowMainThreadQueries().fallbackToDestructiveMigration().build().also { instance = it }
        }
    }
}
