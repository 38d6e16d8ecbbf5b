/*
 * Maps each group open action to the action string that names it.
 */
package am.imwallet.android.home.data

enum class GroupOpenActionEnum(val actionType: String) {
    OPEN_UTILITY("openUtility"),
    OPEN_LOANS("openLoan"),
    OPEN_TRANSFER("openTransfer")
}
