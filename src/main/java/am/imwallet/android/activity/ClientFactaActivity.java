/*
 * Registers the user as a bank customer, using passport and profile data that earlier screens put
 * in the shared ClientData singleton. Tapping confirm requires both agreement boxes to be checked.
 * It then either launches a PIN check, whose result returns through onActivityResult, or passes
 * the saved PIN straight to onPinConfirmed. confirmBecomeClient builds one nested request map,
 * shows a progress dialog and calls setCustomer on the API manager. The reply arrives in
 * handleResponse, which for method code 207 marks the local account as a client and shows a
 * success dialog. That dialog's button routes to the next screen according to the synchronization
 * open source stored in ClientData.
 */
package am.imwallet.android.activity;

import am.idram.library.authorization.activity.ConfirmPinActivity;
import am.idram.library.authorization.viewmodel.UserViewModel;
import am.imwallet.android.R;
import am.imwallet.android.activity.bankcard.AttachCardActivity;
import am.imwallet.android.activity.banking.ApplyLoanInfoActivity;
import am.imwallet.android.activity.banking.BankDepositActivity;
import am.imwallet.android.activity.banking.CreditLineInfoActivity;
import am.imwallet.android.activity.banking.OpenBankAccountActivity;
import am.imwallet.android.activity.banking.RocketLineActivity;
import am.imwallet.android.activity.main.MainActivity;
import am.imwallet.android.activity.personal.UserDetailsActivity;
import am.imwallet.android.activity.personal.VerificationOptionsActivity;
import am.imwallet.android.api.BankClientApiManger;
import am.imwallet.android.data.Account;
import am.imwallet.android.data.ClientData;
import am.imwallet.android.data.ClientPassportInfo;
import am.imwallet.android.data.UserSettings;
import am.imwallet.android.fastmoney.FastMoneyTransferCompaniesActivity;
import am.imwallet.android.util.DialogUtils;
import am.imwallet.android.util.Foreground;
import am.imwallet.android.util.Helper;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.koin.java.KoinJavaComponent;

/**
 * Screen that submits the customer registration; server replies come back through handleResponse
 * from the ApiClient base.
 */
public class ClientFactaActivity extends ApiClient<BankClientApiManger> {

    /**
     * Both boxes must be checked before the confirm button does anything beyond showing an alert.
     */
    private CheckBox agreementBoxFirst, agreementBoxSecond;
    /**
     * Its checked state is the only user input sent in the irs_fatca block, as fatca_indicia.
     */
    private Switch switch1;
    private UserViewModel userViewModel;
    /**
     * Read once in onCreate and used only to choose between the native and English first name in
     * the success title.
     */
    private String language;

    /**
     * Must run after setContentView, since every view lookup depends on the layout; it also
     * assigns the checkbox and switch fields that later callbacks read.
     */
    public void initView() {
        TextView txtTitle = findViewById(R.id.txt_toolbar_title);
        txtTitle.setText(getResources().getString(R.string.become_idbank_client_key));

        ImageView imgBack = findViewById(R.id.btn_back);
        imgBack.setOnClickListener((v) -> onBackPressed());

        Button btnConfirm = findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener((v) -> {
            if (agreementBoxFirst.isChecked() && agreementBoxSecond.isChecked()) {
                // With PIN payment enabled, the PIN screen's answer arrives later in
                // onActivityResult; otherwise the stored PIN is used at once without a prompt.
                if (isPayWithPinEnabled()) {
                    startPaymentAuthentication();
                } else {
                    onPinConfirmed(getSavedPin());
                }
            } else {
                showInfoAlert(getString(R.string.select_checkbox_alert_key));
            }

        });

        switch1 = findViewById(R.id.switch_1);
        agreementBoxFirst = findViewById(R.id.box_confirm_first);
        agreementBoxSecond = findViewById(R.id.box_confirm_second);
        TextView secondTermsAndCondition = findViewById(R.id.txt_second_terms_and_condition);
        Resources resources = getResources();
        // Appends the agreement label to the text already in the view, separated by one space, so
        // the label always appears at least once in the combined string.
        final String toolbarName = secondTermsAndCondition.getText().toString().concat(" ").concat(getString(R.string.idbank_public_agreement_key));
        // indexOf returns the first occurrence, so if the existing text already contains the
        // label, the link lands on that earlier copy.
        int startWord = toolbarName.indexOf(resources.getString(R.string.idbank_public_agreement_key));
        // End index is exclusive; for a label of length 20 starting at index 15, the span covers
        // characters 15 to 34.
        int endWord = startWord + resources.getString(R.string.idbank_public_agreement_key).length();
        Spannable spannableString = new SpannableString(toolbarName);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View textView) {
                Intent intent = new Intent(ClientFactaActivity.this, WebViewActivity.class);
                // Joins the app base URL and the language-specific PDF path, then embeds the
                // result as the url parameter of a document-viewer address, which WebViewActivity
                // receives as the "url" extra.
                intent.putExtra("url", "https://docs.google.com/viewer?embedded=true&url=" + Helper.APP_URL + getPublicAgreementUri());
                startActivity(intent);
            }
        }, startWord, endWord, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        secondTermsAndCondition.setText(spannableString);
        // Without LinkMovementMethod the TextView does not deliver taps to the ClickableSpan, so
        // the agreement link would not respond.
        secondTermsAndCondition.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 99 the Foreground flag is set whatever the result code, and no data is
        // read.
        if (requestCode == 99) {
            Foreground.setDoNotShowPinPage(true);
        } else if (requestCode == ConfirmPinActivity.getREQUEST_CODE() && resultCode == RESULT_OK) {
            String pinCode = data.getStringExtra(ConfirmPinActivity.getEXTRA_PIN_KEY());
            onPinConfirmed(pinCode);
        }
    }

    @Override
    protected boolean setupView() {
        return false;
    }


    @Override
    protected BankClientApiManger createApiManager() {
        // Passes this activity for both constructor arguments of the API manager.
        return new BankClientApiManger(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_client_fatca_information);
        getWindow().setStatusBarColor(getColor(R.color.black_3));
        // Resolved through Koin; it is used only after a successful registration, to refresh user
        // info.
        userViewModel = KoinJavaComponent.get(UserViewModel.class);

        language = new UserSettings(this).getLanguage();

        initView();
    }


    @Override
    protected void onPinConfirmed(String pinCode) {
        // A PIN that Helper.isEmpty treats as empty stops silently. The PIN value itself is not
        // passed on, because the request later reads the saved PIN.
        if (!Helper.isEmpty(pinCode)) {
            confirmBecomeClient();
        }
    }

    /**
     * Builds the full customer payload from the ClientData singleton and the passport info, then
     * sends it. The map mixes plain strings with Gson JsonArray and JsonObject values for the
     * nested sections.
     */
    private void confirmBecomeClient() {
        Map<String, Object> data = new HashMap<>();

        ClientPassportInfo clientPassportInfo = ClientData.getInstance().getClientPassportInfo();

        // Without passport info, nothing is sent and no progress dialog appears, so the tap has no
        // visible effect.
        if (clientPassportInfo == null) return;
        data.put("lastname_arm", clientPassportInfo.getLastName());
        data.put("firstname_arm", clientPassportInfo.getFirstName());
        data.put("patrname_arm", clientPassportInfo.getMiddleName());
        data.put("lastname_eng", clientPassportInfo.getEnglishLastName());
        data.put("firstname_eng", clientPassportInfo.getEnglishFirstName());
        data.put("patrname_eng", clientPassportInfo.getEnglishMiddleName());
        data.put("birthdate", clientPassportInfo.getBirthDate());
        // Keys the flow does not collect are still sent, each as an empty string.
        data.put("marital_status", "");
        data.put("sex", clientPassportInfo.getGender());
        // Birth country, income source, business relation type and income value are dereferenced
        // without null checks, so earlier screens must have set them in ClientData.
        data.put("birthplace", ClientData.getInstance().getBirthCounty().getCode());
        data.put("resident", "");
        data.put("residence_country", "");
        data.put("ssn", clientPassportInfo.getSSN());
        data.put("self_employed", "");
        data.put("ownership_type", "");
        data.put("industry_section", "");
        data.put("industry", "");
        data.put("activity", "");
        data.put("state_registration_number", "");
        data.put("state_registration_date", "");
        data.put("state_registration_country", "");
        data.put("state_registration_authority", "");
        data.put("taxpayer_area_code", "");
        data.put("taxpayer_number", "");
        data.put("income_source", ClientData.getInstance().getIncomeSource().getNumid());
        data.put("customer_branch", "");
        data.put("death_date", "");
        data.put("statement_to", "");

        // Holds exactly two contact entries: the phone with communication_type "2" and the email
        // with communication_type "3", both kind "1" with send_sms "1".
        JsonArray communications = new JsonArray();

        JsonObject mobile_phone = new JsonObject();
        mobile_phone.addProperty("communication_type", "2");
        mobile_phone.addProperty("communication_kind", "1");
        mobile_phone.addProperty("communication_country", "");
        mobile_phone.addProperty("communication_operator_code", "");
        mobile_phone.addProperty("communication_id", ClientData.getInstance().getPhoneNumber());
        mobile_phone.addProperty("communication_send_sms", "1");
        communications.add(mobile_phone);

        JsonObject email = new JsonObject();
        email.addProperty("communication_type", "3");
        email.addProperty("communication_kind", "1");
        // Only the email entry carries country "AM"; the phone entry leaves its country empty.
        email.addProperty("communication_country", "AM");
        email.addProperty("communication_operator_code", "");
        email.addProperty("communication_id", ClientData.getInstance().getEmail());
        email.addProperty("communication_send_sms", "1");
        communications.add(email);

        data.put("communications", communications);

        JsonArray documents = new JsonArray();

        // A single document entry, built from the passport number, issue date, issuing department
        // and validity date.
        JsonObject document = new JsonObject();
        document.addProperty("document_number", clientPassportInfo.getDocumentNumber());
        document.addProperty("document_issue_date", clientPassportInfo.getIssuanceDate());
        document.addProperty("document_authority", clientPassportInfo.getDocumentDepartment());
        document.addProperty("document_valid", clientPassportInfo.getValidityDate());
        documents.add(document);

        data.put("documents", documents);

        // The registration address comes entirely from the passport address, with no user
        // overrides.
        JsonObject registration_address = new JsonObject();
        registration_address.addProperty("country", clientPassportInfo.getAddress().getCountryName());
        registration_address.addProperty("region", clientPassportInfo.getAddress().getRegion());

        // When the region equals this fixed region name, the region is also sent as the city;
        // otherwise the passport community is sent as the city.
        if ("ԵՐԵՎԱՆ".equals(clientPassportInfo.getAddress().getRegion())) {
            registration_address.addProperty("city", ClientData.getInstance().getClientPassportInfo().getAddress().getRegion());
        } else {
            registration_address.addProperty("city", ClientData.getInstance().getClientPassportInfo().getAddress().getCommunity());
        }

        registration_address.addProperty("street_1", clientPassportInfo.getAddress().getStreet());
        registration_address.addProperty("street_2", "");
        registration_address.addProperty("zip", "");
        registration_address.addProperty("cityid", "");
        registration_address.addProperty("city_eng", "");
        registration_address.addProperty("street_1_eng", "");
        registration_address.addProperty("street_2_eng", "");
        registration_address.addProperty("city_rus", "");
        registration_address.addProperty("street_1_rus", "");
        registration_address.addProperty("street_2_rus", "");
        registration_address.addProperty("county", "");
        registration_address.addProperty("building", clientPassportInfo.getAddress().getBuilding());
        registration_address.addProperty("apartment", clientPassportInfo.getAddress().getApartment());

        data.put("registration_address", registration_address);

        // Each inhabitation field prefers the value the user picked, held in ClientData, and falls
        // back to the passport address. The country fallback sends the passport country name,
        // while a picked country sends its code.
        JsonObject inhabitaion_address = new JsonObject();
        if (ClientData.getInstance().getCountry() != null) {
            inhabitaion_address.addProperty("country", ClientData.getInstance().getCountry().getCode());
        } else {
            inhabitaion_address.addProperty("country", clientPassportInfo.getAddress().getCountryName());
        }

        if (ClientData.getInstance().getRegion() != null) {
            // A picked region contributes its charid; the fallback is the passport region text.
            inhabitaion_address.addProperty("region", ClientData.getInstance().getRegion().getCharid());
        } else {
            inhabitaion_address.addProperty("region", clientPassportInfo.getAddress().getRegion());
        }

        inhabitaion_address.addProperty("county", "");

        // With no picked city, this applies the same region-equals-city rule as the registration
        // address.
        if (ClientData.getInstance().getCity() != null) {
            inhabitaion_address.addProperty("city", ClientData.getInstance().getCity().getCommunity());
        } else {
            if ("ԵՐԵՎԱՆ".equals(clientPassportInfo.getAddress().getRegion())) {
                inhabitaion_address.addProperty("city", ClientData.getInstance().getClientPassportInfo().getAddress().getRegion());
            } else {
                inhabitaion_address.addProperty("city", ClientData.getInstance().getClientPassportInfo().getAddress().getCommunity());
            }
        }

        if (ClientData.getInstance().getStreet() != null) {
            inhabitaion_address.addProperty("street_1", ClientData.getInstance().getStreet().getStreetName());
        } else {
            inhabitaion_address.addProperty("street_1", clientPassportInfo.getAddress().getStreet());
        }
        inhabitaion_address.addProperty("street_2", "");
        inhabitaion_address.addProperty("zip", "");
        inhabitaion_address.addProperty("street_1_eng", "");
        inhabitaion_address.addProperty("street_2_eng", "");
        inhabitaion_address.addProperty("street_1_rus", "");
        inhabitaion_address.addProperty("street_2_rus", "");
        inhabitaion_address.addProperty("cityid", "");
        inhabitaion_address.addProperty("city_eng", "");
        inhabitaion_address.addProperty("city_rus", "");

        // TextUtils.isEmpty treats both null and "" as not entered, so an empty user building
        // falls back to the passport building; the apartment below follows the same rule.
        if (!TextUtils.isEmpty(ClientData.getInstance().getBuilding())) {
            inhabitaion_address.addProperty("building", ClientData.getInstance().getBuilding());
        } else {
            inhabitaion_address.addProperty("building", clientPassportInfo.getAddress().getBuilding());
        }

        if (!TextUtils.isEmpty(ClientData.getInstance().getApartament())) {
            inhabitaion_address.addProperty("apartment", ClientData.getInstance().getApartament());
        } else {
            inhabitaion_address.addProperty("apartment", clientPassportInfo.getAddress().getApartment());
        }

        data.put("inhabitaion_address", inhabitaion_address);

        JsonObject irs_fatca = new JsonObject();
        // A checked switch sends "1"; an unchecked one sends an empty string rather than "0". All
        // other FATCA fields are always empty.
        irs_fatca.addProperty("fatca_indicia", switch1.isChecked() ? "1" : "");
        irs_fatca.addProperty("fatca_isfrgnperson", "");
        irs_fatca.addProperty("fatca_itrname", "");
        irs_fatca.addProperty("fatca_apartment", "");
        irs_fatca.addProperty("fatca_building", "");
        irs_fatca.addProperty("fatca_country", "");
        irs_fatca.addProperty("fatca_street", "");
        irs_fatca.addProperty("fatca_city", "");
        irs_fatca.addProperty("fatca_index", "");
        irs_fatca.addProperty("fatca_usstate", "");
        irs_fatca.addProperty("fatca_pob", "");

        data.put("irs_fatca", irs_fatca);

        // bankService takes the numid of the business relation type chosen earlier.
        data.put("bankService", ClientData.getInstance().getBusinessRelationType().getNumid());

        JsonObject extended_fields = new JsonObject();
        extended_fields.addProperty("lastname_rus", "");
        extended_fields.addProperty("firstname_rus", "");
        extended_fields.addProperty("patrname_rus", "");
        extended_fields.addProperty("cityid", "");
        extended_fields.addProperty("city_eng", "");
        extended_fields.addProperty("street_1_eng", "");
        extended_fields.addProperty("street_2_eng", "");
        extended_fields.addProperty("city_rus", "");
        extended_fields.addProperty("street_1_rus", "");
        extended_fields.addProperty("street_2_rus", "");

        // cstkKey carries the bank code from ClientData, and lang carries the statement language
        // chosen earlier.
        extended_fields.addProperty("cstkKey", ClientData.getInstance().getBankCode());
        extended_fields.addProperty("education", "");
        extended_fields.addProperty("university", "");
        extended_fields.addProperty("familymembers", "");
        extended_fields.addProperty("lang", ClientData.getInstance().getStatmentLanguage());
        extended_fields.addProperty("incomeinfo", "");
        extended_fields.addProperty("incomevolume", ClientData.getInstance().getIncomeValue().getNumid());
        extended_fields.addProperty("servinfo", "");

        JsonObject sms_data = new JsonObject();
        sms_data.addProperty("sms_commission_kind", "");
        sms_data.addProperty("sms_event", "");
        sms_data.addProperty("sms_commission", "");
        sms_data.addProperty("sms_minamount", "");

        // sms_data is nested inside extended_fields rather than placed at the top level of the
        // map, and all of its values are empty.
        extended_fields.add("sms_data", sms_data);

        data.put("extended_fields", extended_fields);

        // Sends the saved PIN whichever branch confirmed it, including the branch where the user
        // typed a PIN on the PIN screen.
        data.put("Pin", getSavedPin());

        // The dialog is dismissed only in the 207 branch of handleResponse.
        showProgressDialog();

        apiManager.setCustomer(Helper.getAuthToken(this), data);
    }

    /**
     * Maps the current UI language to the path of the matching agreement PDF.
     */
    private String getPublicAgreementUri() {
        UserSettings userSettings = new UserSettings(this);

        switch (userSettings.getLanguage()) {
            case "hy": return "/Templates/idbank_public_agreement_AM.pdf";
            case "ru": return "/Templates/idbank_public_agreement_RU.pdf";
            case "en": return "/Templates/idbank_public_agreement_EN.pdf";
            // Any language other than hy, ru or en throws, which crashes the tap handler that
            // asked for the link.
            default: throw new IllegalStateException("Unexpected value: " + userSettings.getLanguage());
        }
    }

    @Override
    protected void handleResponse(int method, JSONObject response){
        // Only method code 207 is handled; any other code leaves the progress dialog showing.
        if(method == 207) {
            // With language "hy" the greeting uses the native first name; for any other language,
            // including null, it uses the English first name.
            String name = "hy".equals(language) ? ClientData.getInstance().getClientPassportInfo().getFirstName() : ClientData.getInstance().getClientPassportInfo().getEnglishFirstName();
            String title = getString(R.string.congratulations_key).concat(" ").concat(name).concat("!");
            Account account = Helper.getAccount(this);
            // The client flag is set on the locally stored account only if one exists; the view
            // model refresh below runs either way.
            if (account != null) {
                account.setBankClient(true);
            }
            userViewModel.updateUserInfo(true);
            dismissProgressDialog();
            DialogUtils.showSuccessDialog(this,
                    title,
                    getString(R.string.you_have_become_id_bank_client_key),
                    getString(R.string.idbank_client_warnings_key),
                    R.drawable.congratulation_idbank_client, v -> {
                        // Routes by the screen that started synchronization. Most branches call
                        // finishAffinity to clear the task; ORDER_CARD and ORDER_CREDIT_CARD call
                        // only finish; ROCKET_LINE, CREDIT_LINE, both sync payment cases and
                        // OPEN_LOAN_RESTRICTION leave this activity open.
                        switch (ClientData.getInstance().getSynchronizationOpenSource()) {
                            case ORDER_CARD: {
                                Intent intent = new Intent(this, MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                                finish();
                                break;
                            }
                            case OPEN_ACCOUNT: {
                                Intent intent = new Intent(this, OpenBankAccountActivity.class);
                                intent.putExtra("extraAfterSync", true);
                                startActivity(intent);
                                finishAffinity();
                                break;
                            }
                            case OPEN_DEPOSIT: {
                                Intent intent = new Intent(this, BankDepositActivity.class);
                                startActivity(intent);
                                finishAffinity();
                                break;
                            }
                            case OPEN_LOAN: {
                                Intent intent = new Intent(this, ApplyLoanInfoActivity.class);
                                startActivity(intent);
                                finishAffinity();
                                break;
                            }
                            case ROCKET_LINE: {
                                Intent intent = new Intent(this, RocketLineActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                break;
                            }
                            case SYNC_FLOW: {
                                Intent intent = new Intent(this, MainActivity.class);
                                // SYNC_FLOW opens the main screen on tab index 1, while
                                // SYNC_FLOW_HOME below uses index 0.
                                intent.putExtra("selectedTabIndex", 1);
                                startActivity(intent);
                                finishAffinity();
                                break;
                            }
                            case SYNC_FLOW_HOME: {
                                Intent intent = new Intent(this, MainActivity.class);
                                intent.putExtra("selectedTabIndex", 0);
                                startActivity(intent);
                                finishAffinity();
                                break;
                            }
                            case FAST_MONEY_TRANSFER: {
                                Intent intent = new Intent(this, FastMoneyTransferCompaniesActivity.class);
                                startActivity(intent);
                                finishAffinity();
                                break;
                            }
                            // These two sources open no new screen and just close every activity
                            // in the task.
                            case FORA_BANk:
                            case IDPAY_SERVICE: {
                                finishAffinity();
                                break;
                            }
                            case CREDIT_LINE: {
                                Intent intent = new Intent(this, CreditLineInfoActivity.class);
                                intent.putExtra("extraAfterSync", true);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                break;
                            }
                            case ORDER_CREDIT_CARD: {
                                Intent intent = new Intent(this, CreditLineInfoActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                                finish();
                                break;
                            }
                            case ATTACH_PAYMENT_SYNC_FLOW: {
                                Intent intent = new Intent(getApplicationContext(), AttachCardActivity.class);
                                intent.putExtra("isFromSyncFlow", true);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                break;
                            }
                            case PAYMENT_SYNC_FLOW: {
                                Intent intent = new Intent(getApplicationContext(), VerificationOptionsActivity.class);
                                intent.putExtra(VerificationOptionsActivity.getEXTRA_FROM_SYNC_FLOW(), true);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                break;
                            }
                            case OPEN_LOAN_RESTRICTION: {
                                Intent intent = new Intent(this, MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                                break;
                            }
                            // Covers every value not listed, including BECOME_CLIENT, which
                            // ClientPassportInfoActivity stores when it gets no extra; this opens
                            // user details with after_sync_extra set to true.
                            default: {
                                Intent intent = new Intent(this, UserDetailsActivity.class);
                                intent.putExtra("after_sync_extra", true);
                                startActivity(intent);
                                finishAffinity();
                                break;
                            }
                        }
                    });
        }
    }

}
