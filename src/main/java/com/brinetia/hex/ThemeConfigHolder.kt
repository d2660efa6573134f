package com.brinetia.hex

import androidx.compose.ui.graphics.Color

/**
 * The global theme config that the palette lookups in ThemeColors read. The host may replace it.
 */
object ThemeConfigHolder {
    var themeConfig = ThemeConfig()
}

data class ThemeConfig(val theme: Theme = Theme())

data class Theme(val colorScheme: ColorScheme = ColorScheme())

data class ColorScheme(val palette: Palette = Palette())

data class Palette(
    val primary: Color = primaryBrand(),
    val secondary: Color = secondaryBrand(),
    val surface: Color = lightTone(),
    val background: Color = lightTone(),
    val error: Color = errorTone()
)
