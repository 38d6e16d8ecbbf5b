package am.idram.library.banking_new.compose.view

import am.idram.library.R
import am.idram.library.banking_new.data.BankCardStatusType
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.BankCardModel
import am.idram.library.payment_screen.data.CorporationEnum
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

// Draws the status steps of a bank card; each step's divider grows with the height of its info text.
@Composable
fun CardStatusCheckMarkItem(item: BankCardModel) {
    // The in-process check is repeated on every step. It picks between the pending look (ring or
    // process icon, neutral divider) and the done look (checkmark, success divider).
    val cardStatusEnum = item.cardStatusEnum
    // The process icon is drawn with a transparent background and no padding. The checkmark gets a
    // success-colored circle with 4.dp padding, so both fill the same 24.dp circle.
    val iconRes = if (cardStatusEnum == BankCardStatusType.STATUS_IN_PROCESS) {
        R.drawable.ic_process_large
    } else {
        R.drawable.ic_checkmark_medium
    }


    // The function emits three sibling Columns, not one root. They stack as steps only when the
    // caller places them in a vertical layout.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each step keeps its own remembered height, so measuring one step's text never resizes
        // another step's divider.
        var dividerHeight by remember { mutableFloatStateOf(0f) }


        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    modifier = Modifier
                        .size(24.dp)
                        .clip(shape = CircleShape)
                        .background(
                            colorResource(
                                if (cardStatusEnum == BankCardStatusType.STATUS_IN_PROCESS) R.color.transparent
                                else R.color.success
                            )
                        )
                        .padding(if (cardStatusEnum == BankCardStatusType.STATUS_IN_PROCESS) 0.dp else 4.dp),
                    painter = painterResource(iconRes),
                    contentDescription = "",
                )
                // Before the info text is measured, dividerHeight is 0 and the divider is only
                // 20.dp. Once the text reports a height of 36, the divider becomes 36 + 20 =
                // 56.dp.
                VerticalDivider(
                    modifier = Modifier
                        .height(dividerHeight.dp + 20.dp)
                        .width(1.dp),
                    color = colorResource(if (cardStatusEnum == BankCardStatusType.STATUS_IN_PROCESS) R.color.neutral_10 else R.color.success)

                )

            }
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.in_proccess_key),
                    style = CustomTextStyles.text15Neutral2Weight500.textStyleWithColor()
                )
                Spacer(
                    modifier = Modifier
                        .height(4.dp)
                )
                Text(
                    modifier = Modifier.onGloballyPositioned {
                        // Writing the measured height into state triggers a recomposition, so the
                        // divider picks up the new height on the following frame.
                        dividerHeight = it.size.height.toFloat()
                    },
                    text = stringResource(if (item.isVirtual == true) R.string.in_process_virtual_info_key else R.string.in_process_plastic_info_key),
                    style = CustomTextStyles.text12Neutral5.textStyleWithColor()
                )


            }
        }

    }




    // The second step has the same layout as the first. While in process it shows an empty ring
    // instead of a checkmark.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        var dividerHeight by remember { mutableFloatStateOf(0f) }
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                if (cardStatusEnum == BankCardStatusType.STATUS_IN_PROCESS) {
                    Spacer(
                        modifier = Modifier
                            .size(24.dp)
                            .clip(shape = CircleShape)
                            .border(2.dp, color = colorResource(R.color.neutral_9), CircleShape)
                    )
                } else {
                    Icon(
                        modifier = Modifier
                            .size(24.dp)
                            .clip(shape = CircleShape)
                            .background(colorResource(R.color.success))
                            .padding(4.dp),
                        painter = painterResource(R.drawable.ic_checkmark_medium),
                        contentDescription = "",
                        tint = colorResource(R.color.static_1)
                    )
                }
                VerticalDivider(
                    modifier = Modifier
                        .height(dividerHeight.dp + 20.dp)
                        .width(1.dp),
                    color = colorResource(if (cardStatusEnum == BankCardStatusType.STATUS_IN_PROCESS) R.color.neutral_10 else R.color.success)
                )

            }

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.delivered_key),
                    style = CustomTextStyles.text15Neutral2Weight500.textStyleWithColor()
                )
                Spacer(
                    modifier = Modifier
                        .height(4.dp)
                )
                Text(
                    modifier = Modifier.onGloballyPositioned {
                        dividerHeight = it.size.height.toFloat()
                    },
                    text = stringResource(if (item.isVirtual == true) R.string.issued_virtual_info_key else R.string.issued_plastic_info_key),
                    style = CustomTextStyles.text12Neutral5.textStyleWithColor()
                )


            }
        }
    }


    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The third step's text height is only used when isVirtual is false, because only that
        // case draws a divider below it.
        var dividerHeight by remember { mutableFloatStateOf(0f) }
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // When not in process, a virtual card gets a warning info icon and a plastic card
                // gets a checkmark. In-process cards, and cards whose isVirtual is null, get the
                // empty ring.
                if (cardStatusEnum != BankCardStatusType.STATUS_IN_PROCESS && item.isVirtual == true) {
                    Icon(
                        modifier = Modifier
                            .size(24.dp)
                            .clip(shape = CircleShape),
                        painter = painterResource(R.drawable.ic_info_tiny),
                        contentDescription = "",
                        tint = colorResource(R.color.warning)

                    )
                } else if (item.isVirtual == false && cardStatusEnum != BankCardStatusType.STATUS_IN_PROCESS) {
                    Icon(
                        modifier = Modifier
                            .size(24.dp)
                            .clip(shape = CircleShape)
                            .background(colorResource(R.color.success))
                            .padding(4.dp),
                        painter = painterResource(R.drawable.ic_checkmark_medium),
                        contentDescription = "",
                        tint = colorResource(R.color.static_1)
                    )
                } else {
                    Spacer(
                        modifier = Modifier
                            .size(24.dp)
                            .clip(shape = CircleShape)
                            .border(2.dp, color = colorResource(R.color.neutral_9), CircleShape)
                    )

                }

                // A virtual card ends the sequence at this step, so it has no connector below it.
                // A null isVirtual also draws none.
                if (item.isVirtual == false) {
                    VerticalDivider(
                        modifier = Modifier
                            .height(dividerHeight.dp + 20.dp)
                            .width(1.dp),
                        color = colorResource(if (cardStatusEnum == BankCardStatusType.STATUS_IN_PROCESS) R.color.neutral_10 else R.color.success)
                    )
                }

            }
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Any isVirtual value other than true, including null, counts as plastic here. The
                // title is then the HayPost pickup title when the corporation maps to HAY_POST,
                // and the delivery title for any other corporation.
                val text = if (item.isVirtual == true) R.string.ready_to_activate_title_key
                else {
                    if (CorporationEnum.getFromType(item.corporation) == CorporationEnum.HAY_POST) R.string.pickup_at_hayPost_status_title_key
                    else R.string.card_delivery_status_title_key
                }
                Text(
                    text = stringResource(text),
                    style = CustomTextStyles.text15Neutral2Weight500.textStyleWithColor()
                )
                Spacer(
                    modifier = Modifier
                        .height(4.dp)
                )
                // A null subtitle from getIssuedStatusSubTitle becomes an empty string, so the
                // Text still lays out and still reports a height.
                Text(
                    modifier = Modifier.onGloballyPositioned {
                        dividerHeight = it.size.height.toFloat()
                    },
                    text = if (item.isVirtual == true) stringResource(R.string.your_card_has_been_issued_and_is_ready_to_activate_key) else
                        getIssuedStatusSubTitle(
                            item,
                            LocalContext.current
                        ) ?: "",
                    style = CustomTextStyles.text12Neutral5.textStyleWithColor()
                )


            }
        }



        // The activation step is nested inside the third step's Column, below its Row. It appears
        // only when isVirtual is exactly false, so a null isVirtual hides it as well.
        if (item.isVirtual == false) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {

                        // This is the last step, so it draws no divider. Outside the in-process
                        // state it shows the warning icon; in process it shows the empty ring.
                        if (cardStatusEnum != BankCardStatusType.STATUS_IN_PROCESS) {
                            Icon(
                                modifier = Modifier
                                    .size(24.dp)
                                    .clip(shape = CircleShape),
                                painter = painterResource(R.drawable.ic_info_tiny),
                                contentDescription = "",
                                tint = colorResource(R.color.warning)

                            )
                        } else {
                            Spacer(
                                modifier = Modifier
                                    .size(24.dp)
                                    .clip(shape = CircleShape)
                                    .border(
                                        2.dp,
                                        color = colorResource(R.color.neutral_9),
                                        CircleShape
                                    )
                            )
                        }
                    }

                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = stringResource(R.string.activation_required_key),
                            style = CustomTextStyles.text15Neutral2Weight500.textStyleWithColor()
                        )
                        Spacer(
                            modifier = Modifier
                                .height(4.dp)
                        )
                        Text(
                            text =  stringResource(R.string.activation_required_info_key),
                            style = CustomTextStyles.text12Neutral5.textStyleWithColor()
                        )


                    }
                }
            }
        }
    }
}
