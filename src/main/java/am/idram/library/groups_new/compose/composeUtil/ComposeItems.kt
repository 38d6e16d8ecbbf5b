package am.idram.library.groups_new.compose.composeUtil

import am.idram.library.R
import am.idram.library.group.data.response_model.MyCar
import am.idram.library.payment_screen.compose.textStyle.CustomTextStyles
import am.idram.library.payment_screen.compose.textStyle.textStyleWithColor
import am.idram.library.util.OrangeButton
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Shows the user's cars as a grid, or the empty-garage screen. onMoreClick receives the car's id
 * and status as strings.
 */
@Composable
fun GarageItemView(
    list: List<MyCar>, onItemClick: (MyCar) -> Unit, showAddPage: () -> Unit,
    onMoreClick: (id: String, status: String) -> Unit,
) {
    // A list with exactly one entry shows the empty-garage screen, not a grid. An empty list takes
    // the grid branch and renders no cells.
    if (list.size == 1) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(8.dp))
            SetEmptyGroupImage(painter = painterResource(id = R.drawable.various_ic_various_garage))
            Text(
                text = stringResource(R.string.no_cars_key),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 40.dp, vertical = 0.dp),
                textAlign = TextAlign.Center,
                style = textStyleWithColor(CustomTextStyles.text20Neutral3Weight700)
            )
            Spacer(modifier = Modifier.height(20.dp))
            Text(
                text = stringResource(R.string.no_cars_info_key),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 40.dp, vertical = 0.dp),
                textAlign = TextAlign.Center,
                style = textStyleWithColor(CustomTextStyles.text14Neutral4Weight400)
            )
            Spacer(modifier = Modifier.height(32.dp))
            // The label is upper-cased at runtime rather than stored that way in the string
            // resource.
            OrangeButton(onClick = {
                showAddPage()
            }, modifier = Modifier.padding(horizontal = 40.dp, vertical = 0.dp),
                text = stringResource(R.string.add_car_key).uppercase())
        }
    } else {
        Box(
            contentAlignment = Alignment.Center
        ) {
            // Two fixed columns fill the whole box, so an odd count leaves the last row with one
            // cell.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
                reverseLayout = false,
                horizontalArrangement = Arrangement.SpaceBetween,
                userScrollEnabled = true,
            ) {
                // Cells are built by index, so the list must not change size during composition.
                // Every cell gets showAddPage as well, so it can open the add page too.
                items(list.size) { index ->
                    garageItemContent(list[index], onItemClick, showAddPage, onMoreClick)
                }
            }
        }
    }
}
