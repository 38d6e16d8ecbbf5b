/*
 * Orders checkbox/value pairs by the id of their CombineLoanCheckboxEnum, ascending; the paired
 * value plays no part.
 */
package am.idram.library.banking_new.viewmodel

import am.idram.library.banking_new.data.CombineLoanCheckboxEnum

class CombineCheckBoxComparator : Comparator<Pair<CombineLoanCheckboxEnum, Any?>> {
    override fun compare(a: Pair<CombineLoanCheckboxEnum, Any?>, b: Pair<CombineLoanCheckboxEnum, Any?>) =
        compareValues(a.first.id, b.first.id)
}
