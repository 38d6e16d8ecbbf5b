/*
 * Renders a full-screen picker of the user's e-cards, gift cards, coin balances and bonus cards,
 * each with an on/off switch. The incoming list is split by sourceType into four groups. Each
 * non-empty group is drawn as its own section inside a scrolling panel, below a fixed title row
 * and an info row. Flipping a switch writes straight into that item's isActive field, so the
 * caller's list objects carry the user's choices. The close icon hands control back through
 * openFragmentListener.closeFragment().
 */
package am.idram.library.payment_screen.compose.view

import am.idram.library.R
import am.idram.library.banking_new.compose.SetCloseIcon
import am.idram.library.base.OpenFragmentListener
import am.idram.library.payment_screen.compose.composeUtil.GiftBonusCardItem
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.BonusCardEnum
import am.idram.library.payment_screen.data.GiftAndBonusCardDataClass
import am.idram.library.util.borderRadius
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * Items whose sourceType matches none of the four BonusCardEnum types are never drawn, and a null
 * list leaves all four groups null, so only the title and info rows appear.
 */
@Composable
fun SelectBonusAndGiftCardView(
    openFragmentListener: OpenFragmentListener,
    list: List<GiftAndBonusCardDataClass>?
) {
    // Each filter makes its own pass over list. The screen order (e-cards, gift cards, coins,
    // bonus cards) is set by the sections below, not by the order of these filters.
    val bonusCards = list?.filter { it.sourceType == BonusCardEnum.BONUS_CARD.type }
    val giftCards = list?.filter { it.sourceType == BonusCardEnum.GIFT_CARD.type }
    val idCoinCards = list?.filter { it.sourceType == BonusCardEnum.ID_COINS.type }
    // E-cards with a zero balance are not shown
    val eCards = list?.filter { it.sourceType == BonusCardEnum.E_CARD.type  && (it.balance.replace(",","").toDoubleOrNull() ?: 0.0) != 0.0}

    // Offsets are in pixels of the icon's drawing area, so the gradient runs diagonally from upper
    // right to lower left, with its start point above the icon's bounds.
    val gradientBrush = Brush.linearGradient(
        colors = listOf(
            colorResource(id = R.color.id_plus_2_gradient_start),
            colorResource(id = R.color.id_plus_2_gradient_end)
        ),
        start = Offset(100f, -100f),
        end = Offset(-10f, 100f)
    )

    // This outer column's static_2 background is what shows around the inner panel's rounded
    // corners.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.static_2)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With a fixed 56dp height and 16dp padding on every side, 24dp of height is left for the
        // icon and title.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            SetCloseIcon(
                onClick = { openFragmentListener.closeFragment() }
            )
            Spacer(Modifier.width(26.dp))
            Text(
                text = stringResource(R.string.gift_and_bonus_cards_key),
                style = textStyleWithColor(CustomTextStyles.text17Neutral21)
            )
        }
        // fillMaxSize comes before verticalScroll, so the panel is sized to the viewport while its
        // content may grow past it. padding comes after the scroll, so the 16/24dp insets scroll
        // together with the content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .borderRadius(20)
                .background(colorResource(R.color.main_background))
                .padding(horizontal = 16.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // The shadow shape uses 13dp corners, the same 13 that is passed to borderRadius.
                // The trailing 5dp padding sits inside the gradient background, leaving a 5dp
                // gradient margin around the icon.
                Image(
                    painter = painterResource(id = R.drawable.ic_id_plus),
                    contentDescription = "",
                    modifier = Modifier
                        .shadow(
                            elevation = 13.dp,
                            shape = RoundedCornerShape(13.dp),
                            ambientColor = colorResource(R.color.id_plus),
                            spotColor = colorResource(R.color.id_plus)
                        )
                        .borderRadius(13)
                        .background(gradientBrush)
                        .padding(5.dp)
                )
                Spacer(Modifier.width(12.dp))
                // weight(1f) gives the text whatever width the icon and spacer leave, so long info
                // text wraps instead of pushing past the row.
                Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.gift_and_bonuses_id_plus_info_key),
                    style = textStyleWithColor(CustomTextStyles.text14Neutral5)
                )
            }

            // eCards holds only items whose balance, with commas removed, parses to a nonzero
            // number, so "1,250.00" is kept as 1250.0. A balance that doesn't parse as a number
            // is left out of the list.
            if(eCards != null ) {
                // An empty group skips the whole section, including its 32dp gap. The heading is
                // taken from the first item's sourceTypeName, and a null name gives an empty
                // heading.
                if (eCards.isNotEmpty()) {
                    Spacer(Modifier.height(32.dp))
                    Text(
                        text = eCards[0].sourceTypeName ?: "",
                        style = textStyleWithColor(CustomTextStyles.text16Neutral3Weight700)
                    )
                    // The label is the balance string as received, plus a space and the currency.
                    // For example, "1,250.00" with "AMD" gives "1,250.00 AMD"; commas are stripped
                    // only for the zero check.
                    for (i in eCards) {
                        Spacer(Modifier.height(12.dp))
                        GiftBonusCardItem(
                            i.balance + " " + i.currency,
                            i.isActive == true,
                            i.sourceType,
                            i.merchantName,
                            i.expirationDate,
                            i.cardImageUrl,
                            onCheckedChange = { isChanged -> i.isActive = isChanged })
                    }
                }
            }

            // Gift cards get no balance filter, so a gift card with a zero balance is still
            // listed, unlike an e-card.
            if(giftCards != null){
                if (giftCards.isNotEmpty()) {
                    Spacer(Modifier.height(32.dp))
                    Text(
                        text = giftCards[0].sourceTypeName ?: "",
                        style = textStyleWithColor(CustomTextStyles.text16Neutral3Weight700)
                    )
                    for (i in giftCards) {
                        Spacer(Modifier.height(12.dp))
                        GiftBonusCardItem(
                            i.balance + " " + i.currency,
                            i.isActive == true,
                            i.sourceType,
                            i.merchantName,
                            i.expirationDate,
                            i.cardImageUrl,
                            onCheckedChange = { isChanged -> i.isActive = isChanged })
                    }
                }
            }

            if(idCoinCards != null){
                if (idCoinCards.isNotEmpty()) {
                    Spacer(Modifier.height(32.dp))
                    Text(
                        text = idCoinCards[0].sourceTypeName ?: "",
                        style = textStyleWithColor(CustomTextStyles.text16Neutral3Weight700)
                    )
                    for (i in idCoinCards) {
                        Spacer(Modifier.height(12.dp))
                        // Coin items show the local ic_id_coin drawable on a secondary_accent_1
                        // background instead of a cardImageUrl.
                        GiftBonusCardItem(
                            i.balance + " " + i.currency,
                            i.isActive == true,
                            i.sourceType,
                            i.merchantName,
                            i.expirationDate,
                            R.drawable.ic_id_coin,
                            onCheckedChange = { isChanged -> i.isActive = isChanged },
                            imageBackground = R.color.secondary_accent_1)
                    }
                }
            }

            if(bonusCards != null){
                if (bonusCards.isNotEmpty()) {
                    Spacer(Modifier.height(32.dp))
                    // Bonus cards use a fixed string resource as their heading rather than the
                    // items' sourceTypeName.
                    Text(
                        text = stringResource(R.string.bonus_cards_key),
                        style = textStyleWithColor(CustomTextStyles.text16Neutral3Weight700)
                    )
                    for (i in bonusCards) {
                        Spacer(Modifier.height(12.dp))
                        // The label is the balance followed by the pts_key string instead of a
                        // currency. No expirationDate is passed, so the image goes by name.
                        GiftBonusCardItem(
                            i.balance + " " + stringResource(R.string.pts_key),
                            i.isActive == true,
                            i.sourceType,
                            i.merchantName,
                            image = i.cardImageUrl,
                            onCheckedChange = { isChanged -> i.isActive = isChanged }
                        )
                    }
                }
                // The 140dp trailing space is added whenever bonusCards is non-null, even when
                // that list is empty. A null list gets no trailing space.
                Spacer(Modifier.height(140.dp))
            }
        }
    }
}
