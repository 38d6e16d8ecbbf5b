/*
 * Supplies fixed currency lists and a lookup from three-digit numeric currency codes to
 * three-letter keys. Each list function builds a new mutable ArrayList on every call, so a caller
 * can change its list without affecting other callers.
 */
package am.idram.library.payment_screen.data

fun getAMDCurrencyList() = arrayListOf("AMD")

/**
 * Unlike the other list functions, this one returns an empty list.
 */
fun getAllCurrencyList() = arrayListOf<String>()

fun getCurrencyByCode(currencyCode: String?): String {
    // Matching is on the exact string, so leading zeros matter: "051" gives AMD, but "51", null or
    // any unlisted code gives an empty string.
    return when (currencyCode) {
        "051" -> AMD_KEY
        "643" -> RUR_KEY
        "156" -> CNY_KEY
        "840" -> USD_KEY
        "978" -> EUR_KEY
        "398" -> KZT_KEY
        "392" -> JPY_KEY
        "348" -> HUF_KEY
        "578" -> NOK_KEY
        "752" -> SEK_KEY
        "124" -> CAD_KEY
        "756" -> CHF_KEY
        "036" -> AUD_KEY
        "826" -> GBP_KEY
        "959" -> XAU_KEY
        "961" -> XAG_KEY
        "962" -> XPT_KEY
        "040" -> ATS_KEY
        "440" -> LTL_KEY
        "554" -> NZD_KEY
        "422" -> LBP_KEY
        "784" -> AED_KEY
        "981" -> GEL_KEY
        "985" -> PLN_KEY
        "980" -> UAH_KEY
        "112" -> BYN_KEY
        else -> ""
    }
}

/**
 * Holds AMD plus each currency that the single-currency lists below return.
 */
fun getIdramAllCurrencyList() = arrayListOf("AMD", "RUR", "USD", "EUR")

fun getRUBCurrencyList() = arrayListOf("RUR")

fun getUSDCurrencyList() = arrayListOf("USD")

fun getEURCurrencyList() = arrayListOf("EUR")

const val VISA_CARD_TYPE = "2"

const val AMD_KEY = "AMD"
const val RUB_KEY = "RUB"
const val RUR_KEY = "RUR"
const val USD_KEY = "USD"
const val EUR_KEY = "EUR"
const val JPY_KEY = "JPY"
const val HUF_KEY = "HUF"
const val NOK_KEY = "NOK"
const val SEK_KEY = "SEK"
const val CAD_KEY = "CAD"
const val CHF_KEY = "CHF"
const val AUD_KEY = "AUD"
const val GBP_KEY = "GBP"
const val XAU_KEY = "XAU"
const val XAG_KEY = "XAG"
const val XPT_KEY = "XPT"
const val CNY_KEY = "CNY"
const val ATS_KEY = "ATS"
const val LTL_KEY = "LTL"
const val NZD_KEY = "NZD"
const val LBP_KEY = "LBP"
const val AED_KEY = "AED"
const val GEL_KEY = "GEL"
const val KZT_KEY = "KZT"
const val PLN_KEY = "PLN"
const val UAH_KEY = "UAH"
const val BYN_KEY = "BYN"
