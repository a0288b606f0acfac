/*
 * Starts the ads module when Android creates this ContentProvider, passing the app context and the
 * Firebase Remote Config instance to AppInitializer.init. The provider serves no data: query,
 * getType and insert return null, and delete and update return -1. The companion holds initState,
 * a shared StateFlow of an UpdateListener that starts as null.
 */
package com.ai.chatbot.image.generator.utils

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import com.quadevex.mainadsmodule.AppInitializer
import com.quadevex.mainadsmodule.app_update.UpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.flow.MutableStateFlow
import startup.StartupCallback

class AdsContentProvider : ContentProvider() {

    companion object {
        @JvmField
        val initState = MutableStateFlow<UpdateListener?>(null)
    }

    override fun onCreate(): Boolean {
        try {
            // With no context, init is skipped, but onCreate still reports success.
            val ctx = context ?: return true

            AppInitializer()
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            AppInitializer().init(
                ctx,
                false,
                remoteConfig,
                StartupCallback(8)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String?>?,
        selection: String?,
        selectionArgs: Array<out String?>?,
        sortOrder: String?
    ): Cursor? = null

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String?>?): Int = -1
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String?>?): Int = -1
}
