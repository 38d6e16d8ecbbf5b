/*
 * Callable taking the section model whose add action was clicked and passing it unchanged to
 * onAddToSectionClick.
 */
package am.idram.library.banking_new.fragment

import am.idram.library.banking_new.data.BankingSectionModel

internal class OnAddToSectionClick(private val fragment: BankingFragment) :
    (BankingSectionModel) -> Unit {
    override fun invoke(sectionModel: BankingSectionModel) {
        fragment.onAddToSectionClick(sectionModel)
    }

}
