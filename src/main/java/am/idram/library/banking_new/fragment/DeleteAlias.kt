/*
 * Callable that forwards a section type and an untyped payload, which may be null, unchanged to
 * the fragment's deleteAlias.
 */
package am.idram.library.banking_new.fragment

import am.idram.library.banking_new.data.BankingSectionType

internal class DeleteAlias(private val fragment: BankingFragment) :
    (BankingSectionType, Any?) -> Unit {
    override fun invoke(sectionType: BankingSectionType, data: Any?) {
        fragment.deleteAlias(sectionType, data)
    }
}
