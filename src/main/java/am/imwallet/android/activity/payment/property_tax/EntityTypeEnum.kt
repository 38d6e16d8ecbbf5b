/*
 * Pairs each entity kind with a string code and a display string resource.
 */
package am.imwallet.android.activity.payment.property_tax

import am.imwallet.android.R

enum class EntityTypeEnum(val type: String, val stringId: Int) {
    PHYSICAL("physical", R.string.physical_entity_key),
    LEGAL("legal", R.string.legal_entity_key)
}
