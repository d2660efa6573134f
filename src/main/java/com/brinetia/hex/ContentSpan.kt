package com.brinetia.hex

import androidx.compose.ui.text.AnnotatedString

/**
 * A span of [start, end) in the original text that writes its own content into the builder.
 */
internal interface ContentSpan {
    val start: Int
    val end: Int

    fun applyTo(builder: AnnotatedString.Builder, original: AnnotatedString)
}
