package com.quadevex.mainadsmodule.fan.nativeads.adLoader

import android.content.Context

object NewFanNativeFactory {
    fun createInternalInstance(context: Context, adId: String): IFanNative? {
        try {
            // Use reflection to create an instance of NewFanNativeLoader
            val constructor = NewFanNativeLoader::class.java.getDeclaredConstructor(Context::class.java, String::class.java)
            constructor.isAccessible = true // Allow reflective access to the constructor
            // Any failure to find or call the constructor is printed and turned into null, so
            // callers must handle a null loader.
            return constructor.newInstance(context, adId) as IFanNative
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
}
