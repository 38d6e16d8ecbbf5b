/*
 * Searches the debt for a domofon utility provider. The user picks a provider from a horizontal
 * list, chooses whether to search by phone or by customer id, and types the value. onItemClick
 * writes the provider's service id into the inherited paymentRequest, and setSelectedSearchType
 * switches the search mode and restyles the two toggle buttons. The find button puts the typed
 * text into the matching request field and asks apiManager for the debt. handleResponse parses the
 * debt with comma-tolerant numbers and opens UtilityPaymentEditor with it, the group context and
 * installment data.
 */
package am.imwallet.android.activity.payment;

import am.imwallet.android.R;
import am.imwallet.android.api.PaymentApiManager;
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

public class SelectDomofonPaymentOption extends UtilityPaymentFlowActivity implements UtilityPaymentRecyclerAdapter.ItemClickListener {

    /**
     * Matched to R.array.domofon_options by index, so both must keep the same order and length as
     * the cases in onItemClick.
     */
    private static final int[] ICONS = {
            R.drawable.stroy_master,
            R.drawable.domicile,
            R.drawable.armatis,
            R.drawable.ic_fnet};
    private EditText searchField;

    private TextInputLayout searchFieldLay;
    /**
     * The current search mode; it decides whether the find button fills the phone or the customer
     * id.
     */
    private UtilityPaymentSearchPolicy utilityPaymentSearchPolicy;
    private Button btnSearchByPhone;
    private Button btnSearchByCode;

    @Override
    protected boolean setupView() {
        setContentView(R.layout.activity_select_utility_payment_policy);
        findViewById(R.id.btn_back).setOnClickListener((view) -> onBackPressed());
        // Fixed to CUSTOMER_ID just before the switch below, so the screen always opens in
        // customer-id mode and that switch's PHONE branch is not taken here.
        utilityPaymentSearchPolicy = UtilityPaymentSearchPolicy.CUSTOMER_ID;
        TextView title = findViewById(R.id.service_title);
        title.setTypeface(Helper.getDefaultBoldTypeface());
        title.setText(R.string.damafon_key);
        btnSearchByPhone = findViewById(R.id.btn_phone);
        btnSearchByCode = findViewById(R.id.btn_code);
        btnSearchByPhone.setOnClickListener((v) -> {
            setSelectedSearchType(true);
        });
        btnSearchByCode.setOnClickListener((v) -> {
            setSelectedSearchType(false);
        });
        searchField = findViewById(R.id.info_field);
        searchField.requestFocus();
        // Must be bound before the switch below, because setSelectedSearchType sets the hint on
        // this layout and styles both buttons bound above.
        searchFieldLay = findViewById(R.id.input_field_lay);
        switch (utilityPaymentSearchPolicy) {
            case PHONE:
                setSelectedSearchType(true);
                break;
            case CUSTOMER_ID:
                setSelectedSearchType(false);
                break;
        }
        RecyclerView recyclerView = findViewById(R.id.utility_payment_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recyclerView.setHasFixedSize(true);
        UtilityPaymentRecyclerAdapter adapter = new UtilityPaymentRecyclerAdapter(getResources().getStringArray(R.array.domofon_options), ICONS);
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);

        findViewById(R.id.btn_find).setOnClickListener((view) -> {
            // Clears the other key so only one search key is sent. In phone mode, for example,
            // customerId becomes null and phone gets the raw, untrimmed text.
            switch (utilityPaymentSearchPolicy) {
                case PHONE:
                    paymentRequest.setCustomerId(null);
                    paymentRequest.setPhone(searchField.getText().toString());
                    break;
                case CUSTOMER_ID:
                    paymentRequest.setPhone(null);
                    paymentRequest.setCustomerId(searchField.getText().toString());
                    break;
            }

            AuthToken token = TokenManager.getAuthToken(this);
            showProgressDialog();
            apiManager.getUtilityDebt(token, paymentRequest);
        });
        // Sets the service id for position 0 at startup, so a search made before any tap uses the
        // first provider.
        onItemClick(0);
        return true;
    }

    /**
     * Updates the mode, the input hint and both buttons. The chosen button gets an underline,
     * orange text and a bold face; the other has its paint flags set to 0, which clears every flag
     * and not only the underline, then turns gray and regular.
     */
    private void setSelectedSearchType(boolean isPhone) {
        if (isPhone) {
            utilityPaymentSearchPolicy = UtilityPaymentSearchPolicy.PHONE;
            searchFieldLay.setHint(getString(R.string.fix_phone_key));
            btnSearchByCode.setPaintFlags(0);
            btnSearchByCode.setTextColor(ContextCompat.getColor(this, R.color.gray_1));
            btnSearchByCode.setTypeface(Helper.getDefaultTypeface());

            btnSearchByPhone.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            btnSearchByPhone.setTextColor(ContextCompat.getColor(this, R.color.orange_1));
            btnSearchByPhone.setTypeface(Helper.getDefaultBoldTypeface());
        } else {
            utilityPaymentSearchPolicy = UtilityPaymentSearchPolicy.CUSTOMER_ID;
            searchFieldLay.setHint(getString(R.string.customer_id_key));
            btnSearchByPhone.setPaintFlags(0);
            btnSearchByPhone.setTextColor(ContextCompat.getColor(this, R.color.gray_1));
            btnSearchByPhone.setTypeface(Helper.getDefaultTypeface());

            btnSearchByCode.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            btnSearchByCode.setTextColor(ContextCompat.getColor(this, R.color.orange_1));
            btnSearchByCode.setTypeface(Helper.getDefaultBoldTypeface());
        }
    }

    @Override
    public void onItemClick(int position) {
        // positions follow the order of ICONS and R.array.domofon_options
        switch (position) {
            // A position outside 0 to 3 matches no case and leaves the service id set earlier
            // unchanged.
            case 0:
                paymentRequest.setServiceId(107);
                break;
            case 1:
                paymentRequest.setServiceId(130);
                break;
            case 2:
                paymentRequest.setServiceId(133);
                break;
            case 3:
                paymentRequest.setServiceId(231);
                break;

        }
    }

    @Override
    protected void handleResponse(int requestId, JSONObject jObj) {
        // Every reply is parsed the same way, whatever its requestId.
        dismissProgressDialog();
        GsonBuilder gsonBuilder = new GsonBuilder();
        // The custom deserializer applies only to primitive double fields. It strips commas before
        // parsing, so "1,250.50" becomes 1250.5, and text that is still not numeric makes
        // parseDouble throw NumberFormatException.
        gsonBuilder.registerTypeAdapter(double.class, (JsonDeserializer<Double>) (json, typeOfT, context) -> Double.parseDouble(json.getAsString().replaceAll(",", "")));
        Gson gson = gsonBuilder.create();
        UtilityDebt utilityDebt = gson.fromJson(jObj.toString(), UtilityDebt.class);
        Intent intent = new Intent(this, UtilityPaymentEditor.class);
        intent.putExtra("payment_name_extra", getString(R.string.damafon_key));
        intent.putExtra("payment_object", utilityDebt);
        // Forwards the group context from the incoming intent; the values default to false and
        // null when these extras are absent.
        intent.putExtra("is_group_item", getIntent().getBooleanExtra("is_group_item", false));
        intent.putExtra("group_id", getIntent().getStringExtra("group_id"));
        RocketLineAvailabilityChecker rocketLineAvailabilityChecker = new RocketLineAvailabilityChecker();
        boolean rocketLineraceEnabled = rocketLineAvailabilityChecker.getRocketLineAvailability(jObj.toString());
        intent.putExtra("rocket_line_check_enabled_extra", rocketLineraceEnabled);
        // A plain Gson without the comma handling is used for the installment limits.
        gson = new Gson();
        JSONObject rocketLineJson = jObj.optJSONObject("InstallmentLimits");
        RocketLineData rocketLineData = null;

        // When InstallmentLimits is absent or not an object, a null extra is sent instead.
        if (rocketLineJson != null) {
            rocketLineData = gson.fromJson(rocketLineJson.toString(), RocketLineData.class);
        }

        intent.putExtra("rocket_line_data_extra", rocketLineData);
        startActivity(intent);
    }
}
