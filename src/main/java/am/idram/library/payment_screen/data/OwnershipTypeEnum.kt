/*
 * Ownership kinds, each carrying the numeric code held in type.
 */
package am.idram.library.payment_screen.data

enum class OwnershipTypeEnum(val type: Int) {
    UNIQUE(1),
    SHARED(2),
    JOINT(3)
}
