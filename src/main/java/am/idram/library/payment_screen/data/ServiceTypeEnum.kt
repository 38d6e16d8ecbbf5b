/*
 * Pairs each service group with a string code in type, and the codes mix upper and lower case.
 */
package am.idram.library.payment_screen.data

enum class ServiceTypeEnum(val type: String) {
    E_MONEY_SERVICES("emoney"),
    GAMES_SERVICES("GAMES"),
    SOCIAL_MEDIA_SERVICES("SOC"),
    ADD_FUND_MONEY_SERVICES("addfundemoney"),
    BOOKMAKER_SERVICES("bookmaker"),
    CASH_REGISTER_SERVICES("crm-support")
}
