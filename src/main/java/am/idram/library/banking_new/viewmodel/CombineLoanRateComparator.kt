/*
 * Orders CombineLoanModel items by ascending rate, comparing what formatToDecimal makes of each
 * rate rather than the raw rate fields.
 */
package am.idram.library.banking_new.viewmodel

import am.idram.library.banking_new.data.response_model.CombineLoanModel
import am.idram.library.util.formatToDecimal

class CombineLoanRateComparator : Comparator<CombineLoanModel> {
    override fun compare(a: CombineLoanModel, b: CombineLoanModel) =
        compareValues(formatToDecimal(a.rate), formatToDecimal(b.rate))
}
