/*
 * Turns an optional bindingId callback into a no-argument action that reads bindingId from the
 * section cast to AttachCardModel.
 */
package am.idram.library.banking_new.compose

import am.idram.library.payment_screen.data.AttachCardModel

internal class AttachedCardSelectAction(
    private val onSelect: ((String?) -> Unit)?,
    private val section: Any?
) : Function0<Unit?> {
    override fun invoke(): Unit? {
        return onSelect?.invoke((section as AttachCardModel?)?.bindingId)
    }

}
