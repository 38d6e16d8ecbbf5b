package am.idram.library.payment_screen.compose.composeUtil

import am.idram.library.R
import am.idram.library.payment_screen.compose.textStyle.CustomTextStyles
import am.idram.library.payment_screen.compose.textStyle.textStyleWithColor
import am.idram.library.util.CustomCheckBox
import am.idram.library.util.getIdramString
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

@Composable
fun CheckBoxWithText(
    modifier: Modifier = Modifier,
    checked: Boolean,
    onClick: (Boolean) -> Unit,
    title: String,
    linkText: String?,
    style: TextStyle = textStyleWithColor(CustomTextStyles.text12Neutral5),
    openWebViewActivity: () -> Unit
) {
    // The title is split at the first occurrence of linkText, and the link portion is appended
    // separately between the two halves.
    val textBeforeLink = title.substringBefore(linkText.toString())
    val textAfterLink = title.substringAfter(linkText.toString())
    val annotatedText = buildAnnotatedString {
        append(textBeforeLink)
        // The tag covers only what is appended before pop(), so only the link text reports a
        // "click" annotation on tap.
        pushStringAnnotation(
            tag = "click",
            annotation = "click"
        )
        withStyle(style = SpanStyle(color = colorResource(id = R.color.link))) {
            append(getIdramString(LocalContext.current,linkText))
        }
        // Without pop() the annotation would also cover textAfterLink, so the trailing text would
        // open the web view too.
        pop()
        append(textAfterLink)
    }
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Spacer(modifier = Modifier.width(3.dp))
        // The callback receives the requested new state, not the current one.
        CustomCheckBox(checked = checked, { onClick(!checked) })
        Spacer(modifier = Modifier.width(15.dp))
        ClickableText(
            modifier = Modifier
                .weight(1f)
                .offset(y = (-5).dp),
            text = annotatedText,
            style = style,
        ) { offset ->
            val annotation = annotatedText.getStringAnnotations("click", offset, offset)
                .firstOrNull()

            // Taps outside the annotated range find no annotation and do nothing.
            if (annotation != null) {
                openWebViewActivity()
            }
        }
    }
}
