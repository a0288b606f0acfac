package com.ai.chatbot.image.generator.RoomDataBase

import adapter.CallbackFactory
import adapter.AdapterFactory

import K.N_2

import app.concurrent.k_2

import app.chat.model.RoomSchemaDelegate
import app.chat.model.UserInfoDao

import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap

class UserInfoDatebase_Impl : UserInfoDatebase() {
  /**
   * Built on first access. Kotlin's default lazy is synchronized, so all userNameInfoDao() callers
   * share one DAO with every field set.
   */
  private val _userNameInfoDao: Lazy<UserInfoDao> = lazy {
    val userInfoDao = UserInfoDao()
    userInfoDao.database = this
    userInfoDao.adapterFactory = AdapterFactory(this, 11)
    userInfoDao.callbackFactory = CallbackFactory(this, 19)
    userInfoDao.secondCallbackFactory = CallbackFactory(this, 20)
    userInfoDao
  }

  // Empties the UserNameInfo table, then checkpoints and compacts the database file
  public override fun d() {
    a()
    val writableDatabase: i2.b_2 = h().writableDatabase
    try {
      c()
      // If the delete throws, n() is skipped, but the finally block still runs k(), the checkpoint
      // and the VACUUM check.
      writableDatabase.n("DELETE FROM `UserNameInfo`")
      n()
    } finally {
      k()
      writableDatabase.U("PRAGMA wal_checkpoint(FULL)").close()
      // SQLite rejects VACUUM while a transaction is open, so it runs after the try block and only
      // when p() is false.
      if (!writableDatabase.p()) {
        writableDatabase.n("VACUUM")
      }
    }
  }

  // Builds the open helper from the schema delegate and its identity hashes
  public override fun f(config: d2.b_2): h2.b_2 {
    val _reuserSchemaDelegate: RoomSchemaDelegate = RoomSchemaDelegate(this, 5)
    val _sanitizedNameRepository: String = "6e278f944ebdb868da426fb081dc5310"
    val _sanitizedSchemaRepository: String =
        "bb71d7901fb9cc1b34fe70feddc8aa9e"
    val _databaseUpgrader: Z0.i = Z0.i(config, _reuserSchemaDelegate,
        _sanitizedNameRepository, _sanitizedSchemaRepository)
    return config.c.f(N_2(config.a, config.b, _databaseUpgrader,
        false))
  }

  // Watches the UserNameInfo table for changes
  public override fun e(): k_2 = k_2(this,
      HashMap<String, String>(0), HashMap<String, Set<String>>(0), "UserNameInfo")

  /**
   * Only UserInfoDao is listed, with an empty list.
   */
  public override fun j(): Map<Class<out Any?>, List<Class<out Any?>>> {
    val typeConvertersMap: MutableMap<Class<out Any?>, List<Class<out Any?>>> =
        HashMap()
    typeConvertersMap.put(UserInfoDao::class.java,
        Collections.emptyList())
    return typeConvertersMap
  }

  public override fun i(): Set<Class<out Any?>> {
    val autoMigrationSpecsSet: MutableSet<Class<out Any?>> = HashSet()
    return autoMigrationSpecsSet
  }

  public override fun g(autoMigrationSpecs: LinkedHashMap<Class<out Any?>,
      Any?>): List<Any> {
    val autoMigrationList: MutableList<Any> = mutableListOf<Any>()
    return autoMigrationList
  }

  public override fun userNameInfoDao(): UserInfoDao = this._userNameInfoDao.value
}
