/*
 * Maps an attached card's balance-allowed flag, signed flag and status code to a balance state.
 */
package am.idram.library.payment_screen.data

enum class AttachCardBalanceStatusEnum {
    AVAILABLE, NOT_SIGNED, NOT_AVAILABLE;

    companion object {
        /**
         * Returns null unless isBalanceAllowed is true. If isSigned is null it counts as unsigned
         * and gives NOT_SIGNED. A signed card whose status is null or not 0 gives NOT_AVAILABLE.
         */
        fun getBalanceStatus(model: AttachCardModel) = when {
            model.isBalanceAllowed == true && model.isSigned == true && model.status?.equals(0) == true -> {
                AVAILABLE
            }
            model.isBalanceAllowed == true && model.isSigned != true -> {
                NOT_SIGNED
            }
            model.isBalanceAllowed == true && model.isSigned == true && model.status?.equals(0) != true -> {
                NOT_AVAILABLE
            }
            else -> null
        }
    }
}
