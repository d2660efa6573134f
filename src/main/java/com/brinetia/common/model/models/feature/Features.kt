/*
 * Builds a name-to-Feature map from the server JSON. Each top-level key is a feature, and its
 * "enabled" flag and "params" object are read through SafeJsonHelper. Array params become string
 * lists, so Feature holds only plain values.
 */
package com.brinetia.common.model.models.feature

import com.brinetia.hex.SafeJsonHelper
import org.json.JSONArray
import org.json.JSONObject

/**
 * The server's features, read from {"<feature>": {"enabled": true, "params": {...}}}. A null json
 * gives no features.
 */
class Features(json: JSONObject?) {
    val mFeatureMap: Map<String, Feature> = json?.keys()?.asSequence()?.associateWith { name ->
        val feature = SafeJsonHelper.optJSONObject(name, json)
        val params = SafeJsonHelper.optJSONObject("params", feature) ?: JSONObject()
        Feature(
            name,
            SafeJsonHelper.optBoolean("enabled", feature),
            params.keys().asSequence().associateWith { key ->
                params.get(key).let { if (it is JSONArray) SafeJsonHelper.toStringList(it) else it }
            }
        )
    } ?: emptyMap()
}
