package com.ai.chatbot.image.generator.RoomDataBase

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import dao.ImageGenHistoryDao
import dao.ImageGenHistoryDao_Impl
import app.chat.model.RoomSchemaDelegate

import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap

class ImageGenDateBase_Impl : ImageGenDateBase() {
  /**
   * Built once on first imageGenDao() call. The default synchronized lazy shares one instance
   * across threads.
   */
  private val _imageGenHistoryDao: Lazy<ImageGenHistoryDao> = lazy {
    ImageGenHistoryDao_Impl(this)
  }

  // Empties the ImageGenHistory table, then checkpoints and compacts the database file
  public override fun clearAllTables() {
    assertNotMainThread()
    val writableDatabase: SupportSQLiteDatabase = openHelper.writableDatabase
    try {
      beginTransaction()
      // If the delete throws, setTransactionSuccessful() is skipped, but the finally block still
      // runs endTransaction(), the checkpoint and the VACUUM check.
      writableDatabase.execSQL("DELETE FROM `ImageGenHistory`")
      setTransactionSuccessful()
    } finally {
      endTransaction()
      writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close()
      // SQLite refuses VACUUM inside a transaction, so it waits for the finally block and runs
      // only when inTransaction() is false.
      if (!writableDatabase.inTransaction()) {
        writableDatabase.execSQL("VACUUM")
      }
    }
  }

  // Builds the open helper from the schema delegate and its identity hashes
  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Unlike the other databases here, the delegate is built without a second argument.
    val _reuserSchemaDelegate: RoomSchemaDelegate = RoomSchemaDelegate(this)
    val _sanitizedNameRepository: String = "368e67f1a6a52bdc0d9c7ec5e0e6becc"
    val _sanitizedSchemaRepository: String =
        "fb2998d99c053c99ff22cb2875aaaa88"
    val _databaseUpgrader: RoomOpenHelper = RoomOpenHelper(config, _reuserSchemaDelegate,
        _sanitizedNameRepository, _sanitizedSchemaRepository)
    return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_databaseUpgrader).build())
  }

  // Watches the ImageGenHistory table for changes
  public override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this,
      HashMap<String, String>(0), HashMap<String, Set<String>>(0), "ImageGenHistory")

  public override fun getRequiredTypeConverters(): Map<Class<out Any?>, List<Class<out Any?>>> {
    val typeConvertersMap: MutableMap<Class<out Any?>, List<Class<out Any?>>> =
        HashMap()
    typeConvertersMap.put(ImageGenHistoryDao::class.java, Collections.emptyList())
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

  public override fun imageGenDao(): ImageGenHistoryDao = this._imageGenHistoryDao.value
}
