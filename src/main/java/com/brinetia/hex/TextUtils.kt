/*
 * Text helpers for display that shorten titles and strings and test whether text is pure ASCII.
 */
package com.brinetia.hex

import java.util.regex.Pattern

object TextUtils {
    private val asciiPattern = Pattern.compile("^[\\x00-\\x7F]*$")

    /**
     * Keeps the text before the first hyphen, en dash, em dash, horizontal bar or colon, trimming
     * spaces and control characters at each step, so "Hex - Deluxe: Gold" gives "Hex".
     */
    fun cleanTitle(title: String): String {
        val hyphenSplit =
            title.split("-")
        val enDashSplit = hyphenSplit[0].trim { it <= ' ' }
            .split("–")
        val emDashSplit = enDashSplit[0].trim { it <= ' ' }
            .split("—")
        val horizontalBarSplit = emDashSplit[0].trim { it <= ' ' }
            .split("―")
        val colonSplit = horizontalBarSplit[0].trim { it <= ' ' }
            .split(":")
        return colonSplit[0].trim { it <= ' ' }
    }

    /**
     * Cuts the string to 22 characters plus "..." first, then keeps numLines lines with "..."
     * after the last, so "a\nb\nc" with numLines 2 gives "a\nb...".
     */
    fun truncateText(providedString: String, numLines: Int): String {
        var providedString = providedString
        if (providedString.length > 22) {
            providedString = providedString.substring(0, 22) + "..."
        }
        val lines = providedString.split(Regex("\r\n|\r|\n"))
        if (lines.size > numLines) {
            val builder = StringBuilder()
            for (i in 0 until numLines - 1) {
                builder.append(lines[i]).append("\n")
            }
            providedString = builder.toString() + lines[(numLines - 1).coerceAtLeast(0)] + "..."
        }
        return providedString
    }

    fun isAscii(str: String): Boolean {
        return asciiPattern.matcher(str).find()
    }
}
