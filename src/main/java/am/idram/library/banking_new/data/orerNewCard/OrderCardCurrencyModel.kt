/*
 * One currency option for a card, with selection and clickability flags; iconAndColor is declared
 * outside the constructor, so equals and hashCode ignore it.
 */
package am.idram.library.banking_new.data.orerNewCard

data class OrderCardCurrencyModel(
    var profile: String,
    var currency: String?,
    var isSelected: Boolean,
    var isClickable: Boolean
) {
    var iconAndColor: Pair<String, Int>? = null
}
