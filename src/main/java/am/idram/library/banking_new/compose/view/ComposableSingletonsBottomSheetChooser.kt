/*
 * Holds a shared composable that draws a search icon for a bottom sheet: a 28 dp drawable tinted
 * with a neutral color resource.
 */
package am.idram.library.banking_new.compose.view

import am.idram.library.R
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

internal val bottomSheetSearchIcon: @Composable () -> Unit =
    @Composable {
        // A null content description marks the icon as decorative, so accessibility services skip
        // it.
        Icon(
            painterResource(R.drawable.ic_nb_search),
            null,
            modifier = Modifier.size(28.dp),
            tint = colorResource(R.color.neutral_5),
        )
    }
