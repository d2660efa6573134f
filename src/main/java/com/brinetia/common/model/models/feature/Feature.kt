package com.brinetia.common.model.models.feature

/**
 * One server feature. Params hold plain values (booleans, strings, string lists), so Gson writes
 * and reads them back unchanged.
 */
class Feature(val name: String, val enabled: Boolean, val params: Map<String, Any?> = emptyMap()) {

    /**
     * A missing or non-boolean param gives false.
     */
    fun getBooleanParam(key: String): Boolean = params[key] as? Boolean ?: false

    /**
     * The strings of a list param, in the list's order. A missing or non-list param gives an
     * empty set.
     */
    fun getStringSetFromListParam(key: String): Set<String> =
        (params[key] as? List<*>)?.filterIsInstance<String>()?.toSet() ?: emptySet()
}
