/*
 * Maps each permission this package requests to its request flags, and reports any failure as an
 * error result instead of throwing.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.pm.PackageManager

class PackagePermissions(
    private val packageManager: PackageManager?,
    private val packageName: String?
) {
    fun readPermissions(): ProbeResult<Map<String, Int>, Unit> {
        if (packageManager == null || packageName == null) return ErrorResult(Unit)
        val result = runCatching {
            val packageInfo = packageManager
                .getPackageInfo(packageName, PackageManager.GET_PERMISSIONS)!!
            val permissionArray = packageInfo.requestedPermissions!!
            val permissionFlags = packageInfo.requestedPermissionsFlags!!
            // Names and flags are paired by position, so unequal lengths count as a failure
            // instead of being silently cut short by zip.
            if (permissionArray.size != permissionFlags.size)
                throw IllegalStateException()
            // Null names are dropped, and a repeated name keeps its last flags because toMap lets
            // later pairs win.
            permissionArray.toList()
                .zip(permissionFlags.toList())
                .filter { it.first != null }
                .toMap()
        }.toProbeResult()
        // A failure is reported without its cause.
        return when (result) {
            is SuccessResult -> result
            is ErrorResult -> ErrorResult(Unit)
        }
    }

}
