/*
 * No-argument callable that just triggers getBankingData on the held fragment.
 */
package am.idram.library.banking_new.fragment

internal class GetBankingData(private val fragment: BankingFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.getBankingData()
    }

}
