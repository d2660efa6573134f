package com.brinetia.common.util.storage

import android.content.Context
import androidx.datastore.preferences.core.Preferences

/**
 * The library's settings, in one SharedPreferences file.
 */
object PreferenceStorage {
    private fun sharedPreferences(context: Context) =
        context.getSharedPreferences("brinetia_preferences", Context.MODE_PRIVATE)

    fun setString(context: Context, key: String, value: String?) {
        sharedPreferences(context).edit().putString(key, value).apply()
    }

    fun getString(context: Context, key: String): String? =
        sharedPreferences(context).getString(key, null)

    /**
     * The value under key in this Preferences snapshot, else defaultValue.
     */
    fun readPreference(
        context: Context,
        preferences: Preferences,
        key: Preferences.Key<Any?>,
        defaultValue: Any?
    ): Any? = preferences[key] ?: defaultValue
}
