/*
 * Maps verification states to the integers 0 to 2 and looks a state up from its integer.
 */
package am.idram.library.payment_screen.data

enum class CardVerificationType(val value:Int) {
    VERIFIED(0),
    INVALID(1),
    NOT_VERIFIED(2);

    companion object {
        /**
         * Lets Java call fromInt statically; a value with no match, such as 5, throws
         * IllegalArgumentException.
         */
        @JvmStatic
        fun fromInt(search:Int): CardVerificationType = values()
            .firstOrNull{it.value == search}
            ?:throw IllegalArgumentException("No TaskAction with value $search")
    }
}
