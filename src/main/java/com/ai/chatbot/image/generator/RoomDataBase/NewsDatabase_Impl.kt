/*
 * Supplies the Room database for the NewsInfo table. It builds the SQLite open helper around a
 * RoomSchemaDelegate and two fixed hash strings, registers NewsInfo with the invalidation tracker
 * and can wipe the table off the main thread. Room calls createOpenHelper and
 * createInvalidationTracker during setup, and the remaining methods report one empty
 * type-converter entry and no auto migrations.
 */
package com.ai.chatbot.image.generator.RoomDataBase

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import app.chat.model.DisplayUtils
import app.chat.model.RoomSchemaDelegate

import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap

/**
 * No DAO accessor is declared.
 */
class NewsDatabase_Impl : NewsDatabase() {
  // Empties the NewsInfo table, then checkpoints and compacts the database file
  public override fun clearAllTables() {
    assertNotMainThread()
    val writableDatabase: SupportSQLiteDatabase = openHelper.writableDatabase
    try {
      beginTransaction()
      // The delete runs inside the transaction, so it either commits whole or is rolled back by
      // endTransaction() when an exception skips setTransactionSuccessful().
      writableDatabase.execSQL("DELETE FROM `NewsInfo`")
      setTransactionSuccessful()
    } finally {
      endTransaction()
      // Copies the write-ahead log into the main file before the compaction. The returned cursor
      // is closed at once because its rows are never read.
      writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!writableDatabase.inTransaction()) {
        writableDatabase.execSQL("VACUUM")
      }
    }
  }

  // Builds the open helper from the schema delegate and its identity hashes
  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _reuserSchemaDelegate: RoomSchemaDelegate = RoomSchemaDelegate(this, 3)
    val _sanitizedNameRepository: String = "7db2ac1d7bd453e8fdfe18881a807cb2"
    val _sanitizedSchemaRepository: String =
        "1f93401c35ba054bc131829b97f50d9f"
    val _databaseUpgrader: RoomOpenHelper = RoomOpenHelper(config, _reuserSchemaDelegate,
        _sanitizedNameRepository, _sanitizedSchemaRepository)
    // The RoomOpenHelper is passed as the open callback, so Room's schema creation and hash checks
    // run when the file named config.name is first opened.
    return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_databaseUpgrader).build())
  }

  // Watches the NewsInfo table for changes
  public override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this,
      HashMap<String, String>(0), HashMap<String, Set<String>>(0), "NewsInfo")

  public override fun getRequiredTypeConverters(): Map<Class<out Any?>, List<Class<out Any?>>> {
    val typeConvertersMap: MutableMap<Class<out Any?>, List<Class<out Any?>>> =
        HashMap()
    // DisplayUtils is the only key, mapped to an empty list.
    typeConvertersMap.put(DisplayUtils::class.java,
        Collections.emptyList())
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
}
