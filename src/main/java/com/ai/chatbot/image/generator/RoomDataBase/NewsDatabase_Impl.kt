package com.ai.chatbot.image.generator.RoomDataBase

import K.N_2

import app.concurrent.k_2

import app.chat.model.DisplayUtils
import app.chat.model.RoomSchemaDelegate

import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap

/**
 * No DAO accessor or d() override is declared, so this class never empties NewsInfo.
 */
class NewsDatabase_Impl : NewsDatabase() {
  // Builds the open helper from the schema delegate and its identity hashes
  public override fun f(config: d2.b_2): h2.b_2 {
    val _reuserSchemaDelegate: RoomSchemaDelegate = RoomSchemaDelegate(this, 3)
    val _sanitizedNameRepository: String = "7db2ac1d7bd453e8fdfe18881a807cb2"
    val _sanitizedSchemaRepository: String =
        "1f93401c35ba054bc131829b97f50d9f"
    val _databaseUpgrader: Z0.i = Z0.i(config, _reuserSchemaDelegate,
        _sanitizedNameRepository, _sanitizedSchemaRepository)
    return config.c.f(N_2(config.a, config.b, _databaseUpgrader,
        false))
  }

  // Watches the NewsInfo table for changes
  public override fun e(): k_2 = k_2(this,
      HashMap<String, String>(0), HashMap<String, Set<String>>(0), "NewsInfo")

  public override fun j(): Map<Class<out Any?>, List<Class<out Any?>>> {
    val typeConvertersMap: MutableMap<Class<out Any?>, List<Class<out Any?>>> =
        HashMap()
    // DisplayUtils is the only class registered, and its list is empty.
    typeConvertersMap.put(DisplayUtils::class.java,
        Collections.emptyList())
    return typeConvertersMap
  }

  public override fun i(): Set<Class<out Any?>> {
    val autoMigrationSpecsSet: MutableSet<Class<out Any?>> = HashSet()
    return autoMigrationSpecsSet
  }

  /**
   * The argument is ignored, and a new empty list is returned on every call.
   */
  public override fun g(autoMigrationSpecs: LinkedHashMap<Class<out Any?>,
      Any?>): List<Any> {
    val autoMigrationList: MutableList<Any> = mutableListOf<Any>()
    return autoMigrationList
  }
}
