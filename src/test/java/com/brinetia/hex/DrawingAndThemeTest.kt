/*
 * Checks AngledGradientBrush's shader ends and equality, blending toward black,
 * ContentAnnotation's inline placeholder, and the palettes and lookups that read
 * ThemeConfigHolder.
 */
package com.brinetia.hex

import android.graphics.LinearGradient
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DrawingAndThemeTest {
    private val colors = listOf(Color.Red, Color.Blue)

    /**
     * Builds the shader for a 300×400 area and reads LinearGradient's private start and end
     * coordinates by reflection, as x0, y0, x1, y1.
     */
    private fun endPoints(angle: Float): FloatArray {
        val shader = AngledGradientBrush(colors, angle = angle).createShader(Size(300f, 400f))
        return listOf("mX0", "mY0", "mX1", "mY1").map {
            LinearGradient::class.java.getDeclaredField(it).apply { isAccessible = true }.getFloat(shader)
        }.toFloatArray()
    }

    @Test
    fun gradientRunsCornerToCornerAtItsAngle() {
        // At 0 degrees the line crosses the full width through the centre (150, 200). At 135 the
        // length 300·cos45° + 400·sin45° ≈ 495 halves to 247.5, which is 175 on each axis from
        // that centre.
        assertArrayEquals(floatArrayOf(0f, 200f, 300f, 200f), endPoints(0f), 0.01f)
        // 135 degrees lies in the mirrored quadrant: the line spans the other diagonal's corners.
        assertArrayEquals(floatArrayOf(325f, 375f, -25f, 25f), endPoints(135f), 0.01f)
    }

    @Test
    fun brushesCompareByNormalisedAngle() {
        val brush = AngledGradientBrush(colors, angle = 30f)
        // 390 and −330 differ from 30 by whole turns, so they compare and hash alike; 60 with
        // reverse is also expected to equal 30.
        assertEquals(brush, AngledGradientBrush(colors, angle = 390f))
        assertEquals(brush, AngledGradientBrush(colors, angle = 60f, reverse = true))
        assertEquals(brush.hashCode(), AngledGradientBrush(colors, angle = -330f).hashCode())
        assertNotEquals(brush, AngledGradientBrush(colors, angle = 31f))
    }

    @Test
    fun coloursBlendTowardBlack() {
        // Half-way to black takes red's 255 to 0x7F, 127; a fraction of 0 changes nothing.
        assertEquals(Color(0xFF7F0000), Color.Red.blendWithBlack(0.5f))
        assertEquals(Color.Red, Color.Red.blendWithBlack(0f))
        assertEquals(listOf(Color(0xFFE5E5E5)), listOf(Color.White).AllBlendWithBlack())
    }

    @Test
    fun annotationBecomesAnInlinePlaceholder() {
        val built = AnnotatedString.Builder().apply {
            ContentAnnotation("icon", 0, 4).applyTo(this, AnnotatedString("star"))
        }.toAnnotatedString()
        assertEquals("star", built.text)
        val placeholder = built.getStringAnnotations(0, 4).single()
        // This tag is the one Compose inline text content uses, so the span can be filled by
        // InlineTextContent with id "icon".
        assertEquals("androidx.compose.foundation.text.inlineContent" to "icon", placeholder.tag to placeholder.item)
    }

    @Test
    fun darkPaletteSwapsBrandsAndTones() {
        // customLightColors is expected to be a non-light palette with the brands swapped and
        // darkTone behind lightTone.
        val dark = customLightColors()
        assertEquals(listOf(secondaryBrand(), primaryBrand(), darkTone(), lightTone()),
            listOf(dark.primary, dark.secondary, dark.background, dark.onBackground))
        assertFalse(dark.isLight)
        assertEquals(primaryBrand(), lightColors().primary)
    }

    @Test
    fun paletteLookupsReadTheGlobalThemeConfig() {
        // primaryColor reads ThemeConfigHolder's palette, not the receiver's, so it gives
        // primaryBrand though this palette's primary is secondaryBrand.
        assertEquals(primaryBrand(), customLightColors().primaryColor())
        ThemeConfigHolder.themeConfig = ThemeConfig(Theme(ColorScheme(Palette(error = Color.Magenta))))
        try {
            assertEquals(Color.Magenta, lightColors().errorColor())
        } finally {
            // ThemeConfigHolder is global, so the default is put back even when the assertion
            // fails.
            ThemeConfigHolder.themeConfig = ThemeConfig()
        }
    }
}
