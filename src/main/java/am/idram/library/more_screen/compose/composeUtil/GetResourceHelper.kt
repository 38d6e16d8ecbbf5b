/*
 * Turns backend and app data into display values: resource ids looked up by name through
 * reflection on the generated R classes, text picked from translation lists by the app language's
 * backend name, card icon and tint pairs, and HTML as styled text. The name lookups fall back to
 * an error drawable or string instead of failing.
 */
package am.idram.library.more_screen.compose.composeUtil

import am.idram.library.R
import am.idram.library.more_screen.compose.data.DurationEnum
import am.idram.library.payment_screen.data.CardTypeEnum
import am.idram.library.payment_screen.data.ChooserDataClass
import am.idram.library.payment_screen.data.MessageModel
import am.idram.library.payment_screen.data.Translation
import am.idram.library.payment_screen.data.TranslationModel
import am.idram.library.util.AppLanguage

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString

import com.mohamedrejeb.richeditor.model.rememberRichTextState

@Composable
fun getTextColor(isError: Boolean) =
    colorResource(id = if (isError) R.color.neutral_21 else R.color.neutral_5)

// Resolves a drawable id from its resource name, falling back to an error image
fun imageIdByName(resName: String?): Int {
    return try {
        // A null name becomes an empty string, which matches no field and lands in the catch;
        // getInt reads a static field, so its argument is ignored.
        val field = R.drawable::class.java.getDeclaredField(resName ?: "")
        field.getInt(field)
    } catch (e: Exception) {
        R.drawable.error_new_alert
    }
}

// Resolves a string id from its resource name, falling back to the generic error string
fun stringIdByName(resName: String?): Int {
    return try {
        val field = R.string::class.java.getDeclaredField(resName ?: "")
        field.getInt(field)
    } catch (e: Exception) {
        R.string.error_key
    }
}

fun getMessage(message: MessageModel?, language: AppLanguage): String? {
    return message?.let {
        // Language matching ignores case, and an entry with a null lang never matches. A null or
        // unmatched list gives null.
        return it.translation?.find { message -> message.lang?.equals(language.backendName, true) == true }?.value
    }
}

fun getMessage(message: List<Translation>?, language: AppLanguage?): String? {
    return message?.let {
        // With a null language, no entry with a lang matches, so the result is null.
        return it.find { message -> message.lang?.equals(language?.backendName, true) == true }?.value
    }
}

fun getTranslation(message: List<TranslationModel>?, language: AppLanguage?): String? {
    return message?.let {
        return it.find { message -> message.lang?.equals(language?.backendName, true) == true }?.value
    }
}

@JvmName("getTranslations")
fun List<TranslationModel>?.translations(language: AppLanguage?): String? {
    return this?.let {
        return it.find { message -> message.lang?.equals(language?.backendName, true) == true }?.value
    }
}

@JvmName("getTranslationsCapitalLetters")
fun List<am.idram.library.service_new.data.cmptl.Translation>?.translationsCapitalLetters(
    language: AppLanguage?): String? {
    return this?.let {
        return it.find { message -> message.lang?.equals(language?.backendName, true) == true }?.value
    }
}

/**
 * Any language other than Armenian or Russian falls to English, and a missing value gives an empty
 * string.
 */
fun getTitle(am: String?, ru: String?, en: String?, language: AppLanguage): String {
    return when (language) {
        AppLanguage.ARMENIAN -> {
            am ?: ""
        }
        AppLanguage.RUSSIAN -> {
            ru ?: ""
        }
        else -> {
            en ?: ""
        }
    }
}

fun getIdramString(context: Context, id: Any?): String {
    return try {
        // An Int is read as a resource id. Text containing "_key" is looked up by name. Any other
        // value, including null as "null", is shown as it is.
        if (id is Int) context.getString(id) else if (id.toString()
                .contains("_key")) context.getString(stringIdByName((id.toString()))) else id.toString()
    } catch (e: Exception) { context.getString(R.string.error_key) }
}

/**
 * The enum id becomes the chooser id as text, and the label puts the title in place of %s in the
 * months template.
 */
fun getDurationList(list: List<DurationEnum>, context: Context) = list.map {
    ChooserDataClass(
        it.id.toString(),
        context.getString(R.string.x_annuity_months_key)
            .replace("%s", it.title)
    )
}

fun getAttachCardIcon(type: Int?): Pair<Int, Int>? {
    val cardType = CardTypeEnum.getCardType(type ?: 0)
    return when (cardType) {
        CardTypeEnum.CARD_TYPE_VISA -> {
            // Visa uses a fixed white icon, while the other known types use their enum icon.
            Pair(R.drawable.ic_visa_withe, R.color.visa_blue)
        }
        CardTypeEnum.CARD_TYPE_MASTER_CARD -> {
            Pair(cardType.iconRes, R.color.static_2)
        }
        CardTypeEnum.CARD_TYPE_AMEX -> {
            Pair(cardType.iconRes, R.color.neutral_11)
        }
        CardTypeEnum.CARD_TYPE_ARCA -> {
            Pair(cardType.iconRes, R.color.neutral_11)
        }
        CardTypeEnum.UNDEFINED -> {
            null
        }
    }
}

@Composable
fun String.toHtmlString(): AnnotatedString {
    // The state survives recomposition, and the effect parses again only when the string changes,
    // so the first frame can show text that does not yet have the HTML applied.
    val richTextState = rememberRichTextState()
    LaunchedEffect(this) {
        richTextState.setHtml(this@toHtmlString)
    }
    return richTextState.annotatedString
}
