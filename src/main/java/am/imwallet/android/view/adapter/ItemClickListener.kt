/*
 * Declares the callbacks for list items of banking types. Alias editing, deletion and clicks each
 * pass the item type, the optional banking model, and the item and group positions. The learn-more
 * and balance callbacks have empty default bodies, so implementers may leave them out.
 */
package am.imwallet.android.view.adapter

import am.imwallet.android.data.banking.AttachCardBankingModel
import am.imwallet.android.data.banking.BaseBankingType

interface ItemClickListener {
    fun addAliasOrChange(
        itemType: Int,
        changeAlias: Boolean,
        baseBankingType: BaseBankingType?,
        itemPosition: Int,
        groupPosition: Int
    )

    fun deleteItem(itemType: Int, baseBankingType: BaseBankingType?, itemPosition: Int, groupPosition: Int)

    fun itemClick(
        isAddItem: Boolean,
        itemType: Int,
        baseBankingType: BaseBankingType?,
        itemPosition: Int,
        groupPosition: Int
    )

    fun leanMoreClick(attachCardBankingModel: AttachCardBankingModel) {}

    fun displayBalanceClick(attachCardBankingModel: AttachCardBankingModel, itemPosition: Int, groupPosition: Int) {

    }
}
