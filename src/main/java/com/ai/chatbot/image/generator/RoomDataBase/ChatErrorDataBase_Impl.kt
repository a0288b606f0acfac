package com.ai.chatbot.image.generator.RoomDataBase

import K.N_2

import app.concurrent.k_2

import app.chat.model.ChatErrorDao
import app.chat.model.RoomSchemaDelegate

import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap

class ChatErrorDataBase_Impl : ChatErrorDataBase() {
  /**
   * Built once on first errorDao() call. The default synchronized lazy hands concurrent callers
   * the same instance.
   */
  private val _errorHistoryDao: Lazy<ChatErrorDao> = lazy {
    ChatErrorDao(this)
  }

  // Builds the open helper from the schema delegate and its identity hashes
  public override fun f(config: d2.b_2): h2.b_2 {
    val _reuserSchemaDelegate: RoomSchemaDelegate = RoomSchemaDelegate(this, 1)
    val _sanitizedNameRepository: String = "244aa24fb07f7091181e80d16ad0d084"
    val _sanitizedSchemaRepository: String =
        "4a13577142a217400fc5560e41132fac"
    val _databaseUpgrader: Z0.i = Z0.i(config, _reuserSchemaDelegate,
        _sanitizedNameRepository, _sanitizedSchemaRepository)
    return config.c.f(N_2(config.a, config.b, _databaseUpgrader,
        false))
  }

  // Watches the ErrorHistory table for changes
  public override fun e(): k_2 = k_2(this,
      HashMap<String, String>(0), HashMap<String, Set<String>>(0), "ErrorHistory")

  /**
   * Only ChatErrorDao is listed, with an empty list.
   */
  public override fun j(): Map<Class<out Any?>, List<Class<out Any?>>> {
    val typeConvertersMap: MutableMap<Class<out Any?>, List<Class<out Any?>>> =
        HashMap()
    typeConvertersMap.put(ChatErrorDao::class.java, Collections.emptyList())
    return typeConvertersMap
  }

  /**
   * A new empty set is returned on each call.
   */
  public override fun i(): Set<Class<out Any?>> {
    val autoMigrationSpecsSet: MutableSet<Class<out Any?>> = HashSet()
    return autoMigrationSpecsSet
  }

  /**
   * The argument is ignored; the result is always a new empty list.
   */
  public override fun g(autoMigrationSpecs: LinkedHashMap<Class<out Any?>,
      Any?>): List<Any> {
    val autoMigrationList: MutableList<Any> = mutableListOf<Any>()
    return autoMigrationList
  }

  public override fun errorDao(): ChatErrorDao = this._errorHistoryDao.value
}
