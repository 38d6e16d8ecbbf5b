package am.idram.library.payment_screen.compose.composeUtil

import am.idram.library.R
import am.idram.library.payment_screen.compose.textStyle.CustomTextStyle
import am.idram.library.payment_screen.compose.textStyle.CustomTextStyles
import am.idram.library.payment_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.SelectorButtonType
import am.idram.library.util.borderRadius
import androidx.annotation.ColorRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Two-option pill selector whose highlight comes only from type. A tap just reports that option's
 * fixed position through onClick, so the caller must pass the new type back to move the selection.
 * A null type leaves both options unselected.
 */
@Composable
fun SelectorButtons(
    modifier: Modifier = Modifier,
    onClick: (type: SelectorButtonType) -> Unit,
    firstBtnText: String,
    secondBtnText: String,
    selectedBgRes: Int = R.color.neutral_6,
    unselectedBgRes: Int = R.color.transparent,
    type: SelectorButtonType? = SelectorButtonType.FIRST_POSITION,
    useSecondBorder: Boolean? = false, // If true: unselected border is secondBorderRes, selected is firstBorderRes. Otherwise: always firstBorderRes.
    @ColorRes selectedTextRes: Int = R.color.neutral_21,
    @ColorRes unselectedTextRes: Int = R.color.neutral_5,
    @ColorRes firstBorderRes: Int? = null,  // Border of the selected button, or of both buttons when useSecondBorder isn't true
    @ColorRes secondBorderRes: Int? = null, // Border of the unselected button when useSecondBorder is true
    textStyle: CustomTextStyle = CustomTextStyles.text14BlackOp60SemiBold,
    verticalPadding: Dp = 5.dp
){
    // Reassigned from type on every recomposition, so the saved value never outlives the argument
    // and the text colour tracks the same selection as the backgrounds.
    val initialPosition = rememberSaveable { mutableStateOf(type) }
    initialPosition.value = type

    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // First Option
        val firstOptionInteractionSource = remember { MutableInteractionSource() }
        // clickable comes before the rounding, background and padding, so the whole padded pill is
        // the tap area, and indication = null drops the press ripple. With a null type, neither
        // option meets the secondBorderRes condition, so both use firstBorderRes. A missing border
        // colour falls back to transparent, so the 1dp border is still drawn but invisible.
        Column(
            modifier = Modifier
                .clickable(
                    interactionSource = firstOptionInteractionSource,
                    indication = null
                ) {
                    // Sent on every tap, including when this option is already selected.
                    onClick(SelectorButtonType.FIRST_POSITION)
                }
                .borderRadius(20)
                .background(
                    colorResource(id =
                        if (type == SelectorButtonType.FIRST_POSITION) selectedBgRes else unselectedBgRes )
                )
                .border(
                    1.dp,
                    colorResource(
                        id = if(useSecondBorder == true && type  == SelectorButtonType.SECOND_POSITION) secondBorderRes ?: R.color.transparent
                        else firstBorderRes ?: R.color.transparent
                    ),
                    RoundedCornerShape(20.dp)
                )
                .padding( horizontal = 10.dp, vertical = verticalPadding ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = firstBtnText,
                color = getTextColor(
                    initialPosition.value == SelectorButtonType.FIRST_POSITION,
                    selectedTextRes,
                    unselectedTextRes
                ),
                style = textStyle.textStyleWithColor()
            )
        }

        Spacer(Modifier.width(15.dp))

        // Second Option
        val secondOptionInteractionSource = remember { MutableInteractionSource() }
        Column(
            modifier = Modifier
                .clickable(
                    interactionSource = secondOptionInteractionSource,
                    indication = null
                ) {
                    // Mirrors the first option: this border switches to secondBorderRes when
                    // FIRST_POSITION is selected.
                    onClick(SelectorButtonType.SECOND_POSITION )
                }
                .borderRadius(20)
                .background(color = colorResource(id =
                    if (type == SelectorButtonType.SECOND_POSITION) selectedBgRes else unselectedBgRes ))
                .border(
                    1.dp,
                    colorResource((
                            if(useSecondBorder == true && type == SelectorButtonType.FIRST_POSITION) secondBorderRes ?: R.color.transparent
                            else firstBorderRes ?: R.color.transparent)),
                    RoundedCornerShape(20.dp)
                )
                .padding( horizontal = 10.dp, vertical = 5.dp ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = secondBtnText,
                color = getTextColor(
                    initialPosition.value == SelectorButtonType.SECOND_POSITION,
                    selectedTextRes,
                    unselectedTextRes
                ),
                style = textStyle.textStyleWithColor()
            )
        }
    }
}
