/*
 * Callable that passes the clicked section model unchanged to the fragment's onSectionClick
 * handler.
 */
package am.idram.library.banking_new.fragment

import am.idram.library.banking_new.data.BankingSectionModel

internal class OnSectionClick(private val fragment: BankingFragment) :
    (BankingSectionModel) -> Unit {
    override fun invoke(section: BankingSectionModel) {
        fragment.onSectionClick(section)
    }

}
