@file:JvmName("ComposeItemsKt")

package am.idram.library.payment_screen.compose.composeUtil

import am.idram.library.R
import am.idram.library.payment_screen.compose.textStyle.CustomTextStyles
import am.idram.library.payment_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.FieldInputType
import am.idram.library.util.getIdramString
import am.idram.library.util.imageBaseUrl
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

// Lays out the service title, customer name and service info rows of a payment item.
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun SetCustomerInfoColumnInPayment(
    item: BasePaymentItem?,
    function: (() -> Unit)? = null
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = colorResource(id = R.color.table_stroke),
                shape = RoundedCornerShape(12.dp)
            )
            .background(color = colorResource(id = R.color.table_bg))
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // The title row appears only when the service title has a non-null name; the logo inside
        // it is optional.
        item?.serviceTitle()?.let {
            if (it.serviceName !=null){
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    @Suppress("KotlinConstantConditions")
                    it.serviceLogo?.let { serviceLogo ->
                        if (serviceLogo is Int) {
                            // An Int logo is a drawable resource id, loaded locally instead of
                            // through Glide.
                            Image(
                                painter = painterResource(id = serviceLogo),
                                contentDescription = "",
                                modifier = Modifier
                                    .size(18.dp)
                                    .border(
                                        BorderStroke(1.dp, color = colorResource(id = R.color.neutral_9)),
                                        shape = RoundedCornerShape(2.dp)
                                    )
                                    .padding(1.dp)
                            )

                        } else {
                            // Relative logo paths are prefixed with the image base URL
                            GlideImage(
                                model = if (!serviceLogo.toString()
                                        .contains(imageBaseUrl)
                                ) {
                                    // Only a logo string that doesn't already contain the image
                                    // base URL gets the prefix; a full URL is passed to Glide
                                    // unchanged.
                                    imageBaseUrl + serviceLogo
                                } else {
                                    serviceLogo
                                },
                                contentDescription = "",
                                modifier = Modifier.
                                size(18.dp)
                                    .border(BorderStroke(1.dp,color=colorResource(id = R.color.neutral_9)), shape = RoundedCornerShape(2.dp)).padding(1.dp)
                            )
                        }
                        // The gap after the logo is added only when a logo exists, so a name
                        // without a logo starts flush left.
                        Spacer(modifier = Modifier.width(8.dp))
                    }
                    Text(
                        text = getIdramString(LocalContext.current, it.serviceName!!),
                        style = CustomTextStyles.text14Neutral4Weight500.textStyleWithColor()
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                }
                // Adds a 4dp gap below the title row, before the customer name or info rows.
                Spacer(modifier = Modifier.height(4.dp))
            }
        }

        item?.customerName?.let {
            // A blank customer name adds neither text nor its spacer.
            if (it.isNotBlank()) {
                Text(
                    text = it,
                    style = CustomTextStyles.text16Neutral2Weight600.textStyleWithColor(),
                )
                Spacer(modifier = Modifier.height(4.dp))
            }
        }
        // Info rows are drawn in the order serviceInfo returns them.
        item?.serviceInfo()?.forEach {
            if (item.inputType == FieldInputType.CARD) {
                // For card input, the entry's value is overwritten in place with the
                // card-formatted text, so the item itself holds the formatted value from then on.
                it.value = creditCardFilter(AnnotatedString(it.value.toString())).text.text
            }

            it.value?.let { instantiatedInfo ->
                if (instantiatedInfo.isNotBlank()){
                    // Clickable entries split into label and value so only the underlined value
                    // takes taps.
                    if (!it.isClickable) {
                        Text(
                            text = "${getIdramString(LocalContext.current, it.key)}: ${it.value}",
                            style =CustomTextStyles.text13Neutral4Weight500.textStyleWithColor(),
                        )
                    } else {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            Text(
                                text = "${getIdramString(LocalContext.current, it.key)}: ",
                                style =CustomTextStyles.text13Neutral4Weight500.textStyleWithColor()
                            )
                            var text : String = it.value ?: ""
                            Text(
                                text = text,
                                modifier = Modifier.clickable {
                                    // With no callback given, tapping the value does nothing.
                                    function?.invoke()
                                },
                                textDecoration = TextDecoration.Underline,
                                style =CustomTextStyles.text13Neutral4Weight500.textStyleWithColor()
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(4.dp))
                }
            }
        }
    }
}
