/*
 * Lists the two channels for device verification: phone or email.
 */
package am.imwallet.android.data

enum class DeviceVerificationType {
    PHONE,
    EMAIL
}
