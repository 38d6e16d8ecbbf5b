package am.idram.library.groups_new.compose.composeUtil

import am.idram.library.R
import am.idram.library.bookmark_manager.Memo
import am.idram.library.group.data.CategoriesEnum
import am.idram.library.util.borderRadius
import am.idram.library.util.offsetShadow
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.core.graphics.toColorInt

@Composable
fun GroupLoadingView(index: Int, isFavorite: Boolean = false) {
    Spacer(modifier = Modifier.height(10.dp))
    // Loans placeholders are three full-width skeleton rows; every other category uses a
    // two-column grid.
    if (index == CategoriesEnum.LOANS.index) {
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            items(3) {
                LoadingCustomSkeletonItemPreview()
            }
        }
    } else {
        LazyVerticalStaggeredGrid(
            columns = StaggeredGridCells.Fixed(2),
            modifier = Modifier.fillMaxSize(),
            verticalItemSpacing = 10.dp,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Twenty fixed-size placeholders fill the grid while data loads. Favorite cards are
            // 20dp taller.
            items(20) {
                Spacer(
                    modifier = Modifier
                        .then(
                            if (isFavorite) Modifier
                                .height(122.dp)
                            else Modifier.height(102.dp)
                        )
                        .offset(y = 12.dp)
                        .borderRadius(12)
                        .shimmerEffect()
                )
            }

        }

    }

}

/**
 * The default swipe state has empty anchors, so this preview cannot be swiped.
 */
@OptIn(ExperimentalFoundationApi::class)
@Preview
@Composable
fun ItemFavorites(
    modifier: Modifier = Modifier,
    memo: Memo = Memo(),
    members: List<Pair<Int, String>> = listOf(),
    swipeState: MutableState<AnchoredDraggableState<DragAnchors>> = mutableStateOf(
        getSwipeState(
            Density(context = LocalContext.current),
            DragAnchors.Center,
            DraggableAnchors {},
            rememberSplineBasedDecay()
        )
    ),
    onSwiped: () -> Unit = {},
    onEdit: () -> Unit = {},
    onDelete: () -> Unit = {}
) {
    // Fraction of the full swipe distance; the item's end corners flatten once it passes halfway
    val offset by remember {
        derivedStateOf {
            // Fraction of the swipe travelled, for example 90 of a 180 anchor gives 0.5.
            // requireOffset throws while the anchors are unset. If the max anchor is 0, the result
            // is NaN or infinite, so the check below is false and the corners flatten.
            swipeState.value.requireOffset() / swipeState.value.anchors.maxPosition()
        }
    }
    // Animated rather than snapped. At 0.3 the end corners stay 12dp; at 0.6 they go to 0dp, so
    // the item's edge meets the revealed buttons flush.
    val corner by animateDpAsState(targetValue = if (offset < 0.5f) 12.dp else 0.dp, label = "")

    DraggableItem(
        state = swipeState.value,
        content = {
            Surface(
                modifier = modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(Color.Transparent)
                    .offsetShadow(
                        blurRadius = 12.dp,
                        borderRadiusTopStart = 12.dp,
                        borderRadiusBottomStart = 12.dp,
                        borderRadiusTopEnd = corner,
                        borderRadiusBottomEnd = corner,
                        offsetX = 4.dp,
                        color = colorResource(
                            R.color.shadow_color
                        )
                    ),
                shape = RoundedCornerShape(
                    topStart = 12.dp,
                    bottomStart = 12.dp,
                    topEnd = corner,
                    bottomEnd = corner
                ),
                color = colorResource(R.color.main_background)
            ) {
                // Gets the same animated radius so the content's end corners match the Surface
                // shape.
                ItemGroup(
                    groupName = memo.groupName,
                    isFavorite = memo.favorite,
                    currency = memo.currency,
                    editable = memo.canEdit,
                    cornerRadius = corner,
                    members = members,
                    hasManageAccess = memo.hasManageAccess,
                    participantsCount = memo.participantsCount,
                    ownGroup = memo.ownGroup
                )
            }
        },
        background = { dp ->

            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(172.dp)
                    .align(Alignment.CenterEnd)
                    .absoluteOffset {
                        // Moves the button row with the drag offset plus diffDp. At -180dp it sits
                        // at its end-aligned place; at 0 it is pushed 180dp right, past its own
                        // 172dp width, so it is hidden while the item is closed.
                        IntOffset(
                            dp
                                .plus(diffDp)
                                .roundToPx(), 0
                        )
                    },
                horizontalArrangement = Arrangement.End,
            ) {
                SideMenuButton(EnumSwipeButtonType.EDIT) {
                    onEdit()
                }
                SideMenuButton(EnumSwipeButtonType.DELETE) {
                    onDelete()
                }
            }
        }
    )
}

@Composable
fun SideMenuButton(type: EnumSwipeButtonType, onClick: () -> Unit) {
    // Delete is the trailing button, so it rounds only its end corners, while Edit rounds all
    // four.
    val shape = when (type) {
        EnumSwipeButtonType.EDIT
        -> RoundedCornerShape(12.dp)

        EnumSwipeButtonType.DELETE
        -> RoundedCornerShape(topEnd = 12.dp, bottomEnd = 12.dp, topStart = 0.dp, bottomStart = 0.dp)
    }
    val painter = when (type) {
        EnumSwipeButtonType.EDIT -> painterResource(id = R.drawable.edit_group)

        EnumSwipeButtonType.DELETE
        -> painterResource(id = R.drawable.group_trash)
    }
    val color = when (type) {
        // Fixed literal; toColorInt would throw IllegalArgumentException on a malformed string.
        EnumSwipeButtonType.EDIT -> Color("#E2E5EB".toColorInt())
        EnumSwipeButtonType.DELETE -> colorResource(R.color.Red)
    }
    val tint = when (type) {
        EnumSwipeButtonType.EDIT -> colorResource(R.color.Body_Text)
        // Unspecified tint draws the trash drawable in its own colors.
        EnumSwipeButtonType.DELETE -> Color.Unspecified
    }
    IconButton(
        onClick = onClick,
        modifier = Modifier
            .padding(end = 4.dp)
            .wrapContentHeight()
            .width(76.dp)
            .fillMaxHeight()
            .background(color = color, shape = shape)
    ) {
        Icon(
            painter = painter,

            contentDescription = "",
            tint = tint
        )
    }
}

/**
 * Horizontal shift added to the drag offset so the side buttons rest off-screen when the item is
 * not swiped.
 */
private val diffDp = 180.dp
