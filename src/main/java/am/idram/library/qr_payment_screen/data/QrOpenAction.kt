/*
 * Lists the fixed set of QR open actions, including an ERROR case.
 */
package am.idram.library.qr_payment_screen.data

enum class QrOpenAction {
	CL16_QR, TRANSFER_QR, QR, JUNIOR_APPROVE, EXTERNAL_QR, CASHBACK, ERROR, OPEN_SERVICE, TERMINAL_AUTH
}
