package am.idram.library.payment_screen.data

import am.idram.library.payment_screen.data.responce_model.PaymentSource

/**
 * A payment source offered in the "pay from" chooser; the same model the source lists hold.
 */
typealias PayWayFromItem = PaymentSource
