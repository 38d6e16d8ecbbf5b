package am.idram.library.payment_screen.compose.view

import am.idram.library.R
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource

/**
 * Created once per object, so callers always pass the same lambda instances.
 */
internal object PaymentFragmentViewComposables {
    // Draws nothing, so the tab row shows no divider
    val emptyTabRowDivider: @Composable () -> Unit = {
    }
    // Draws nothing, so the tab row shows no indicator
    val emptyTabIndicator: @Composable (List<TabPosition>) -> Unit = {
    }
    /**
     * Default bottom sheet handle, recoloured with static_2.
     */
    val dragHandle: @Composable () -> Unit = {
        BottomSheetDefaults.DragHandle(color = colorResource(R.color.static_2))
    }
}
