package com.brinetia.hex.api.repository

import android.content.Context
import com.brinetia.common.api.model.error.ApiError
import com.brinetia.common.util.storage.PreferenceStorage
import com.brinetia.hex.SafeJsonHelper
import com.brinetia.hex.model.models.User
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object UserRepository {
    /**
     * The host app sets the backend's player address under this PreferenceStorage key.
     */
    const val USER_URL_KEY = "backend_user_url"

    @Volatile
    private var loading = false

    fun isLoading(context: Context): Boolean = loading

    /**
     * Fetches the player off the main thread. An answer with "err" raises ApiError with its message.
     */
    suspend fun refreshUser(context: Context): User = withContext(Dispatchers.IO) {
        loading = true
        try {
            val json = SafeJsonHelper.parseJsonObject(
                URL(PreferenceStorage.getString(context, USER_URL_KEY)).readText()
            )
            if (SafeJsonHelper.hasError(json)) {
                throw ApiError(SafeJsonHelper.optString("err", json))
            }
            User(
                SafeJsonHelper.optInt("units", json),
                SafeJsonHelper.optInt("maxUnits", json),
                SafeJsonHelper.optInt("milestone", json)
            )
        } finally {
            loading = false
        }
    }
}
