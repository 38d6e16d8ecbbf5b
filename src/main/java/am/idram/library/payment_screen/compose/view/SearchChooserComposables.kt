/*
 * Supplies one composable lambda that renders a search icon from resources, kept as a value so it
 * can be passed into a slot.
 */
package am.idram.library.payment_screen.compose.view

import am.idram.library.R
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

internal object SearchChooserComposables {
    /**
     * The icon has no contentDescription, so screen readers skip it as decorative.
     */
    val searchIcon: @Composable () -> Unit = {
        Icon(painter = painterResource(R.drawable.ic_nb_search), contentDescription = null, modifier = Modifier.size(28.dp), tint = colorResource(R.color.neutral_5))
    }
}
