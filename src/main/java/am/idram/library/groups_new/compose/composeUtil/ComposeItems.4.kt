package am.idram.library.groups_new.compose.composeUtil

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import am.idram.library.R

@Composable
fun OpenBottomSheet(
    closeBottomSheet: () -> Unit,
    onDeleteClick: () -> Unit,
    onRenameClick: (() -> Unit)? = null,
    title: String? = null,
    renameLabel: String? = stringResource(R.string.rename_key),
    deleteLabel: String? = stringResource(id = R.string.delete_key)
) {
    ModalBottomSheet(
        sheetState = rememberModalBottomSheetState(true),
        onDismissRequest = { closeBottomSheet() },
        modifier = Modifier.fillMaxWidth(),
        containerColor = colorResource(id = R.color.main_background),
        shape = RectangleShape,
        dragHandle = {},
        content = {
            openBottomSheetContent(
                title = title,
                onRenameClick = onRenameClick,
                deleteLabel = deleteLabel,
                onDeleteClick = onDeleteClick,
                closeBottomSheet = closeBottomSheet,
                renameLabel = renameLabel
            )
        }
    )
}

@Composable
fun NonLazyGrid(
    columns: Int,
    itemCount: Int,
    modifier: Modifier = Modifier,
    content: @Composable (Int) -> Unit
) {
    Column(modifier) {
        // A partly filled last row still needs its own row
        var rowCount = itemCount / columns
        // columns must be positive, or the division throws. For example, 7 items in 3 columns give
        // 2 full rows plus 1, so 3 rows; 0 items give none.
        if (itemCount.mod(columns) > 0) rowCount++
        for (rowIndex in 0 until rowCount) {
            Row(verticalAlignment = Alignment.Top) {
                for (columnIndex in 0 until columns) {
                    // Row-major order: with 3 columns, row 1, column 2 is item 5.
                    val itemIndex = rowIndex * columns + columnIndex
                    // Every column gets an equal-weight cell, even past itemCount, so a partly
                    // filled last row keeps the same column widths as the rows above.
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 4.dp, vertical = 5.dp)
                            .fillMaxWidth()
                            .weight(1f),
                        contentAlignment = Alignment.TopStart,
                        propagateMinConstraints = false
                    ) {
                        // Cells past the end stay empty and only hold their width.
                        if (itemIndex < itemCount) {
                            content(itemIndex)
                        }
                    }
                }
            }
        }
    }
}
