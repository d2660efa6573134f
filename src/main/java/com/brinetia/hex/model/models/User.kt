/*
 * Player progress as read from the backend's units, maxUnits and milestone fields.
 */
package com.brinetia.hex.model.models

data class User(val units: Int, val maxUnits: Int, val milestone: Int)
