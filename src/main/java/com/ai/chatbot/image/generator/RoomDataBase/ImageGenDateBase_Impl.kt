package com.ai.chatbot.image.generator.RoomDataBase

import adapter.AdapterFactory
import adapter.CallbackFactory

import K.N_2

import app.concurrent.k_2

import dao.ClickListener
import dao.ImageGenHistoryDao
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
    val imageGenHistoryDao = ImageGenHistoryDao()
    imageGenHistoryDao.database = this
    imageGenHistoryDao.adapterFactory = AdapterFactory(this, 9)
    // Created without being stored on the DAO
    ClickListener(this, 1)
    CallbackFactory(this, 15)
    CallbackFactory(this, 16)
    // Only this third CallbackFactory is kept on the DAO.
    imageGenHistoryDao.callbackFactory = CallbackFactory(this, 17)
    imageGenHistoryDao
  }

  // Empties the ImageGenHistory table, then checkpoints and compacts the database file
  public override fun d() {
    a()
    val writableDatabase: i2.b_2 = h().writableDatabase
    try {
      c()
      // If the delete throws, n() is skipped, but the finally block still runs k(), the checkpoint
      // and the VACUUM check.
      writableDatabase.n("DELETE FROM `ImageGenHistory`")
      n()
    } finally {
      k()
      writableDatabase.U("PRAGMA wal_checkpoint(FULL)").close()
      // SQLite refuses VACUUM inside a transaction, so it waits for the finally block and runs
      // only when p() is false.
      if (!writableDatabase.p()) {
        writableDatabase.n("VACUUM")
      }
    }
  }

  // Builds the open helper from the schema delegate and its identity hashes
  public override fun f(config: d2.b_2): h2.b_2 {
    // Unlike the other databases here, the delegate is built without a second argument.
    val _reuserSchemaDelegate: RoomSchemaDelegate = RoomSchemaDelegate(this)
    val _sanitizedNameRepository: String = "368e67f1a6a52bdc0d9c7ec5e0e6becc"
    val _sanitizedSchemaRepository: String =
        "fb2998d99c053c99ff22cb2875aaaa88"
    val _databaseUpgrader: Z0.i = Z0.i(config, _reuserSchemaDelegate,
        _sanitizedNameRepository, _sanitizedSchemaRepository)
    return config.c.f(N_2(config.a, config.b, _databaseUpgrader,
        false))
  }

  // Watches the ImageGenHistory table for changes
  public override fun e(): k_2 = k_2(this,
      HashMap<String, String>(0), HashMap<String, Set<String>>(0), "ImageGenHistory")

  public override fun j(): Map<Class<out Any?>, List<Class<out Any?>>> {
    val typeConvertersMap: MutableMap<Class<out Any?>, List<Class<out Any?>>> =
        HashMap()
    typeConvertersMap.put(ImageGenHistoryDao::class.java, Collections.emptyList())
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

  public override fun imageGenDao(): ImageGenHistoryDao = this._imageGenHistoryDao.value
}
