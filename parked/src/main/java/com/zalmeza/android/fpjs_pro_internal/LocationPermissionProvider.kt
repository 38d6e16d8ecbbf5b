/*
 * Reports which location permissions the app holds, with FineLocation listed before CoarseLocation
 * when both are granted. The check runs in a lambda that is passed, along with five other
 * arguments, to a static method. That method is taken from MethodTable's cache or resolved from
 * values computed at run time, and it returns an Outcome. The Outcome is then read with an empty
 * list as its default.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.PointF
import android.view.KeyEvent
import android.view.ViewConfiguration
import androidx.core.content.ContextCompat
import java.lang.reflect.Method

class LocationPermissionProvider(private val context: Context) {

    fun getPermissions(): List<PermissionSignal> {
        // Each permission is checked on its own, so the list holds zero, one or both signals; the
        // lambda ignores its argument.
        val collect: (Any?) -> List<PermissionSignal> = {
            buildList {
                if (checkPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    add(PermissionSignal.FineLocation)
                }
                if (checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    add(PermissionSignal.CoarseLocation)
                }
            }
        }
        // The block is run by a method resolved through reflection, which reports the result as an Outcome
        val outcome = try {
            // Argument slots must match the six parameter types below in order: Long, Boolean,
            // Boolean, Function1, Int, Any.
            val args = arrayOfNulls<Any>(6)
            args[5] = null
            args[4] = 7
            args[3] = collect
            args[2] = false
            args[1] = false
            args[0] = 0L
            // On a cache miss, resolve is called with the values computed below.
            var method = MethodTable.cached(1923807861)
            if (method == null) {
                // The three leading resolve arguments come from framework calls made at run time.
                val first = 52 - KeyEvent.getDeadChar(0, 0)
                val length = PointF.length(0.0f, 0.0f)
                val marker = (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1).toChar()
                val third = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 891
                val parameterTypes = arrayOf<Class<*>>(
                    Long::class.java,
                    Boolean::class.java,
                    Boolean::class.java,
                    Function1::class.java,
                    Int::class.java,
                    Any::class.java
                )
                method = MethodTable.resolve(first, marker, third, 1910726067, false, "D8871", parameterTypes)
            }
            // The method is invoked statically with a null receiver, and the unchecked cast
            // assumes it returns an Outcome of the signal list.
            @Suppress("UNCHECKED_CAST")
            (method as Method).invoke(null, *args) as Outcome<List<PermissionSignal>>
        } catch (e: Throwable) {
            // Reflection wraps thrown exceptions in InvocationTargetException, so the cause is
            // rethrown to surface the underlying error; an exception with no cause is rethrown as
            // it is.
            throw e.cause ?: e
        }
        return Outcomes.getOrDefault(outcome, emptyList())
    }

    /**
     * True only when the context holds the given permission as granted.
     */
    private fun checkPermission(permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
