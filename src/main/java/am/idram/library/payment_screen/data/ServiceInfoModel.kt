/*
 * A parcelable key/value row whose untyped key is parceled with writeValue, so it must be a
 * Parcel-supported type.
 */
package am.idram.library.payment_screen.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import kotlinx.android.parcel.RawValue

@Parcelize
data class ServiceInfoModel(var key: @RawValue Any? = null, var value: String?, var isClickable: Boolean = false) :
    Parcelable
