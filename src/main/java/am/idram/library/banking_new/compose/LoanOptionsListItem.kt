/*
 * Draws one loan option row inside a lazy list, with a divider after every row except the last.
 */
package am.idram.library.banking_new.compose

import am.idram.library.R
import am.idram.library.banking_new.data.response_model.LoanProductsAccessibilityResponseModel
import am.idram.library.banking_new.viewmodel.LoanViewModel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.LoanOptionsListItem(
    index: Int,
    items: List<LoanProductsAccessibilityResponseModel>,
    onItemClick: (LoanProductsAccessibilityResponseModel) -> Unit,
    viewModel: LoanViewModel,
    itemList: List<LoanProductsAccessibilityResponseModel>
) {
    // index must lie within items, or this throws IndexOutOfBoundsException.
    val item = items[index]
    LoanOptionItem(
        item = item,
        onItemClick = onItemClick,
        viewModel = viewModel
    )
    // The last-row test uses itemList, not items. For example, with three entries, rows 0 and 1
    // get a divider and row 2 gets none.
    if (index != itemList.lastIndex) {
        Divider(
            thickness = 1.dp,
            color = colorResource(id = R.color.neutral_9)
        )
    }
}
