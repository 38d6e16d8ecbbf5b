/*
 * Shows a full-screen picker that lists the given ChooserDataClass entries under a toolbar titled
 * by select_title_key, with the entry whose id equals cdc's id marked as checked. The caller
 * supplies the NavHostController, and this screen pops itself off the back stack. Tapping a row
 * first hands that item to onItemClick and then navigates back; the toolbar's back action only
 * navigates back. A null list renders just the toolbar and the top spacer.
 */
package am.idram.library.loan_topup.compose

import am.idram.library.R
import am.idram.library.payment_screen.compose.composeUtil.RowWithSelectedButton
import am.idram.library.payment_screen.data.ChooserDataClass
import am.idram.library.util.ToolbarView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

@Composable
fun ChooserView(
    controller: NavHostController,
    list: List<ChooserDataClass>?,
    cdc: ChooserDataClass?,
    onItemClick: (ChooserDataClass) -> Unit
) {
    val modifier = Modifier
        .fillMaxSize()
        .background(colorResource(id = R.color.main_background))
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The lambda is the toolbar's back action; the remaining positional arguments are passed
        // through unchanged to ToolbarView.
        ToolbarView(
            Modifier,
            stringResource(id = R.string.select_title_key),
            { controller.popBackStack() },
            false,
            {},
            false
        )

        val rowHeightSpace = 16.dp

        Column(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 140.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(rowHeightSpace))
            LazyColumn {
                // With a null list no rows are emitted; an empty list also emits none, so
                // list.first() and list.last() below are only reached when at least one item
                // exists.
                if (list != null) {
                    items(list.size) { index ->
                        val item = list[index]
                        // Selection matches by id, so when cdc is null, cdc?.id is null and only
                        // an item whose own id is null would show as checked. First and last are
                        // found by equality, so a duplicate equal to the first or last entry also
                        // gets that styling.
                        RowWithSelectedButton(
                            image = item.logo,
                            label = item.title ?: "",
                            subtitle = null,
                            isChecked = item.id == cdc?.id,
                            showTopSpacing = item == list.first(),
                            roundedBottom = item == list.last(),
                            isNetworkImage = item.logo != null,
                            highlighted = true,
                            onClick = {
                                onItemClick(item)
                                controller.popBackStack()

                            },
                        )

                        // This 140dp trailing spacer sits inside the lazy list after the last row,
                        // so it scrolls along with the rows.
                        if (item == list.last()) {
                            Spacer(modifier = Modifier.height(140.dp))
                        }
                    }
                }
            }
        }
    }
}
