package com.brinetia.hex

import androidx.compose.ui.graphics.Color

/**
 * The brand colours sit in the middle of the range, so both tones stay readable on them; each
 * variant is a darker shade of its brand.
 */
fun primaryBrand() = Color(0xFF2E7BC0)

fun primaryBrandVariant() = Color(0xFF1F5A8C)

fun secondaryBrand() = Color(0xFFC06000)

fun secondaryBrandVariant() = Color(0xFF8A4806)

fun lightTone() = Color(0xFFFAFAFA)

fun darkTone() = Color(0xFF121212)

fun errorTone() = Color(0xFFC62828)
