/*
 * Checks small helpers: the Activity lookup behind context wrappers and HexEvents' names, extras
 * and errors. It also covers PreferenceFlowCollector's snapshot mapping, SafeJsonHelper's
 * fallbacks on bad input, and TextUtils' title cleaning, truncation and ASCII check.
 */
package com.brinetia.hex

import android.app.Activity
import android.content.ContextWrapper
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.preferencesOf
import androidx.datastore.preferences.core.stringPreferencesKey
import com.brinetia.common.api.model.error.ApiError
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HelpersTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun findActivityWalksWrappersToTheActivity() {
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        // Two layers of ContextWrapper unwrap to the same Activity instance; the application
        // context has no Activity behind it, so the result is null.
        assertSame(activity, ContextWrapper(ContextWrapper(activity)).findActivity())
        assertNull(context.findActivity())
    }

    @Test
    fun eventsCarryTheirExtrasOrTheirError() {
        val saved = HexEvents.addTimeSaved(42)
        // The 42 passed in is read back as a Long under "timeSaved", and noDid's text under
        // "message".
        assertEquals("ADD_TIME_SAVED" to 42L, saved.getName() to saved.params.getLong("timeSaved"))
        val noDid = HexEvents.noDid("gone")
        assertEquals("NO_DID" to "gone", noDid.getName() to noDid.params.getString("message"))
        val error = ApiError("late")
        val failed = HexEvents.loginFail(error)
        assertEquals("LOGIN_FAIL", failed.getName())
        // loginFail keeps the very ApiError it was given.
        assertSame(error, failed.error)
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun collectorMapsEachSnapshotToTheStoredValueOrDefault() = runBlocking {
        // The cast matches the Key<Any?> type that the collector and
        // PreferenceStorage.readPreference take.
        val key = stringPreferencesKey("name") as Preferences.Key<Any?>
        val seen = mutableListOf<Any?>()
        val collector = PreferenceFlowCollector(FlowCollector { seen += it }, context, key, "none")
        collector.emit(preferencesOf(key to "ada"))
        // A snapshot without the key maps to the default "none"; each snapshot emits one value.
        collector.emit(emptyPreferences())
        assertEquals(listOf("ada", "none"), seen)
    }

    @Test
    fun safeJsonReadsFallBackInsteadOfThrowing() {
        // Malformed and null input both parse to an empty object instead of throwing.
        assertEquals(0, SafeJsonHelper.parseJsonObject("{oops").length())
        assertEquals(0, SafeJsonHelper.parseJsonObject(null).length())
        val json = JSONObject("""{"err": null, "count": "many", "name": "", "nested": "{\"a\": 1}"}""")
        // An "err" key holding JSON null is not an error; a string under it is.
        assertFalse(SafeJsonHelper.hasError(json))
        assertTrue(SafeJsonHelper.hasError(JSONObject("""{"err": "down"}""")))
        // These overloads take the object first, then a default. Non-numeric "many" and the empty
        // name both fall back to it, and optNonEmptyString gives null for the empty name.
        assertEquals(7, SafeJsonHelper.optInt(json, "count", 7))
        assertEquals("anon", SafeJsonHelper.optString(json, "name", "anon"))
        assertNull(SafeJsonHelper.optNonEmptyString("name", json))
        // A nested object sent as a JSON string is parsed into a JSONObject.
        assertEquals(1, SafeJsonHelper.optJSONObject("nested", json)!!.getInt("a"))
        assertEquals(listOf("a"), SafeJsonHelper.toStringList(JSONArray().put("a").put(null as Any?).put("c")))
        assertNull(SafeJsonHelper.optJSONObjectAt(JSONArray(), 0))
    }

    @Test
    fun textHelpersHandleTheirEdgeCases() {
        // The ":" or dash and everything after it is dropped, along with the space before it.
        assertEquals("Game", TextUtils.cleanTitle("Game: Deluxe - Edition"))
        assertEquals("Saga", TextUtils.cleanTitle("Saga — Part – Two"))
        // With one line allowed, the 26-letter string keeps its first 22 letters plus "...". Two
        // of three lines keep "one\ntwo", and 0 lines still keeps the first line.
        assertEquals("abcdefghijklmnopqrstuv...", TextUtils.truncateText("abcdefghijklmnopqrstuvwxyz", 1))
        assertEquals("one\ntwo...", TextUtils.truncateText("one\ntwo\nthree", 2))
        assertEquals("one...", TextUtils.truncateText("one\ntwo", 0))
        assertTrue(TextUtils.isAscii(""))
        assertFalse(TextUtils.isAscii("café"))
    }
}
