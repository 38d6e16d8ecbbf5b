package am.idram.library.payment_screen.compose.composeUtil

import am.idram.library.R
import am.idram.library.payment_screen.compose.textStyle.CustomTextStyles
import am.idram.library.payment_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.util.borderRadius
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Amount input with a currency chip on the right. It is a controlled field: only text passed back
 * through onValueChange is shown.
 */
@Composable
fun TextFieldEnterMoney(value: String?,
                        maxAmount: Double,
                        onValueChange: (String) -> Unit,
                        item: BasePaymentItem?,
                        onClick: (() -> Unit)? = null,
                        enabled: Boolean = true,
                        placeholder: String? = ""
) {
    val focusManager = LocalFocusManager.current
    // A null item counts as having currencies, so the chip keeps its border and chevron.
    val isEmptyCurrencyList = item?.isEmptyCurrencyList()?: false
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .borderRadius(6)
            .background(colorResource(if (enabled) R.color.table_bg
                        else R.color.neutral_11))
            .border(
                0.5.dp,
                colorResource(if (enabled) R.color.table_stroke
                else R.color.neutral_10),
                RoundedCornerShape(6.dp)
            )
            .padding(end = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
      // A null value is shown as an empty field.
      TextField(value = value?: "", onValueChange = { text ->
          if(text.matches(Regex("-?\\d*[.]?\\d*"))){
              // Text that does not parse to a number ("", "-", ".") is treated as 0.0 and passes
              // the limit. The length check allows at most 9 characters. Example: with maxAmount
              // 5000.0, "4999.99" passes, "5000.5" is dropped, and "1234567890" is dropped for
              // length.
              if( (text.toDoubleOrNull()?: 0.0) <= maxAmount && text.length < 10){
                  onValueChange.invoke(text)
              }
          }
      },
          enabled = enabled,
          modifier = Modifier
              .fillMaxHeight()
              .weight(1f)
          ,
          textStyle = CustomTextStyles.text17Neutral3Weight500.textStyleWithColor(),
          placeholder = {
              Text(
                  text = placeholder?: "",
                  style = CustomTextStyles.text14Neutral7.textStyleWithColor(),
              )
          },
          isError = false,
          keyboardOptions = KeyboardOptions(
              keyboardType = KeyboardType.Decimal,
              imeAction = ImeAction.Done
          ),
          keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
          colors = TextFieldDefaults.colors(
              focusedContainerColor = Color.Transparent,
              unfocusedContainerColor = Color.Transparent,
              disabledContainerColor = Color.Transparent,
              cursorColor = Color.Black,
              focusedIndicatorColor = Color.Transparent,
              unfocusedIndicatorColor = Color.Transparent,
              focusedLabelColor = Color.Transparent,
              disabledIndicatorColor = Color.Transparent)
      )
        // The chip handles clicks even when the currency list is empty. The click is ignored when
        // onClick is null.
        Row(modifier = Modifier
            .clickable(
                interactionSource = remember {
                    // Remembered so the same interaction source lives across recompositions. With
                    // indication = null, a press shows no ripple.
                    MutableInteractionSource()
                },
                indication = null,
                onClick = { onClick?.invoke() }
            )
            .height(26.dp)
            .borderRadius(if (isEmptyCurrencyList) 5 else 2)
            .border(1.dp, if(isEmptyCurrencyList)Color.Transparent else colorResource(R.color.neutral_10))
            .background(if(isEmptyCurrencyList) colorResource(R.color.gray_background) else Color.Transparent)
            .padding(horizontal = 8.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = item?.chosedCurrency?: "",
                modifier = Modifier,
                textAlign = TextAlign.Center,
                style = (if(isEmptyCurrencyList) CustomTextStyles.text13Neutral7 else CustomTextStyles.text13Neutral4).textStyleWithColor()
            )
            // The chevron appears only when there are currencies to choose from.
            if(!isEmptyCurrencyList) {
                Spacer(modifier = Modifier.width(5.dp))
                Icon(
                    painter = painterResource(id = R.drawable.ic_chevron),
                    contentDescription = "",
                    tint = colorResource(R.color.neutral_4),
                    modifier = Modifier
                        .offset(y = (-3).dp)
                        .rotate(90f)
                )
            }
        }

    }
}
