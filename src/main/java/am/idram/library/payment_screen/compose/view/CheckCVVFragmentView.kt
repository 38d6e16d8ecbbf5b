/*
 * Renders a CVV entry screen for a card payment. CheckCVVFragmentView computes a fee from the
 * item's commission data through the view model, then lays out a toolbar, titles and the entry
 * column inside a scrolling Scaffold. SetEnterCvvColumn owns the CVV text state, filters each
 * keystroke and, on the button press, either opens an info dialog or passes the three-digit CVV to
 * onClick. Back navigation goes to listener.closeFragment(), and a loading overlay follows the
 * view model's loaderState LiveData.
 */
package am.idram.library.payment_screen.compose.view

import am.idram.library.R
import am.idram.library.base.OpenFragmentListener
import am.idram.library.payment_screen.compose.composeUtil.GreenButton
import am.idram.library.payment_screen.compose.composeUtil.TextFieldWithIcon
import am.idram.library.payment_screen.compose.composeUtil.columnWithBorder
import am.idram.library.payment_screen.compose.composeUtil.getRegex
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.FieldInputType
import am.idram.library.payment_screen.viewmodel.PaymentViewModel
import am.idram.library.util.SetLoadingView

import android.annotation.SuppressLint
import android.text.TextUtils

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@SuppressLint("RememberInComposition")
@Composable
fun CheckCVVFragmentView(
    listener: OpenFragmentListener,
    model: PaymentViewModel,
    item: BasePaymentItem?,
    onClick: (String) -> Unit,
    openInfoDialog: (Int) -> Unit
) {
    val commission = item?.commission
    val stepRating = item?.stepRating
    val amount = item?.paymentParam?.get("Amount")
        .toString()
        .toDoubleOrNull()
        ?: 0.0
    // Any null item field is replaced before the call: currency by an empty string, the two flags
    // by false. Only the first element of the result is shown, as the button value.
    val paymentFee = model.calculateCommission(
        commission,
        stepRating,
        amount,
        item?.chosedCurrency ?: "", item?.isCalculateTotal == true, item?.showCommisionPercentCalculated == true, item?.rate,
        showAmount = item?.paymentParam?.get("Amount").toString()
            .toDoubleOrNull()
            ?: 0.0
    )

    // observeAsState yields null until the LiveData emits, so the loader stays hidden before the
    // first value.
    val state by model.loaderState.observeAsState()
    val focusManager = LocalFocusManager.current
    // Tapping anywhere outside a field hides the keyboard
    val modifier = Modifier.pointerInput(Unit) {
        detectTapGestures {
            focusManager.clearFocus()
        }
    }
    Scaffold(
        modifier = modifier
            .height(80.dp),
        topBar = {
            ToolbarView(
                modifier,
                onBackPressed = { listener.closeFragment() },
                isFavoriteButtonVisible = false,
                onClickFavoriteButton = {},
                isFavorite = false
            )
        },
        containerColor = colorResource(id = R.color.main_background),
    ) {
        // The top padding adds the Scaffold's inner padding so content starts below the toolbar.
        // The 140dp bottom padding keeps the last element scrollable clear of the screen edge.
        Column(
            modifier
                .verticalScroll(rememberScrollState())
                .fillMaxSize()
                .background(colorResource(id = R.color.main_background))
                .padding(
                    start = 16.dp,
                    top = it.calculateTopPadding() + 16.dp,
                    end = 16.dp,
                    bottom = 140.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.transfer_to_cis_visa_key),
                style = textStyleWithColor(CustomTextStyles.text20Neutral3Weight700)
            )
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = stringResource(id = R.string.enter_cvv_info_key),
                style = textStyleWithColor(CustomTextStyles.text12Neutral5)
            )
            Spacer(modifier = Modifier.height(20.dp))
            // When the item or its currency is null, the button suffix shows "AMD", while the fee
            // calculation above received an empty string for the same case.
            val currencyType = item?.chosedCurrency ?: "AMD"
            SetEnterCvvColumn(
                modifier,
                paymentFee.first.toDouble().toString(),
                onClick,
                currencyType,
                openInfoDialog
            )
        }
        // The overlay is added only when the state is exactly true; false or null adds nothing.
        if (state == true) SetLoadingView(visible = state)

    }
}

@Composable
fun SetEnterCvvColumn(
    modifier: Modifier,
    amount: String?,
    onClick: (String) -> Unit,
    currency: String,
    openInfoDialog: (Int) -> Unit
) {
    // remember keeps the typed CVV across recompositions of this column, but not across a
    // configuration change.
    val cvv = remember {
        mutableStateOf("")
    }
    val inputType = FieldInputType.CARD
    // The same input type is passed for both arguments. The resulting pattern is matched against
    // the whole string on each change.
    val regex = getRegex(inputType.type, inputType.type)
    Column(
        modifier.columnWithBorder(20.dp, 15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TextFieldWithIcon(
            Modifier.heightIn(min = 50.dp),
            stringResource(id = R.string.enter_cvv_key),
            cvv.value,
            onValueChange = {
                // CVV is at most three digits
                if (it.length <= 3 && (it.isEmpty() || it.matches(regex))) {
                    cvv.value = it
                }
            },
            textStyle = textStyleWithColor(CustomTextStyles.text17Neutral3),
            fieldType = FieldInputType.NUMBER.type
        )
        Spacer(modifier = Modifier.height(30.dp))
        SetIconsRow()
        Spacer(modifier = Modifier.height(30.dp))
        // Validation happens only on press: "12" opens the three-digits dialog, while "123" is
        // sent to onClick unchanged.
        GreenButton(
            onClick = {
                if (TextUtils.isEmpty(cvv.value) || cvv.value.length < 3) openInfoDialog(R.string.should_enter_three_digits_key)
                else {
                    onClick.invoke(cvv.value)
                }
            },
            label = stringResource(id = R.string.transfer_now_key),
            value = amount ?: "",
            suffix = currency
        )
    }
}

@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun SetIconsRow() {
    // Shows two fixed card-security logos side by side, spaced 25dp apart. Both have empty content
    // descriptions.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_arca_security),
            contentDescription = "",
            modifier = Modifier
                .width(48.dp)
                .height(22.dp)
        )
        Spacer(modifier = Modifier.width(25.dp))
        Image(
            painter = painterResource(id = R.drawable.verified_visa),
            contentDescription = "",
            modifier = Modifier
                .width(44.dp)
                .height(22.dp)
        )
    }
}
