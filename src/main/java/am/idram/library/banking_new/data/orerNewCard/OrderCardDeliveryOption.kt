/*
 * Maps a delivery option code, carried as a string, to one of four enum constants.
 */
package am.idram.library.banking_new.data.orerNewCard

enum class OrderCardDeliveryOption(val value: String) {
    DELIVERY("278"),
    BRANCH_DELIVERY("277"),
    PICK_UP_FROM_POST("929"),
    DIGITAL_CARD_DELIVERY("413");


    companion object {
        /**
         * Compares the code with each constant's value; null or any unmatched code, such as "500",
         * falls back to DELIVERY.
         */
        fun getByOptionCode(optionCode: String?): OrderCardDeliveryOption {
            return OrderCardDeliveryOption.values().find { type ->
                type.value == optionCode
            } ?: DELIVERY
        }
    }

}
