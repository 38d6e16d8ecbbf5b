/*
 * Screen for adding one of four things: a named utility group, a car by plate and technical
 * passport, an online loan lookup by agreement data, or a named transfer group. The four option
 * tiles map to indices 0–3 in pos. setSelectedItem shows the matching input section, and onClick
 * checks the required fields for pos and sends the matching request through apiManager. setupView
 * asks for the loan companies, and handleResponse splits parsed loan entries into banks and
 * companies by type. The slide-up chooser reports a pick through onItemsChoose, which stores
 * selectedMyLoan and reshapes the account, passport and phone fields for that lender type.
 */
package am.imwallet.android.activity;

import am.imwallet.android.IdramApp;
import am.imwallet.android.R;
import am.idram.library.group.data.response_model.Group;
import am.imwallet.android.activity.groups.GroupEditorActivity;
import am.imwallet.android.activity.groups.GroupManager;
import am.imwallet.android.activity.payment.loanpayments.OnlineLoanRepaymentDetailsActivity;
import am.imwallet.android.api.GroupsApiManager;
import am.imwallet.android.data.AuthToken;
import am.imwallet.android.data.MyLoan;
import am.imwallet.android.data.OnlineLoanDetailsModel;
import am.imwallet.android.fragments.SlideUpLoanChooserFragment;
import am.imwallet.android.security.utils.TokenManager;
import am.imwallet.android.util.EmojiExcludeFilter;
import am.imwallet.android.util.Helper;
import am.imwallet.android.util.ServicePathDataProvider;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddGroupActivity extends ApiClient<GroupsApiManager> implements View.OnClickListener,
        SlideUpLoanChooserFragment.OnActionListener {

    /**
     * Intent extra key for the tab index to open on; a missing extra falls back to 0, the utility
     * tab.
     */
    public static final String EXTRA_POS = "pos_extra";
    /**
     * Index of the selected tab, matching the order of optionViews: 0 utility, 1 car, 2 loan, 3
     * transfer. onClick branches on it, so it must match what setSelectedItem last showed.
     */
    private int pos = 0;
    private TextView txtUtility, txtCar, txtLoan, txtTransfer;
    private EditText spinnerField, txtPlate, txtTechPassport, txtAccount, txtPassport, txtPhone, txtGroupName;
    private Button btnCreate;
    private List<View> optionViews;
    private SlideUpLoanChooserFragment slideUpChooserFragment;
    /**
     * Loan entries whose type is not one of the ulc types, filled by handleResponse; chooser
     * positions index into this list.
     */
    private ArrayList<MyLoan> banks;
    /**
     * Loan entries with type ulc, ulcpassport or ulcaccount; onItemsChoose indexes into it for
     * non-bank picks.
     */
    private ArrayList<MyLoan> companies;
    private TextView txtServiceTitle;
    /**
     * Lender picked in the chooser; null until onItemsChoose runs, which is why the loan branch of
     * onClick checks it first.
     */
    private MyLoan selectedMyLoan;
    private View carInfoLay, loanInfoLay;
    /**
     * Group type recorded when the add-group request is sent, so the response handler can stamp it
     * on the new Group.
     */
    private String groupType;
    /**
     * Original input type and hint of the account field, captured in setupView so onItemsChoose
     * can undo the changes a previous lender type made.
     */
    private int accountInputType;
    private CharSequence accountHint;

    /**
     * The lists are allocated here rather than in setupView, so response handling and
     * setSlideUpItems always have lists to add to or hand out.
     */
    public AddGroupActivity() {
        this.banks = new ArrayList<MyLoan>();
        this.companies = new ArrayList<MyLoan>();
    }

    /**
     * Picks the lender title for the app language. Any language other than en or ru, including am,
     * uses the Armenian title. An empty or null localized title also falls back to it: with
     * language ru and a null Russian title, the Armenian title is returned.
     */
    private String getServiceName(final MyLoan myLoan) {
        String currentLang = ((IdramApp) getApplicationContext()).getUserLanguage();
        String serviceName;
        switch (currentLang) {
            case "en":
                serviceName = myLoan.getTitleEn();
                break;
            case "ru":
                serviceName = myLoan.getTitleRu();
                break;
            case "am":
            default:
                serviceName = myLoan.getTitleAm();
                break;
        }
        if (serviceName == null || serviceName.length() == 0) {
            serviceName = myLoan.getTitleAm();
        }
        return serviceName;
    }

    /**
     * Builds the lender picker in code as a non-focusable EditText, so a tap raises onClick with
     * id spinner_field instead of opening the keyboard. It is then added to the spinner_container
     * layout.
     */
    private void initSpinner() {
        spinnerField = new EditText(this);
        spinnerField.setId(R.id.spinner_field);
        spinnerField.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.triangle_down, 0);
        spinnerField.setTextColor(ContextCompat.getColor(this, R.color.gray_1));
        spinnerField.setHintTextColor(ContextCompat.getColor(this, R.color.gray_1_op_75));
        spinnerField.setFocusable(false);
        spinnerField.setOnClickListener(this);
        spinnerField.setHint(getString(R.string.select_bank_or_credit_organization_key));
        TextInputLayout spinnerFieldContainer = findViewById(R.id.spinner_container);
        LinearLayout.LayoutParams spinnerFieldParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        spinnerFieldContainer.addView(spinnerField, spinnerFieldParams);
    }

    /**
     * Applies a tab index. It first resets every tile background, every label typeface and all
     * three sections to hidden, then turns on only the pieces for pos. For example, pos 1 bolds
     * the car label, shows the car section and labels the button "add". An index outside 0–3
     * leaves every tile white and every section hidden.
     */
    private void setSelectedItem(final int pos) {
        this.pos = pos;
        for (int i = 0; i < optionViews.size(); i++) {
            if (pos == i) {
                optionViews.get(i).setBackgroundResource(R.drawable.selected_gray_round_bg);
            } else {
                optionViews.get(i).setBackgroundResource(R.drawable.white_round_bg);
            }
        }
        txtUtility.setTypeface(Helper.getDefaultTypeface());
        txtCar.setTypeface(Helper.getDefaultTypeface());
        txtLoan.setTypeface(Helper.getDefaultTypeface());
        txtTransfer.setTypeface(Helper.getDefaultTypeface());
        txtGroupName.setVisibility(View.GONE);
        carInfoLay.setVisibility(View.GONE);
        loanInfoLay.setVisibility(View.GONE);
        switch (pos) {
            case 0: {
                btnCreate.setText(getString(R.string.create_key));
                txtServiceTitle.setText(getString(R.string.add_utility_group_key));
                txtUtility.setTypeface(Helper.getDefaultBoldTypeface());
                txtGroupName.setVisibility(View.VISIBLE);
                break;
            }
            case 1: {
                btnCreate.setText(getString(R.string.add_key));
                txtServiceTitle.setText(getString(R.string.add_car_key));
                txtCar.setTypeface(Helper.getDefaultBoldTypeface());
                carInfoLay.setVisibility(View.VISIBLE);
                break;
            }
            case 2: {
                btnCreate.setText(getString(R.string.search_key));
                txtServiceTitle.setText(getString(R.string.add_loan_key));
                txtLoan.setTypeface(Helper.getDefaultBoldTypeface());
                txtAccount.setVisibility(View.GONE);
                txtPassport.setVisibility(View.GONE);
                // The container holds a single spinner field
                if (spinnerField == null) {
                    initSpinner();
                }
                loanInfoLay.setVisibility(View.VISIBLE);
                break;
            }
            case 3: {
                btnCreate.setText(getString(R.string.create_key));
                txtServiceTitle.setText(getString(R.string.add_transfer_group_key));
                txtTransfer.setTypeface(Helper.getDefaultBoldTypeface());
                txtGroupName.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    @Override
    protected void beforeViewCreated(Bundle savedState) {
        super.beforeViewCreated(savedState);
        // Reads the starting tab before the views exist; setupView applies it through
        // setSelectedItem(pos).
        this.pos = getIntent().getIntExtra(EXTRA_POS, 0);
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.activity_add_group);
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        txtServiceTitle = findViewById(R.id.service_title);
        txtGroupName = findViewById(R.id.txt_group_name);
        txtGroupName.setFilters(new InputFilter[] { new EmojiExcludeFilter() });

        txtPlate = findViewById(R.id.txt_plate);
        txtTechPassport = findViewById(R.id.txt_tech_passport);
        carInfoLay = findViewById(R.id.car_details_lay);
        loanInfoLay = findViewById(R.id.loan_details_lay);
        txtAccount = findViewById(R.id.txt_agreement_code);
        // Captured before any lender selection changes the field, so these are the layout's own
        // settings.
        accountInputType = txtAccount.getInputType();
        accountHint = txtAccount.getHint();
        txtAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Only for phone-type bank loans: an entry starting with a non-digit, such as
                // "A123", shows the passport field, while "123" or an empty entry hides it. This
                // runs on every edit, so it relies on a lender having been chosen first.
                if ("loanbankphone".equals(selectedMyLoan.getType().toLowerCase())) {
                    if (s.length() > 0 && !Pattern.matches("[0-9]+", s.subSequence(0, 1).toString())) {
                        txtPassport.setVisibility(View.VISIBLE);
                    } else {
                        txtPassport.setVisibility(View.GONE);
                    }
                }
            }
        });
        txtPhone = findViewById(R.id.txt_phone);
        txtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Keeps the phone field from ever being empty. Deleting the last character puts
                // "0" back and moves the cursor after it. The nested setText fires this watcher
                // again, but the length is then 1, so it stops.
                if (s.length() == 0) {
                    txtPhone.setText("0");
                    txtPhone.setSelection(txtPhone.length());
                }
            }
        });
        txtPassport = findViewById(R.id.txt_passport_num);

        txtUtility = findViewById(R.id.txt_group_utility);
        txtCar = findViewById(R.id.txt_group_car);
        txtLoan = findViewById(R.id.txt_group_loan);
        txtTransfer = findViewById(R.id.txt_group_transfer);
        btnCreate = findViewById(R.id.btn_create_group);
        btnCreate.setOnClickListener(this);

        View layUtility = findViewById(R.id.lay_utility);
        View layCar = findViewById(R.id.lay_car);
        View layLoan = findViewById(R.id.lay_loan);
        View layTransfers = findViewById(R.id.lay_transfers);

        optionViews = new ArrayList<View>();
        optionViews.add(layUtility);
        optionViews.add(layCar);
        optionViews.add(layLoan);
        optionViews.add(layTransfers);

        // Called after optionViews and every view it touches are bound, since it dereferences all
        // of them.
        setSelectedItem(pos);

        layUtility.setOnClickListener(v -> setSelectedItem(0));
        layCar.setOnClickListener(v -> setSelectedItem(1));
        layLoan.setOnClickListener(v -> setSelectedItem(2));
        layTransfers.setOnClickListener(v -> setSelectedItem(3));

        // Request from service on loads
        AuthToken authToken = TokenManager.getAuthToken(this);
        // The progress dialog is dismissed at the top of handleResponse, which every request
        // answered by this activity passes through.
        showProgressDialog();
        apiManager.getLoanOnlineCompanies(authToken);
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_create_group: {
                AuthToken authToken = Helper.getAuthToken(this);
                if (pos == 0) {
                    String groupName = txtGroupName.getText().toString().trim();
                    if (TextUtils.isEmpty(groupName)) {
                        showInfoAlertByResId(R.string.fill_all_fields_key);
                        return;
                    }
                    // Stored in the field because the add-group response handler reads groupType,
                    // not this local request argument.
                    groupType = "utility";
                    showProgressDialog();
                    apiManager.addGroup(authToken, groupName, groupType);

                } else if (pos == 1) {
                    String plateNumber = txtPlate.getText().toString().trim();
                    String techPass = txtTechPassport.getText().toString().trim();
                    if (TextUtils.isEmpty(plateNumber) || TextUtils.isEmpty(techPass)) {
                        showInfoAlert(getString(R.string.fill_all_fields_key));
                        return;
                    }
                    showProgressDialog();
                    apiManager.addCarToMyCars(authToken, techPass, plateNumber);

                } else if (pos == 2) {
                    if (selectedMyLoan == null) {
                        showInfoMessage(getString(R.string.fill_all_fields_key));
                        return;
                    }
                    // Type comparisons lower-case the lender type, so "LoanBankPhone" and
                    // "loanbankphone" take the same branch. The passport is required only when its
                    // field is visible, which the account watcher decides.
                    if ("loanbankphone".equals(selectedMyLoan.getType().toLowerCase())) {
                        if (TextUtils.isEmpty(txtAccount.getText().toString().trim()) || (txtPassport.getVisibility() == View.VISIBLE && TextUtils.isEmpty(txtPassport.getText().toString().trim())) || TextUtils.isEmpty(txtPhone.getText().toString())) {
                            showInfoMessage(getString(R.string.fill_all_fields_key));
                            return;
                        }
                        showProgressDialog();
                        // The phone and passport values are sent untrimmed here, unlike the
                        // passport branch. Integer.parseInt throws NumberFormatException unless
                        // the lender id is a numeric string.
                        apiManager.getRepaymentByAgreementCodeAndPhone(txtAccount.getText().toString(), txtPhone.getText().toString(), txtPassport.getText().toString(), Integer.parseInt(selectedMyLoan.getId()), -1, Helper.getAuthToken(this));

                    } else {
                        String agreementNumber = txtAccount.getText().toString().trim();
                        String passportNumber = txtPassport.getText().toString().trim();
                        if (TextUtils.isEmpty(agreementNumber) || (txtPassport.getVisibility() == View.VISIBLE && TextUtils.isEmpty(passportNumber))) {
                            showInfoMessage(getString(R.string.fill_all_fields_key));
                            return;
                        }
                        showProgressDialog();
                        apiManager.getRepaymentByAgreementCodeAndPassport(agreementNumber, passportNumber, Integer.parseInt(selectedMyLoan.getId()), Helper.getAuthToken(this), "");
                    }

                } else if (pos == 3) {
                    String groupName = txtGroupName.getText().toString().trim();
                    if (TextUtils.isEmpty(groupName)) {
                        showInfoAlertByResId(R.string.fill_all_fields_key);
                        return;
                    }
                    // Set before the request so the response builds the Group with type transfer.
                    groupType = "transfer";
                    showProgressDialog();
                    apiManager.addGroup(authToken, groupName, "transfer");
                }
                break;
            }
            case R.id.spinner_field: {
                // Hides the keyboard before the chooser slides up over the form.
                Helper.closeKeyboard(this, txtAccount);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up);
                // The chooser always starts with the bank list; setSlideUpItems swaps in the
                // companies list when the fragment asks for it.
                slideUpChooserFragment = SlideUpLoanChooserFragment.newInstance("Parking", "Payment type", banks);
                slideUpChooserFragment.setOnActionListener(this);
                transaction.add(R.id.frame_container, slideUpChooserFragment);
                // Added to the back stack so that onBackPressed in onItemsChoose, or the back key,
                // removes the chooser.
                transaction.addToBackStack("suff");
                transaction.commit();
                break;
            }
        }
    }

    @Override
    public void onItemsChoose(final int position, SlideUpLoanChooserFragment.LoanTypes loanTypes) {
        txtAccount.setVisibility(View.VISIBLE);
        txtAccount.setInputType(accountInputType);
        txtAccount.setHint(accountHint);
        txtPhone.setVisibility(View.GONE);
        findViewById(R.id.lay_phone).setVisibility(View.GONE);
        if (loanTypes == SlideUpLoanChooserFragment.LoanTypes.BANK) {
            String serviceName = getServiceName(banks.get(position));
            spinnerField.setText(serviceName);
            selectedMyLoan = banks.get(position);
            txtPassport.setVisibility(View.GONE);
            // loanbanktransfer makes the account field numeric, loanbankpassport shows the
            // passport field, and loanbankphone shows the phone row seeded with "0". Any other
            // bank type keeps the restored defaults with the passport hidden.
            switch (selectedMyLoan.getType().toLowerCase()) {
                case "loanbanktransfer":
                    txtAccount.setInputType(InputType.TYPE_CLASS_NUMBER);
                    txtAccount.setHint(getString(R.string.account_number_key));
                    break;
                case "loanbankpassport":
                    txtPassport.setVisibility(View.VISIBLE);
                    txtPassport.setHint(getString(R.string.passport_number_id_card_number_key));
                    break;
                case "loanbankphone":
                    txtAccount.setHint(getString(R.string.contract_number_or_credit_code_key));
                    findViewById(R.id.lay_phone).setVisibility(View.VISIBLE);
                    txtPhone.setVisibility(View.VISIBLE);
                    txtPhone.setText("0");
                    break;
            }
        } else {
            String serviceName = getServiceName(companies.get(position));
            spinnerField.setText(serviceName);
            selectedMyLoan = companies.get(position);
            // Company types are compared exactly, without lower-casing: only "ulcpassport" shows
            // the passport field and focuses it, and every other company focuses the account
            // field.
            if ("ulcpassport".equals(selectedMyLoan.getType())) {
                txtPassport.setVisibility(View.VISIBLE);
                txtPassport.requestFocus();
            } else {
                txtPassport.setVisibility(View.GONE);
                txtAccount.requestFocus();
            }
        }
        // Closes the chooser fragment that was added to the back stack.
        onBackPressed();
    }

    @Override
    protected GroupsApiManager createApiManager() {
        return new GroupsApiManager(this, this);
    }

    @Override
    protected void handleResponse(final int responseCode, final JSONObject responseJson) throws JSONException {
        // Dismissed before the switch, so the dialog also closes for response codes that no case
        // handles.
        dismissProgressDialog();
        switch (responseCode) {
            // Parses each element of Result into a MyLoan with Gson. Each entry is then routed by
            // type: the three ulc types go to companies and everything else to banks. Entries are
            // appended, so the lists grow with each such response.
            case 105: {
                List<MyLoan> myLoans = new ArrayList<>();
                JSONArray result = responseJson.getJSONArray("Result");
                int len = result.length();
                for (int i = 0; i < len; i++) {
                    myLoans.add(new Gson().fromJson(result.get(i).toString(), MyLoan.class));
                }
                for (MyLoan myLoan : myLoans) {
                    if ("ulc".equals(myLoan.getType())
                            || "ulcpassport".equals(myLoan.getType())
                            || "ulcaccount".equals(myLoan.getType())) {
                        companies.add(myLoan);
                    } else {
                        banks.add(myLoan);
                    }
                }
                break;
            }
            case GroupsApiManager.ID_ADD_GROUP: {
                String groupId = responseJson.getString("GroupId");
                // The name is read from the field when the response arrives, so an edit made while
                // the request was pending ends up in the stored Group.
                Group group = new Group(groupId, txtGroupName.getText().toString().trim());
                group.setType(groupType);
                // The new group is registered with GroupManager before the editor opens, and this
                // screen finishes so back does not return here.
                GroupManager.getInstance().addGroup(group);
                startActivity(new Intent(this, GroupEditorActivity.class).putExtra("group_id", groupId));
                finish();
                break;
            }
            case ServicePathDataProvider.ID_LOAN_REPAYMENT_CURRENT_SEARCH: {
                // Agreement and passport values are read from the fields at response time and
                // passed on with the parsed loan details. Integer.valueOf requires the lender id
                // to be numeric.
                String agreementNumber = txtAccount.getText().toString().trim();
                String passportNumber = txtPassport.getText().toString().trim();
                OnlineLoanDetailsModel onlineLoanDetailsModel = new Gson().fromJson(responseJson.toString(), OnlineLoanDetailsModel.class);
                Intent intent = new Intent(this, OnlineLoanRepaymentDetailsActivity.class);
                intent.putExtra("isFromMyLoans", true)
                        .putExtra("code_extra", agreementNumber)
                        .putExtra("passport_extra", passportNumber)
                        .putExtra("bank_type_extra", selectedMyLoan.getType())
                        .putExtra("loan_details", onlineLoanDetailsModel)
                        .putExtra("loan_id_extra", Integer.valueOf(selectedMyLoan.getId()))
                        .putExtra("serviceName", getServiceName(selectedMyLoan));
                startActivity(intent);
                finish();
                break;
            }
            case 109:
            // Both codes show the car success dialog, and confirming it finishes the screen.
            case ServicePathDataProvider.ADD_CAR_SERVICE_ID: {
                showNewSuccess(getString(R.string.car_has_been_successfully_added_key),
                        (dialog, which) -> finish());
                break;
            }
        }
    }

    /**
     * Called with the chooser's list index: 0 selects banks and any other value selects companies.
     * slideUpChooserFragment is only assigned when the chooser is opened, so this must not run
     * before the spinner field has been tapped.
     */
    public void setSlideUpItems(final int position) {
        if (position == 0) {
            slideUpChooserFragment.setItems(banks);
        } else {
            slideUpChooserFragment.setItems(companies);
        }
    }

}
