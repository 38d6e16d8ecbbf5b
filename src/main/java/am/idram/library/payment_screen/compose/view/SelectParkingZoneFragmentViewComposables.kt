package am.idram.library.payment_screen.compose.view

import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable

/**
 * Both slots are empty lambdas, held once here and reused by every caller.
 */
internal object SelectParkingZoneFragmentViewComposables {
    // Draws nothing, so the tab row shows no indicator
    val emptyTabIndicator: @Composable (List<TabPosition>) -> Unit = {
    }
    // Draws nothing, so the tab row shows no divider
    val emptyTabRowDivider: @Composable () -> Unit = {
    }
}
