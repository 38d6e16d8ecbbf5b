/*
 * Groups a title with amount and percent text for display.
 */
package am.idram.library.payment_screen.data

data class RocketLineDataClass(val title: String, val amount: String, val percent: String)
