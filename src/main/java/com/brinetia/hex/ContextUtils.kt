/*
 * Finds the Activity behind a Context by unwrapping ContextWrapper layers, next to logging hooks
 * that take a name or a tag and a name.
 */
package com.brinetia.hex

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * Recurses through baseContext and returns null once the chain reaches a Context that is neither
 * an Activity nor a ContextWrapper.
 */
internal fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

// Intentionally does nothing.
internal fun Context.logName(name: String) {
}

// Intentionally does nothing.
internal fun Context.logDebug(tag: String, name: String) {
}

// Intentionally does nothing.
internal fun Context.logInfo(tag: String, name: String) {
}
