package com.ai.chatbot.image.generator.RoomDataBase

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import app.chat.model.ChatDao
import app.chat.model.ChatDao_Impl
import app.chat.model.RoomSchemaDelegate

import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap

class ChatDatabase_Impl : ChatDatabase() {
  /**
   * Built on first access. Kotlin's default lazy is synchronized, so every chatDao() caller shares
   * this one instance.
   */
  private val _chatHistoryDao: Lazy<ChatDao> = lazy {
    ChatDao_Impl(this)
  }

  // Empties the chatHistory table, then checkpoints and compacts the database file
  public override fun clearAllTables() {
    assertNotMainThread()
    val writableDatabase: SupportSQLiteDatabase = openHelper.writableDatabase
    try {
      beginTransaction()
      // If the delete throws, setTransactionSuccessful() is skipped, but the finally block still
      // runs endTransaction(), the checkpoint and the VACUUM check.
      writableDatabase.execSQL("DELETE FROM `chatHistory`")
      setTransactionSuccessful()
    } finally {
      endTransaction()
      writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close()
      // SQLite rejects VACUUM inside an open transaction, so it runs after the try block and only
      // when inTransaction() is false.
      if (!writableDatabase.inTransaction()) {
        writableDatabase.execSQL("VACUUM")
      }
    }
  }

  // Builds the open helper from the schema delegate and its identity hashes
  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _reuserSchemaDelegate: RoomSchemaDelegate = RoomSchemaDelegate(this, 0)
    val _sanitizedNameRepository: String = "6f9016324d8670c15a68fcff886f3385"
    val _sanitizedSchemaRepository: String =
        "656ab92f0071045dc824ef8da8b3f989"
    val _databaseUpgrader: RoomOpenHelper = RoomOpenHelper(config, _reuserSchemaDelegate,
        _sanitizedNameRepository, _sanitizedSchemaRepository)
    return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_databaseUpgrader).build())
  }

  // Watches the chatHistory table for changes
  public override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this,
      HashMap<String, String>(0), HashMap<String, Set<String>>(0), "chatHistory")

  /**
   * Only the DAO class is listed, with an empty list.
   */
  public override fun getRequiredTypeConverters(): Map<Class<out Any?>, List<Class<out Any?>>> {
    val typeConvertersMap: MutableMap<Class<out Any?>, List<Class<out Any?>>> =
        HashMap()
    typeConvertersMap.put(ChatDao::class.java, Collections.emptyList())
    return typeConvertersMap
  }

  fun getRequiredAutoMigrationSpecs(): Set<Class<out Any?>> {
    val autoMigrationSpecsSet: MutableSet<Class<out Any?>> = HashSet()
    return autoMigrationSpecsSet
  }

  fun getAutoMigrations(autoMigrationSpecs: LinkedHashMap<Class<out Any?>,
      Any?>): List<Any> {
    val autoMigrationList: MutableList<Any> = mutableListOf<Any>()
    return autoMigrationList
  }

  public override fun chatDao(): ChatDao = this._chatHistoryDao.value
}
