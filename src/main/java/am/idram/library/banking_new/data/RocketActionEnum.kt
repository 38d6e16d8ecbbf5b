/*
 * Pairs each of four actions with a string resource id, held in nameRes.
 */
package am.idram.library.banking_new.data

import am.idram.library.R

enum class RocketActionEnum(val nameRes: Int) {
    APPLY_ACTION(R.string.credit_line_apply_key),
    VERIFY_ACTION(R.string.verify_key),
    INCREASE_LIMIT_ACTION(R.string.increse_the_limit_key),
    NO_ACTION(R.string.apply_key)

}
