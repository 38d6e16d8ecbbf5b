/*
 * Gives each QR kind a fixed integer code, here matching declaration order.
 */
package am.idram.library.generalQrPayment.data

enum class QrType(val value: Int) {
    STATIC(0),
    DYNAMIC(1),
    UPM(2),
}
