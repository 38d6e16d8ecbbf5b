package am.idram.library.util

import am.idram.library.R
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

@Composable
fun OutlineButtonWhite(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    label: String = "",
) {
    // Remembered so the same interaction source survives recomposition.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    // Size and border are chained after the caller's modifier. The border uses 20dp corners, while
    // the button shape uses 24dp. The container and content colors are transparent, so only the
    // border and the text's own style color show.
    Button(
        onClick = { onClick() },
        modifier = modifier
            .fillMaxWidth()
            .height(38.dp)
            .border(1.5.dp, colorResource(R.color.static_1), shape = RoundedCornerShape(20.dp)),
        enabled = true,
        shape = RoundedCornerShape(24.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
            contentColor = Color.Transparent,
            disabledContainerColor = Color.Transparent
        ),
        interactionSource = interactionSource,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The label is always shown uppercased. The default empty label renders no text.
            Text(
                text = label.uppercase(),
                style = textStyleWithColor(
                    CustomTextStyles.text15Static1Weight500
                ),
            )
        }
    }
}


@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PullToRefreshLazyColumn(
    content: LazyListScope.() -> Unit,
    pullToRefreshState: PullToRefreshState,
    modifier: Modifier = Modifier,
    lazyListState: LazyListState = rememberLazyListState(),
    onRefresh: () -> Unit = {},
    isRefreshing: Boolean
) {
    // The same state and isRefreshing go to both the box and its indicator, so they stay in step.
    // The indicator is anchored at top center and shifted 60dp up.
    PullToRefreshBox(
        isRefreshing = isRefreshing,
        onRefresh = onRefresh,
        modifier = Modifier.fillMaxSize(),
        state = pullToRefreshState,
        indicator = {
            PullToRefreshDefaults.Indicator(
                state = pullToRefreshState,
                isRefreshing = isRefreshing,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .offset(y = (-60).dp),
                containerColor = colorResource(id = R.color.neutral_21),
                color = colorResource(id = R.color.primary_accent_1)
            )
        }
    ) {
        // The caller's modifier sizes the list, not the refresh box, which always fills the
        // available space.
        LazyColumn(modifier = modifier, state = lazyListState, content = content)
    }
}
