/*
 * String constants exposed through the companion object, each equal to its own name.
 */
package am.idram.library.banking_new.data

class RocketAccessConstant {
    companion object {
        const val ROCKET_LINE = "ROCKET_LINE"
        const val ROCKET_LINE_LIMIT_REVIEW = "ROCKET_LINE_LIMIT_REVIEW"
    }
}
