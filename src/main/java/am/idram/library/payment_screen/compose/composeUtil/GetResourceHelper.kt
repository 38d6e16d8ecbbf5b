/*
 * Resource and text helpers for the payment screens. They resolve strings and drawables from names
 * by reflection on the R classes, pick translations that match an AppLanguage's backend name, and
 * render HTML either in a classic TextView or as an AnnotatedString. Lookups that fail fall back
 * to error resources or empty strings instead of throwing.
 */
package am.idram.library.payment_screen.compose.composeUtil

import am.idram.library.R
import am.idram.library.more_screen.compose.data.DurationEnum
import am.idram.library.more_screen.compose.textStyle.CustomTextStyle
import am.idram.library.payment_screen.data.ChooserDataClass
import am.idram.library.payment_screen.data.MessageModel
import am.idram.library.payment_screen.data.Translation
import am.idram.library.payment_screen.data.TranslationModel
import am.idram.library.util.AppLanguage

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.text.method.LinkMovementMethod
import android.widget.TextView

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.viewinterop.AndroidView

import com.mohamedrejeb.richeditor.model.rememberRichTextState

/**
 * The factory runs once per view, so later changes to s or textStyle are not applied. When
 * function is given, link taps are routed to it; otherwise LinkMovementMethod handles them.
 */
@SuppressLint("NewApi")
@Composable
fun HtmlTextView(s: String?, textStyle: CustomTextStyle, function: ((String) -> Unit)? = null) {
    AndroidView(factory = { context ->
        TextView(context).apply {
            text = Html.fromHtml(s ?: "", 0)
            movementMethod = if (function != null) HtmlTextViewMovementMethod {
                function.invoke(it)
            } else LinkMovementMethod.getInstance()
            textStyle.textColor?.let { textColor ->
                setTextColor(textColor)
            }

            textStyle.linkColor?.let { linkColor ->
                setLinkTextColor(linkColor)
            }
            textSize = textStyle.fontSize
        }
    })
}

/**
 * Each option keeps the enum id as a string and fills the "%s" in the months template with the
 * entry's title.
 */
fun getDurationList(list: List<DurationEnum>, context: Context): List<ChooserDataClass> {
    val options = mutableListOf<ChooserDataClass>()
    list.forEach { response ->
        options.add(
            ChooserDataClass(
                response.id.toString(), context.getString(R.string.x_annuity_months_key)
                    .replace("%s", response.title)
            )
        )
    }
    return options
}

/**
 * An Int is read as a string id. Any other value whose text contains "_key" is looked up by name,
 * and other text, including "null" for a null argument, is returned as it is. Any exception gives
 * the error_key string.
 */
fun getIdramString(context: Context, resName: Any?): String {
    return try {
        if (resName is Int) {
            context.getString(resName)
        } else {
            if (resName.toString().contains("_key")) context.getString(
                stringIdByName(
                    resName.toString()
                )
            ) else resName.toString()
        }
    } catch (e: Exception) {
        context.getString(R.string.error_key)
    }
}

/**
 * Picks the first translation whose lang equals the language's backend name, ignoring case; null
 * when none matches.
 */
fun getMessage(message: MessageModel?, language: AppLanguage): String? {
    return message?.translation?.firstOrNull {
        it.lang?.equals(language.backendName, ignoreCase = true) == true
    }?.value
}

fun Context.getResourceName(id: Int) = try {
    resources.getResourceEntryName(id)
} catch (e: Exception) {
    ""
}

@Composable
fun getTextColor(
    selected: Boolean,
    selectedColorRes: Int = R.color.neutral_21,
    defaultColorRes: Int = R.color.neutral_5
): Color {
    return colorResource(
        if (selected) selectedColorRes else defaultColorRes
    )
}

fun getTitle(s: String?, ru: String?, en: String?, language: AppLanguage): String {
    return when (language) {
        AppLanguage.RUSSIAN -> ru ?: ""
        AppLanguage.ARMENIAN -> s ?: ""
        else -> en ?: ""
    }
}

fun getTranslation(message: List<TranslationModel>?, language: AppLanguage?): String? {
    return message?.firstOrNull {
        it.lang?.equals(language?.backendName, ignoreCase = true) == true
    }?.value
}

@JvmName("getTranslations")
fun getTranslations(message: List<TranslationModel>?, language: AppLanguage?): String? {
    return message?.firstOrNull {
        it.lang?.equals(language?.backendName, ignoreCase = true) == true
    }?.value
}

/**
 * Reads the static R.drawable field with this name; a null or unknown name falls back to
 * error_new_alert.
 */
fun imageIdByName(resName: String?) = try {
    val field =
        R.drawable::class.java.getDeclaredField(resName ?: "")
    field.getInt(field)
} catch (e: Exception) {
    R.drawable.error_new_alert
}

fun stringIdByName(resName: String?) = try {
    val field =
        R.string::class.java.getDeclaredField(resName ?: "")
    field.getInt(field)
} catch (e: Exception) {
    R.string.error_key
}

/**
 * On first composition the result is empty. The HTML is parsed in LaunchedEffect, keyed by the
 * string, and the text appears on the following recomposition.
 */
@Composable
fun String.toHtmlString(): AnnotatedString {
    val state = rememberRichTextState()
    LaunchedEffect(this) {
        state.setHtml(this@toHtmlString)
    }
    return state.annotatedString
}

fun getMessage(message: List<Translation>?, language: AppLanguage?): String? {
    return message?.firstOrNull {
        it.lang?.equals(language?.backendName, ignoreCase = true) == true
    }?.value
}
