/*
 * Orders CombineLoanModel items by termEndTimeStamp, earliest first, using compareValues.
 */
package am.idram.library.banking_new.viewmodel

import am.idram.library.banking_new.data.response_model.CombineLoanModel

class CombineLoanTermEndComparator : Comparator<CombineLoanModel> {
    override fun compare(a: CombineLoanModel, b: CombineLoanModel) =
        compareValues(a.termEndTimeStamp, b.termEndTimeStamp)
}
