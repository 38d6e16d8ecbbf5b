package am.idram.library.banking_new.compose.view

import androidx.compose.runtime.Composable

// Intentionally renders nothing.
internal val bankingItemDetailEmptyContent: @Composable () -> Unit = {
}
