package am.idram.library.util

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import am.idram.library.R
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch

// Modal bottom sheet driven by a visibility flag, or by the LiveData when no flag is given.
// The sheet is hidden before it leaves the composition.
@Composable
fun BottomDialog(
    visible: Boolean?=null,
    data: MutableLiveData<Boolean>?=null,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit,
    sheetSwipeEnabled: Boolean = true,
    onBack: (() -> Unit)? = null,
    onClose: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    // The sheet never stops half-expanded.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // visible takes precedence over data. With no flag, no LiveData, or no value yet, the sheet
    // counts as hidden.
    val visibility = (visible ?: data?.observeAsState()?.value) == true
    // This lags behind visibility while hiding, which keeps the sheet composed during its exit
    // animation.
    val visibilityState = remember {
        mutableStateOf(visibility)
    }

    // On hide, the slide-out is awaited before the flag drops, so the sheet leaves the composition
    // only after animating away. On show, the flag is set at once.
    LaunchedEffect(key1 = visibility) {
        if (!visibility) sheetState.hide()
        visibilityState.value = visibility
    }
    if (visibilityState.value) {
        ModalBottomSheet(
            onDismissRequest = {
                scope.launch {
                    sheetState.closeBottomDialog(onClose)
                }
            },
            modifier = Modifier.fillMaxSize(),
            sheetState = sheetState,
            sheetGesturesEnabled = sheetSwipeEnabled,
            shape = RectangleShape,
            containerColor = colorResource(R.color.static_2),
            contentWindowInsets = { WindowInsets.navigationBars },
            properties = ModalBottomSheetProperties(false, false),
        ) {
            Box(modifier = modifier, contentAlignment = Alignment.TopStart, content = content)
            onBack?.let {
                // Back is intercepted only while the sheet is shown.
                BackHandler(sheetState.isVisible, onBack)
            }
        }
    }
}
