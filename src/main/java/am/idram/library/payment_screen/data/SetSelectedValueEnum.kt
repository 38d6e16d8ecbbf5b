/*
 * Enumerates three targets for a selected value: chooser item, duration and bank.
 */
package am.idram.library.payment_screen.data

enum class SetSelectedValueEnum {
    TO_CHOOSER_ITEM,
    TO_DURATION,
    TO_BANK
}
