/*
 * Builds a linear gradient shader whose line runs through the centre of the drawn area at a given
 * angle, so a brush of any size is filled edge to edge in that direction. The angle is normalised
 * once at construction, and createShader derives the gradient's start and end points from it for
 * each size it is given. Equality and hashing use the normalised angle, so 10 and 370 compare
 * equal.
 */
package com.brinetia.hex

import android.graphics.Shader
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.TileMode
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * A class representing an angled linear gradient fill.
 * The gradient line has interpolated set of offsets set at a user specified angle from the starting point.
 */
internal class AngledGradientBrush(
    private val colors: List<Color>,
    private val stops: List<Float>? = null,
    private val tileMode: TileMode = TileMode.Clamp,
    angle: Float = 0f,
    reverse: Boolean = false
) : ShaderBrush() {

    /**
     * Folds any input into [0, 360), so -30 becomes 330; reverse measures from 90 instead, so 30
     * becomes 60.
     */
    private val angle : Float = if (reverse) {
        ((90.0f - angle) % 360 + 360) % 360
    } else {
        (angle % 360 + 360) % 360
    }
    private val angleRadians = Math.toRadians(this.angle.toDouble()).toFloat()

    override fun createShader(size: Size): Shader {

        // Calculate the anchor offsets
        val width = size.width
        val height = size.height
        val diagonal = sqrt(width.pow(2) + height.pow(2))
        val angleToWidth = acos(width/diagonal)

        val theta = if((this.angle > 90 && this.angle < 180)
            || (this.angle > 270 && this.angle < 360)
        ) {
            PI.toFloat() - angleRadians - angleToWidth
        } else {
            angleRadians - angleToWidth
        }
        // The half-length is half the diagonal projected onto the gradient direction. For a
        // 200x100 size at angle 0, theta is about -0.46, line is 100, and the points are (0, 50)
        // to (200, 50); at 90 they are (100, 100) to (100, 0), because y grows downward.
        val line = abs(cos(theta) * diagonal) / 2

        val offsetX = (cos(angleRadians) * line)
        val offsetY = (sin(angleRadians) * line)

        val startingOffset = size.center + Offset(- offsetX, offsetY)
        val endingOffset = size.center + Offset(offsetX, - offsetY)

        return LinearGradientShader(
            from = startingOffset,
            to = endingOffset,
            colors = colors,
            colorStops = stops,
            tileMode = tileMode
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AngledGradientBrush) return false
        if (colors != other.colors) return false
        if (stops != other.stops) return false
        if (angle != other.angle) return false
        if (tileMode != other.tileMode) return false
        return true
    }

    override fun hashCode(): Int {
        var result = colors.hashCode()
        result = 31 * result + (stops?.hashCode() ?: 0)
        result = 31 * result + angle.hashCode()
        result = 31 * result + tileMode.hashCode()
        return result
    }

    override fun toString(): String {
        return "LinearGradient(colors=$colors, stops=$stops, angle=$angle, tileMode=$tileMode)"
    }
}
