/*
 * Shows the favorites screen: it follows the bookmarks LiveData and, by its state, draws a reload
 * error, a shimmer placeholder, a list of swipeable favorite items or an empty-state message. Each
 * item has its own swipe state, and the shared currentAnchor index keeps only the most recently
 * opened item at the End anchor. Swiping an item that is not open sets isShowBottomSheet and
 * memoRef, and the bottom sheet then offers delete and rename for that memo. Apart from that, the
 * payment-check LiveData is observed and each successful response is passed to onSuccess.
 */
package am.idram.library.groups_new.compose.view

import am.idram.library.R
import am.idram.library.bookmark_manager.Memo
import am.idram.library.groups_new.compose.composeUtil.DragAnchors
import am.idram.library.groups_new.compose.composeUtil.OpenBottomSheet
import am.idram.library.groups_new.compose.composeUtil.ItemFavorites
import am.idram.library.groups_new.compose.composeUtil.SetEmptyGroupImage
import am.idram.library.groups_new.compose.composeUtil.ShimmerList
import am.idram.library.groups_new.compose.composeUtil.getSwipeState
import am.idram.library.groups_new.viewmodel.GroupsComposeViewModel
import am.idram.library.groups_new.viewmodel.GroupsViewModel
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.viewmodel.PayAndTransferViewModel
import am.idram.library.util.ReloadErrorView
import am.idram.library.payment_screen.compose.composeUtil.getIdramString

import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun FavoriteView(
    groupViewModel: GroupsViewModel,
    groupsComposeViewModel: GroupsComposeViewModel,
    onReload: () -> Unit,
    onFavoriteClick: (Memo) -> Unit,
    onDeleteClick: (Memo) -> Unit,
    onRenameCLick: (Memo) -> Unit,
    payAndTransferViewModel: PayAndTransferViewModel,
    onSuccess: (BasePaymentItem, Boolean) -> Unit

) {
    // observeAsState yields null until the LiveData emits, which is why the when blocks below need
    // a null branch that shows nothing.
    val favoritesList = groupViewModel.bookmarksLiveData.observeAsState()
    // One decay spec is created for the whole list and passed to every item's swipe state.
    val decayAnimationSpec = rememberSplineBasedDecay<Float>()
    val checkPaymentResponse =
        payAndTransferViewModel.checkPaymentLiveData.observeAsState()
    val isShowBottomSheet = remember { mutableStateOf(false) }
    val memoRef: MutableState<Memo?> = remember { mutableStateOf(null) }

    // The effect restarts only when the observed response value changes, so the same success is
    // not passed on again when the screen recomposes for other reasons; errors and loading are
    // ignored here.
    LaunchedEffect(checkPaymentResponse.value) {
        when (val response = checkPaymentResponse.value) {
            is IdramError -> {
            }

            is IdramSuccess -> {
                // The payment item goes to onSuccess together with its taxesPayment flag.
                onSuccess(response.data, response.data.taxesPayment)
            }

            is Loading -> {}
            null -> {}
        }
    }
    // Holds the latest successful list; the item lambdas below read memos by index from this
    // state, not from favoritesList.
    val data = remember { mutableStateOf(listOf<Memo>()) }


    Box(
        Modifier.fillMaxWidth(),
        Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                stringResource(id = R.string.favorites_key),
                style = textStyleWithColor(
                    textStyle = CustomTextStyles.text24Neutral3Weight700
                )
            )
            Spacer(modifier = Modifier.height(16.dp))
            when (favoritesList.value) {
                is IdramError -> {
                    // The error view only calls the onReload callback and changes no state here.
                    ReloadErrorView { onReload() }
                }

                is Loading -> {
                    ShimmerList(115.dp, 7)
                }

                is IdramSuccess -> {
                    // This assignment runs during composition on every recomposition in the
                    // success state, so data always mirrors the latest emitted list.
                    data.value = (favoritesList.value as IdramSuccess<List<Memo>>).data
                    if (data.value.isNotEmpty()) {
                        // Index of the item that was last swiped fully open, or null if none.
                        // Because it is remembered inside this branch, it resets whenever the list
                        // leaves composition, for example during a reload.
                        val currentAnchor = remember { mutableStateOf<Int?>(null) }
                        val density = LocalDensity.current
                        // The open position is 192dp converted to pixels, e.g. 384f at a density
                        // of 2.0, and it becomes the End anchor.
                        val endDist = (96 * 2).dp
                        val endDistance = with(density) {
                            endDist.toPx()
                        }


                        LazyColumn(modifier = Modifier.fillMaxWidth()) {
                            // Keying by memoId keeps each item's remembered swipe and interaction
                            // state with its memo when the list changes. LazyColumn requires these
                            // keys to be unique.
                            items(
                                count = data.value.size,
                                key = { index -> data.value[index].memoId },
                                contentType = { Memo::class.java },
                            ) {
                                val memo = data.value[it]
                                val details = groupsComposeViewModel.getMemoDetailsList(memo = memo)

                                // Only the first memo gets the extra 16dp gap at the top of the
                                // list.
                                if (memo == data.value.first()) {
                                    Spacer(modifier = Modifier.height(16.dp))
                                }
                                // Each item starts at Center. The anchors and the density are
                                // captured when the state is first remembered for that key and are
                                // not rebuilt later.
                                val swipeableState = remember {
                                    mutableStateOf(
                                        getSwipeState(
                                            density,
                                            DragAnchors.Center,
                                            DraggableAnchors {
                                                DragAnchors.Center at 0f
                                                DragAnchors.End at endDistance
                                            },
                                            decayAnimationSpec
                                        )
                                    )
                                }
                                // Together with indication = null in the clickable below, a tap
                                // opens the favorite without a ripple.
                                val interactionSource = remember {
                                    MutableInteractionSource()
                                }
                                val modifier = Modifier.clickable(
                                    indication = null,
                                    interactionSource = interactionSource,
                                    onClick = {
                                        onFavoriteClick(memo)
                                    }
                                )

                                // onSwiped shows the bottom sheet for this memo only when the item
                                // is not at End, so the sheet and the open swipe actions do not
                                // appear together. Delete and edit call the screen callbacks
                                // directly.
                                ItemFavorites(
                                    modifier = modifier,
                                    memo = memo,
                                    members = details,
                                    swipeState = swipeableState,
                                    onSwiped = {
                                        if (swipeableState.value.currentValue != DragAnchors.End) {
                                            isShowBottomSheet.value = true
                                            memoRef.value = memo
                                        }

                                    },
                                    onDelete = {
                                        onDeleteClick(memo)
                                    }, onEdit = {
                                        onRenameCLick(memo)
                                    })
                                // The last item gets 120dp below it so it can scroll clear of
                                // content beneath the list. Other items are separated by 12dp.
                                Spacer(
                                    modifier = Modifier.height(
                                        if (memo == data.value.last()) {
                                            120.dp
                                        } else {
                                            12.dp
                                        }
                                    )
                                )
                                // Remember which item was swiped open and close all the others
                                LaunchedEffect(swipeableState.value.currentValue) {
                                    // it is the item's index in the list, so opening item 3 sets
                                    // currentAnchor to 3.
                                    if (swipeableState.value.currentValue == DragAnchors.End)
                                        currentAnchor.value = it
                                }
                                // Every composed item watches currentAnchor. When item 3 opens,
                                // every other composed item animates back to Center, and item 3
                                // stays open. If item 5 opens next, item 3 closes.
                                LaunchedEffect(currentAnchor.value) {
                                    if (currentAnchor.value != it) {
                                        swipeableState.value.animateTo(DragAnchors.Center)
                                    }
                                }
                            }
                        }
                    } else {
                        // The empty state sits in a scrollable column with 140dp of bottom
                        // padding, so its text stays reachable on short screens.
                        Column(
                            modifier = Modifier
                                .verticalScroll(rememberScrollState())
                                .padding(bottom = 140.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Spacer(modifier = Modifier.height(8.dp))
                            SetEmptyGroupImage(
                                painterResource(id = R.drawable.various_ic_various_favorites)
                            )
                            Spacer(modifier = Modifier.height(38.dp))
                            Text(
                                modifier = Modifier.fillMaxWidth(),
                                text = stringResource(id = R.string.no_favorites_key),
                                textAlign = TextAlign.Center,
                                style = textStyleWithColor(CustomTextStyles.text20Neutral3Weight700)
                            )
                            Spacer(modifier = Modifier.height(20.dp))
                            Text(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 40.dp),
                                text = stringResource(id = R.string.no_favorites_message_key),
                                textAlign = TextAlign.Center,
                                style = textStyleWithColor(CustomTextStyles.text14Neutral4)
                            )
                            Spacer(modifier = Modifier.height(16.dp))

                        }
                    }
                }

                null -> {}
            }

        }
        // The sheet title uses memoName when it is non-empty, otherwise finalMemoName resolved
        // through getIdramString, and an empty string if both give null.
        if (isShowBottomSheet.value) {
            val memoName = (memoRef.value?.memoName.takeIf { !it.isNullOrEmpty() }
                ?: getIdramString(LocalContext.current, memoRef.value?.finalMemoName)) ?: ""

            // Closing only clears the flag and memoRef keeps the last memo. The delete and rename
            // lambdas act on memoRef only when it is non-null and do not close the sheet
            // themselves.
            OpenBottomSheet(
                closeBottomSheet = { isShowBottomSheet.value = false },
                onDeleteClick = { memoRef.value?.let { onDeleteClick(it) } },
                onRenameClick = { memoRef.value?.let { onRenameCLick(it) } },
                title = memoName
            )
        }
    }
}
