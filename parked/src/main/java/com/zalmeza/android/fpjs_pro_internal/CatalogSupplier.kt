/*
 * Supplies a list of strings for the held Catalog: invoke delegates to names, which passes the
 * result of Catalog.dispatch through the resolver that Catalog.resolverOf returns for that
 * catalog.
 */
package com.zalmeza.android.fpjs_pro_internal

import kotlin.jvm.functions.Function0

internal class CatalogSupplier(private val catalog: Catalog) : Function0<List<String>> {
    private companion object {
        // Call counters feeding the parity guards below.
        private var rotation = 0
        private var cycleCount = 1
    }

    fun names(): List<String> {
        val step = cycleCount + 11
        rotation = step % 128
        val resolver = Catalog.resolverOf(catalog)
        val arguments = arrayOf<Any?>(catalog)
        val firstKey = KeySource.value()
        val secondKey = KeySource.value()
        val thirdKey = KeySource.value()
        val names = resolver.resolve(
            Catalog.dispatch(secondKey, firstKey, 2126745470, KeySource.value(), arguments, thirdKey, -2126745470) as List<*>
        )
        // cycleCount is never reassigned here, so step is always 1 + 11 = 12, which is even, and
        // this never throws; invoke likewise always sees 1 + 119 = 120.
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        return names
    }

    override fun invoke(): List<String> {
        rotation = (cycleCount + 25) % 128
        val names = names()
        val step = cycleCount + 119
        rotation = step % 128
        if (step % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        return names
    }
}
