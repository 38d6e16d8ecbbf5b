/*
 * Lists banking destinations, each with a fixed string in graph; those strings mix leading upper
 * and lower case, so a lookup by graph must match the case exactly.
 */
package am.idram.library.banking_new.data

/**
 * graph is the only stored field; name and ordinal come from the enum itself, so reordering
 * entries changes each ordinal.
 */
enum class BankingNavigationEnum(val graph: String) {

    BANKING_VIEW("BankingView"),
    BANKING_INSIDE_VIEW("bankingInsideView"),
    BANKING_SETTINGS_VIEW("BankingSettingsView"),
    GRID_TYPE_VIEW("GridTypeView"),


    SECTION_ORDER_VIEW("SectionOrderView"),

    CARDS_INNER_VIEW("cardsInnerView"),
    BANKING_INNER_SLIDER_VIEW("BankingInnerSliderView"),
    OVERDUE_LOANS_VIEW("overdueLoansView"),
    ORDER_NEW_CARD_VIEW("OrderNewCardView"),
    BANKING_ATTACH_CARD_TERMS_VIEW("BankingAttachCardTermsView"),
    COMPANY_INFO_VIEW("CompanyInformationView"),
    CARD_SLIDER_VIEW("CardSliderView"),
    SLIDER_DETAILS_VIEW("SliderDetailsView"),
    ATTACH_CARD_TERMS_VIEW("AttachCardTermsView"),
    LOAN_FACT_FRAGMENT("LoanFactFragment"),
    SUMMARY_FRAGMENT("SummaryFragment"),

    STATEMENT_VIEW("StatementView"),
    CARD_NOTIFICATION_SETTINGS_VIEW("CardNotificationSettingsView"),

    COMBINE_LOAN_TERMS_CONDITIONS_VIEW("CombineLoanTermsConditionsView"),
    SELECT_COMBINE_LOAN_VIEW("SelectCombineLoanView"),
    SIGN_COMBINE_LOAN_VIEW("SignCombineLoanView"),
    SIGN_ROCKET_LOAN_VIEW("SignRocketLoanView"),
    WEB_VIEW("webView"),

    ADD_NEW_LOAN("AddNewLoan"),
    CONFIRM_LOAN_PAYER_INFO("ConfirmLoanPayerInfo"),
    ENTER_VERIFICATION_CODE_VIEW("EnterVerificationCodeView"),
    LOAN_OFFERS_VIEW("LoanOffersView"),
    COSMO_LOAN_PERSONAL_INFO_VIEW("CosmoLoanPersonalInfoView"),

    LOAN_RESTRICTION_VIEW("LoanRestrictionView"),
    LOAN_RESTRICTION_ACCESS_VIEW("LoanRestrictionAccessView"),

    // dcco
    CHOOSE_TYPE("chooseType"),
    CARD_OPTIONS("cardOptions"),
    HANDOFF_METHOD("handoffMethod"),
    BRANCH_DELIVERY("branchDelivery"),
    DELIVERY("delivery"),
    PICK_UP_HAY_POST("pickUpHayPost"),
    CREATE_PASSWORD("createPassword"),
    NOTIFICATION_SETTINGS("notificationSettings"),
    /**
     * The graph string is plural while the constant name is singular, so neither can be derived
     * from the other.
     */
    STATEMENT_EMAIL_CHOOSER("statementsEmailChooser"),
    /**
     * The semicolon ends the entry list; no members follow it.
     */
    SIGN_TO_ORDER("signToOrder");

}
