/*
 * Builds the layout models for two tax payment screens. Each model has a title, a tax type and two
 * period choices (2020 and before, 2021 and beyond), and both screens go through one shared
 * builder.
 */
package am.imwallet.android.util

import am.idram.library.payment_screen.data.TaxTypeEnum
import am.imwallet.android.R
import am.imwallet.android.activity.payment.property_tax.PeriodByYearEnum
import am.imwallet.android.activity.payment.property_tax.TaxIconModel
import am.imwallet.android.activity.payment.property_tax.TaxPaymentLayoutModel

/**
 * Real estate and land tax: both period choices use the land tax icon.
 */
fun setPropertyAndLandModel(): TaxPaymentLayoutModel {
    return setPropertyPeriodChooserModel(
        R.string.property_and_land_tax_title_key, TaxTypeEnum.REAL_ESTATE_AND_LAND,
        TaxIconModel(
            PeriodByYearEnum.TAX_FOR_2020_PREVIOUS,
            R.drawable.land_tax,
            R.string.taxes_for_2020_and_beyond_title_key
        ),
        TaxIconModel(
            PeriodByYearEnum.TAX_FOR_2021_BEYOND,
            R.drawable.land_tax,
            R.string.taxes_for_2021_and_beyond_title_key
        )
    )
}

/**
 * Builds the vehicle tax model, titled with car_tax_key, using the orange car icon on both period
 * choices.
 */
fun setPropertyModel(): TaxPaymentLayoutModel {
    return setPropertyPeriodChooserModel(
        R.string.car_tax_key, TaxTypeEnum.VEHICLE,
        TaxIconModel(
            PeriodByYearEnum.TAX_FOR_2020_PREVIOUS,
            R.drawable.car_tax_orange,
            R.string.taxes_for_2020_and_beyond_title_key
        ),
        TaxIconModel(
            PeriodByYearEnum.TAX_FOR_2021_BEYOND,
            R.drawable.car_tax_orange,
            R.string.taxes_for_2021_and_beyond_title_key
        )
    )
}

fun setPropertyPeriodChooserModel(
    serviceTitle: Int,
    taxTypeEnum: TaxTypeEnum,
    vararg taxiconModel: TaxIconModel
): TaxPaymentLayoutModel {
    // The vararg order becomes the list order, so the earlier period comes first. toMutableList
    // makes a new list, so the model can change it without touching the caller's array.
    return TaxPaymentLayoutModel(taxiconModel.toMutableList(), serviceTitle, taxTypeEnum)
}
