/*
 * Sits between a DataStore Preferences flow and a downstream collector. It turns each Preferences
 * snapshot into the value for key through PreferenceStorage.readPreference, passing defaultValue
 * along.
 */
package com.brinetia.hex

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import com.brinetia.common.util.storage.PreferenceStorage
import kotlinx.coroutines.flow.FlowCollector

internal class PreferenceFlowCollector(
    private val downstream: FlowCollector<Any?>,
    private val context: Context,
    private val key: Preferences.Key<Any?>,
    private val defaultValue: Any?
): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Unchecked cast: a value that is not a Preferences throws ClassCastException.
        val preferences = value as Preferences
        downstream.emit(PreferenceStorage.readPreference(context, preferences, key, defaultValue))
    }
}
