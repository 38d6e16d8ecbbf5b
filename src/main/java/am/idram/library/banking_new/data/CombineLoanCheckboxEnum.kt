/*
 * Names three checkbox positions, each with a zero-based integer id.
 */
package am.idram.library.banking_new.data

enum class CombineLoanCheckboxEnum(val id: Int) {
    FIRST(0),
    SECOND(1),
    THIRD(2)
}
