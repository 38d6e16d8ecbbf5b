/*
 * Maps a banking section type to the view model call that loads it. Credit lines and loans share
 * getLoans and differ only in the BankLoanType passed. reloadCards and the context are used only
 * by the cards branch.
 */
package am.idram.library.banking_new.viewmodel

import am.idram.library.banking_new.data.BankLoanType
import am.idram.library.banking_new.data.BankingSectionType

import android.content.Context

suspend fun loadSectionByType(bankingSectionType: BankingSectionType, model: BankingViewModel, context: Context?, reloadCards: Boolean?) {
    when (bankingSectionType) {
        BankingSectionType.WALLET -> {
            model.getWallet()
        }

        BankingSectionType.ATTACHED_CARDS -> {
            model.getAttachCards()
        }

        BankingSectionType.ATTACHED_LOANS -> {
            model.getAttachedLoan()
        }

        // Without a context the cards branch loads nothing and posts no error, so the section
        // keeps whatever state it had.
        BankingSectionType.CARDS -> {
            context?.run {
                model.getCards(this, reloadCards)
            }
        }

        BankingSectionType.ACCOUNTS -> {
            model.getAccounts()
        }

        BankingSectionType.DEPOSITS -> {
            model.getDeposits()
        }

        BankingSectionType.CREDIT_LINES -> {
            model.getLoans(BankLoanType.CREDIT_LINE)
        }

        BankingSectionType.LOANS -> {
            model.getLoans(BankLoanType.LOAN)
        }

        BankingSectionType.BONDS -> {
            model.getBonds()
        }

        BankingSectionType.ROCKET_LINES -> {
            model.getRocketLineAndLoans()
        }

        // The other types name screens and grid groups, not sections with a loader.
        else -> {}
    }
}
