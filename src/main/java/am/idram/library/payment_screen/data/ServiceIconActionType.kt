/*
 * Icon action kinds, each keyed by a string code.
 */
package am.idram.library.payment_screen.data

enum class ServiceIconActionType(val actionType: String) {
    REQUEST_CONTACTS_ACTION("requestContactsAccess"),
    OPEN_CAMERA_ACTION("requestCameraAccess"),
    UNKNOWN("");

    companion object {
        fun find(actionType: String?): ServiceIconActionType {
            // Null or any code matching no entry yields UNKNOWN.
            return values().find { it.actionType == actionType } ?: UNKNOWN
        }
    }
}
