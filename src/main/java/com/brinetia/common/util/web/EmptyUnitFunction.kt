/*
 * Shared no-argument function object whose call does nothing.
 */
package com.brinetia.common.util.web

internal object EmptyUnitFunction: () -> Unit {
    override fun invoke() {}
}
