package com.ai.chatbot.image.generator.news2

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import sun.misc.Unsafe

/**
 * On a device Retrofit hands enqueued calls back on the main thread; it tells by the VM's name,
 * which a JVM can't take, so under Robolectric the news callback would run on OkHttp's thread.
 * install() gives Retrofit the device's main-thread executor and rebuilds the news client with it;
 * restore() puts both back; a callback that arrives later, for a screen of a finished test, is dropped.
 */
object DeviceCallbacks {
    private val unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as Unsafe
    private val executor = Class.forName("retrofit2.Platform").getDeclaredField("callbackExecutor")
    private val client = RetrofitClientNews::class.java.getDeclaredField("instance\$delegate")
    private val saved = arrayOfNulls<Any>(2)
    private var live = java.util.concurrent.atomic.AtomicBoolean()

    private fun get(field: java.lang.reflect.Field) = unsafe.getObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field))
    private fun put(field: java.lang.reflect.Field, value: Any?) = unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), value)

    fun install() {
        RetrofitClientNews.toString()
        val on = java.util.concurrent.atomic.AtomicBoolean(true).also { live = it }
        saved[0] = get(executor).also { put(executor, Executor { if (on.get()) Handler(Looper.getMainLooper()).post(it) }) }
        val build = RetrofitClientNews::class.java.getDeclaredMethod("instance_delegate\$lambda\$1").apply { isAccessible = true }
        saved[1] = get(client).also { put(client, lazy { build.invoke(null) as NewsApiService }) }
    }

    fun restore() {
        live.set(false)
        put(executor, saved[0])
        put(client, saved[1])
    }
}
