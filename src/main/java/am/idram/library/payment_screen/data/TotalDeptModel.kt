/*
 * Holds optional title, subtitle and info text, each defaulting to null.
 */
package am.idram.library.payment_screen.data

data class TotalDeptModel(
        val title: String? = null,
        val subTitle: String? = null,
        val info: String? = null
)
