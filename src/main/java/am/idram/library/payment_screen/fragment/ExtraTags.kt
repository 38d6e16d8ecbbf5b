package am.idram.library.payment_screen.fragment

/**
 * Bundle keys passed with navigation actions; sender and receiver must use the same strings.
 * EXTRA_GROUP_TYPE is the key PayAndTransferFragment itself reads the group type under.
 */
object ExtraTags {
    const val EXTRA_GROUP_TYPE = "extraGroupType"

    const val EXTRA_SUCCESS_MESSAGE = "extraSuccessMessage"
}
