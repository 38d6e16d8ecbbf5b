/*
 * Parcelable search input for property tax: a personal code, an entity type, and a period that
 * defaults to the annual type.
 */
package am.imwallet.android.activity.payment.property_tax

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class PropertyTaxPaymentModel(
    var personalCode: String?,
    var entityType: String?,
    var period: String = PeriodTypeEnum.ANNUAL.type
    ): Parcelable
