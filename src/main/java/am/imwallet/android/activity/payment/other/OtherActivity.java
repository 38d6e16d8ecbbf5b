/*
 * Lets the user pick one of twelve payment services from a horizontal list, enter an identifier
 * for it and look it up through the payment API. It then opens OtherPaymentActivity with the
 * customer, commission, amount limits and installment data taken from the replies. onItemClick
 * reshapes the input form for the chosen position, and the find button validates and sends the
 * request that matches that position. handleResponse receives replies by request id: some services
 * finish in one reply, while others chain a check and a commission call before the page opens.
 * selectedPos, customerName, commissionResponse and checkResponse carry state between these steps,
 * so the selected position has to stay the same until a chain finishes.
 */
package am.imwallet.android.activity.payment.other;

import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.api.PaymentApiManager;
import am.imwallet.android.data.AuthToken;
import am.imwallet.android.data.DebtDetailsModel;
import am.imwallet.android.data.EkengModel;
import am.imwallet.android.data.GlobbingModel;
import am.imwallet.android.data.ListAmModel;
import am.imwallet.android.data.NameAmModel;
import am.imwallet.android.data.RocketLineData;
import am.imwallet.android.data.SmartSolutionsModel;
import am.imwallet.android.paymentmanagment.RocketLineAvailabilityChecker;
import am.imwallet.android.util.Helper;
import am.imwallet.android.util.ServicePathDataProvider;
import am.imwallet.android.view.adapter.UtilityPaymentRecyclerAdapter;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OtherActivity extends ApiClient<PaymentApiManager> implements UtilityPaymentRecyclerAdapter.ItemClickListener {

    private TextInputLayout txtInfoLay, txtSecondaryLay;
    private EditText txtInfoField, txtSecondary;
    private Button btnFind;
    /**
     * Set only when a request-27 reply arrives for position 6. When non-null, openOtherPaymentPage
     * reads commission and CustomerId from it instead of from the final reply. Cleared before
     * every new search.
     */
    private JSONObject commissionResponse;
    /**
     * Set by the check replies 106, 107, 119 and 131. When non-null, it (not the final reply)
     * supplies rocket-line availability and InstallmentLimits. Cleared before every new search.
     */
    private JSONObject checkResponse;
    /**
     * Index into the service list. Both the request switch and the request-27 reply branch on it,
     * and 0 matches the first list entry before any tap.
     */
    private int selectedPos = 0;
    /**
     * Sent to the payment page as customer_name_extra. It comes from the typed text for position 7
     * or from a lookup reply, and each new list selection empties it.
     */
    private String customerName;
    /**
     * Snapshot taken by the text watcher before each edit, so an edit that breaks the prefix can
     * be rolled back.
     */
    private String beforeTextChange = "";

    /**
     * Prefix kept in front of the phone number for positions 9 and 10. Its four characters are why
     * the watcher resets the field when the length drops below 4.
     */
    private final String ARMENIAN_CODE = "+374";


    @Override
    protected PaymentApiManager createApiManager() {
        return new PaymentApiManager(this, this);
    }

    @Override
    public void onItemClick(int position) {
        selectedPos = position;
        txtSecondaryLay.setVisibility(View.GONE);
        txtInfoField.requestFocus();
        // Removing the watcher before clearing the field stops it from putting the prefix back
        // into the empty field. It is added again only for positions 9 and 10, so no other
        // position keeps the prefix, and at most one registration exists at a time.
        txtInfoField.removeTextChangedListener(textWatcher);
        txtInfoField.setText("");
        customerName = "";
        btnFind.setText(getString(R.string.search_key));
        // Each case sets the hint and keyboard type for the identifier that position's lookup
        // expects. The positions must line up with the order of the names and icons handed to the
        // adapter.
        switch (position) {
            case 0:
                txtInfoLay.setHint(getString(R.string.enter_account_key));
                txtInfoField.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case 1:
                txtInfoLay.setHint(getString(R.string.consultant_number_key));
                txtInfoField.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 2:
                txtInfoLay.setHint(getString(R.string.address_line_2_key));
                txtInfoField.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case 3:
                txtInfoLay.setHint(getString(R.string.consultant_number_key));
                txtInfoField.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 4:
                txtInfoLay.setHint(getString(R.string.consultant_number_key));
                txtInfoField.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 5:
                txtInfoLay.setHint(getString(R.string.phonenumber_key));
                txtInfoField.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 6:
                txtInfoLay.setHint(getString(R.string.soc_card_number_key));
                txtInfoField.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            // Position 7 is the only one that shows the second field. validate then requires that
            // field, and its text later becomes the customer code of the request-122 page.
            case 7:
                txtInfoLay.setHint(getString(R.string.first_last_name_key));
                txtInfoField.setInputType(InputType.TYPE_CLASS_TEXT);
                txtSecondaryLay.setHint(getString(R.string.repair_code_key));
                txtSecondaryLay.setVisibility(View.VISIBLE);
                txtSecondary.requestFocus();
                btnFind.setText(getString(R.string.next_key));
                break;
            case 8:
                txtInfoLay.setHint(getString(R.string.TIN_key));
                txtInfoField.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 9:
            case 10:
                txtInfoLay.setHint(getString(R.string.mobile_number_key));
                txtInfoField.setInputType(InputType.TYPE_CLASS_NUMBER);
                // The prefix is written before the watcher is attached, so this setText is not
                // checked. The cursor is placed after it so typing appends the local number.
                txtInfoField.setText("+374");
                txtInfoField.addTextChangedListener(textWatcher);
                txtInfoField.setSelection(txtInfoField.getText().length());
                break;
            case 11:
                txtInfoLay.setHint(getString(R.string.customer_id_key));
                txtInfoField.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
        }
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.other_activity_view);

        findViewById(R.id.db_exchange_close_butt).setOnClickListener((v) -> {
            onBackPressed();
        });

        ((TextView) findViewById(R.id.toolbar_header_txt)).setText(getString(R.string.other_key));


        txtInfoField = findViewById(R.id.info_field);
        txtSecondary = findViewById(R.id.secondary_field);
        txtInfoLay = findViewById(R.id.info_field_lay);
        txtSecondaryLay = findViewById(R.id.secondary_field_lay);

        txtInfoField.requestFocus();
        RecyclerView recyclerView = findViewById(R.id.utility_payment_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        // The adapter pairs names and icons by index, so the string array and this icon array must
        // share one order. That order defines the positions used by both switches in this class.
        String[] addressNames = getResources().getStringArray(R.array.payment_other);
        int [] addressImages = {
                R.drawable.listam,
                R.drawable.ic_oriflame,
                R.drawable.globbing,
                R.drawable.marykay,
                R.drawable.ic_faberlic,
                R.drawable.ic_gg,
                R.drawable.ic_ekeng,
                R.drawable.ic_ibolit,
                R.drawable.smart_solution,
                R.drawable.ani_plus,
                R.drawable.two_park,
                R.drawable.nameam
        };

        UtilityPaymentRecyclerAdapter adapter = new UtilityPaymentRecyclerAdapter(addressNames, addressImages);
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);

        btnFind = findViewById(R.id.btn_find);
        btnFind.setOnClickListener((v)->{
            // Validates first, then clears both responses left over from an earlier search so
            // openOtherPaymentPage cannot reuse them. It shows progress and sends the lookup for
            // the selected position; handleResponse later dismisses the progress dialog.
            String customerCode = txtInfoField.getText().toString();
            if (!validate()) {
                showInfoAlertByResId(R.string.fill_all_fields_key);
                return;
            }
            AuthToken token = Helper.getAuthToken(this);
            commissionResponse = null;
            checkResponse = null;
            showProgressDialog();
            switch (selectedPos) {
                case 0:
                    apiManager.getListAmDetails(customerCode, token);
                    break;
                case 1:
                    apiManager.getOriflame(customerCode, token);
                    break;
                case 2:
                    apiManager.getGlobbing(customerCode, token);
                    break;
                case 3:
                    apiManager.getMaryKay(customerCode, token);
                    break;
                case 4:
                    apiManager.getFaberlic(customerCode, token);
                    break;
                case 5:
                    apiManager.getGgTaxyDetails(customerCode, token);
                    break;
                case 6:
                    apiManager.getEkeng(customerCode, token);
                    break;
                case 7:
                    // Position 7 has no lookup by identifier. The typed name is kept as
                    // customerName, and the check is sent as request 122 with no customer code.
                    customerName = customerCode;
                    apiManager.otherPaymentServiceCheck(122, null, null, token);
                    break;
                case 8:
                    apiManager.getSmartSolutions(customerCode, token);
                    break;
                case 9:
                    // Normalizes the number to the prefix form. For example, "091234567" drops its
                    // leading zero and becomes "+37491234567", and "91234567" also becomes
                    // "+37491234567"; text already starting with "+374" is sent unchanged.
                    if (!customerCode.startsWith(ARMENIAN_CODE)) {
                        if (customerCode.startsWith("0")) {
                            customerCode = ARMENIAN_CODE + customerCode.substring(1);
                        } else {
                            customerCode = ARMENIAN_CODE + customerCode;
                        }
                    }
                    apiManager.otherPaymentServiceCheck(ServicePathDataProvider.ANI_PLUS_SERVICE_ID, customerCode, null, token);
                    break;
                case 10:
                    if (!customerCode.startsWith(ARMENIAN_CODE)) {
                        if (customerCode.startsWith("0")) {
                            customerCode = ARMENIAN_CODE + customerCode.substring(1);
                        } else {
                            customerCode = ARMENIAN_CODE + customerCode;
                        }
                    }
                    apiManager.otherPaymentServiceCheck(ServicePathDataProvider.TWO_PARK_SERVICE_ID, customerCode, null, token);
                    break;
                case 11:
                    apiManager.getNameAM(customerCode, token);
                    break;
            }
        });
        return true;
    }

    @Override
    protected void handleResponse(int requestId, JSONObject response) throws JSONException {
        // Single-step replies dismiss progress and open the payment page at once. Replies 106,
        // 107, 119, 131 and 10800 store the customer and ask for commission, so progress stays
        // shown. For position 6 the order is reversed: the request-27 reply comes first and the
        // check follows.
        switch (requestId) {
            case 158:
                dismissProgressDialog();
                // An empty customer code here makes openOtherPaymentPage fall back to the reply's
                // CustomerId.
                openOtherPaymentPage(158, response, "", null);
                break;
            case 129:
                dismissProgressDialog();
                openOtherPaymentPage(129, response, "",null);
                break;
            case 122:
                dismissProgressDialog();
                // The second field's text, not the name from the main field, becomes the customer
                // code. The name was already stored as customerName when the button was pressed.
                openOtherPaymentPage(122, response, txtSecondary.getText().toString().trim(), null);
                break;
            case 27:
                dismissProgressDialog();
                // Request 27 names no service itself, so the service is picked by selectedPos.
                // Positions other than 1, 3, 4, 5 and 6 only dismiss the progress dialog here.
                switch (selectedPos) {
                    case 1: {
                        dismissProgressDialog();
                        openOtherPaymentPage(ServicePathDataProvider.ORIFLAME_SERVICE_ID, response, txtInfoField.getText().toString().trim(), null);
                        break;
                    }
                    case 3: {
                        dismissProgressDialog();
                        openOtherPaymentPage(ServicePathDataProvider.MARY_KAY_SERVICE_ID, response, txtInfoField.getText().toString().trim(), null);
                        break;
                    }
                    case 4:
                        dismissProgressDialog();
                        openOtherPaymentPage(ServicePathDataProvider.FABERLIC_SERVICE_ID, response, txtInfoField.getText().toString().trim(), null);
                        break;
                    case 5:
                        dismissProgressDialog();
                        openOtherPaymentPage(ServicePathDataProvider.GG_SERVICE_ID, response, txtInfoField.getText().toString().trim(), null);
                        break;
                    case 6: {
                        // Keeping this reply means the later page takes commission and CustomerId
                        // from it rather than from the check reply. Progress stays shown until
                        // that check answers.
                        commissionResponse = response;
                        apiManager.otherPaymentServiceCheck(ServicePathDataProvider.EKENG_SERVICE_ID, null, null, Helper.getAuthToken(this));
                        break;
                    }
                }
                break;
            case ServicePathDataProvider.EKENG_SERVICE_ID: {
                dismissProgressDialog();
                EkengModel ekengModel = new Gson().fromJson(response.toString(), EkengModel.class);
                customerName = ekengModel.getCustomerName();
                // The debt amount is passed through; openOtherPaymentPage attaches it only when it
                // is above zero.
                openOtherPaymentPage(ServicePathDataProvider.EKENG_SERVICE_ID, response, ekengModel.getCustomerId(), ekengModel.getDebtAmount(), null);
                break;
            }
            case ServicePathDataProvider.GLOBBING_SERVICE_ID: {
                dismissProgressDialog();
                GlobbingModel globbingModel = new Gson().fromJson(response.toString(), GlobbingModel.class);
                customerName = globbingModel.getCustomerName();
                ArrayList<DebtDetailsModel> details = new ArrayList<>();
                details.add(new DebtDetailsModel(getString(R.string.parcels_key), globbingModel.getParcels()));
                // The balance gets the currency label appended, so 5000 becomes "5000 " followed
                // by the amd string. A missing balance stays null instead of turning into the text
                // "null".
                details.add(new DebtDetailsModel(getString(R.string.balance_key), globbingModel.getBalance() != null ? globbingModel.getBalance() + " " + getString(R.string.amd_key) : null));
                openOtherPaymentPage(ServicePathDataProvider.GLOBBING_SERVICE_ID, response, globbingModel.getCustomerId(), details);
                break;
            }
            case 106: {
                // Stores the name and the whole check reply before asking for commission, so the
                // page opened later still sees this reply's rocket-line data.
                customerName = response.getString("CustomerName");
                checkResponse = response;
                apiManager.getCommission(Helper.getAuthToken(this), ServicePathDataProvider.MARY_KAY_SERVICE_ID);
                break;
            }
            case ServicePathDataProvider.LIST_AM_SERVICE_ID:
                dismissProgressDialog();
                // No customer name is taken here, so customerName keeps its earlier value, which
                // onItemClick resets to "".
                ListAmModel listAmModel = new Gson().fromJson(response.toString(), ListAmModel.class);
                openOtherPaymentPage(ServicePathDataProvider.LIST_AM_SERVICE_ID, response, listAmModel.getCustomerId(), null);
                break;
            case 10800: {
                // CustomerId, not a name field, is used as customerName here, and checkResponse is
                // left untouched.
                customerName = response.getString("CustomerId");
                apiManager.getCommission(Helper.getAuthToken(this), ServicePathDataProvider.TAXOLINE_SERVICE_ID);
                break;
            }
            case 107: {
                customerName = response.getString("CustomerId");
                checkResponse = response;
                apiManager.getCommission(Helper.getAuthToken(this), ServicePathDataProvider.GG_SERVICE_ID);
                break;
            }
            case 13700: {
                dismissProgressDialog();
                SmartSolutionsModel smartSolutionsModel = new Gson().fromJson(response.toString(), SmartSolutionsModel.class);
                customerName = smartSolutionsModel.getCustomerName();
                // Opens the page under 137 rather than this request id. CustomerId from the reply
                // ("" when absent) is the code, and the debt amount is attached if positive.
                openOtherPaymentPage(137, response, response.optString("CustomerId", ""), smartSolutionsModel.getDebtAmount(), null);
                break;
            }
            case ServicePathDataProvider.NAME_AM_SERVICE_ID:
                dismissProgressDialog();
                NameAmModel nameAmModel = new Gson().fromJson(response.toString(), NameAmModel.class);
                customerName = nameAmModel.getCustomerName();
                openOtherPaymentPage(ServicePathDataProvider.NAME_AM_SERVICE_ID, response, nameAmModel.getCustomerId(), null);
                break;
            case 119:
                customerName = response.getString("CustomerName");
                checkResponse = response;
                apiManager.getCommission(Helper.getAuthToken(this), ServicePathDataProvider.FABERLIC_SERVICE_ID);
                break;
            case 131:
                customerName = response.getString("CustomerName");
                checkResponse = response;
                apiManager.getCommission(Helper.getAuthToken(this), ServicePathDataProvider.ORIFLAME_SERVICE_ID);
                break;
        }

    }

    /**
     * Overload for replies without an amount: -1.0 fails the amount > 0 test, so no amount_extra
     * is sent.
     */
    private void openOtherPaymentPage(int intentId, @NonNull JSONObject response, String customerCode, ArrayList<DebtDetailsModel> details) {
        openOtherPaymentPage(intentId, response, customerCode, -1.0, details);
    }

    /**
     * Builds the extras for OtherPaymentActivity. Commission comes from the first element of the
     * "Commission" array: [{"CommissionValue":1.5,"CommissionType":2}] gives 1.5 and 2, while a
     * missing or empty array gives 0 and -1.
     */
    private void openOtherPaymentPage(int intentId, @NonNull JSONObject response, String customerCode, double amount, ArrayList<DebtDetailsModel> details) {
        JSONArray commissionArray;
        // commissionResponse takes priority because, in the position-6 chain, the reply passed in
        // is the check and the commission arrived earlier.
        if (commissionResponse != null) {
            commissionArray = commissionResponse.optJSONArray("Commission");
        } else {
            commissionArray = response.optJSONArray("Commission");
        }
        JSONObject commissionObj = null;
        double commissionValue = 0;
        int commissionType = -1;
        if (commissionArray != null && commissionArray.length() > 0) {
            commissionObj = (JSONObject) commissionArray.opt(0);
        }
        if (commissionObj != null) {
            commissionValue = commissionObj.optDouble("CommissionValue", 0);
            commissionType = commissionObj.optInt("CommissionType", -1);
        }
        String customerId;
        if (commissionResponse != null) {
            customerId = commissionResponse.optString("CustomerId", "");
        } else {
            customerId = response.optString("CustomerId", "");
        }
        Intent intent = new Intent(OtherActivity.this, OtherPaymentActivity.class);
        // When the passed code is empty, CustomerId is sent instead, and that is "" if the reply
        // lacks it too.
        intent.putExtra("customer_code_extra", Helper.isEmpty(customerCode) ? customerId : customerCode);
        intent.putExtra("commission_value_extra", commissionValue);
        intent.putExtra("commission_type_extra", commissionType);
        intent.putExtra("service_id_extra", intentId);
        intent.putExtra("customer_name_extra", customerName);
        if (amount > 0) {
            intent.putExtra("amount_extra", amount);
        }
        RocketLineAvailabilityChecker rocketLineAvailabilityChecker = new RocketLineAvailabilityChecker();
        // Judges availability on the text of the stored check reply when there is one, otherwise
        // on the current reply.
        intent.putExtra("rocket_line_check_enabled_extra",
                rocketLineAvailabilityChecker.getRocketLineAvailability(checkResponse != null ? checkResponse.toString() : response.toString()));
        Gson gson = new Gson();
        JSONObject rocketLineDataTmp;
        if (checkResponse != null) {
            rocketLineDataTmp = checkResponse.optJSONObject("InstallmentLimits");
        } else {
            rocketLineDataTmp = response.optJSONObject("InstallmentLimits");
        }
        // InstallmentLimits is read from that same source and mapped to RocketLineData with Gson.
        // Without it the extra is put as null.
        RocketLineData rocketLineData = rocketLineDataTmp != null ? gson.fromJson(rocketLineDataTmp.toString(), RocketLineData.class) : null;
        intent.putExtra("rocket_line_data_extra", rocketLineData);
        if (details != null) {
            intent.putParcelableArrayListExtra("dept_details_extra", details);
        }
        // Only these three service ids get the pay_key label as pay_text_extra.
        if (intentId == 191 || intentId == 188 || intentId == 190) {
            intent.putExtra("pay_text_extra", getString(R.string.pay_key));
        }
        // Amount limits come only from the current reply, never from checkResponse. A missing
        // bound defaults to 0.0.
        if (response.has("AmountRange")) {
            JSONObject amountRange = response.optJSONObject("AmountRange");
            if (amountRange != null) {
                double min = amountRange.optDouble("MIN_AMOUNT", 0.0);
                double max = amountRange.optDouble("MAX_AMOUNT", 0.0);
                intent.putExtra("min_amount_extra", min);
                intent.putExtra("max_amount_extra", max);
            }
        }
        startActivity(intent);
    }

    /**
     * Returns false for empty main text, for positions 9 and 10 when only the prefix is present,
     * and when the visible second field is empty. Otherwise it returns true.
     */
    private boolean validate() {
        String customerCode = txtInfoField.getText().toString();
        if (TextUtils.isEmpty(customerCode)) {
            return false;
        }
        // "+374" alone counts as empty, because the watcher never lets the field drop below that
        // prefix.
        if ((selectedPos == 10 || selectedPos == 9) && ARMENIAN_CODE.equals(customerCode)) {
            return false;
        }
        if (txtSecondaryLay.getVisibility() == View.VISIBLE) {
            return !TextUtils.isEmpty(txtSecondary.getText().toString());
        }
        return true;
    }

    // Keeps the country code prefix in the phone number field
    private final TextWatcher textWatcher = new TextWatcher() {
        // Runs before every change, including the setText calls made inside this watcher, so the
        // snapshot always holds the previous text.
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            beforeTextChange = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // If an edit removed or altered the prefix, the previous text is restored and the
            // cursor moved to the end. For example, deleting the "+" from "+37491" puts "+37491"
            // back.
            if (!s.toString().startsWith(ARMENIAN_CODE)) {
                txtInfoField.setText(beforeTextChange);
                txtInfoField.setSelection(txtInfoField.getText().length());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Fewer than four characters means the prefix itself is damaged, as when the whole
            // field is cleared, so the field is reset to exactly "+374".
            if (s.length() < 4) {
                txtInfoField.setText(ARMENIAN_CODE);
                txtInfoField.setSelection(txtInfoField.getText().length());
            }
        }
    };
}
