/*
 * Turns a package name into a SystemProbe holding that name and the app's data directory. The
 * lookup runs inside a block passed to a static method obtained by reflection. That method comes
 * from MethodCache.lookup if cached, or else from MethodCache.resolve with a six-parameter
 * signature. Its Outcome is then unwrapped, with SystemProbe(null, null) as the default.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method

class PackageDataProvider(
    private val packageManager: PackageManager?,
) : PackageResolver {

    override fun resolve(packageName: String): SystemProbe {
        // The block ignores its argument. An exception from getPackageInfo, such as
        // NameNotFoundException for an unknown package, is thrown from inside the block.
        val block: (Any) -> SystemProbe = {
            val packageInfo = getPackageInfo(packageName)
            SystemProbe(packageName, packageInfo.dataDir)
        }
        val outcome = try {
            // Static method resolved at runtime and cached; called with the block and parameter mask 7
            val args = arrayOf<Any?>(0L, false, false, block, 7, null)
            var method: Any? = MethodCache.lookup(1923807861)
            if (method == null) {
                val keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                // The sign of the timeout is mapped to -1, 0 or 1, so the first argument to
                // resolve is 50, 51 or 52.
                val keyTimeoutSign = if (keyTimeout < 0L) -1 else if (keyTimeout == 0L) 0 else 1
                method = MethodCache.resolve(
                    keyTimeoutSign + 51,
                    ExpandableListView.getPackedPositionGroup(0L).toChar(),
                    891 - View.resolveSizeAndState(0, 0, 0),
                    1910726067,
                    false,
                    "D8871",
                    arrayOf<Class<*>>(
                        java.lang.Long.TYPE,
                        java.lang.Boolean.TYPE,
                        java.lang.Boolean.TYPE,
                        Function1::class.java,
                        Integer.TYPE,
                        Any::class.java
                    )
                )
            }
            (method as Method).invoke(null, *args)
        } catch (e: Throwable) {
            // Method.invoke wraps exceptions from the target in InvocationTargetException, so
            // rethrowing the cause surfaces the original exception. A throwable with no cause is
            // rethrown unchanged.
            throw e.cause ?: e
        }
        // Only the raw Outcome type is checked at runtime, so a wrong type argument goes unnoticed
        // here.
        @Suppress("UNCHECKED_CAST")
        return Outcomes.getOrDefault(
            outcome as Outcome<SystemProbe, Throwable>,
            SystemProbe(null, null)
        )
    }

    /**
     * Requires a non-null packageManager; otherwise !! throws NullPointerException.
     */
    private fun getPackageInfo(packageName: String): ApplicationInfo {
        return packageManager!!.getApplicationInfo(
            packageName,
            PackageManager.GET_META_DATA
        )
    }
}
