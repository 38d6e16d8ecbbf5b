/*
 * Keeps one composable lambda for the back-arrow icon, so every caller reuses the same instance.
 * It draws arrow_back tinted with the white colour resource, and its null contentDescription
 * leaves it unannounced by accessibility services.
 */
package am.idram.library.more_screen.compose.view

import am.idram.library.R
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsPushAndSmsNotificationView {
    // Back arrow icon used in the push and SMS notification screen toolbar
    val backArrowIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.arrow_back),
            contentDescription = null,
            tint = colorResource(id = R.color.white),
        )
    }
}
