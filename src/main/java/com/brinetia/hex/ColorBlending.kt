/*
 * Mixes Compose colours toward black in ARGB: ratio 0 keeps the colour and 1 gives black, while
 * the list version uses 0.1 for every element.
 */
package com.brinetia.hex

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.graphics.ColorUtils

fun Color.blendWithBlack(ratio : Float) : Color {
    return Color(ColorUtils.blendARGB(this.toArgb(), Color.Black.toArgb(), ratio))
}

fun List<Color>.AllBlendWithBlack(): List<Color> {
    return this.map { it.blendWithBlack(0.1f) }
}
