/*
 * Lets tests call composable functions such as getRedeemSteps without any UI, by running them in a
 * bare composition.
 */
package com.brinetia.hex

import android.content.Context
import androidx.compose.runtime.AbstractApplier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composition
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Runs content once in a plain composition with the context and its configuration provided, and
 * returns what it gave.
 */
internal fun <T> composeOnce(context: Context, content: @Composable () -> T): T {
    // Content emits no UI nodes, so every tree operation can do nothing.
    val applier = object : AbstractApplier<Unit>(Unit) {
        override fun insertTopDown(index: Int, instance: Unit) {}
        override fun insertBottomUp(index: Int, instance: Unit) {}
        override fun remove(index: Int, count: Int) {}
        override fun move(from: Int, to: Int, count: Int) {}
        override fun onClear() {}
    }
    // setContent's lambda returns nothing, so the value is caught here; single fails if content
    // ran other than once.
    val results = mutableListOf<T>()
    val composition = Composition(applier, Recomposer(EmptyCoroutineContext))
    composition.setContent {
        // stringResource reads both of these locals, so both must be provided.
        CompositionLocalProvider(
            LocalContext provides context,
            LocalConfiguration provides context.resources.configuration
        ) { results += content() }
    }
    // setContent has composed synchronously by now, so the result is already collected.
    composition.dispose()
    return results.single()
}
