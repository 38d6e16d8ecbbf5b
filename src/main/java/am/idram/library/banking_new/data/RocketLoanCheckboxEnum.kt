/*
 * Identifies two loan checkboxes by fixed integer ids: FIRST is 0 and SECOND is 1.
 */
package am.idram.library.banking_new.data

enum class RocketLoanCheckboxEnum(val id: Int) {

    FIRST(0),
    SECOND(1)
}
