/*
 * Maps action strings to screen-opening or data-loading actions. Each constant holds one string,
 * and `getActionType` picks a constant by exact string equality. Any string that matches no
 * constant, including null, falls back to `OPEN_MOBILE_SEARCH_VIEW`. Because of this fallback, a
 * misspelled or unknown action is silently treated as a mobile search.
 */
package am.idram.library.payment_screen.data

/**
 * Strings should stay unique: if two constants shared one, lookup would always return the one
 * declared first.
 */
enum class PayAndTransferOpenAction(val actionType: String) {

        //Pay (PAY Section)
        OPEN_MOBILE_SEARCH_VIEW("openMobileSearchNewView"),
        OPEN_INTERNET_PROVIDER_VIEW("openInternetProvidersView"),
        OPEN_TV_SCREEN("openTVScreen"),
        OPEN_GAS_PAYMENT_VIEW("openGasPaymentView"),
        OPEN_WATER_PAYMENT_VIEW("openWaterPaymentView"),
        OPEN_ELECTRICITY_VIEW("openElectricityView"),
        OPEN_FIXED_TELEPHONE_VIEW("openFixedTelephoneView"),
        OPEN_DAMAFON_VIEW("openDamafonView"),
        OPEN_BANK_TRANSFER_VIEW("openBankTransfer"),
        OPEN_BANK_CARD_VIEW("openBankCardView"),

        //Transfer (Transfer Section)
        OPEN_TRANSFER_BETWEEN_BANK_ACCOUNT_VIEW("openTransferBetweenBankAccountsView"),
        OPEN_TRANSFER_TO_OTHER_IDRAM_VIEW("openTransferToOtherIdramIDView"),
        OPEN_IDRAM_VISA_CARD_VIEW("openIDramVisaCardView"),
        OPEN_TRANSFER_TO_IDBANK_ACCOUNTS_VIEW("openTransferToIDBankAccountsView"),
        OPEN_TRANSFER_TO_IDPAY_ACCOUNTS_VIEW("openTransferToIDPayAccounts"),
        OPEN_TRANSFER_TO_FORA_BANK_VIEW("openTransferToForaBank"),

        OPEN_TRANSFER_TO_DEPOSIT_ACCOUNT_VIEW("openTransferToDepositAccount"),
        OPEN_PARKING_VIEW("openParkingView"),
        OPEN_CAR_TAX_VIEW("openCarTaxView"),
        OPEN_ROAD_POLICE_VIEW("openRoadPolice"),
        /**
         * The constant name and its string differ here; lookup reads only the string, so renaming
         * the constant does not change matching.
         */
        OPEN_CMTPL_VIEW("openAppaView"),
        OPEN_LOAN_REPAYMENT_VIEW("openLoanRepaymentView"),
        OPEN_EDU_SERVICE_VIEW("openEduServicesView"),
        OPEN_CONDOMINIUM_SERVICE_VIEW("openCondominiumServicesView"),
        OPEN_PROPERTY_LAND_TAX_VIEW("openPropertyAndLandTaxView"),
        OPEN_CES_VIEW("openCesSearchViewController"),

        OPEN_EXCHANGE_VIEW("openExchangeView"),
        OPEN_OTHER_PAYMENT_VIEW("openOtherPayments"),
        OPEN_FAST_MONEY_TRANSFER_VIEW("openFastMoneyTransfers"),
        OPEN_TRANSFER_INTERNATIONAL_VISA_CARDS("openTransferToInternationalVisaCards"),

        /**
         * Many strings from here on end with a colon. Because matching is exact,
         * "openServicesView" without the colon would not match this constant and would fall to the
         * default.
         */
        OPEN_SERVICE_VIEW("openServicesView:"),
        OPEN_GROUP_SERVICE_VIEW("openServicesGroupsView:"),
        OPEN_E_MONEY_VIEW("getEWallets:"),
        OPEN_BETTING_VIEW("getBookmakers:"),
        OPEN_ONLINE_GAMES_VIEW("getOnlineGames:"),
        OPEN_CASH_REGISTER_SEARCH_VIEW("getCashRegisters:"),
        /**
         * Unlike their neighbours, these two strings have no trailing colon, so callers must send
         * them without one.
         */
        OPEN_LOAN_REPAYMENT_TO_BANK("getLoanRepaymentBanks"),
        OPEN_LOAN_REPAYMENT_TO_ORGANIZATION("getLoanRepaymentCreditOrganizations"),
        OPEN_EDU_SERVICES("getGroupedEduServices:"),
        OPEN_CONDOMINIUM_SERVICES("getGroupedCondominiumServices:"),
        OPEN_SWIFT_TRANSFER_SEARCH_VIEW("openSwiftTransferView:"),

        GET_GAS_BRANCHES("getGasBranches:"),
        GET_YANDEX_BRANCHES("getYandexBranches:"),
        GET_SHANT_TV_COUNTRY("getShantTVCountries:"),
        GET_FAST_MONEY_TRANSFER_COUNTRY("getCountries:"),
        GET_DEPOSIT_BANKS("getDepositBanks:"),
        CONFIGURE_BANK_ACCOUNT_FIELDS("configureBankAccountFields"),
        GET_RA_BUDGET_CODS("getRaBudgetCodes:"),
        GET_SWIFT_CURRENCY_CODS("getSwiftCurrencies:"),
        CONFIGURE_DEPEND_REQUIRED_FIELDS("configureDependRequiredFields"),


        OPEN_ATTACH_BANK_CARD_VIEW("openAttachedBankCardsView"),
        OPEN_FROM_IDBANK_ACCOUNT_VIEW("openFormIDBankAccount"),
        OPEN_GET_LOAN_VIEW("openGetLoanScreen"),
        OPEN_FROM_BANK_ACCOUNT_VIEW("openFormBankAccount");

    companion object {

        /**
         * Scans `values()` in declaration order and returns the first equal string. For example,
         * "openParkingView" gives `OPEN_PARKING_VIEW`, while null or "getCountries" (no colon)
         * gives `OPEN_MOBILE_SEARCH_VIEW`.
         */
        fun getActionType(actionType: String?) =
            values().firstOrNull { it.actionType == actionType } ?: OPEN_MOBILE_SEARCH_VIEW
    }
}
