/*
 * Callable that forwards a section type and a possibly null untyped payload unchanged to
 * editAlias.
 */
package am.idram.library.banking_new.fragment

import am.idram.library.banking_new.data.BankingSectionType

internal class EditAlias(private val fragment: BankingFragment) :
    (BankingSectionType, Any?) -> Unit {
    override fun invoke(sectionType: BankingSectionType, data: Any?) {
        fragment.editAlias(sectionType, data)
    }

}
