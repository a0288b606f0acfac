package com.ai.chatbot.image.generator.RoomDataBase

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import app.chat.model.RoomSchemaDelegate
import app.chat.model.UserInfoDao
import app.chat.model.UserInfoDao_Impl

import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap

class UserInfoDatebase_Impl : UserInfoDatebase() {
  /**
   * Built on first access. Kotlin's default lazy is synchronized, so all userNameInfoDao() callers
   * share one DAO.
   */
  private val _userNameInfoDao: Lazy<UserInfoDao> = lazy {
    UserInfoDao_Impl(this)
  }

  // Empties the UserNameInfo table, then checkpoints and compacts the database file
  public override fun clearAllTables() {
    assertNotMainThread()
    val writableDatabase: SupportSQLiteDatabase = openHelper.writableDatabase
    try {
      beginTransaction()
      // If the delete throws, setTransactionSuccessful() is skipped, but the finally block still
      // runs endTransaction(), the checkpoint and the VACUUM check.
      writableDatabase.execSQL("DELETE FROM `UserNameInfo`")
      setTransactionSuccessful()
    } finally {
      endTransaction()
      writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close()
      // SQLite rejects VACUUM while a transaction is open, so it runs after the try block and only
      // when inTransaction() is false.
      if (!writableDatabase.inTransaction()) {
        writableDatabase.execSQL("VACUUM")
      }
    }
  }

  // Builds the open helper from the schema delegate and its identity hashes
  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _reuserSchemaDelegate: RoomSchemaDelegate = RoomSchemaDelegate(this, 5)
    val _sanitizedNameRepository: String = "6e278f944ebdb868da426fb081dc5310"
    val _sanitizedSchemaRepository: String =
        "bb71d7901fb9cc1b34fe70feddc8aa9e"
    val _databaseUpgrader: RoomOpenHelper = RoomOpenHelper(config, _reuserSchemaDelegate,
        _sanitizedNameRepository, _sanitizedSchemaRepository)
    return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_databaseUpgrader).build())
  }

  // Watches the UserNameInfo table for changes
  public override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this,
      HashMap<String, String>(0), HashMap<String, Set<String>>(0), "UserNameInfo")

  /**
   * Only UserInfoDao is listed, with an empty list.
   */
  public override fun getRequiredTypeConverters(): Map<Class<out Any?>, List<Class<out Any?>>> {
    val typeConvertersMap: MutableMap<Class<out Any?>, List<Class<out Any?>>> =
        HashMap()
    typeConvertersMap.put(UserInfoDao::class.java,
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

  public override fun userNameInfoDao(): UserInfoDao = this._userNameInfoDao.value
}
