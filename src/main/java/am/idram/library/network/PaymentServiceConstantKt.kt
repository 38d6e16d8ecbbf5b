/*
 * Numeric payment service identifiers, held as compile-time constants so they can be used in when
 * branches and annotations.
 */
package am.idram.library.network

const val QR_PAYMENT_SERVICE_ID = 90

const val CMPT_SERVICE_ID = 114

const val MOBILE_SERVICE_ID = 24

const val EXTERNAL_PAYMENT_SERVICE_ID = 115

const val QR_CASHBACK_PAYMENT_SERVICE_ID = 142

const val ACBA_BANK_SERVICE_ID = 145

const val CARD_TRANSFER_SERVICE_ID = 149

const val INTERNAL_TRANSFER_SERVICE_ID = 63

const val VISA_DIRECT_TRANSFER_SERVICE_ID = 169

/**
 * An alias of the card transfer id, so both constants compare equal.
 */
const val ID_CHECK_CARD = CARD_TRANSFER_SERVICE_ID
