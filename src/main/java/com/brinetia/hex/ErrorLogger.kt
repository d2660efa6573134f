/*
 * Sends error messages to Android's log at error level, tagged "Hex".
 */
package com.brinetia.hex

import android.util.Log

internal object ErrorLogger {
    fun log(message: String) {
        Log.e("Hex", message)
    }
}
