/*
 * Helpers for Compose text fields fall into four groups. Visual transformations add separators to
 * card numbers and dates, or a fixed prefix, and each comes with an OffsetMapping so the cursor
 * moves correctly between raw and displayed text. Case-insensitive name filters work over chooser,
 * service group, loan partner and service lists. A plate-number spacer adds spaces, and a regex
 * picker chooses a validation pattern for a field. The transformations change only what is shown,
 * so each mapping has to place its offsets where the builder puts its inserted characters.
 */
package am.idram.library.payment_screen.compose.composeUtil

import am.idram.library.loan_topup.data.response_model.LoanPartnerResponseModel
import am.idram.library.payment_screen.data.ChooserDataClass
import am.idram.library.payment_screen.data.FieldInputType
import am.idram.library.payment_screen.data.MainServiceDataModel
import am.idram.library.payment_screen.data.ServiceDataModel
import am.idram.library.payment_screen.data.ServiceFieldValidationType
import am.idram.library.util.getIdramString

import android.content.Context

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText

import kotlin.text.Regex

/**
 * Visual transformation for amex card:
 * Separate visually into groups of 4, 6 and 5 digits:
 * 1234 567890 12345
 */
fun amexCreditCardFilter(value: AnnotatedString): TransformedText {

    // Change the length and put spaces to their proper position
    val out = buildAnnotatedString {
        // Counts the characters appended so far and adds a space after the 4th and the 10th,
        // giving 4-6-5 grouping, e.g. "123456789012345" becomes "1234 567890 12345".
        var spacesCount = 0
        value.forEach {
            spacesCount += 1
            append(it)
            if (spacesCount == 4) {
                append(" ")
            } else if (spacesCount == 10) {
                append(" ")
            }
        }
    }

    val creditCardOffsetTranslator = object : OffsetMapping {
        override fun originalToTransformed(offset: Int): Int {
            // Offsets 0..3 come before the first space, 4..9 come after one space and 10..15 after
            // two, e.g. offset 10 maps to 12. Anything past 15 is clamped to the full transformed
            // length.
            if (offset <= 3) return offset
            if (offset <= 9) return offset + 1
            if (offset <= 15) return offset + 2
            return value.length + 2
        }

        override fun transformedToOriginal(offset: Int): Int {
            // The inverse mapping: transformed 0..4 stays as is, 5..11 drops one and 12..18 drops
            // two, e.g. transformed 12 maps back to 10.
            if (offset <= 4) return offset
            if (offset <= 11) return offset - 1
            if (offset <= 18) return offset - 2
            return value.length - 2
        }
    }

    return TransformedText(out, creditCardOffsetTranslator)
}

/**
 * Visual transformation for regular credit card:
 * Separate visually into groups of 4 digits:
 * 1234 5678 9012 3456
 */
fun creditCardFilter(value: AnnotatedString): TransformedText {

    // Change the length and put spaces to their proper position
    val out = buildAnnotatedString {
        value.forEachIndexed { index, c ->
            append(c)
            // Adds a space after indexes 3, 7, 11 and so on, so a full 16-digit number also gets a
            // trailing space: "1234 5678 9012 3456 ".
            if (index % 4 == 3) append(" ")
        }
    }

    val creditCardOffsetTranslator = object : OffsetMapping {
        override fun originalToTransformed(offset: Int): Int {
            // Each block of four original offsets moves past one more space. This covers up to 27
            // characters, and any longer offset is clamped to length plus six.
            if (offset <= 3) return offset
            if (offset <= 7) return offset + 1
            if (offset <= 11) return offset + 2
            if (offset <= 15) return offset + 3
            if (offset <= 19) return offset + 4
            if (offset <= 23) return offset + 5
            if (offset <= 27) return offset + 6
            return value.length + 6
        }

        override fun transformedToOriginal(offset: Int): Int {
            // Transformed text runs in five-wide groups of four digits plus a space, e.g.
            // transformed 10 maps back to 8.
            if (offset <= 4) return offset
            if (offset <= 9) return offset - 1
            if (offset <= 14) return offset - 2
            if (offset <= 19) return offset - 3
            if (offset <= 24) return offset - 4
            if (offset <= 29) return offset - 5
            if (offset <= 34) return offset - 6
            return value.length - 6
        }
    }

    return TransformedText(out, creditCardOffsetTranslator)
}

/**
 * Visual transformation for date:
 * Keeps at most 8 characters and puts '/' after the first two (month):
 * 12/17
 */
fun dateFilter(text: AnnotatedString): TransformedText {

    // Input is cut to its first 8 characters, and a slash follows index 1, e.g. "1217" becomes
    // "12/17".
    val trimmed = if (text.text.length >= 8) text.text.substring(0..7) else text.text
    var out = ""
    for (i in trimmed.indices) {
        out += trimmed[i]
        if (i == 1) out += "/"
    }

    val dateOffsetTranslator = object : OffsetMapping {
        // Every original offset past the slash shifts by one, and anything beyond 8 is clamped to
        // 9.
        override fun originalToTransformed(offset: Int): Int {
            if (offset <= 1) return offset
            if (offset <= 3) return offset + 1
            if (offset <= 8) return offset + 1
            return 9
        }

        override fun transformedToOriginal(offset: Int): Int {
            // Transformed 0..2 comes before or right at the slash and stays as is, 3..8 drops one,
            // and anything past that is clamped to 8, e.g. transformed 3 maps back to 2.
            if (offset <= 2) return offset
            if (offset <= 5) return offset - 1
            if (offset <= 8) return offset - 1
            return 8
        }
    }

    return TransformedText(AnnotatedString(out), dateOffsetTranslator)
}

fun filterChooserListByNameList(query: String, list: List<ChooserDataClass>): List<ChooserDataClass> {
    // An empty query returns a mutable copy of the whole list. Otherwise it keeps items whose
    // title contains the query, ignoring case.
    return if (query.isEmpty()) list.toMutableList()
    else {
        list.filter { mainList -> mainList.title.contains(query, true) }
    }
}

/**
 * A group matches if either its resolved title string or its raw title with the last four
 * characters dropped contains the query. A null list returns null.
 */
fun filterGroupsByNameList(query: String, list: List<MainServiceDataModel>?, context: Context): List<MainServiceDataModel>? {
    return if (query.isEmpty()) list?.toMutableList()
    else list?.filter { mainList ->
        context.getIdramString(mainList.title).contains(query, true) || mainList.title?.dropLast(4)?.contains(query, true) == true
    }
}

fun filterLoanCompaniesByNameList(
    query: String,
    list: List<LoanPartnerResponseModel>?,
    context: Context
): List<LoanPartnerResponseModel>? {
    // Works like the group filter but on partner names. The second check lowercases both sides, so
    // it also ignores case.
    return if (query.isEmpty()) list?.toMutableList()
    else list?.filter { mainList ->
        context.getIdramString(mainList.partnerName).lowercase().contains(query, true) ||
                mainList.partnerName?.dropLast(4)?.lowercase()?.contains(query.lowercase()) == true
    }
}

fun filterServicesByNameList(query: String, list: List<ServiceDataModel>?, context: Context): List<ServiceDataModel>? {
    // Adds a third match on the service label, so any one of the resolved name, the trimmed name
    // key or the label is enough.
    return if (query.isEmpty()) list?.toMutableList()
    else list?.filter { mainList ->
        context.getIdramString(mainList.nameKey).lowercase().contains(query, true) ||
                mainList.nameKey?.dropLast(4)?.lowercase()?.contains(query, true) == true ||
                mainList.label?.lowercase()?.contains(query.lowercase()) == true
    }
}

/**
 * Each non-overlapping pair of ASCII letters gets a space on both sides, scanning left to right.
 * For example, "AB123CD" becomes " AB 123 CD " and "ABC" becomes " AB C". Null input gives an
 * empty string, and the outer spaces are not trimmed.
 */
fun formatPlateNumber(input: String?): String {

    // Define the regex pattern to match two English letters
    val regex = Regex("([A-Za-z]{2})")

    // Use the regex to add spaces around the characters
    val result = regex.replace(input ?: "") { matchResult ->
        // Get the matched characters
        val char = matchResult.value

        // Return the characters with spaces around
        " $char "
    }

    return result
}

fun getRegex(inputTypeId: Int, validationType: Int?): Regex {
    // The first matching branch wins. ONLY_ENGLISH_CHARACTERS is checked before the input types,
    // and the input types before the other validation types, so a phone field with a
    // Russian-related validation still gets the phone pattern.
    return when {
        validationType != null && validationType == ServiceFieldValidationType.ONLY_ENGLISH_CHARACTERS.type -> {
            Regex("^[a-zA-Z ]+$")
        }
        inputTypeId == FieldInputType.PHONE.type -> {
            Regex("^[0-9+]+\$")
        }
        inputTypeId == FieldInputType.NUMBER.type || inputTypeId == FieldInputType.BANK_ACCOUNT.type -> {
            // These patterns have no ^ or $ anchors, so whether they must cover the whole input
            // depends on how the caller applies them.
            Regex("\\d+")
        }
        inputTypeId == FieldInputType.CARD.type -> {
            Regex("[\\d ]+")
        }
        inputTypeId == FieldInputType.NUMBERS_WITH_LINE.type -> {
            Regex("^[0-9-]+\$")
        }
        validationType != null && ( validationType == ServiceFieldValidationType.NO_RUSSIAN_CHARACTERS.type ||
                validationType == ServiceFieldValidationType.NO_RUSSIAN_CHARACTERS_EQUALS.type) -> {
            // Rejects any character in the Cyrillic block U+0400..U+04FF. Because of the *, an
            // empty string matches.
            Regex("^[^\\u0400-\\u04FF]*$")
        }
        validationType != null && validationType == ServiceFieldValidationType.ONLY_RUSSIAN_CHARACTERS_SYMBOLS.type -> {
            Regex("^[а-яА-яЁё0-9`.,\\-_/ ]+\$")
        }
        validationType != null && validationType == ServiceFieldValidationType.ONLY_ENGLISH_CHARACTERS_SYMBOLS.type -> {
            Regex("^[a-zA-Z0-9`.,\\-_/ ]+\$")
        }
        validationType != null && validationType == ServiceFieldValidationType.TWO_UPPERCASE_AND_DIGIT.type -> {
            // Allows up to two uppercase letters followed by up to seven digits, e.g. "AB1234567"
            // passes and "A12B" fails. An empty string also matches.
            Regex("^[A-Z]{0,2}\\d{0,7}$")
        }
        else -> {
            // Any non-empty text without line breaks passes.
            Regex(".+")
        }
    }
}

fun prefixFilter(number: AnnotatedString, prefix: String): TransformedText {

    // Each raw offset moves right by the prefix length, e.g. prefix "+374" turns offset 2 into 6.
    // Transformed offsets inside the prefix map back to 0, so the cursor cannot land inside it.
    val upvcAreaCodeOffsetTranslator = object : OffsetMapping {

        val prefixOffset = prefix.length

        override fun originalToTransformed(offset: Int): Int {
            return offset + prefixOffset
        }

        override fun transformedToOriginal(offset: Int): Int {
            return when {
                offset < prefixOffset -> 0
                else -> offset - prefixOffset
            }
        }
    }

    return TransformedText(AnnotatedString(prefix + number.text), upvcAreaCodeOffsetTranslator)
}
