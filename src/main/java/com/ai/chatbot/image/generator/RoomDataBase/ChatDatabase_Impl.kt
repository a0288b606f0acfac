package com.ai.chatbot.image.generator.RoomDataBase

import adapter.AdapterFactory
import adapter.CallbackFactory

import K.N_2

import app.concurrent.k_2

import app.chat.model.ChatDao
import dao.ClickListener
import app.chat.model.RoomSchemaDelegate

import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap

class ChatDatabase_Impl : ChatDatabase() {
  /**
   * Built on first access. Kotlin's default lazy is synchronized, so every chatDao() caller shares
   * this one instance with all five fields already set.
   */
  private val _chatHistoryDao: Lazy<ChatDao> = lazy {
    val chatDao = ChatDao()
    chatDao.database = this
    chatDao.adapterFactory = AdapterFactory(this, 7)
    chatDao.clickListener = ClickListener(this, 0)
    chatDao.callbackFactory = CallbackFactory(this, 11)
    chatDao.secondCallbackFactory = CallbackFactory(this, 12)
    chatDao
  }

  // Empties the chatHistory table, then checkpoints and compacts the database file
  public override fun d() {
    a()
    val writableDatabase: i2.b_2 = h().writableDatabase
    try {
      c()
      // If the delete throws, n() is skipped, but the finally block still runs k(), the checkpoint
      // and the VACUUM check.
      writableDatabase.n("DELETE FROM `chatHistory`")
      n()
    } finally {
      k()
      writableDatabase.U("PRAGMA wal_checkpoint(FULL)").close()
      // SQLite rejects VACUUM inside an open transaction, so it runs after the try block and only
      // when p() is false.
      if (!writableDatabase.p()) {
        writableDatabase.n("VACUUM")
      }
    }
  }

  // Builds the open helper from the schema delegate and its identity hashes
  public override fun f(config: d2.b_2): h2.b_2 {
    val _reuserSchemaDelegate: RoomSchemaDelegate = RoomSchemaDelegate(this, 0)
    val _sanitizedNameRepository: String = "6f9016324d8670c15a68fcff886f3385"
    val _sanitizedSchemaRepository: String =
        "656ab92f0071045dc824ef8da8b3f989"
    val _databaseUpgrader: Z0.i = Z0.i(config, _reuserSchemaDelegate,
        _sanitizedNameRepository, _sanitizedSchemaRepository)
    return config.c.f(N_2(config.a, config.b,
        _databaseUpgrader, false))
  }

  // Watches the chatHistory table for changes
  public override fun e(): k_2 = k_2(this,
      HashMap<String, String>(0), HashMap<String, Set<String>>(0), "chatHistory")

  /**
   * Only the DAO class is listed, with an empty list.
   */
  public override fun j(): Map<Class<out Any?>, List<Class<out Any?>>> {
    val typeConvertersMap: MutableMap<Class<out Any?>, List<Class<out Any?>>> =
        HashMap()
    typeConvertersMap.put(ChatDao::class.java, Collections.emptyList())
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

  public override fun chatDao(): ChatDao = this._chatHistoryDao.value
}
