/*
 * Maps each section to a graph string, and names and strings need not match: IDBankContactsView
 * gives openContactUsView.
 */
package am.idram.library.more_screen.data

enum class MorePageNavigationEnum(
    val graph: String
) {
    More("openMoreSectionView"),
    Security("openSecurityView"),
    ExchangeRate("openExchangeRatesView"),
    IDBankContactsView("openContactUsView"),
    TermsCondition("openTermsAndConditionsView"),
    Settings("openSettingsView"),
    CompanyInformationView("openCompanyInformationView"),
    Notifications("openNotificationsView")
}
