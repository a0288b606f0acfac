/*
 * Reads and writes string values in one private preferences file named MySharedPreferences.
 */
package app.ui.loading

import android.content.Context
import android.content.SharedPreferences

class PreferencesStore(context: Context) {

    // Initialize the SharedPreferences
    val prefs: SharedPreferences = context.getSharedPreferences("MySharedPreferences", Context.MODE_PRIVATE)

    fun getString(key: String?, defaultValue: String?): String? {
        // Retrieve a string value
        return prefs.getString(key, defaultValue) ?: defaultValue
    }

    fun putString(key: String?, value: String) {
        // Save a string value
        val editor = prefs.edit()
        editor.putString(key, value)
        // apply updates the in-memory values at once and writes them to disk in the background,
        // without blocking the caller.
        editor.apply()
    }
}
