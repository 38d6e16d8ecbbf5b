/*
 * Keeps the search icon lambda for ChooseServiceView: a 28dp ic_nb_search icon tinted neutral_5,
 * with no content description.
 */
package am.idram.library.loan_topup.compose

import am.idram.library.R
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * Holds the search icon content used by ChooseServiceView.
 */
internal object ComposableSingletonsChooseServiceView {
    /**
     * The lambda is stored once in an object, so every caller reuses the same instance.
     */
    val searchIcon: @Composable () -> Unit = @Composable {
        Icon(
            painterResource(id = R.drawable.ic_nb_search),
            contentDescription = null,
            modifier = Modifier.size(28.dp),
            tint = colorResource(id = R.color.neutral_5)
        )
    }
}
