/*
 * Names four region view states: no coverage, error, MPM, and MPM with UPM.
 */
package am.idram.library.generalQrPayment.data

enum class QrRegionViewEnum {
    NO_COVERAGE_CASE,
    ERROR_CASE,
    MPM_CASE,
    MPM_UPM_CASE,
}
