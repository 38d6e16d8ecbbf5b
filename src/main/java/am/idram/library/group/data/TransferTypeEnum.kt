/*
 * Gives two transfer modes a position index and a title string.
 */
package am.idram.library.group.data

enum class TransferTypeEnum(val index: Int, val title: String) {
    PAY_AND_TRANSFER(0, "pay_and_transfer_key"),
    RECEIVE_MONEY(1, "receive_money_key")
}
