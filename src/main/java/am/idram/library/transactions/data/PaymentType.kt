package am.idram.library.transactions.data

import am.idram.library.R

/**
 * The kind of a history item, as TransactionViewModel works it out; iconRes is its icon.
 */
enum class PaymentType(val iconRes: Int) {
    WALLET_IN(R.drawable.wallet_in_redesign),
    WALLET_OUT(R.drawable.wallet_out_redesign),
    TYPE_BETWEEN(R.drawable.between_accounts_redesign),
    TYPE_DEPOSIT(R.drawable.deposit_replenishment),
    TYPE_IN_ID_BANK(R.drawable.idbank_transaction_redesign),
    TYPE_OUT_ID_BANK(R.drawable.idbank_transaction_redesign),
    CASHBACK(R.drawable.cashback_redesign),
    REFUND(R.drawable.refund_redesign),
    TYPE_BONUS_SALE(R.drawable.history_idplus),
    QR_PAYMENT(R.drawable.qr_invoice_redesign)
}
