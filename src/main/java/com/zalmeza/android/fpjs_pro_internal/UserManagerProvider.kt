/*
 * Returns the user system service of the held Context; the non-nullable cast throws if the lookup
 * yields null or another type.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.os.UserManager

internal class UserManagerProvider(private val context: Context): (Any) -> UserManager {
    override fun invoke(input: Any): UserManager {
        return provide(input)
    }

    fun provide(input: Any): UserManager {
        return context.getSystemService(Context.USER_SERVICE) as UserManager
    }
}
