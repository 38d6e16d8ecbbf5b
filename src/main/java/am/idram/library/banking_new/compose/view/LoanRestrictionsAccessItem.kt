/*
 * Renders a bordered card for one loan restriction: a title, a status row, an optional start date,
 * a description and one or two buttons. The status dot colour, status label, main button text and
 * main button colour all come from LoanViewModel.getRestrictionStatusInfo, keyed on the model's
 * restricted flag, so this view holds no status mapping of its own. When restricted is true, the
 * card also shows the start date and a second outlined button that calls idBankBranchesClick.
 * Otherwise only the main button is shown, and it calls onButtonClick.
 */
package am.idram.library.banking_new.compose.view

import am.idram.library.R
import am.idram.library.banking_new.data.response_model.LoanRestrictionAccesses
import am.idram.library.banking_new.viewmodel.LoanViewModel
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.util.OrangeButton
import am.idram.library.util.OutlineButton

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * Keeps no state of its own. Title and description arrive separately from the model, and each null
 * is shown as an empty string instead of removing its Text.
 */
@Composable
fun LoanRestrictionAccessItem(
    loanRestrictionModel: LoanRestrictionAccesses,
    title: String?,
    description: String?,
    onButtonClick: () -> Unit,
    idBankBranchesClick: () -> Unit,
    loanViewModel: LoanViewModel,
){
    // The clip, the background and the border all use the same 13dp rounded shape, so their
    // corners line up. Padding comes last in the chain, so the 15dp inset falls inside the border.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(13.dp))
            .background(
                color = colorResource(R.color.main_background),
                shape = RoundedCornerShape(13.dp)
            )
            .border(1.dp, colorResource(R.color.neutral_8), RoundedCornerShape(13.dp))
            .padding(15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        Text(
            text = title ?: "",
            style = textStyleWithColor(CustomTextStyles.text17Neutral3Weight600)
        )
        Spacer(modifier = Modifier.height(15.dp))
        HorizontalDivider(
            thickness = 1.dp,
            color = colorResource(R.color.neutral_9))
        Spacer(modifier = Modifier.height(10.dp))
        // SpaceBetween pushes the optional date to the right edge. The weighted inner row gets
        // only the width left after the date is measured, so a long status label wraps instead of
        // squeezing the date.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ){
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ){
                // Every getRestrictionStatusInfo call in this card passes the same restricted
                // flag, so the dot colour, label, button text and button colour all describe one
                // status.
                Box(
                    Modifier
                        .size(14.dp)
                        .background(
                            colorResource(
                                loanViewModel.getRestrictionStatusInfo(
                                    loanRestrictionModel.restricted
                                ).statusColor
                            ), CircleShape
                        )
                )
                Spacer(modifier = Modifier.width(5.dp))
                Text(
                    text = stringResource(
                        id = loanViewModel.getRestrictionStatusInfo(
                            loanRestrictionModel.restricted
                        ).statusName
                    ),
                    style = textStyleWithColor(CustomTextStyles.text14Neutral3Weight500),
                )
            }
            // The date shows only for restricted cards. The since label and dateFrom are joined
            // with a single space, and the model's value is used as is, with no date formatting
            // here.
            if (loanRestrictionModel.restricted){
                Spacer(modifier = Modifier.width(5.dp))
                Text(
                    text = "${stringResource(R.string.since_key)}" +
                            " ${loanRestrictionModel.dateFrom}",
                    style = textStyleWithColor(CustomTextStyles.text14Neutral5Weight400)
                )
            }
        }
        Spacer(modifier = Modifier.height(10.dp))
        HorizontalDivider(
            thickness = 1.dp,
            color = colorResource(R.color.neutral_9))
        Spacer(modifier = Modifier.height(15.dp))
        Text(
            text = description ?: "",
            style = textStyleWithColor(CustomTextStyles.text14Neutral4Weight400)
        )
        Spacer(modifier = Modifier.height(15.dp))
        // The main button is always present; only its text and colour change with the status. Its
        // lambda calls onButtonClick when the button is clicked, not during composition.
        OrangeButton(
            onClick = {
                onButtonClick()
            },
            text = stringResource(
                id = loanViewModel.getRestrictionStatusInfo(
                    loanRestrictionModel.restricted
                ).buttonText
            ),
            containerColor = colorResource(id = loanViewModel.getRestrictionStatusInfo(
                loanRestrictionModel.restricted
            ).buttonColor
            ),
        )
        // The branch button appears only for restricted cards. It fills the width and is at least
        // 39dp tall, with 10dp vertical padding around its label.
        if (loanRestrictionModel.restricted){
            Spacer(modifier = Modifier.height(12.dp))
            OutlineButton(
                onClick = { idBankBranchesClick() },
                text = stringResource(id = R.string.view_idbank_branches_key),
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 39.dp),
                verticalPadding = 10.dp,
                style = CustomTextStyles.text15Neutral3Weight500
            )
        }
    }
}
