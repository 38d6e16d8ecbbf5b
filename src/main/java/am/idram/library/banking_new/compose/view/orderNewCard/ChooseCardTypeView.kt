/*
 * Shows a screen where the user picks a plastic or a virtual card to order. ChooseCardTypeView
 * asks for the card product types once if it has no model yet. It then draws a header with a close
 * icon and two CardTypeChooserItem rows. Each row is enabled by the model's plasticCard or
 * virtualCard flag. Tapping an enabled row passes an OrderCardType to getOrderCardInfo, and a
 * loading view covers the screen while isLoading is true.
 */
package am.idram.library.banking_new.compose.view.orderNewCard

import am.idram.library.R
import am.idram.library.banking_new.compose.SetCloseIcon
import am.idram.library.banking_new.data.orerNewCard.OrderCardType
import am.idram.library.banking_new.data.orerNewCard.OrderOnlineCardTypeModel
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.util.SetLoadingView
import am.idram.library.util.offsetShadow

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * One card option row. selected works as an enabled flag: when it is false, the click is turned
 * off and the row's content is drawn at half opacity.
 */
@Composable
fun CardTypeChooserItem(
    modifier: Modifier = Modifier,
    cName: String,
    cDescription: String,
    image: Int,
    selected: Boolean,
    getOrderCardInfo: () -> Unit
) {
    // Remembered so the same interaction source is kept across recompositions. Together with
    // indication = null below, tapping the row shows no ripple.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    // Modifier order matters here. The first 16 dp padding comes before clickable, so the side
    // margins do not react to taps. The shadow and background come before alpha, so they stay
    // fully opaque. Only the image and texts are faded when the row is not selected.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clickable(interactionSource = interactionSource, indication = null, enabled = selected) { getOrderCardInfo() }
            .offsetShadow(
                color = colorResource(id = R.color.static_2).copy(alpha = 0.16f),
                blurRadius = 16.dp,
                offsetY = 12.dp
            )
            .background(
                color = colorResource(id = R.color.table_bg),
                shape = RoundedCornerShape(12.dp)
            )
            .alpha(if (selected) 1f else 0.5f)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // FillBounds stretches the drawable to exactly 91 by 78 dp whatever its aspect ratio. The
        // null contentDescription makes screen readers skip the image.
        Image(
            painter = painterResource(image),
            contentDescription = null,
            modifier = Modifier.size(width = 91.dp, height = 78.dp),
            contentScale = ContentScale.FillBounds)
        Spacer(modifier = Modifier.width(20.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(text = cName, style = textStyleWithColor(textStyle = CustomTextStyles.text16Neutral2Weight700))
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = cDescription,
                style = textStyleWithColor(textStyle = CustomTextStyles.text13Neutral4Weight500)
            )
        }
    }
}

/**
 * A null model means the product types have not arrived yet. In that case both rows get selected =
 * false and cannot be tapped.
 */
@Composable
fun ChooseCardTypeView(model: OrderOnlineCardTypeModel?, getOrderCardInfo: (cardType: OrderCardType) -> Unit, popBackStack: () -> Unit, isLoading: Boolean?, getOnlineCardProductTypes: () -> Unit) {
    // Keyed on Unit, so the effect runs once when the view enters composition and does not run
    // again when model changes. If a model is already present, for example on return to this
    // screen, no request is made.
    LaunchedEffect(key1 = Unit, block = {
        if (model == null)
            getOnlineCardProductTypes()
    })
    // The Box centres its children and stacks them, so the loading view drawn later sits on top of
    // the column.
    Box(modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center){
        Column(
            modifier = Modifier
                .background(color = colorResource(id = R.color.static_2))
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Header(popBackStack)
            // Modifiers after verticalScroll apply to the scrolled content. The rounded background
            // and the 140 dp bottom padding therefore move with the rows.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(
                        rememberScrollState()
                    )
                    .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                    .background(colorResource(id = R.color.main_background))
                    .padding(bottom = 140.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(40.dp))
                Text(
                    text = stringResource(id = R.string.cart_type_key),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    style = textStyleWithColor(CustomTextStyles.text20Neutral3Weight700)
                )
                Spacer(modifier = Modifier.height(20.dp))
                // Enabled only when the model is present and plasticCard is true. Tapping it
                // reports OrderCardType.ALL to the caller.
                CardTypeChooserItem(
                    cName = stringResource(id = R.string.idbank_plastic_card_key),
                    cDescription = stringResource(id = R.string.order_plastic_card_info_key),
                    image = R.drawable.ic_plastic_cards_stack, selected = (model != null && model.plasticCard)) {
                    getOrderCardInfo(OrderCardType.ALL)
                }
                Spacer(modifier = Modifier.height(12.dp))
                // The elvis operator turns a null model into false, which gives the same result as
                // the explicit null check on the plastic row.
                CardTypeChooserItem(
                    cName = stringResource(id = R.string.idbank_virtual_card_key),
                    cDescription = stringResource(id = R.string.order_virtual_card_info_key),
                    image = R.drawable.ic_single_card, selected = model?.virtualCard ?: false) {
                    getOrderCardInfo(OrderCardType.VIRTUAL_CARD)
                }
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
        // Comparing with true treats both null and false as not loading.
        if (isLoading == true)
            SetLoadingView(isLoading)
    }
}

/**
 * A 56 dp top bar with the close icon and the title placed 26 dp apart. The icon's tap handler
 * calls popBackStack.
 */
@Composable
private fun Header(popBackStack: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(26.dp)
    ) {
        SetCloseIcon{
            popBackStack()
        }
        Text(
            text = stringResource(id = R.string.order_card_title_key),
            style = textStyleWithColor(CustomTextStyles.text17Static1Weight600)
        )
    }
}
