/*
 * Shared string constants for notifications: an id extra key, path-like destination values, and
 * the key names for link, deep link and plate number data.
 */
package am.idram.library.util

const val EXTRA_NOTIFICATION_ID = "notificationId"

const val MT_LOANS = "my_loans"
const val PARKING = "/parking"
const val DRAW = "/draw"
const val VIOLATION = "/pay/RP/Violation"
const val TOPUP_CASHBACK = "/topup/Cashback"
const val NOTIFICATIONS = "/notifications"
const val YANDEX_GO = "/yandexGo"
const val PAY_INVOICE = "/pay/Invoice"

const val LINK = "link"
const val DEEP_LINK = "deep_link"
const val EXTRA_PLATE_NUMBER = "plateNumber"
