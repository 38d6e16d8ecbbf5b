/*
 * Holds a region view choice with its optional QrRegion, both reassignable in place.
 */
package am.idram.library.generalQrPayment.data

data class SelectedQrRegionData(
    var qrRegionEnum: QrRegionViewEnum,
    var qrRegionData: QrRegion? = null,
)
