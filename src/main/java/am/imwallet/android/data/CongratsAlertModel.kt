/*
 * Values for a congratulations alert, with optional animation and audio resources.
 */
package am.imwallet.android.data

data class CongratsAlertModel(
    val imageResId: Int,
    val title: String?,
    val description: String?,
    val buttonText: String,
    val animationResId: Int?,
    val audioResId: Int?
)
