/*
 * Declares an empty class that has no members and no behavior.
 */
package am.idram.library.generalQrPayment

class GeneralQrPaymentFragment
