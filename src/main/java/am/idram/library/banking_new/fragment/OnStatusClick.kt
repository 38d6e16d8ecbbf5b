package am.idram.library.banking_new.fragment

import am.idram.library.banking_new.data.BankingSectionType

/**
 * Argument order differs from EditAlias: the untyped item comes first, then the type.
 */
internal class OnStatusClick(private val fragment: BankingFragment) : (Any?, BankingSectionType, String) -> Unit {
    override fun invoke(p1: Any?, p2: BankingSectionType, p3: String) {
        fragment.onStatusClick(p1, p2, p3)
    }
}
