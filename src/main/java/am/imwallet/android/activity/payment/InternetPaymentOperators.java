/*
 * Lets the user choose an internet operator and look up a customer's debt. Tapping an operator in
 * the horizontal list sets the service id on the inherited paymentRequest, together with the input
 * hint and length limit. The two search buttons decide whether the typed text is sent as a
 * customer id or as a phone number. The find button sends getUtilityDebt, and handleResponse turns
 * the reply into a UtilityDebt and opens the editor screen. setupView calls handleListItem(0), so
 * a service id is set before the first search.
 */
package am.imwallet.android.activity.payment;

import am.imwallet.android.R;
import am.imwallet.android.data.AuthToken;
import am.imwallet.android.data.RocketLineData;
import am.imwallet.android.data.UtilityDebt;
import am.imwallet.android.paymentmanagment.RocketLineAvailabilityChecker;
import am.imwallet.android.security.utils.TokenManager;
import am.imwallet.android.util.Helper;
import am.imwallet.android.util.UtilityPaymentSearchPolicy;
import am.imwallet.android.view.Button;
import am.imwallet.android.view.adapter.UtilityPaymentRecyclerAdapter;

import android.content.Intent;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;

import org.json.JSONObject;

public class InternetPaymentOperators extends UtilityPaymentFlowActivity
        implements UtilityPaymentRecyclerAdapter.ItemClickListener {
    // Layout
    private TextInputLayout layInputField;
    private EditText searchField;
    private Button btnSearchByPhone, btnSearchByCode;
    // Data
    private UtilityPaymentSearchPolicy utilityPaymentSearchPolicy;

    /**
     * The filters and hint are reset first, so the 8-character limit set for position 0 doesn't
     * carry over to another operator. For example, position 4 gives the customer id hint, no
     * length limit and service 6. A position above 11 resets the hint and filters but keeps the
     * previous service id.
     */
    private void handleListItem(int pos) {
        searchField.setFilters(new InputFilter[]{});
        layInputField.setHint(getString(R.string.customer_id_key));
        switch (pos) {
            case 0:
                layInputField.setHint(getString(R.string.customer_number_key));
                searchField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                paymentRequest.setServiceId(82);
                break;
            case 1:
                layInputField.setHint(getString(R.string.customer_number_key));
                paymentRequest.setServiceId(5);
                break;
            case 2:
                layInputField.setHint(getString(R.string.customer_number_key));
                paymentRequest.setServiceId(7);
                break;
            case 3:
                paymentRequest.setServiceId(9);
                break;
            case 4:
                paymentRequest.setServiceId(6);
                break;
            case 5:
                paymentRequest.setServiceId(85);
                break;
            case 6:
                paymentRequest.setServiceId(144);
                break;
            case 7:
                paymentRequest.setServiceId(76);
                break;
            case 8:
                paymentRequest.setServiceId(151);
                break;
            case 9:
                paymentRequest.setServiceId(217);
                break;
            case 10:
                paymentRequest.setServiceId(227);
                break;
            case 11:
                paymentRequest.setServiceId(231);
                break;
        }
    }

    /**
     * The chosen mode's button is underlined, orange and bold, and the other button goes back to
     * gray with the plain typeface and no underline. The policy field is set here as well, so the
     * style and the search mode always change together.
     */
    private void setSelectedSearchType(boolean byPhoneSearch) {
        if (!byPhoneSearch) {
            utilityPaymentSearchPolicy = UtilityPaymentSearchPolicy.CUSTOMER_ID;
            btnSearchByPhone.setPaintFlags(0);
            btnSearchByPhone.setTextColor(ContextCompat.getColor(this, R.color.gray_1));
            btnSearchByPhone.setTypeface(Helper.getDefaultTypeface());
            btnSearchByCode.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            btnSearchByCode.setTextColor(ContextCompat.getColor(this, R.color.orange_1));
            btnSearchByCode.setTypeface(Helper.getDefaultBoldTypeface());
        } else {
            utilityPaymentSearchPolicy = UtilityPaymentSearchPolicy.PHONE;
            btnSearchByCode.setPaintFlags(0);
            btnSearchByCode.setTextColor(ContextCompat.getColor(this, R.color.gray_1));
            btnSearchByCode.setTypeface(Helper.getDefaultTypeface());
            btnSearchByPhone.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            btnSearchByPhone.setTextColor(ContextCompat.getColor(this, R.color.orange_1));
            btnSearchByPhone.setTypeface(Helper.getDefaultBoldTypeface());
        }
    }

    @Override
    public void onItemClick(int position) {
        // Applies the operator tapped in the list, using the same mapping as setup.
        handleListItem(position);
    }

    @Override
    protected void handleResponse(int requestMode, JSONObject json) {
        dismissProgressDialog();
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Number fields of primitive type double may arrive as text with thousands separators.
        // This deserializer strips the commas, so "12,000" parses as 12000.0. Fields declared as
        // the boxed Double are not covered by it.
        gsonBuilder.registerTypeAdapter(double.class, (JsonDeserializer<Double>) (jsonObj, type, context) -> Double.parseDouble(jsonObj.getAsString().replaceAll(",", "")));
        Gson gson = gsonBuilder.create();

        UtilityDebt debt = gson.fromJson(json.toString(), UtilityDebt.class);

        Intent intent;
        // Service 9 goes to the generic utility editor, which gets its title and payment type
        // through extras. Every other service uses InternetPaymentEditor.
        if (paymentRequest.getServiceId() == 9) {
            intent = new Intent(this, UtilityPaymentEditor.class);
            intent.putExtra("payment_name_extra", getString(R.string.internet_key));
            intent.putExtra("payment_type", paymentRequest.getServiceId());
        } else {
            intent = new Intent(this, InternetPaymentEditor.class);
        }
        // The group context this screen received is passed on unchanged, so the editor can
        // bookmark into the same group.
        boolean isGroupItem = getIntent().getBooleanExtra("is_group_item", false);
        String groupId = getIntent().getStringExtra("group_id");
        intent.putExtra("group_id", groupId);
        intent.putExtra("is_group_item", isGroupItem);
        intent.putExtra("payment_object", debt);
        intent.putExtra("rocket_line_check_enabled_extra", new RocketLineAvailabilityChecker()
                .getRocketLineAvailability(json.toString()));

        Gson gson1 = new Gson();
        JSONObject installmentLimitsObj = json.optJSONObject("InstallmentLimits");
        // If the response has no InstallmentLimits object, the extra is put as null.
        RocketLineData rocketLineData = installmentLimitsObj != null
                ? gson1.fromJson(installmentLimitsObj.toString(), RocketLineData.class)
                : null;
        intent.putExtra("rocket_line_data_extra", rocketLineData);
        startActivity(intent);
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.internet_payment_operators);
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        // The policy is set to CUSTOMER_ID before the switch below, so on every start the switch
        // takes the CUSTOMER_ID branch and styles the code button as selected.
        utilityPaymentSearchPolicy = UtilityPaymentSearchPolicy.CUSTOMER_ID;
        TextView title = findViewById(R.id.service_title);
        title.setTypeface(Helper.getDefaultBoldTypeface());
        title.setText(R.string.internet_key);
        // Twelve icons, the same count as the cases in handleListItem, given to the adapter
        // together with the operator names.
        int[] operatorIconResources = {R.drawable.team_logo, R.drawable.team_logo,
                R.drawable.ucom, R.drawable.ucom, R.drawable.viva, R.drawable.rostelecom,
                R.drawable.arpinet, R.drawable.yournet, R.drawable.vtelecom,
                R.drawable.armcom, R.drawable.kibernet, R.drawable.ic_fnet};

        String[] operators = getResources().getStringArray(R.array.internet_operators);
        btnSearchByPhone = findViewById(R.id.btn_phone);
        btnSearchByCode = findViewById(R.id.btn_code);
        btnSearchByPhone.setOnClickListener(view -> setSelectedSearchType(true));
        btnSearchByCode.setOnClickListener(view -> setSelectedSearchType(false));
        searchField = findViewById(R.id.info_field);
        searchField.requestFocus();
        layInputField = findViewById(R.id.input_field_lay);

        switch (utilityPaymentSearchPolicy) {
            case CUSTOMER_ID:
                setSelectedSearchType(false);
                break;
            case PHONE:
                setSelectedSearchType(true);
                break;
        }

        RecyclerView utilityPaymentRecyclerView = findViewById(R.id.utility_payment_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView
                .HORIZONTAL, false);
        utilityPaymentRecyclerView.setLayoutManager(layoutManager);
        utilityPaymentRecyclerView.setHasFixedSize(true);
        UtilityPaymentRecyclerAdapter adapter = new UtilityPaymentRecyclerAdapter(operators,
                operatorIconResources);
        adapter.setItemClickListener(this);
        utilityPaymentRecyclerView.setAdapter(adapter);

        // Empty input shows an alert and sends nothing. Otherwise the text goes into one field and
        // the other is cleared, so the request carries only one search key.
        findViewById(R.id.btn_find).setOnClickListener(view -> {
            if (TextUtils.isEmpty(searchField.getText().toString())) {
                showInfoAlert(getString(R.string.please_fill_all_fields_correctly_key));
            } else {
                switch (utilityPaymentSearchPolicy) {
                    case CUSTOMER_ID:
                        paymentRequest.setPhone(null);
                        paymentRequest.setCustomerId(searchField.getText().toString());
                        break;
                    case PHONE:
                        paymentRequest.setCustomerId(null);
                        paymentRequest.setPhone(searchField.getText().toString());
                        break;
                }
                AuthToken authToken = TokenManager.getAuthToken(this);
                showProgressDialog();
                apiManager.getUtilityDebt(authToken, paymentRequest);
            }
        });
        // Preselects position 0, which sets service 82 and the 8-character limit before the user
        // taps anything.
        handleListItem(0);
        return true;
    }
}
