package am.idram.library.send_receive__money

import am.idram.library.R

/**
 * Enum to represent the type of money transfer.
 */
enum class SendReceiveMoneyType(val title: Int, val confirmButtonTitle: Int) {
    /**
     * Both values are string resource ids: screen title, then confirm button label.
     */
    SEND_MONEY(R.string.send_money_title_key, R.string.send_key),
    REQUEST_MONEY(R.string.request_money_title_key, R.string.request_key);
}
