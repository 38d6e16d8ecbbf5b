/*
 * Display values for one fuel card; every field is optional and defaults to null.
 */
package am.idram.library.payment_screen.data

data class FuelCardDataClass(
    val name: String? = null,
    val sum: String? = null,
    val icon : Int? = null,
    val currency: String? = null,
    val background: Int? = null,
    val isActive: Boolean? = null,
    val type: Any? = null
)
