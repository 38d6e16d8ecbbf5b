/*
 * Parcelable name-and-logo pair; RawValue makes Parcelize use Parcel.writeValue, so runtime values
 * need parcel support.
 */
package am.idram.library.payment_screen.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import kotlinx.android.parcel.RawValue

@Parcelize
data class ServiceInfoDataModel(val serviceName: @RawValue Any? = null, val serviceLogo: @RawValue Any? = null) : Parcelable
