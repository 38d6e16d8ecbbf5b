/*
 * Lets the user pick a bank from a horizontal list and type the values its service type needs to
 * look up a loan repayment. setupView builds the form, the adapter and the Next handler, then
 * requests the bank list. The list comes back as action 105 in handleResponse, which fills the
 * adapter and sets up the form for the first bank. A tap on a bank stores its position in
 * selectedPos and reruns initSelectedItem. Next checks the visible fields, saves the chosen bank
 * and sends one request, whose reply opens the repayment details screen or the SMS code screen
 * with the typed values as extras.
 */
package am.imwallet.android.activity.payment.loanpayments;

import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.api.BanksManager;
import am.imwallet.android.api.GroupsApiManager;
import am.imwallet.android.api.PaymentApiManager;
import am.imwallet.android.data.AuthToken;
import am.imwallet.android.data.Bank;
import am.imwallet.android.data.OnlineLoanDetailsModel;
import am.imwallet.android.data.RocketLineData;
import am.imwallet.android.data.ServiceCommissionModel;
import am.imwallet.android.paymentmanagment.RocketLineAvailabilityChecker;
import am.imwallet.android.security.utils.TokenManager;
import am.imwallet.android.util.Helper;
import am.imwallet.android.util.ServicePathDataProvider;
import am.imwallet.android.view.adapter.LoanBanksRecyclerAdapter;

import android.content.Intent;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BanksActivity extends ApiClient<PaymentApiManager> implements LoanBanksRecyclerAdapter.ItemClickListener{

    private TextInputLayout passportLay, agreementLay, accountLay;
    private EditText txtAgreement, txtPassport, txtBankAccountNumber;
    private LoanBanksRecyclerAdapter adapter;
    private List<Bank> items;
    /**
     * Index into items of the highlighted bank. The text watchers and the Next handler read items
     * at this index, so it must stay inside the loaded list.
     */
    private int selectedPos = 0;
    private String serviceName;
    private int serviceId;
    private am.imwallet.android.view.Button btnSearchByAgreementNumber, btnSearchByGettingCode;
    private View searchTypeView;
    private Button btnNext;
    /**
     * True while the SMS-code search tab is active, and Next then asks for an SMS code instead of
     * a repayment lookup. initSelectedItem clears it and setSelectedSearchType sets it.
     */
    private boolean checkPhone = false;
    /**
     * Trimmed agreement field text taken at Next. It is sent as the agreement code, or as the
     * phone number for the SMS request, and passed on to the next screens.
     */
    private String code;
    /**
     * Bank saved once Next passes validation. The replies read the bank from here, so a tap on
     * another bank while a request is pending does not change the bank id, name or logo sent on.
     */
    private Bank selectedBank;

    /**
     * Called by the adapter when a bank is tapped. Rebuilding the form for that bank also clears
     * anything already typed.
     */
    @Override
    public void onItemClick(int pos) {
        this.selectedPos = pos;
        initSelectedItem(pos);
    }

    /**
     * Dispatches on the action id of the finished request. The progress dialog shown before each
     * request is dismissed first, whatever the id.
     */
    @Override
    protected void handleResponse(int actionId, JSONObject response) throws JSONException {
        dismissProgressDialog();
        switch (actionId){
            case 105: // bank list
                // The list is rebuilt on every reply, replacing any earlier one.
                items = new ArrayList<>();
                try{
                    // A missing or wrongly typed field in any entry throws and ends the loop,
                    // keeping the banks parsed before it. The exception is only printed.
                    JSONArray array = response.getJSONArray("Result");
                    for(int i = 0, size = array.length(); i < size; i++){
                        JSONObject object = array.getJSONObject(i);
                        Bank item = new Bank(object.getString("Name"), object.getString("BankId"),
                                object.getString("SERVICE_TYPE"), object.getInt("SERVICE_ID"));
                        // LOGO_MOBILE is optional, and no logo is set for an entry without it.
                        if(object.has("LOGO_MOBILE")){
                            item.setLogo(object.getString("LOGO_MOBILE"));
                        }
                        items.add(item);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
                // An empty Result leaves the form as it is, since initSelectedItem reads the
                // first bank.
                if (!items.isEmpty()) {
                    initSelectedItem(0);
                }
                break;
            // Reply to the commission request that Next sends for types with no lookup of their
            // own. The service id passed on comes from the commission model, while the bank and
            // the typed fields come from selectedBank and the form.
            case PaymentApiManager.ID_GET_COMMISSION: // service commission
                Type type = new TypeToken<ServiceCommissionModel>(){}.getType();
                ServiceCommissionModel scm = new Gson().fromJson(response.getJSONObject("Result").toString(), type);
                Intent intent = new Intent(BanksActivity.this, OnlineLoanRepaymentDetailsActivity.class);
                // The group and origin flags are passed through from the intent that opened this
                // screen.
                boolean isGroupItem = getIntent().getBooleanExtra("is_group_item", false);
                intent.putExtra("group_id", getIntent().getStringExtra("group_id"));
                intent.putExtra("is_group_item", isGroupItem);
                intent.putExtra("bank_id", selectedBank.getId());
                intent.putExtra("bank_name", selectedBank.getName());
                intent.putExtra("bank_type_extra", selectedBank.getType());
                intent.putExtra("borrower", txtPassport.getText().toString());
                intent.putExtra("bank_account_number", txtBankAccountNumber.getText().toString());
                intent.putExtra("contract_number", txtAgreement.getText().toString());
                intent.putExtra("notes_extra", true);
                intent.putExtra("service", scm.getServiceId());
                intent.putExtra("serviceName", serviceName);
                intent.putExtra("isFromMyLoans", getIntent().getBooleanExtra("isFromMyLoans", false));
                intent.putExtra("loanCompanies", getIntent().getBooleanExtra("loanCompanies", false));
                startActivity(intent);
                break;
            case ServicePathDataProvider.ID_LOAN_REPAYMENT_CURRENT_SEARCH: // repayment details
                // Reply to any of the repayment lookups. The whole response is parsed into
                // OnlineLoanDetailsModel and sent on together with the typed fields.
                OnlineLoanDetailsModel loanDetails = new Gson().fromJson(response.toString(), OnlineLoanDetailsModel.class);
                boolean repayType = loanDetails.isRepayType();
                Intent eIntent = new Intent();
                if (loanDetails.getNextRollovers() != null && loanDetails.getNextRollovers().size() > 0) {
                    eIntent.setClass(BanksActivity.this, OnlineLoanRepaymentDetailsActivity.class);
                } else {
                    if (repayType) {
                        eIntent.setClass(BanksActivity.this, OnlineLoanRepaymentDetailsActivity.class);
                    } else {
                        eIntent.setClass(BanksActivity.this, OnlineLoanRepaymentDetailsActivity.class);
                    }
                }

                eIntent.putExtra("group_id", getIntent().getStringExtra("group_id"));
                eIntent.putExtra("loan_details", loanDetails);
                // The type below comes from the bank at selectedPos, which a tap after Next can
                // change. selectedBank keeps the bank chosen at Next.
                eIntent.putExtra("logo_path_extra", selectedBank.getLogo());
                eIntent.putExtra("bank_type_extra", items.get(selectedPos).getType());
                eIntent.putExtra("bank_id", selectedBank.getId());
                eIntent.putExtra("bank_name", selectedBank.getName());
                eIntent.putExtra("bank_type_extra", selectedBank.getType());
                eIntent.putExtra("borrower", txtPassport.getText().toString());
                eIntent.putExtra("bank_account_number", txtBankAccountNumber.getText().toString());
                eIntent.putExtra("contract_number", txtAgreement.getText().toString());
                eIntent.putExtra("notes_extra", true);
                eIntent.putExtra("serviceName", serviceName);
                eIntent.putExtra("serviceId", serviceId);
                eIntent.putExtra("AgreementCode", code);
                eIntent.putExtra("isFromMyLoans", getIntent().getBooleanExtra("isFromMyLoans", false));
                eIntent.putExtra("loanCompanies", getIntent().getBooleanExtra("loanCompanies", false));
                // Rocket line availability is worked out from the raw response text.
                // InstallmentLimits is parsed into RocketLineData when present, and otherwise null
                // is sent.
                RocketLineAvailabilityChecker rlac = new RocketLineAvailabilityChecker();
                eIntent.putExtra("rocket_line_check_enabled_extra", rlac.getRocketLineAvailability(response.toString()));
                Gson gson = new Gson();
                JSONObject rocketObject = response.optJSONObject("InstallmentLimits");
                eIntent.putExtra("rocket_line_data_extra", rocketObject != null ? gson.fromJson(rocketObject.toString(), RocketLineData.class) : null);
                startActivity(eIntent);
                break;
            case BanksManager.ID_GET_SMS_AGREEMENT_CODE: // SMS code sent
                // The SMS request succeeded. The verify screen gets the phone number typed in the
                // agreement field (code) and the name of the saved bank.
                startActivity(new Intent(BanksActivity.this, LoanVerifyCodeActivity.class)
                        .putExtra(LoanVerifyCodeActivity.EXTRA_PHONE_NUMBER, code)
                        .putExtra(LoanVerifyCodeActivity.EXTRA_BANK_NAME, selectedBank.getName()));
                break;
        }
    }

    /**
     * Resets the form to the plain agreement-number layout, then adjusts it for the bank's type.
     * The type is lowercased, so mixed-case values such as loanBankPassport still match.
     */
    private void initSelectedItem(int pos){
        Bank item = items.get(pos);
        // Each field is hidden, cleared or reset first so nothing from the previous bank carries
        // over. Clearing the passport field also fires its watcher, which sets up the account
        // field for the new bank.
        passportLay.setVisibility(View.GONE);
        accountLay.setVisibility(View.GONE);
        txtAgreement.setInputType(InputType.TYPE_CLASS_TEXT);
        txtAgreement.setText("");
        txtPassport.setText("");
        txtBankAccountNumber.setText("");
        agreementLay.setHint(getString(R.string.agreement_number_key));
        searchTypeView.setVisibility(View.GONE);
        btnNext.setText(getString(R.string.next_key));
        checkPhone = false;
        switch (item.getType().toLowerCase()){
            case "loanbankphone":
                txtPassport.setInputType(InputType.TYPE_CLASS_TEXT);
                passportLay.setHint(getString(R.string.contract_number_or_credit_code_key));
                passportLay.setVisibility(View.VISIBLE);
                txtAgreement.setInputType(InputType.TYPE_CLASS_NUMBER);
                // The agreement watcher keeps this leading 0 by putting it back whenever the field
                // is emptied.
                txtAgreement.setText("0");
                agreementLay.setHint(getString(R.string.mobile_phone_number_key));
                break;
            case "loanbankpassport":
                passportLay.setVisibility(View.VISIBLE);
                passportLay.setHint(getString(R.string.passport_number_id_card_number_key));
                break;
            case "loanbank":
                // this service also offers searching by SMS code
                if(item.getServiceId() == 156){
                    searchTypeView.setVisibility(View.VISIBLE);
                    setSelectedSearchType(true);
                }
                break;
            // Keeps the reset layout. On Next this type falls through to the commission request.
            case "loanbankextphone":
                break;
            case "loanbanktransfer":
                txtAgreement.setInputType(InputType.TYPE_CLASS_NUMBER);
                agreementLay.setHint(getString(R.string.account_number_key));
                break;
            default:
                // Any other type, including loanbankoffline, asks for a customer name and an
                // account number.
                passportLay.setVisibility(View.VISIBLE);
                passportLay.setHint(getString(R.string.customer_name_key));
                accountLay.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.loan_banks);
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        TextView txtToolbarTitle = findViewById(R.id.txt_toolbar_title);
        txtToolbarTitle.setTypeface(Helper.getDefaultBoldTypeface());
        txtToolbarTitle.setText(R.string.banks_key);
        txtAgreement = findViewById(R.id.txt_agreement);
        txtPassport = findViewById(R.id.txt_passport);
        txtPassport.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // For loanbankphone, an entry whose first character is not a digit reveals a text
            // field for a passport or ID number, while an empty entry or a leading digit hides it.
            // Example: "A12" shows it and "123" hides it. For other types the account field is
            // only switched to a numeric account number input and its visibility is left alone.
            @Override
            public void afterTextChanged(Editable s) {

                if ("loanbankphone".equalsIgnoreCase(items.get(selectedPos).getType())) {
                    if (s.length() > 0 && !Pattern.matches("[0-9]+", s.subSequence(0, 1).toString())) {
                        txtBankAccountNumber.setInputType(InputType.TYPE_CLASS_TEXT);
                        accountLay.setHint(getString(R.string.passport_number_id_card_number_key));
                        accountLay.setVisibility(View.VISIBLE);
                    } else {
                        accountLay.setVisibility(View.GONE);
                    }
                } else {
                    txtBankAccountNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
                    accountLay.setHint(getString(R.string.account_number_key));
                }
            }
        });
        txtBankAccountNumber = findViewById(R.id.txt_bank_account_number);
        txtAgreement.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if ("loanbankphone".equalsIgnoreCase(items.get(selectedPos).getType())) {
                    if (s.length() == 0) {
                        txtAgreement.setText("0");
                        txtAgreement.setSelection(txtAgreement.length());
                    }
                }
            }
        });
        passportLay = findViewById(R.id.passport_lay);
        agreementLay = findViewById(R.id.agreement_lay);
        accountLay = findViewById(R.id.account_lay);
        searchTypeView = findViewById(R.id.search_type_lay);

        btnSearchByAgreementNumber = findViewById(R.id.btn_search_by_agreement);
        btnSearchByGettingCode = findViewById(R.id.btn_search_by_getting_code);

        btnSearchByAgreementNumber.setOnClickListener(view -> setSelectedSearchType(true));
        btnSearchByGettingCode.setOnClickListener(view -> setSelectedSearchType(false));

        RecyclerView recyclerView = findViewById(R.id.emoney_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // The adapter is filled later by setItems when the bank list reply arrives.
        adapter = new LoanBanksRecyclerAdapter(items, selectedPos);
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);
        // The bank list is requested as soon as the view is built. The same token is reused by the
        // lookups sent from Next.
        AuthToken authToken = TokenManager.getAuthToken(BanksActivity.this);
        showProgressDialog();
        apiManager.getBanks(authToken);
        btnNext = findViewById(R.id.btn_next);
        btnNext.setOnClickListener(v -> {
            // This local shadows the field and is copied into it only after validation passes.
            Bank selectedBank = items.get(selectedPos);
            code = txtAgreement.getText().toString().trim();
            String bankAccountNumber = txtBankAccountNumber.getText().toString().trim();
            // The agreement field is always required, while the account and passport fields are
            // required only while visible.
            if (TextUtils.isEmpty(code) || (accountLay.getVisibility() == View.VISIBLE && TextUtils.isEmpty(bankAccountNumber))
                    || (passportLay.getVisibility() == View.VISIBLE && TextUtils.isEmpty(txtPassport.getText().toString().trim()))) {
                showInfoAlert(getString(R.string.fill_all_fields_key));
            } else {
                serviceId = selectedBank.getServiceId();
                serviceName = selectedBank.getName();
                this.selectedBank = selectedBank;
                // In SMS mode the agreement field holds a phone number. The separate BanksManager
                // reports back to this activity as ID_GET_SMS_AGREEMENT_CODE.
                if (checkPhone) {
                    BanksManager bm = new BanksManager(BanksActivity.this, BanksActivity.this);
                    showProgressDialog();
                    bm.getSmsCode(code, Helper.getAuthToken(BanksActivity.this));
                } else {
                    // Type checks ignore case, so loanbank and loanbankOffline share the
                    // agreement-code-only lookup.
                    if ("loanbank".equalsIgnoreCase(selectedBank.getType()) || "loanbankOffline".equalsIgnoreCase(selectedBank.getType())) {
                        showProgressDialog();
                        apiManager.getRepaymentByAgreementCode(code, serviceId, authToken, "");
                    } else if ("loanBankPassport".equalsIgnoreCase(selectedBank.getType())) {
                        String passport = txtPassport.getText().toString().trim();
                        if (TextUtils.isEmpty(passport)) {
                            showInfoAlertByResId(R.string.fill_all_fields_key);
                            return;
                        }
                        showProgressDialog();
                        apiManager.getRepaymentByAgreementCodeAndPassport(code, passport, serviceId, authToken, "");
                    } else if ("loanbanktransfer".equalsIgnoreCase(selectedBank.getType())) {
                        showProgressDialog();
                        apiManager.getRepaymentByAgreementCode(code, serviceId, authToken, "");
                    } else if ("loanbankphone".equalsIgnoreCase(selectedBank.getType())) {
                        // More than one character is required, so the prefilled "0" alone is
                        // rejected while "091" goes through.
                        if (txtAgreement.getText().length() > 1) {
                            showProgressDialog();
                            // An account number is sent only while its field is shown, that is,
                            // when the passport field starts with a non-digit. Otherwise an empty
                            // string is sent.
                            String accNum = accountLay.getVisibility() == View.VISIBLE ? txtBankAccountNumber.getText().toString() : "";
                            apiManager.getRepaymentByAgreementCodeAndPhone(txtPassport.getText().toString(), txtAgreement.getText().toString(), accNum, serviceId, -1, authToken);
                        } else {
                            showInfoAlert(getString(R.string.fill_all_fields_key));
                        }
                    } else {
                        this.selectedBank = selectedBank;
                        showProgressDialog();
                        // The commission is asked for the fixed loan repayment service id rather
                        // than the bank's own service id.
                        apiManager.getCommission(Helper.getAuthToken(BanksActivity.this), PaymentApiManager.LOAN_REPAYMENT_SERVICE_ID);
                    }
                }
            }
        });
        return true;
    }

    /**
     * Switches between agreement-number search and SMS-code search. The active tab is underlined,
     * orange and bold, and the other is plain gray. The agreement hint, the label of Next and
     * checkPhone follow the choice.
     */
    private void setSelectedSearchType(boolean forAgreement){
        if(forAgreement){
            agreementLay.setHint(getString(R.string.agreement_number_key));
            btnSearchByGettingCode.setPaintFlags(0);
            btnSearchByGettingCode.setTextColor(ContextCompat.getColor(this, R.color.gray_1));
            btnSearchByGettingCode.setTypeface(Helper.getDefaultTypeface());
            btnSearchByAgreementNumber.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            btnSearchByAgreementNumber.setTextColor(ContextCompat.getColor(this, R.color.orange_1));
            btnSearchByAgreementNumber.setTypeface(Helper.getDefaultBoldTypeface());
            btnNext.setText(getString(R.string.next_key));
            checkPhone = false;
        }else{
            agreementLay.setHint(getString(R.string.phone_number_key));
            btnSearchByAgreementNumber.setPaintFlags(0);
            btnSearchByAgreementNumber.setTextColor(ContextCompat.getColor(this, R.color.gray_1));
            btnSearchByAgreementNumber.setTypeface(Helper.getDefaultTypeface());
            btnSearchByGettingCode.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            btnSearchByGettingCode.setTextColor(ContextCompat.getColor(this, R.color.orange_1));
            btnSearchByGettingCode.setTypeface(Helper.getDefaultBoldTypeface());
            btnNext.setText(getString(R.string.get_sms_key));
            checkPhone = true;
        }
    }

    /**
     * Returns GroupsApiManager, a PaymentApiManager subtype, as the apiManager for the bank list
     * and every lookup. The SMS request uses its own BanksManager instead.
     */
    @Override
    protected PaymentApiManager createApiManager() {
        return new GroupsApiManager(BanksActivity.this, BanksActivity.this);
    }
}
