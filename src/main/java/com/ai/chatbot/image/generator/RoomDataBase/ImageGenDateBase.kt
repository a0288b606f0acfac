/*
 * One Room database for the process in the file image_database, built lazily by getImageDatabase
 * and then shared; imageGenDao is the way in to its rows.
 */
package com.ai.chatbot.image.generator.RoomDataBase

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import app.chat.model.ImageGenHistoryModel
import app.concurrent.EmojiLoader
import dao.ImageGenHistoryDao

/** The generated images (table ImageGenHistory). Room builds ImageGenDateBase_Impl. */
@Database(entities = [ImageGenHistoryModel::class], version = 3, exportSchema = false)
abstract class ImageGenDateBase : EmojiLoader() {
    abstract fun imageGenDao(): ImageGenHistoryDao

    companion object {
        @Volatile
        var instance: ImageGenDateBase? = null

        @JvmStatic
        fun getImageDatabase(context: Context): ImageGenDateBase = instance ?: synchronized(this) {
            // The schema is at version 3 and no migrations are given. Opening a file left by an
            // older version drops and recreates the table, and its rows are lost.
            instance ?: Room.databaseBuilder(context.applicationContext, ImageGenDateBase::class.java, "image_database")
                .allowMainThreadQueries().fallbackToDestructiveMigration().build().also { instance = it }
        }
    }
}
