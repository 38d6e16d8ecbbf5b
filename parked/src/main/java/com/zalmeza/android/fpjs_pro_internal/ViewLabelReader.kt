/*
 * Reads a label string from a LabelProvider for the held Context and returns it as an Outcome. The
 * read runs inside a helper method that MethodResolver finds and that is invoked by reflection;
 * resolution happens only when nothing is cached.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import java.lang.reflect.Method

class ViewLabelReader(
    private val renderer: LabelProvider,
    private val context: Context,
) {
    // Runs the block through the helper that is looked up reflectively
    @Suppress("UNCHECKED_CAST")
    fun getLabel(): Outcome<String, Throwable> {
        // The !! makes a null from the provider throw inside the block instead of passing on as a
        // string.
        val block: () -> String = { renderer.getValue(context)!! }
        return try {
            val method = MethodResolver.cached(840415737) ?: MethodResolver.resolve(
                52 - View.combineMeasuredStates(0, 0),
                Gravity.getAbsoluteGravity(0, 0).toChar(),
                Color.alpha(0) + 891,
                828251711,
                false,
                "vD14832N6715",
                arrayOf<Class<*>>(
                    java.lang.Long.TYPE,
                    Function0::class.java,
                    java.lang.Integer.TYPE,
                    Any::class.java
                )
            )
            (method as Method).invoke(null, 0L, block, 1, null) as Outcome<String, Throwable>
        } catch (e: Throwable) {
            // Reflection wraps helper exceptions, so the cause is rethrown. Unlike the location
            // code, nothing here catches it, and it reaches the caller of getLabel.
            throw e.cause ?: e
        }
    }
}
