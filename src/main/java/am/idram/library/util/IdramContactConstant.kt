/*
 * Contact phone numbers; the two bank ones carry the tel: scheme for dial URIs.
 */
package am.idram.library.util

const val ID_BANK_NEW_PHONE = "tel:+000 00 000002"
const val ID_BANK_PHONE = "tel:+000 00 000001"
const val IDPAY_NUMBER = "+000 00 000003"
const val IDRAM_MOBILE = "+000 00 000001"
