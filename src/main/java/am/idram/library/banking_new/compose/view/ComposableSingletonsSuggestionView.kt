/*
 * Holds two shared composables: one renders nothing, and the other draws a fixed image as a
 * button's content.
 */
package am.idram.library.banking_new.compose.view

import am.idram.library.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

// Intentionally renders nothing.
internal val suggestionEmptyContent: @Composable () -> Unit =
    @Composable {
    }

/**
 * The RowScope receiver lets this be passed straight as a button's row content.
 */
internal val addToGooglePayButtonContent: @Composable RowScope.() -> Unit =
    @Composable {
        Image(painterResource(R.drawable.add_to_googlepay_button_content), "")
    }
