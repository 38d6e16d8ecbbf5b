/*
 * Shows a full-height modal bottom sheet where the user types a car number and a car name, then
 * passes both strings to addCar when neither is blank, or asks the caller to show an info dialog
 * when either is. The caller owns loaderState, and the loading view is drawn over the form only
 * while that LiveData holds true. Both ways of closing, the sheet's own dismiss request and the
 * close icon, animate the sheet shut before calling onDismiss. Taps on the non-input parts of the
 * form clear keyboard focus.
 */
package am.idram.library.groups_new.compose.view

import am.idram.library.R
import am.idram.library.banking_new.compose.SetCloseIcon
import am.idram.library.payment_screen.compose.composeUtil.GreenButton
import am.idram.library.payment_screen.compose.composeUtil.SetLoadingView
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.MutableLiveData

import kotlinx.coroutines.launch

/**
 * The caller supplies every side effect through the four parameters: loaderState drives the
 * overlay, showInfoDialog reports validation failure, onDismiss runs after the close animation,
 * and addCar receives the number first and the name second.
 */
@Composable
fun AddCarView(
    loaderState: MutableLiveData<Boolean>,
    showInfoDialog: (String?, String?, String?, String?, (() -> Unit)?, (() -> Unit)?) -> Unit ,
    onDismiss:()->Unit,
    addCar:(String, String)->Unit
) {
    val scope = rememberCoroutineScope()
    // observeAsState with no initial value yields Boolean?, which is null until loaderState has a
    // value; the check further down therefore compares with true rather than using the value
    // directly.
    val isLoading by loaderState.observeAsState()

    // rememberSaveable keeps the typed text through configuration changes. Both fields start
    // empty, so the button shows the dialog until the user fills them.
    var carNumber by rememberSaveable { mutableStateOf("") }
    var carName by rememberSaveable { mutableStateOf("") }

    // Skipping the partially expanded state makes the sheet open straight to full height, which
    // matches the fillMaxSize modifier on the sheet.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current

    // Tapping outside the text fields clears the focus
    val pointerInputModifier = Modifier.pointerInput(Unit) {
        // Keying pointerInput on Unit installs the tap detector once instead of restarting it on
        // recomposition. This one modifier instance is chained onto the spacers and texts below,
        // while the text fields start from a plain Modifier, so taps on a field do not clear
        // focus.
        detectTapGestures(onTap = { focusManager.clearFocus() })
    }
    val scrollState = rememberScrollState()

    ModalBottomSheet(
        onDismissRequest = {
            scope.launch {
                // hide() suspends until the closing animation finishes, so onDismiss runs only
                // after the sheet is fully hidden.
                sheetState.hide()
                onDismiss()
            }
        },
        modifier = Modifier.fillMaxSize(),
        sheetState = sheetState,
        containerColor = colorResource(R.color.static_2)
    ) {
        val mainBackground = colorResource(R.color.main_background)
        val tableBgColor = colorResource(id = R.color.table_bg)

        Row(
            modifier = Modifier
                .height(56.dp)
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The close icon follows the same hide-then-onDismiss order as a swipe or outside-tap
            // dismissal.
            SetCloseIcon {
                scope.launch {
                    sheetState.hide()
                    onDismiss.invoke()
                }
            }
        }

        // The Box stacks the loading view on top of the form and centres it.
        Box(contentAlignment = Alignment.Center) {
            // Vertical scrolling keeps the button reachable when the keyboard shrinks the
            // available height. background comes before padding, so the rounded background also
            // fills the padded edges.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .clip(
                        RoundedCornerShape(
                            topStart = 20.dp,
                            topEnd = 20.dp,
                            bottomEnd = 0.dp,
                            bottomStart = 0.dp
                        )
                    )
                    .background(mainBackground)
                    .padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                Spacer(modifier = pointerInputModifier.height(90.dp))

                Text(
                    text = stringResource(id = R.string.add_car_key),
                    modifier = pointerInputModifier
                        .fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = textStyleWithColor(CustomTextStyles.text20Neutral3Weight700)
                )

                Spacer(modifier = pointerInputModifier.height(8.dp))

                Text(
                    text = stringResource(id = R.string.add_car_info_key),
                    modifier = pointerInputModifier
                        .fillMaxWidth()
                        .padding(horizontal = 34.dp),
                    textAlign = TextAlign.Center,
                    style = textStyleWithColor(CustomTextStyles.text14Neutral4Weight400)
                )

                Spacer(modifier = Modifier.height(32.dp))

                TextField(
                    value = carNumber,
                    onValueChange = { carNumber = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(text = stringResource(id = R.string.car_number_key)) },
                    keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Characters),
                    singleLine = true,
                    shape = RoundedCornerShape(8.dp),
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = tableBgColor,
                        unfocusedContainerColor = tableBgColor,
                        disabledContainerColor = tableBgColor,
                        cursorColor = Color.Black,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        focusedLabelColor = Color.Transparent
                    )
                )

                Spacer(modifier = pointerInputModifier.height(20.dp))

                TextField(
                    value = carName,
                    onValueChange = { carName = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(text = stringResource(id = R.string.car_name_key)) },
                    keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Characters),
                    singleLine = true,
                    shape = RoundedCornerShape(8.dp),
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = tableBgColor,
                        unfocusedContainerColor = tableBgColor,
                        disabledContainerColor = tableBgColor,
                        cursorColor = Color.Black,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        focusedLabelColor = Color.Transparent
                    )
                )

                Spacer(modifier = pointerInputModifier.height(32.dp))

                GreenButton(
                    onClick = {
                        focusManager.clearFocus(true)
                        if (carNumber.isNotBlank() && carName.isNotBlank()){
                            // The sheet stays open after a successful submit; closing it or
                            // showing the loader is left to the caller.
                            addCar(carNumber, carName)
                        } else {
                            // Only the first and third of the six arguments are filled here, with
                            // the fill-all-fields text and the ok text; the others are null.
                            showInfoDialog.invoke(context.getString(R.string.fill_all_fields_key), null,context.getString(R.string.ok_key), null ,null,null)
                        }
                    },
                    value = stringResource(id = R.string.add_key).uppercase()
                )
            }

            // Both null and false skip the overlay.
            if (isLoading == true) {
                // isLoading is always true at this point, because of the check above.
                SetLoadingView(isLoading)
            }
        }
    }
}
