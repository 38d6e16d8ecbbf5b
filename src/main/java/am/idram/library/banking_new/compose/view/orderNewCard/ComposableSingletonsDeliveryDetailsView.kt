/*
 * Holds one composable lambda, kept in an object so the same instance is reused. It draws a 28 dp
 * search icon from ic_nb_search, tinted with neutral_5, with no content description.
 */
package am.idram.library.banking_new.compose.view.orderNewCard

import am.idram.library.R
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/** [Composable] lambda singletons for DeliveryDetailsView. */
internal object ComposableSingletonsDeliveryDetailsView {
    /**
     * A val in an object is created once, so every caller gets the same lambda. The null
     * contentDescription marks the icon as decorative, so accessibility services skip it.
     */
    internal val searchIcon: @Composable () -> Unit = {
        Icon(
            modifier = Modifier.size(28.dp),
            painter = painterResource(R.drawable.ic_nb_search),
            contentDescription = null,
            tint = colorResource(R.color.neutral_5),
        )
    }
}
