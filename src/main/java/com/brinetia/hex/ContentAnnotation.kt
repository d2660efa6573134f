/*
 * Describes a span whose applyTo appends inline content tagged with id, using the whole original
 * text as its alternate text.
 */
package com.brinetia.hex

import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.ui.text.AnnotatedString

internal data class ContentAnnotation(
    val id: String,
    override val start: Int,
    override val end: Int
): ContentSpan {
    override fun applyTo(builder: AnnotatedString.Builder, original: AnnotatedString) {
        builder.appendInlineContent(id, original.toString())
    }
}
