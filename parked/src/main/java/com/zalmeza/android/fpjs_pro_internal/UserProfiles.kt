/*
 * Builds Flags from the user manager: the profile count, managed-profile status and whether the
 * current user is the system user.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.Build
import android.os.UserManager

internal class UserProfiles(private val userManager: UserManager?) : ConfigProvider {
    /**
     * If executeSafe yields a failure, getOrDefault returns Flags with all three fields null.
     */
    override fun getFlags(): Flags = executeSafe {
        Flags(
            userManager!!.userProfiles.size,
            // isManagedProfile is only available from API 30
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) userManager.isManagedProfile else null,
            userManager.isSystemUser
        )
    }.getOrDefault(Flags(null, null, null))
}
