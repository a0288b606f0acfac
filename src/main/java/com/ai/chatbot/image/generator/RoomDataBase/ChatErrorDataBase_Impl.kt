/*
 * Supplies the Room database for the ErrorHistory table. It builds the SQLite open helper around a
 * RoomSchemaDelegate and two fixed hash strings, registers ErrorHistory with the invalidation
 * tracker, hands out one shared ChatErrorDao and can wipe the table. Room calls createOpenHelper
 * and createInvalidationTracker during setup, and errorDao() and clearAllTables() are used after
 * that.
 */
package com.ai.chatbot.image.generator.RoomDataBase

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import app.chat.model.ChatErrorDao
import app.chat.model.ChatErrorDao_Impl
import app.chat.model.RoomSchemaDelegate

import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap

class ChatErrorDataBase_Impl : ChatErrorDataBase() {
  /**
   * Created on the first errorDao() call. Kotlin's default lazy is synchronized, so every caller
   * of this database object gets the same ChatErrorDao.
   */
  private val _errorHistoryDao: Lazy<ChatErrorDao> = lazy {
    ChatErrorDao_Impl(this)
  }

  // Empties the ErrorHistory table, then checkpoints and compacts the database file
  public override fun clearAllTables() {
    // Room's check throws when this runs on the main thread, because the delete, checkpoint and
    // VACUUM below all block.
    assertNotMainThread()
    val writableDatabase: SupportSQLiteDatabase = openHelper.writableDatabase
    try {
      beginTransaction()
      writableDatabase.execSQL("DELETE FROM `ErrorHistory`")
      // An exception from the delete skips this call, so endTransaction() rolls the delete back,
      // and the finally block still runs.
      setTransactionSuccessful()
    } finally {
      endTransaction()
      writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close()
      // If a caller already had an outer transaction open, endTransaction() closes only the inner
      // level and inTransaction() stays true, so VACUUM, which SQLite refuses inside a
      // transaction, is skipped.
      if (!writableDatabase.inTransaction()) {
        writableDatabase.execSQL("VACUUM")
      }
    }
  }

  // Builds the open helper from the schema delegate and its identity hashes
  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _reuserSchemaDelegate: RoomSchemaDelegate = RoomSchemaDelegate(this, 1)
    val _sanitizedNameRepository: String = "244aa24fb07f7091181e80d16ad0d084"
    val _sanitizedSchemaRepository: String =
        "4a13577142a217400fc5560e41132fac"
    val _databaseUpgrader: RoomOpenHelper = RoomOpenHelper(config, _reuserSchemaDelegate,
        _sanitizedNameRepository, _sanitizedSchemaRepository)
    return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_databaseUpgrader).build())
  }

  // Watches the ErrorHistory table for changes
  public override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this,
      HashMap<String, String>(0), HashMap<String, Set<String>>(0), "ErrorHistory")

  public override fun getRequiredTypeConverters(): Map<Class<out Any?>, List<Class<out Any?>>> {
    val typeConvertersMap: MutableMap<Class<out Any?>, List<Class<out Any?>>> =
        HashMap()
    // ChatErrorDao is mapped to an empty list, so it needs no type converters.
    typeConvertersMap.put(ChatErrorDao::class.java, Collections.emptyList())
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

  public override fun errorDao(): ChatErrorDao = this._errorHistoryDao.value
}
