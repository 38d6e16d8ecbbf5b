/*
 * Collects document addresses as string constants, mostly in EN, AM and RU triples that differ
 * only in the language suffix of the file name. Most values are relative paths that start with a
 * slash, under /Templates, /retail or /upload/iblock, and they need a base address joined in
 * front. A few values are complete https URLs and must be used exactly as written.
 * SAVING_ACCOUNT_EXTRA_PDF_BASE_URL is the only base given here, and it pairs with the
 * SAVING_ACCOUNT_RULES_* tails. There are no methods, so callers must pick the member of a triple
 * that fits the current language.
 */
package am.imwallet.android.util;

public class UrlConstant {
    /**
     * Each file name ends in _EN, _AM or _RU before the extension. Nothing here builds a name from
     * a language code, so adding a language means adding a fourth constant to every triple.
     */
    public static final String PUBLIC_AGREEMENT_URL_EN = "/Templates/examplebank_public_agreement_EN.pdf";
    public static final String PUBLIC_AGREEMENT_URL_AM = "/Templates/examplebank_public_agreement_AM.pdf";
    public static final String PUBLIC_AGREEMENT_URL_RU = "/Templates/examplebank_public_agreement_RU.pdf";

    public static final String ACCEPTANCE_URL_EN = "/Templates/bank_account_acceptance_EN.pdf";
    public static final String ACCEPTANCE_URL_AM = "/Templates/bank_account_acceptance_AM.pdf";
    public static final String ACCEPTANCE_URL_RU = "/Templates/bank_account_acceptance_RU.pdf";

    public static final String OFFER_URL_EN = "/Templates/bank_account_offer_EN.pdf";
    public static final String OFFER_URL_AM = "/Templates/bank_account_offer_AM.pdf";
    public static final String OFFER_URL_RU = "/Templates/bank_account_offer_RU.pdf";

    public static final String NOTIFICATION_URL_EN = "/Templates/bank_account_notification_EN.pdf";
    public static final String NOTIFICATION_URL_AM = "/Templates/bank_account_notification_AM.pdf";
    public static final String NOTIFICATION_URL_RU = "/Templates/bank_account_notification_RU.pdf";

    /**
     * IDBANK_CREDIT_BUREAU_* further down holds these exact three strings. They are separate
     * constants, so changing one set leaves the other unchanged.
     */
    public static final String PERSONAL_DATA_URL_EN = "/Templates/Personal_data_processing_consent_EN.pdf";
    public static final String PERSONAL_DATA_URL_AM = "/Templates/Personal_data_processing_consent_AM.pdf";
    public static final String PERSONAL_DATA_URL_RU = "/Templates/Personal_data_processing_consent_RU.pdf";
    /**
     * This constant and the next are full URLs with a scheme and host, unlike the relative paths
     * around them, so putting a base address in front would break them.
     */
    public static final String CBA_DECISION_URL = "https://www.arlis.am/DocumentView.aspx?docid=161732";
    public static final String PCI_DSS_URL = "https://en.m.wikipedia.org/wiki/Payment_Card_Industry_Data_Security_Standard";

    /**
     * These are absolute URLs. The EN and RU forms include an /en/ or /ru/ path segment, but the
     * AM form has no language segment.
     */
    public static final String IDBANK_BRANCHES_EN = "https://examplebank.example/en/information/about/branches-and-atms/";
    public static final String IDBANK_BRANCHES_AM = "https://examplebank.example/information/about/branches-and-atms/";
    public static final String IDBANK_BRANCHES_RU = "https://examplebank.example/ru/information/about/branches-and-atms/";

    /**
     * These two end in a slash, name no file and have no language variants, unlike the PDF
     * triples.
     */
    public static final String INFORMATION_BULLETIN = "/retail/bank-account/";
    public static final String TARRIF_URL = "/retail/rates/";

    /**
     * INFORMATION_BULLETIN above is a /retail page path, whereas these are separate PDF files per
     * language under /Templates.
     */
    public static final String INFORMATION_BULLETIN_EN = "/Templates/bank_account_bulletin_EN.pdf";
    public static final String INFORMATION_BULLETIN_AM = "/Templates/bank_account_bulletin_AM.pdf";
    public static final String INFORMATION_BULLETIN_RU = "/Templates/bank_account_bulletin_RU.pdf";

    /**
     * These paths sit under /upload/iblock instead of /Templates. The EN, AM and RU tails are
     * repeated in SAVING_ACCOUNT_RULES_*, and editing one set does not change the other.
     */
    public static final String TARRIF_URL_EN = "/upload/iblock/a09/5ulp16xrfng0x2v1fl8w7yz5y15nrtaj/ENG_RL_0312_0101_03.pdf";
    public static final String TARRIF_URL_AM = "/upload/iblock/6fc/9s84akrg51kgmo0qf12htpy942qnrn4o/RL_0312_0101_03.pdf";
    public static final String TARRIF_URL_RU = "/upload/iblock/7df/8j7sve04j79gka0uhh5cxyw8ncg6reu9/RU_RL_0312_0101_03.pdf";

    //loans
    public static final String LOAN_CREDIT_SCORE_AGREEMENT_EN = "https://examplebank.example/information/helpfull-information/credit_score_EN.pdf";
    public static final String LOAN_CREDIT_SCORE_AGREEMENT_AM = "https://examplebank.example/information/helpfull-information/credit_score_AM.pdf";
    public static final String LOAN_CREDIT_SCORE_AGREEMENT_RU = "https://examplebank.example/information/helpfull-information/credit_score_RU.pdf";

    public static final String LOAN_CONSUMER_AGREEMENT_EN = "/Templates/Online_consumer_loans_agreement_EN.pdf";
    public static final String LOAN_CONSUMER_AGREEMENT_AM = "/Templates/Online_consumer_loans_agreement_AM.pdf";
    public static final String LOAN_CONSUMER_AGREEMENT_RU = "/Templates/Online_consumer_loans_agreement_RU.pdf";

    public static final String LOAN_CONSUMER_TERM_AND_CONDITION_EN = "/Templates/Online_consumer_loans_terms_and_conditions_EN.pdf";
    public static final String LOAN_CONSUMER_TERM_AND_CONDITION_AM = "/Templates/Online_consumer_loans_terms_and_conditions_AM.pdf";
    public static final String LOAN_CONSUMER_TERM_AND_CONDITION_RU = "/Templates/Online_consumer_loans_terms_and_conditions_RU.pdf";

    public static final String CREDIT_CONSUMER_AGREEMENT_EN = "/Templates/Online_credit_line_agreement_EN.pdf";
    public static final String CREDIT_CONSUMER_AGREEMENT_AM = "/Templates/Online_credit_line_agreement_AM.pdf";
    public static final String CREDIT_CONSUMER_AGREEMENT_RU = "/Templates/Online_credit_line_agreement_RU.pdf";

    public static final String CREDIT_LINE_TERM_AND_CONDITION_EN = "/Templates/Online_credit_line_terms_and_conditions_EN.pdf";
    public static final String CREDIT_LINE_TERM_AND_CONDITION_AM = "/Templates/Online_credit_line_terms_and_conditions_AM.pdf";
    public static final String CREDIT_LINE_TERM_AND_CONDITION_RU = "/Templates/Online_credit_line_terms_and_conditions_RU.pdf";

    public static final String ROCKET_LINE_TERM_AND_CONDITION_EN = "/Templates/Rocket_line_credit_terms_and_conditions_EN.pdf";
    public static final String ROCKET_LINE_TERM_AND_CONDITION_AM = "/Templates/Rocket_line_credit_terms_and_conditions_AM.pdf";
    public static final String ROCKET_LINE_TERM_AND_CONDITION_RU = "/Templates/Rocket_line_credit_terms_and_conditions_RU.pdf";

    /**
     * These are the same strings as PERSONAL_DATA_URL_*.
     */
    public static final String IDBANK_CREDIT_BUREAU_EN = "/Templates/Personal_data_processing_consent_EN.pdf";
    public static final String IDBANK_CREDIT_BUREAU_AM = "/Templates/Personal_data_processing_consent_AM.pdf";
    public static final String IDBANK_CREDIT_BUREAU_RU = "/Templates/Personal_data_processing_consent_RU.pdf";

    public static final String DEPOSIT_AGREEMENT_EN = "/Templates/contract_deposit_EN.pdf";
    public static final String DEPOSIT_AGREEMENT_AM = "/Templates/contract_deposit_AM.pdf";
    public static final String DEPOSIT_AGREEMENT_RU = "/Templates/contract_deposit_RU.pdf";

    /**
     * Despite their names, these constants point at terms_andconditions files, not at files named
     * bulletin.
     */
    public static final String DEPOSIT_BULLETIN_EN = "/Templates/terms_andconditions_deposit_EN.pdf";
    public static final String DEPOSIT_BULLETIN_AM = "/Templates/terms_andconditions_deposit_AM.pdf";
    public static final String DEPOSIT_BULLETIN_RU = "/Templates/terms_andconditions_deposit_RU.pdf";

    /**
     * These file names have no product prefix, unlike the bank_account_notification and
     * saving_account_notification files, so they are different files from those.
     */
    public static final String DEPOSIT_NOTIFICATION_EN = "/Templates/notification_EN.pdf";
    public static final String DEPOSIT_NOTIFICATION_AM = "/Templates/notification_AM.pdf";
    public static final String DEPOSIT_NOTIFICATION_RU = "/Templates/notification_RU.pdf";

    /**
     * There is no trailing slash here because each SAVING_ACCOUNT_RULES_* tail starts with one.
     * Base plus tail gives the host followed by the matching TARRIF_URL_* path; for example, base
     * + SAVING_ACCOUNT_RULES_EN ends in /upload/iblock/a09/… exactly as TARRIF_URL_EN does.
     */
    public static final String SAVING_ACCOUNT_EXTRA_PDF_BASE_URL = "https://examplebank.example/upload/iblock";
    public static final String SAVING_ACCOUNT_RULES_EN = "/a09/5ulp16xrfng0x2v1fl8w7yz5y15nrtaj/ENG_RL_0312_0101_03.pdf";
    public static final String SAVING_ACCOUNT_RULES_AM = "/6fc/9s84akrg51kgmo0qf12htpy942qnrn4o/RL_0312_0101_03.pdf";
    public static final String SAVING_ACCOUNT_RULES_RU = "/7df/8j7sve04j79gka0uhh5cxyw8ncg6reu9/RU_RL_0312_0101_03.pdf";
    /**
     * From here on, the saving-account documents are relative /Templates paths again, not tails
     * for the base URL above.
     */
    public static final String SAVING_ACCOUNT_INFORMATION_BULLETIN_EN = "/Templates/saving_account_bulletin_EN.pdf";
    public static final String SAVING_ACCOUNT_INFORMATION_BULLETIN_AM = "/Templates/saving_account_bulletin_AM.pdf";
    public static final String SAVING_ACCOUNT_INFORMATION_BULLETIN_RU = "/Templates/saving_account_bulletin_RU.pdf";

    public static final String SAVING_ACCOUNT_ACCEPTANCE_EN = "/Templates/saving_account_acceptance_EN.pdf";
    public static final String SAVING_ACCOUNT_ACCEPTANCE_AM = "/Templates/saving_account_acceptance_AM.pdf";
    public static final String SAVING_ACCOUNT_ACCEPTANCE_RU = "/Templates/saving_account_acceptance_RU.pdf";

    public static final String SAVING_ACCOUNT_OFFER_EN = "/Templates/saving_account_offer_EN.pdf";
    public static final String SAVING_ACCOUNT_OFFER_AM = "/Templates/saving_account_offer_AM.pdf";
    public static final String SAVING_ACCOUNT_OFFER_RU = "/Templates/saving_account_offer_RU.pdf";

    public static final String SAVING_ACCOUNT_NOTIFICATION_URL_EN = "/Templates/saving_account_notification_EN.pdf";
    public static final String SAVING_ACCOUNT_NOTIFICATION_URL_AM = "/Templates/saving_account_notification_AM.pdf";
    public static final String SAVING_ACCOUNT_NOTIFICATION_URL_RU = "/Templates/saving_account_notification_RU.pdf";

    public static final String SAVING_ACCOUNT_AGREEMENT_EN = "/Templates/saving_account_agreement_EN.pdf";
    public static final String SAVING_ACCOUNT_AGREEMENT_AM = "/Templates/saving_account_agreement_AM.pdf";
    public static final String SAVING_ACCOUNT_AGREEMENT_RU = "/Templates/saving_account_agreement_RU.pdf";

    /**
     * CARD_NOTIFICATION_TERMS_* below holds these same three paths under other names.
     */
    public static final String CARD_AGREEMENT_URL_AM = "/Templates/Card_notifications_terms_AM.pdf";
    public static final String CARD_AGREEMENT_URL_EN = "/Templates/Card_notifications_terms_EN.pdf";
    public static final String CARD_AGREEMENT_URL_RU = "/Templates/Card_notifications_terms_RU.pdf";
    /**
     * From here to the end, the order of languages within a triple changes from one triple to the
     * next, so pick a member by its suffix, not by its position.
     */
    public static final String PASSIVE_PRODUCT_OPENING_CONSENT_AM = "/Templates/Passive_products_opening_consent_AM.pdf";
    public static final String PASSIVE_PRODUCT_OPENING_CONSENT_EN = "/Templates/Passive_products_opening_consent_EN.pdf";
    public static final String PASSIVE_PRODUCT_OPENING_CONSENT_RU = "/Templates/Passive_products_opening_consent_RU.pdf";
    public static final String STEP_RATING_COMMISSION_AM = "/Templates/Examplepay_service_commissions_AM.pdf";
    public static final String STEP_RATING_COMMISSION_EN = "/Templates/Examplepay_service_commissions_EN.pdf";
    public static final String STEP_RATING_COMMISSION_RU = "/Templates/Examplepay_service_commissions_RU.pdf";
    /**
     * This triple uses a lowercase /templates/ segment, unlike the /Templates/ used by the other
     * template documents. A server may treat URL paths as case-sensitive, so keep the case exactly
     * as written.
     */
    public static final String ALIAS_AGREEMENT_URL_AM = "/templates/terms_andconditions_alias_AM.pdf";
    public static final String ALIAS_AGREEMENT_URL_RU = "/templates/terms_andconditions_alias_RU.pdf";
    public static final String ALIAS_AGREEMENT_URL_EN = "/templates/terms_andconditions_alias_EN.pdf";
    /**
     * These are HTML pages rather than PDFs. This triple ends in .html, while the wallet agreement
     * triple below ends in .htm, and each extension must stay exactly as written.
     */
    public static final String PUBLIC_AGREEMENT_REPLENISHMENT_URL_AM = "/Templates/examplepay_wallet_replenishment_examplebank_offer_AM.html";
    public static final String PUBLIC_AGREEMENT_REPLENISHMENT_URL_RU = "/Templates/examplepay_wallet_replenishment_examplebank_offer_RU.html";
    public static final String PUBLIC_AGREEMENT_REPLENISHMENT_URL_EN = "/Templates/examplepay_wallet_replenishment_examplebank_offer_EN.html";
    public static final String WALLET_PUBLIC_AGREEMENT_URL_AM = "/Templates/publicAgreement_AM.htm";
    public static final String WALLET_PUBLIC_AGREEMENT_URL_EN = "/Templates/publicAgreement_EN.htm";
    public static final String WALLET_PUBLIC_AGREEMENT_URL_RU = "/Templates/publicAgreement_RU.htm";
    public static final String CARD_SERVICE_RULE_EN = "/Templates/card_service_rules_EN.pdf";
    public static final String CARD_SERVICE_RULE_AM = "/Templates/card_service_rules_AM.pdf";
    public static final String CARD_SERVICE_RULE_RU = "/Templates/card_service_rules_RU.pdf";
    /**
     * These point at unified_bulletin_of_bank_cards files, not at files named for fees.
     */
    public static final String CARD_SERVICE_FEE_AM = "/Templates/unified_bulletin_of_bank_cards_AM.pdf";
    public static final String CARD_SERVICE_FEE_RU = "/Templates/unified_bulletin_of_bank_cards_RU.pdf";
    public static final String CARD_SERVICE_FEE_EN = "/Templates/unified_bulletin_of_bank_cards_EN.pdf";
    public static final String CARD_NOTIFICATION_TERMS_EN = "/Templates/Card_notifications_terms_EN.pdf";
    public static final String CARD_NOTIFICATION_TERMS_AM = "/Templates/Card_notifications_terms_AM.pdf";
    public static final String CARD_NOTIFICATION_TERMS_RU = "/Templates/Card_notifications_terms_RU.pdf";
    public static final String UPM_QR_PAYMENT_AGREEMENT_AM = "/Templates/upm_qr_payments_agreement_AM.pdf";
    public static final String UPM_QR_PAYMENT_AGREEMENT_EN = "/Templates/upm_qr_payments_agreement_EN.pdf";
    public static final String UPM_QR_PAYMENT_AGREEMENT_RU = "/Templates/upm_qr_payments_agreement_RU.pdf";
}
