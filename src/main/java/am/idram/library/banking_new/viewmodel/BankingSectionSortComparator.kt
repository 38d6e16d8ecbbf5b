/*
 * Orders banking sections for the given account, reading a different position field depending on
 * who the user is. When the account is synchronized and the app type is not corporate, both
 * sections are compared by positionSync. Otherwise both are compared by position.
 */
package am.idram.library.banking_new.viewmodel

import am.idram.library.authorization.data.UserStatusEnum
import am.idram.library.authorization.data.response_model.UserAccount
import am.idram.library.banking_new.data.BankingSectionModel
import am.idram.library.base.CommonLibrary
import am.idram.library.util.ApplicationTye

class BankingSectionSortComparator(private val account: UserAccount?) : Comparator<BankingSectionModel> {
    override fun compare(m1: BankingSectionModel, m2: BankingSectionModel): Int {
        // Synchronized non-corporate users are ordered by their own positions
        val intM1 = if (account?.userStatusEnum == UserStatusEnum.SYNCHRONIZED && CommonLibrary.applicationTye != ApplicationTye.CORPORATE) {
            m1.positionSync
        } else {
            m1.position
        }
        // The same test is run again for the second section, so both values always come from the
        // same field. A null account never counts as synchronized, so it falls back to position.
        val intM2 = if (account?.userStatusEnum == UserStatusEnum.SYNCHRONIZED && CommonLibrary.applicationTye != ApplicationTye.CORPORATE) {
            m2.positionSync
        } else {
            m2.position
        }
        return compareValues(intM1, intM2)
    }
}
