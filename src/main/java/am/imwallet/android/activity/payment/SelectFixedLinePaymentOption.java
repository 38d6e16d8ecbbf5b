/*
 * Lets the user choose one of four fixed-line providers, choose phone or customer-id search, and
 * fetch the debt through the inherited apiManager before opening UtilityPaymentEditor. Each
 * provider tap sets the service id on the inherited paymentRequest, picks a search type and clears
 * the field. A TextWatcher then puts "0" back whenever the field is emptied while service 2 is
 * selected. The find button moves the field text into paymentRequest as phone or customer id
 * according to utilityPaymentSearchPolicy. handleResponse parses the reply and forwards it with
 * the group extras, the installment data and a fixed-telephone label.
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
import android.text.Editable;
import android.text.TextWatcher;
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

public class SelectFixedLinePaymentOption extends UtilityPaymentFlowActivity implements UtilityPaymentRecyclerAdapter.ItemClickListener {
    /**
     * Order matches fixed_line_options and the positions in onItemClick, which map 0, 1, 2 and 3
     * to service ids 2, 6, 9 and 85.
     */
    private static final int[] ICONS = new int[] { R.drawable.team_logo, R.drawable.viva, R.drawable.ucom, R.drawable.rostelecom };

    private EditText searchField;
    private UtilityPaymentSearchPolicy utilityPaymentSearchPolicy;
    private Button btnSearchByPhone;
    private Button btnSearchByCode;
    /**
     * The hint for the field is set on this layout rather than on the EditText.
     */
    private TextInputLayout searchFieldLay;

    @Override
    public void onItemClick(int pos) {
        // Phone search is set first and kept only for position 0; positions 1 to 3 override it
        // with customer-id search.
        setSelectedSearchType(true);
        switch (pos) {
            case 0:
                paymentRequest.setServiceId(2);
                break;
            case 1:
                setSelectedSearchType(false);
                paymentRequest.setServiceId(6);
                break;
            case 2:
                setSelectedSearchType(false);
                paymentRequest.setServiceId(9);
                break;
            case 3:
                setSelectedSearchType(false);
                paymentRequest.setServiceId(85);
                break;
        }
        // Runs after the service id is set, so the watcher sees the new id. A tap on position 0
        // turns "" back into "0" with the cursor after it, while positions 1 to 3 leave the field
        // empty.
        searchField.setText("");
    }

    @Override
    protected void handleResponse(int id, JSONObject response) {
        dismissProgressDialog();

        // Strips comma separators before parsing primitive double fields, so "1,200" becomes
        // 1200.0 instead of failing.
        GsonBuilder builder = new GsonBuilder();
        JsonDeserializer<Double> deserializer = (json, typeOfT, context) -> Double.parseDouble(json.getAsString().replaceAll(",", ""));
        builder.registerTypeAdapter(Double.TYPE, deserializer);
        Gson gson = builder.create();
        UtilityDebt utilityDebt = gson.fromJson(response.toString(), UtilityDebt.class);
        Intent intent = new Intent(this, UtilityPaymentEditor.class);
        intent.putExtra("payment_object", utilityDebt);
        // Gives the editor the fixed-telephone label as its payment name.
        intent.putExtra("payment_name_extra", getString(R.string.fixed_telephone_key));
        intent.putExtra("is_group_item", getIntent().getBooleanExtra("is_group_item", false));
        intent.putExtra("group_id", getIntent().getStringExtra("group_id"));

        // Computed from the whole reply; InstallmentLimits is parsed separately below and may give
        // a null extra.
        boolean rocketLineCheckEnabled = new RocketLineAvailabilityChecker().getRocketLineAvailability(response.toString());
        intent.putExtra("rocket_line_check_enabled_extra", rocketLineCheckEnabled);
        Gson rocketLineGson = new Gson();
        JSONObject rocketLineDataJson = response.optJSONObject("InstallmentLimits");
        RocketLineData rocketLineData = rocketLineDataJson != null ? rocketLineGson.fromJson(rocketLineDataJson.toString(), RocketLineData.class) : null;
        intent.putExtra("rocket_line_data_extra", rocketLineData);
        startActivity(intent);
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.activity_select_utility_payment_policy);
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        // Starts in phone search, so the switch below always takes the PHONE branch at startup.
        utilityPaymentSearchPolicy = UtilityPaymentSearchPolicy.PHONE;

        TextView tvTitle = findViewById(R.id.service_title);
        tvTitle.setTypeface(Helper.getDefaultBoldTypeface());
        tvTitle.setText(R.string.fixed_telephone_key);

        btnSearchByPhone = findViewById(R.id.btn_phone);
        btnSearchByCode = findViewById(R.id.btn_code);
        btnSearchByPhone.setOnClickListener(v -> setSelectedSearchType(true));
        btnSearchByCode.setOnClickListener(v -> setSelectedSearchType(false));

        searchField = findViewById(R.id.info_field);
        searchField.requestFocus();
        // Must be found before the switch, because setSelectedSearchType sets its hint.
        searchFieldLay = findViewById(R.id.input_field_lay);

        switch (utilityPaymentSearchPolicy) {
            case PHONE:
                setSelectedSearchType(true);
                break;
            case CUSTOMER_ID:
                setSelectedSearchType(false);
                break;
        }

        RecyclerView rv = findViewById(R.id.utility_payment_recycler_view);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rv.setLayoutManager(layoutManager);
        rv.setHasFixedSize(true);

        UtilityPaymentRecyclerAdapter adapter = new UtilityPaymentRecyclerAdapter(
                getResources().getStringArray(R.array.fixed_line_options), ICONS);
        adapter.setItemClickListener(this);
        rv.setAdapter(adapter);

        // Service 2 and the leading "0" match the provider at position 0, the default before any
        // tap.
        paymentRequest.setServiceId(2);
        // Set before the watcher is attached, so this first text does not pass through it.
        searchField.setText("0");
        searchField.setSelection(1);
        // Refilling with "0" fires afterTextChanged again, but the length is then 1, so it stops
        // after one pass.
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Service 2 keeps a leading "0" in the field
                if (paymentRequest.getServiceId() == 2 && s.length() == 0) {
                    searchField.setText("0");
                    searchField.setSelection(1);
                }
            }
        });

        findViewById(R.id.btn_find).setOnClickListener(v -> {
            // Clearing the other criterion keeps an earlier value out of the request; the text,
            // including any leading "0", is sent as typed.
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

            AuthToken authToken = TokenManager.getAuthToken(this);
            showProgressDialog();
            // The reply arrives in handleResponse, which closes the progress dialog.
            apiManager.getUtilityDebt(authToken, paymentRequest);
        });

        return true;
    }

    /**
     * With true, selects phone search: the layout hint becomes the phone prompt, the phone button
     * is underlined orange bold and the code button plain gray regular; false reverses the hint
     * and both styles.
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
}
