/*
 * Checks a runtime permission and picks one outcome: it runs the granted callback, runs the denied
 * callback, or starts the system prompt through the launcher. The outcome of a launched prompt
 * goes to the launcher's own registered callback, not back to this function.
 */
package am.idram.library.util

import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat

fun Activity.checkAndRequestPermission(
    requestPermissionLauncher: ActivityResultLauncher<String>,
    permission: String,
    permissionGranted: () -> Unit,
    permissionDenied: (() -> Unit)? = null,
    showDialog: (() -> Unit)? = null
) {
    when {
        ContextCompat.checkSelfPermission(
            this,
            permission
        ) == PackageManager.PERMISSION_GRANTED -> {
            // This path shows no prompt; the callback runs right away.
            permissionGranted()
        }

        // When the system says a rationale should be shown, this branch runs the denied callback
        // (if one was given) instead of prompting.
        shouldShowRequestPermissionRationale(permission) -> {
            if (ContextCompat.checkSelfPermission(
                    this,
                    permission
                ) == PackageManager.PERMISSION_DENIED
            ) {
                permissionDenied?.invoke()
            } else {
                requestPermissionLauncher.launch(permission)
            }
        }
        else -> {
            // Runs when the permission is not granted and no rationale is due; `permissionGranted`
            // is not called on this path.
            requestPermissionLauncher.launch(permission)
        }
    }
}
