/*
 * Supplies Material colour palettes. The Colors extensions ignore their receiver and read the
 * palette held in ThemeConfigHolder. lightColors and customLightColors build fixed palettes from
 * the brand and tone functions.
 */
package com.brinetia.hex

import androidx.compose.material.Colors

fun Colors.primaryColor() = ThemeConfigHolder.themeConfig.theme.colorScheme.palette.primary

fun Colors.secondaryColor() = ThemeConfigHolder.themeConfig.theme.colorScheme.palette.secondary

fun Colors.surfaceColor() = ThemeConfigHolder.themeConfig.theme.colorScheme.palette.surface

fun Colors.backgroundColor() = ThemeConfigHolder.themeConfig.theme.colorScheme.palette.background

fun Colors.errorColor() = ThemeConfigHolder.themeConfig.theme.colorScheme.palette.error

/**
 * This function shares its name with the Material builder, so the call inside it is fully
 * qualified.
 */
fun lightColors() =
    androidx.compose.material.lightColors(
        primary = primaryBrand(),
        primaryVariant = primaryBrandVariant(),
        secondary = secondaryBrand(),
        secondaryVariant = secondaryBrandVariant(),
        background = lightTone(),
        surface = lightTone(),
        error = errorTone(),
        onPrimary = lightTone(),
        onSecondary = lightTone(),
        onBackground = darkTone(),
        onSurface = darkTone(),
        onError = lightTone()
    )

/**
 * Starts from lightColors, swaps the primary and secondary roles, and uses a dark background and
 * surface with light content, marking the result as not light.
 */
fun customLightColors() =
    lightColors().copy(
        primary = secondaryBrand(),
        primaryVariant = secondaryBrandVariant(),
        secondary = primaryBrand(),
        secondaryVariant = primaryBrandVariant(),
        onPrimary = darkTone(),
        onSecondary = darkTone(),
        onBackground = lightTone(),
        onSurface = lightTone(),
        isLight = false,
        background = darkTone(),
        surface = darkTone()
    )
