/*
 * Lists the two ways of showing partners: as a map or as a list.
 */
package am.imwallet.android.partners.utils

enum class PartnerViewType {
    MAP, LIST
}
