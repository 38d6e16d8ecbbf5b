package am.idram.library.payment_screen.compose.view

import am.idram.library.R
import am.idram.library.groups_new.compose.view.EditFavorite
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.captionBar
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import kotlinx.coroutines.launch

// Bottom sheet that edits a favorite's name.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FavoriteEditNameView(
    onSaveClick: (String) -> Unit,
    editState: State<Boolean>?,
    onClose: () -> Unit,
    state: SheetState,
    favoriteId: Int?=null
) {

    // This scope belongs to the composition, so a hide still running when the sheet leaves
    // composition is cancelled.
    val scope = rememberCoroutineScope()

    // Hides the sheet, then reports the close.
    val onDismissRequest = remember(scope, state, onClose) {
        {
            scope.launch {
                // hide() suspends until the animation ends; onClose runs only after that and is
                // skipped if the coroutine is cancelled first.
                state.hide()
                onClose()
            }
        }
    }

    ModalBottomSheet(
        onDismissRequest = {
            onDismissRequest()
        },
        modifier = Modifier
            .fillMaxSize(),
        sheetState = state,
        shape = RectangleShape,
        containerColor = colorResource(id = R.color.static_2),
        dragHandle = {},
        contentWindowInsets = { WindowInsets.captionBar },
    ) {
        // The content closes through the same lambda as the sheet's own dismiss, so both paths
        // animate away before onClose.
        EditFavorite(null, onDismissRequest = {
            onDismissRequest()
        }, onSaveClick = { name ->
            onSaveClick.invoke(name)
        }, state = editState, favId = favoriteId)
    }

}
