/*
 * Shows a card-ordering step where the user picks one of three ways to receive the card and then
 * continues. HandoffMethodChooser keeps the choice in one saveable state that starts as null. Each
 * of the three HandOffChooserItem rows writes its own enum value into that state when tapped, and
 * the row whose value matches gets a success-colored border. The Next button reads the state at
 * click time and calls exactly one of the caller's callbacks, or showInfoDialog if nothing has
 * been picked. The screen loads no data and does no navigation itself; the callbacks do all of
 * that.
 */
package am.idram.library.banking_new.compose.view.orderNewCard

import am.idram.library.R
import am.idram.library.banking_new.compose.SettingsToolbar
import am.idram.library.banking_new.compose.StepProgressBar
import am.idram.library.banking_new.data.orerNewCard.HandoffMethodEnum
import am.idram.library.payment_screen.compose.composeUtil.OrangeButton
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.util.borderRadius
import am.idram.library.util.offsetShadow
import am.idram.library.util.onClick

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

/**
 * A stateless, tappable card row with a caller-supplied image slot, a title, a subtitle and a
 * fixed label. The checked flag only changes the border color, so the caller owns which row counts
 * as selected and what a tap does.
 */
@Composable
fun HandOffChooserItem(
    modifier: Modifier= Modifier,
    image: @Composable () -> Unit,
    title: String,
    subTitle: String,
    onClick: () -> Unit,
    checked: Boolean
) {
    val shape = RoundedCornerShape(8.dp)
    // Modifier order matters here. The shadow, border and background are applied before the
    // padding, so they wrap the whole card. onClick also comes before the padding, so taps on the
    // padded edge count too. When the row is unchecked, the border keeps its 2dp width but uses a
    // transparent color, which hides it.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .offsetShadow(
                color = colorResource(R.color.shadow_color),
                offsetY = 10.dp,
                blurRadius = 16.dp
            )
            .border(
                width = 2.dp,
                color = colorResource(if (checked) R.color.success else R.color.transparent),
                shape = shape
            )
            .borderRadius(8)
            .background(colorResource(R.color.table_bg))
            .onClick(onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The image slot is placed at the top start with no size constraint from this row. Each
        // caller sizes its own image; for example, the logos below are given a 26dp width.
        image()
        Spacer(Modifier.width(15.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                style = CustomTextStyles.text16Neutral2Weight700.textStyleWithColor()
            )
            Spacer(Modifier.height(4.dp))
            Text(
                text = subTitle,
                style = CustomTextStyles.text13Neutral4Weight500.textStyleWithColor()
            )
            Spacer(Modifier.height(10.dp))
            // This bordered label comes from the free_key string resource and does not depend on
            // any parameter, so every row shows it.
            Text(
                text = stringResource(R.string.free_key),
                modifier = Modifier
                    .border(1.dp, colorResource(R.color.neutral_9), RoundedCornerShape(4.dp))
                    .padding(horizontal = 8.dp, vertical = 2.dp),
                style = CustomTextStyles.text12Neutral5Weight500.textStyleWithColor()
            )
        }
    }
}

/**
 * The screen's content: a toolbar, a step indicator and three option rows, with Next dispatching
 * to one of the caller's callbacks. onBack and onClose go only to the toolbar.
 */
@Composable
fun HandoffMethodChooser(
    getAddresses: () -> Unit,
    getBankBranches: () -> Unit,
    pickUpFromPost: () -> Unit,
    showInfoDialog: () -> Unit,
    onBack: () -> Unit,
    onClose: () -> Unit
) {

    // A null value means nothing is chosen yet. rememberSaveable keeps the choice across
    // configuration changes. Enum values are Serializable, so the default saver can store them
    // without a custom Saver.
    val handoffMethod = rememberSaveable {
        mutableStateOf<HandoffMethodEnum?>(null)
    }
    Box(contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.static_2)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SettingsToolbar(
                title = stringResource(R.string.order_card_title_key),
                onBack = onBack,
                onClose = onClose,
                true
            )
            // The rounded clip and background come after verticalScroll, so they apply to the
            // scrolled content and move with it. The 140dp bottom padding adds space after the
            // Next button inside the scrollable area.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .clip(RoundedCornerShape(20.dp, 20.dp))
                    .background(colorResource(R.color.main_background))
                    .padding(bottom = 140.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(Modifier.height(22.dp))
                // The step indicator is fixed at step 2 with noBranches set to false. Neither
                // value depends on the chosen method.
                StepProgressBar(
                    noBranches = false, currentStep = 2
                )
                Column(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(Modifier.height(16.dp))
                    Text(
                        text = stringResource(R.string.handoff_method_key),
                        style = CustomTextStyles.text20Neutral3Weight700.textStyleWithColor()
                    )
                    Spacer(Modifier.height(20.dp))
                    // The key is the MutableState object itself, which stays the same across
                    // recompositions. This lambda is therefore built once, and the row receives
                    // the same onClick instance each time. It only writes the state; the
                    // recomposition that follows moves the border to this row.
                    val delivery = remember(handoffMethod) {
                        { handoffMethod.value = HandoffMethodEnum.DELIVERY }
                    }
                    HandOffChooserItem(
                        image = {
                            AsyncImage(
                                model = R.drawable.delivery_bell,
                                contentDescription = "delivery_icon"
                            )
                        },
                        title = stringResource(R.string.delivery_key),
                        subTitle = stringResource(R.string.delivery_method_info_key),
                        onClick = delivery,
                        checked = handoffMethod.value == HandoffMethodEnum.DELIVERY
                    )
                    Spacer(Modifier.height(12.dp))
                    // Same pattern as delivery. Choosing this row replaces any earlier choice,
                    // because all three rows write into the same single state.
                    val pickUpFromBranch = remember(handoffMethod) {
                        { handoffMethod.value = HandoffMethodEnum.PICK_UP_AT_BRANCH }
                    }

                    HandOffChooserItem(
                        image = {
                            AsyncImage(
                                model = R.drawable.idbank_logo,
                                contentDescription = "bank_logo",
                                modifier = Modifier
                                    .height(14.dp)
                                    .width(26.dp)
                            )
                        },
                        title = stringResource(R.string.pickup_at_idbank_key),
                        subTitle = stringResource(R.string.pickup_at_idbank_info_key),
                        onClick = pickUpFromBranch,
                        checked = handoffMethod.value == HandoffMethodEnum.PICK_UP_AT_BRANCH
                    )
                    Spacer(Modifier.height(12.dp))
                    // Same pattern again. Example: tap delivery, then this row; the value ends as
                    // PICK_UP_AT_POST, and only this row shows the success border.
                    val pickUpAtPost = remember(handoffMethod) {
                        { handoffMethod.value = HandoffMethodEnum.PICK_UP_AT_POST }
                    }
                    HandOffChooserItem(
                        image = {
                            AsyncImage(
                                model = R.drawable.havypost_logo,
                                contentDescription = "haypost_icon",
                                modifier = Modifier
                                    .height(28.dp)
                                    .width(26.dp)
                            )
                        },
                        title = stringResource(R.string.pickup_at_haypost_key),
                        subTitle = stringResource(R.string.pickup_at_haypost_info_key),
                        onClick = pickUpAtPost,
                        checked = handoffMethod.value == HandoffMethodEnum.PICK_UP_AT_POST
                    )
                    Spacer(Modifier.height(30.dp))
                    // The key includes all four callbacks, so a parent that passes new callbacks
                    // gets a new lambda, and stale ones are not called. The lambda reads
                    // handoffMethod.value when clicked, not when composed, so it always acts on
                    // the latest tap.
                    val next = remember(handoffMethod,getAddresses,getBankBranches,pickUpFromPost,showInfoDialog) {
                       {
                           // The when covers null and each of the three enum values, so exactly
                           // one callback runs per click. A new HandoffMethodEnum entry would need
                           // its own branch here.
                           when(handoffMethod.value){
                               // With no choice made, Next does not move forward. It asks the
                               // caller to show the info dialog instead.
                               null-> { showInfoDialog() }
                               HandoffMethodEnum.DELIVERY -> { getAddresses() }
                               HandoffMethodEnum.PICK_UP_AT_BRANCH -> { getBankBranches() }
                               HandoffMethodEnum.PICK_UP_AT_POST -> { pickUpFromPost() }
                           }
                       }
                    }
                    // The button is never disabled; the empty-selection case is handled by the
                    // null branch of next.
                    OrangeButton(
                        onClick = next,
                        text = stringResource(R.string.next_key)
                    )
                }
            }
        }

    }
}
