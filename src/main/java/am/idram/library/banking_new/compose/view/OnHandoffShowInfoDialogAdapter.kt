/*
 * Implements a no-argument function type. Each invoke calls onHandoffShowInfoDialog, passing the
 * captured function by name as showNotification and the captured Context by position.
 */
package am.idram.library.banking_new.compose.view

import android.content.Context

//Function reference adapter for OrderNewCardFlow
internal class OnHandoffShowInfoDialogAdapter(
    function: (String) -> Unit,
    context: Context
) : () -> Unit {
    private val function: (String) -> Unit
    private val context: Context

    init {
        this.function = function
        this.context = context
    }

    override fun invoke() {
        onHandoffShowInfoDialog(showNotification = function, context)
    }
}
