/*
 * Lists three fixed action kinds as a plain enum without values.
 */
package am.idram.library.banking_new.data

enum class ActionTypeEnum{
    PAY_AND_TRANSFER,
    TOP_UP,
    TRANSACTION_HISTORY
}
