/*
 * Local service IDs form one distinct block from 10000 through 10009; UNKNOWN_ID, -1, lies outside
 * that range, so it cannot collide with any of them.
 */
package am.idram.library.util

const val UNKNOWN_ID = -1

const val BETTING_LOCAL_SERVICE_ID = 10000

const val CASH_REGISTER_LOCAL_SERVICE_ID = 10001

const val ONLINE_GAMES_LOCAL_SERVICE_ID = 10002

const val E_WALLETS_LOCAL_SERVICE_ID = 10003

const val TO_BANK_ACCOUNT_LOCAL_SERVICE_ID = 10004

const val TO_ID_BANK_ACCOUNT_LOCAL_SERVICE_ID = 10005

const val TO_DEPOSIT_ACCOUNT_LOCAL_SERVICE_ID = 10006

const val RECEIVE_FAST_MONEY_LOCAL_SERVICE_ID = 10007

const val CREDIT_LINE_LOCAL_SERVICE_ID = 10008

const val SWIFT_LOCAL_SERVICE_ID = 10009
