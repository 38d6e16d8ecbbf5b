/*
 * Distinguishes an update that is forced from one that is only suggested.
 */
package am.imwallet.android.data

enum class ForceUpdateType {
    FORCE_UPDATE,
    SUGGESTION
}
