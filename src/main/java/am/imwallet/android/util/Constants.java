/*
 * Named string keys, most of them extra names plus one action name, kept in one place so the code
 * that writes a value and the code that reads it share the same literal. A mismatch between the
 * two would not fail loudly; the lookup would just find nothing.
 */
package am.imwallet.android.util;

public class Constants {

    public static final String EXTRA_CODE = "code_extra";
    public static final String EXTRA_LOAN_ID = "loan_id_extra";
    public static final String ACTION_NOTIFICATION_RECEIVED = "notification_received";
    public static final String EXTRA_NOTIFICATION_DATA = "notification_data";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_PASSPORT = "passport_extra";

    public static final String EXTRA_AGREEMENT_CODE = "agreementCode";
    public static final String EXTRA_LOAN_PARTNER = "loanPartner";
    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_IS_FROM_MY_LOANS = "isFromMyLoans";
    public static final String EXTRA_SERVICE_ID = "serviceId";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_LOAN_AMOUNT = "loanAmount";
    public static final String EXTRA_LOAN_COMPANIES = "loanCompanies";

}
