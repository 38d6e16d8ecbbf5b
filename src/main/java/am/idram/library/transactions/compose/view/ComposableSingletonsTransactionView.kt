/*
 * Holds a composable lambda that draws a 28 dp search icon tinted with the neutral_5 color; the
 * content description is null, so accessibility services treat it as decorative.
 */
package am.idram.library.transactions.compose.view

import am.idram.library.R
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Suppress("unused")
object ComposableSingletonsTransactionView {

    // Search icon
    internal val searchIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(
                id = R.drawable.ic_nb_search
            ),
            contentDescription = null,
            modifier =
            Modifier.size(
                28.dp
            ),
            tint = colorResource(
                id = R.color.neutral_5
            )
        )
    }
}
