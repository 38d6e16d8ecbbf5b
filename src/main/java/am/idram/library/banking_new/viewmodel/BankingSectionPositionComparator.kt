/*
 * Orders banking sections by ascending position, using compareValues.
 */
package am.idram.library.banking_new.viewmodel

import am.idram.library.banking_new.data.BankingSectionModel

class BankingSectionPositionComparator : Comparator<BankingSectionModel> {
    override fun compare(m1: BankingSectionModel, m2: BankingSectionModel): Int {
        return compareValues(m1.position, m2.position)
    }
}
