/*
 * Callable that forwards an untyped nullable payload, a section type and a balance string to
 * onStatusClick in that order.
 */
package am.idram.library.banking_new.fragment

import am.idram.library.banking_new.data.BankingSectionType

internal class OnStatusClick(private val fragment: BankingFragment) : (Any?, BankingSectionType, String) -> Unit {
    override fun invoke(data: Any?, sectionType: BankingSectionType, balance: String) {
        fragment.onStatusClick(data, sectionType, balance)
    }
}
