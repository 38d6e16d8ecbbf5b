/*
 * Parcelable item holding an id, a required title and optional backend id, logo and subtitle.
 */
package am.idram.library.payment_screen.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ChooserDataClass(
    val id: String?,
    var title: String,
    var backendId: String? = null,
    var logo: String? = null,
    var subTitle: String? = null
) : Parcelable
