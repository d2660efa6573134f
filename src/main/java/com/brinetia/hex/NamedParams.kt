/*
 * Pairs a fixed name with JSONObject parameters that callers can read but not reassign; without
 * params it starts with an empty object.
 */
package com.brinetia.hex

import org.json.JSONObject

open class NamedParams {
    private val name: String
    var params: JSONObject
        private set

    constructor(name: String) {
        this.name = name
        params = JSONObject()
    }

    constructor(name: String, params: JSONObject) {
        this.name = name
        this.params = params
    }

    fun getName(): String {
        return name
    }
}
