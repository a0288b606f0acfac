package com.quadevex.mainadsmodule.fan.nativeads.adLoader

import android.content.Context

object NewFanNativeBannerFactory {
    /**
     * Any failure to find or call the constructor is printed and turned into null, so callers must
     * handle a null loader.
     */
    fun createInternalInstance(context: Context, adId: String): IFanNativeBanner? {
        try {
            // Use reflection to create an instance of NewFanNativeBannerLoader
            val constructor = NewFanNativeBannerLoader::class.java.getDeclaredConstructor(Context::class.java, String::class.java)
            constructor.isAccessible = true // Allow reflective access to the constructor
            return constructor.newInstance(context, adId) as IFanNativeBanner
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
}
