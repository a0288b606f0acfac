package com.ai.chatbot.image.generator.RoomDataBase

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import app.chat.model.RoomSchemaDelegate
import app.chat.model.SingleChatDao
import app.chat.model.SingleChatDao_Impl

import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap

class SingleChatDataBase_Impl : SingleChatDataBase() {
  /**
   * Built once on first singleChatDao() call. Kotlin's synchronized lazy gives every caller the
   * same SingleChatDao.
   */
  private val _singleChatDao: Lazy<SingleChatDao> = lazy {
    SingleChatDao_Impl(this)
  }

  // Empties the singleChatModel table, then checkpoints and compacts the database file
  public override fun clearAllTables() {
    assertNotMainThread()
    val writableDatabase: SupportSQLiteDatabase = openHelper.writableDatabase
    try {
      beginTransaction()
      // If the delete throws, setTransactionSuccessful() is skipped, but the finally block still
      // runs endTransaction(), the checkpoint and the VACUUM check.
      writableDatabase.execSQL("DELETE FROM `singleChatModel`")
      setTransactionSuccessful()
    } finally {
      endTransaction()
      writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close()
      // SQLite cannot VACUUM inside a transaction, so this runs after the try block and only when
      // inTransaction() is false.
      if (!writableDatabase.inTransaction()) {
        writableDatabase.execSQL("VACUUM")
      }
    }
  }

  // Builds the open helper from the schema delegate and its identity hashes
  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _reuserSchemaDelegate: RoomSchemaDelegate = RoomSchemaDelegate(this, 4)
    val _sanitizedNameRepository: String = "4c01d78502b50a27abe78f94386e4f15"
    val _sanitizedSchemaRepository: String =
        "3e986dcf107b2664667551d4ad9fb983"
    val _databaseUpgrader: RoomOpenHelper = RoomOpenHelper(config, _reuserSchemaDelegate,
        _sanitizedNameRepository, _sanitizedSchemaRepository)
    return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_databaseUpgrader).build())
  }

  // Watches the singleChatModel table for changes
  public override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this,
      HashMap<String, String>(0), HashMap<String, Set<String>>(0), "singleChatModel")

  /**
   * SingleChatDao is the only class listed, with an empty list.
   */
  public override fun getRequiredTypeConverters(): Map<Class<out Any?>, List<Class<out Any?>>> {
    val typeConvertersMap: MutableMap<Class<out Any?>, List<Class<out Any?>>> =
        HashMap()
    typeConvertersMap.put(SingleChatDao::class.java,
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

  public override fun singleChatDao(): SingleChatDao = this._singleChatDao.value
}
