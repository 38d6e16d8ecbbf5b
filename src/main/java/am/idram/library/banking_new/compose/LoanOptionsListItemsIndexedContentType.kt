package am.idram.library.banking_new.compose

import am.idram.library.banking_new.data.response_model.LoanProductsAccessibilityResponseModel

class LoanOptionsListItemsIndexedContentType(
    private val items: List<LoanProductsAccessibilityResponseModel>,
) : Function1<Int, Any?> {
	/**
	 * An index outside items throws IndexOutOfBoundsException before null is returned.
	 */
	public override fun invoke(index: Int): Any? {
		// The item is read for the index check only; the content type is always null.
		this.items.get(index)
		return null
	}
}
