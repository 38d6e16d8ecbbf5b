/*
 * Holds fixed email subjects, an email footer text, and store-page and web addresses as
 * compile-time constants.
 */
package am.idram.library.more_screen.data

const val CUSTOMER_EMAIL_SUBJECT = "Customer feedback"
const val SUPPORT_EMAIL_SUBJECT = "Support is needed"
/**
 * The trailing space after the closing dashes is part of the value.
 */
const val EMAIL_ADDITIONAL_TEXT_INFO = "----- Sent from the Wallet Application for Android ----- "

const val ID_PLUS_APP_STORE_URL = "https://play.google.com/store/apps/details?id=com.idplus.cashback"
const val TELEGRAM_PLAY_MARKET_URL = "https://play.google.com/store/apps/details?id=org.telegram.messenger&hl=en"
const val MESSENGER_APP_STORE_URL = "https://play.google.com/store/apps/details?id=com.facebook.orca"
const val WHATS_UP_PLAY_MARKET_URL = "https://play.google.com/store/apps/details?id=com.whatsapp"
/**
 * This package id is the same id that WHATS_UP_PLAY_MARKET_URL names.
 */
const val COM_WHATS_UP = "com.whatsapp"
/**
 * Ends at an empty phone parameter, so the address is complete only once a number is appended.
 */
const val WHATS_UP_DIRECT_URL = "https://api.whatsapp.com/send?phone="
const val ID_BANK_SUPPORT_URL = "https://direct.lc.chat/LIVECHAT_LICENSE_ID/"
