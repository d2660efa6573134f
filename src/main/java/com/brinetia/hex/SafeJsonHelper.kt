/*
 * Wraps org.json reads so that a missing key or a wrong type yields a default instead of a
 * JSONException. Many readers return their default when the object or key is null. Overloads
 * differ in argument order, key first or object first, and in whether the default is fixed or
 * passed in.
 */
package com.brinetia.hex

import java.util.LinkedList
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal object SafeJsonHelper {

    /**
     * Null or invalid text yields an empty JSONObject.
     */
    fun parseJsonObject(json: String?): JSONObject = try {
        JSONObject(json ?: "{}")
    } catch (exception: JSONException) {
        JSONObject()
    }

    /**
     * True when err is present and not JSON null; a missing key counts as no error.
     */
    fun hasError(json: JSONObject): Boolean = !json.isNull("err")

    /**
     * getInt coerces numbers and numeric strings, so 7.9 or "7.9" gives 7. Anything else gives
     * defaultValue.
     */
    fun optInt(json: JSONObject?, key: String?, defaultValue: Int = 0): Int = try {
        if (json != null && key != null) json.getInt(key) else defaultValue
    } catch (exception: JSONException) {
        defaultValue
    }

    fun optLong(json: JSONObject?, key: String?, defaultLong: Long = 0): Long = try {
        if (json != null && key != null) json.getLong(key) else defaultLong
    } catch (exception: JSONException) {
        defaultLong
    }

    /**
     * An empty stored string counts as absent, so {"k":""} returns defaultString. Numbers are
     * coerced, so {"k":5} gives "5".
     */
    fun optString(json: JSONObject?, key: String?, defaultString: String = ""): String =
        try {
            val string = if (json != null && key != null) json.getString(key) else defaultString
            if (string.isEmpty()) {
                defaultString
            } else {
                string
            }
        } catch (exception: JSONException) {
            defaultString
        }

    /**
     * Key first. Returns null for a missing key, a null argument or an empty string.
     */
    fun optNonEmptyString(key: String?, json: JSONObject?): String? = try {
        if (json != null && key != null) json.getString(key).ifEmpty { null } else null
    } catch (exception: JSONException) {
        null
    }

    fun optBoolean(json: JSONObject?, key: String?, defaultBoolean: Boolean): Boolean = try {
        if (json != null && key != null) json.getBoolean(key) else defaultBoolean
    } catch (exception: JSONException) {
        defaultBoolean
    }

    /**
     * A null json gives false. Unlike the three-argument overload, the default is fixed at false.
     */
    fun optBoolean(key: String?, json: JSONObject?): Boolean = try {
        json?.getBoolean(key) ?: false
    } catch (exception: JSONException) {
        false
    }

    /**
     * Reads the value as a string and parses it again, so both a nested object and a string
     * holding object JSON work.
     */
    fun optJSONObject(key: String?, json: JSONObject?): JSONObject? = try {
        if (json != null && key != null) JSONObject(json.getString(key)) else null
    } catch (exception: JSONException) {
        null
    }

    fun optDouble(key: String?, json: JSONObject?): Double = try {
        json?.getDouble(key) ?: 0.0
    } catch (exception: JSONException) {
        0.0
    }

    /**
     * Unlike the defaulted optString, an empty stored string is returned as it is.
     */
    fun optString(key: String?, json: JSONObject?): String = try {
        json?.getString(key) ?: ""
    } catch (exception: JSONException) {
        ""
    }

    fun optInt(key: String?, json: JSONObject?): Int = optInt(json, key, 0)

    /**
     * Stops at the first element that getString rejects and keeps the elements before it. A null
     * array gives an empty list.
     */
    fun toStringList(array: JSONArray?): LinkedList<String> {
        val stringList = LinkedList<String>()
        array?.let { json ->
            try {
                for (i in 0 until json.length()) {
                    stringList += json.getString(i)
                }
            } catch (exception: JSONException) {
                return@let
            }
        }
        return stringList
    }

    /**
     * Returns a new empty JSONArray instead of null, so callers can iterate the result directly.
     */
    fun optJSONArray(key: String?, json: JSONObject?): JSONArray = try {
        if (json != null && key != null) json.getJSONArray(key) else JSONArray()
    } catch (exception: JSONException) {
        JSONArray()
    }

    /**
     * An index out of range or a non-object element gives null.
     */
    fun optJSONObjectAt(array: JSONArray?, index: Int): JSONObject? = try {
        array!!.getJSONObject(index)
    } catch (exception: JSONException) {
        null
    }

    fun optStringAt(array: JSONArray?, index: Int): String = try {
        array!!.getString(index)
    } catch (exception: JSONException) {
        ""
    }

    /**
     * Behaves like optStringAt: an unreadable index gives an empty string.
     */
    fun stringAt(array: JSONArray?, index: Int): String = try {
        array!!.getString(index)
    } catch (exception: JSONException) {
        ""
    }
}
