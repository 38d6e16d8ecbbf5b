/*
 * Supplies lazy-list keys by index: it looks up the item and passes the index and item to the
 * selector, whose result becomes the key.
 */
package am.idram.library.banking_new.compose

import am.idram.library.banking_new.data.response_model.LoanProductsAccessibilityResponseModel

class LoanOptionsListItemsIndexedKey(
    private val selector: Function2<Int, LoanProductsAccessibilityResponseModel, Any?>,
    private val items: List<LoanProductsAccessibilityResponseModel>,
) : Function1<Int, Any?> {
	public override fun invoke(index: Int): Any? {
		// An index out of range throws before the selector runs.
		return this.selector.invoke(index, this.items.get(index))
	}
}
