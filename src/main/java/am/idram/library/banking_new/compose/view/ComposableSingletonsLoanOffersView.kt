/*
 * Defines an empty full-width column painted with a static background color and laid out from the
 * top-start corner, for use where a blank section is needed.
 */
package am.idram.library.banking_new.compose.view

import am.idram.library.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource

internal val loanOffersEmptyColumn: @Composable () -> Unit =
    @Composable {
        // The content block is empty, so the column shows only its background inside whatever
        // height its caller gives it.
        Column(
            modifier = Modifier.fillMaxWidth().background(colorResource(R.color.static_2)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
        }
    }
