/*
 * Enumerates five service categories: four named fee or service kinds, plus OTHER.
 */
package am.idram.library.payment_screen.data

enum class ServiceType {
    LOAN_SERVICE,
    DEPOSIT_SERVICE,
    TUITION_FEE,
    CONDOMINIUM_FEE,
    OTHER
}
