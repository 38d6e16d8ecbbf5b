/*
 * String names for socket receivers and for joining a group, kept as const vals so each literal is
 * inlined where it is used.
 */
package am.idram.library.util

const val RECEIVER_QR_PAYMENT_UPDATE = "NotifyAmountReady"

const val CONNECT_ROCKET_LINE_GROUP = "JoinGroup"

const val CONNECT_CONVEYOR_ARGUMENT = "Conveyor"

const val RECEIVER_ROCKET_LINE_UPDATE = "NotifyPipeLineProcessCompleted"

const val RECEIVER_ROCKET_LOAN_COMPLETE = "NotifyIDLeasingProcessCompleted"

const val RECEIVER_ROCKET_LINE_PAYMENT_COMPLETED = "NotifyPaymentCompleted"
