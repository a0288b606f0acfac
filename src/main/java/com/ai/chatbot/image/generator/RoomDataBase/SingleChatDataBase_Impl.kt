package com.ai.chatbot.image.generator.RoomDataBase

import K.N_2

import app.concurrent.k_2

import app.chat.model.RoomSchemaDelegate
import app.chat.model.SinkHolder

import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap

class SingleChatDataBase_Impl : SingleChatDataBase() {
  /**
   * Built once on first singleChatDao() call. Kotlin's synchronized lazy gives every caller the
   * same SinkHolder.
   */
  private val _singleChatDao: Lazy<SinkHolder> = lazy {
    SinkHolder(this, 0)
  }

  // Empties the singleChatModel table, then checkpoints and compacts the database file
  public override fun d() {
    a()
    val writableDatabase: i2.b_2 = h().writableDatabase
    try {
      c()
      // If the delete throws, n() is skipped, but the finally block still runs k(), the checkpoint
      // and the VACUUM check.
      writableDatabase.n("DELETE FROM `singleChatModel`")
      n()
    } finally {
      k()
      writableDatabase.U("PRAGMA wal_checkpoint(FULL)").close()
      // SQLite cannot VACUUM inside a transaction, so this runs after the try block and only when
      // p() is false.
      if (!writableDatabase.p()) {
        writableDatabase.n("VACUUM")
      }
    }
  }

  // Builds the open helper from the schema delegate and its identity hashes
  public override fun f(config: d2.b_2): h2.b_2 {
    val _reuserSchemaDelegate: RoomSchemaDelegate = RoomSchemaDelegate(this, 4)
    val _sanitizedNameRepository: String = "4c01d78502b50a27abe78f94386e4f15"
    val _sanitizedSchemaRepository: String =
        "3e986dcf107b2664667551d4ad9fb983"
    val _databaseUpgrader: Z0.i = Z0.i(config, _reuserSchemaDelegate,
        _sanitizedNameRepository, _sanitizedSchemaRepository)
    return config.c.f(N_2(config.a, config.b, _databaseUpgrader,
        false))
  }

  // Watches the singleChatModel table for changes
  public override fun e(): k_2 = k_2(this,
      HashMap<String, String>(0), HashMap<String, Set<String>>(0), "singleChatModel")

  /**
   * SinkHolder is the only class listed, with an empty list.
   */
  public override fun j(): Map<Class<out Any?>, List<Class<out Any?>>> {
    val typeConvertersMap: MutableMap<Class<out Any?>, List<Class<out Any?>>> =
        HashMap()
    typeConvertersMap.put(SinkHolder::class.java,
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

  public override fun singleChatDao(): SinkHolder = this._singleChatDao.value
}
