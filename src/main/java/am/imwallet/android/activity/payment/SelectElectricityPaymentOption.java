/*
 * Lets the user choose one of two electricity providers, choose whether to look the debt up by
 * phone number or by customer id, and fetch that debt through the inherited apiManager. Provider
 * taps and the two search-type buttons both go through setSelectedSearchType, which keeps
 * utilityPaymentSearchPolicy, the field hint and the button styles in step. The inherited
 * paymentRequest collects the service id and the search value. The find button fills it according
 * to the policy and starts getUtilityDebt, and handleResponse parses the reply into a UtilityDebt
 * and opens UtilityPaymentEditor with it, the installment data and the group extras.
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
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;

import org.json.JSONObject;

public class SelectElectricityPaymentOption extends UtilityPaymentFlowActivity implements UtilityPaymentRecyclerAdapter.ItemClickListener {
    /**
     * Icons by list position, paired with the electricity_options string array; onItemClick maps
     * position 0 to service 1 and position 1 to service 127.
     */
    private static final int[] ICONS = new int[] { R.drawable.hec_electricity, R.drawable.electricity_artsakh };

    private EditText searchField;
    /**
     * Decides whether the find button sends the field text as phone or as customer id; only
     * setupView and setSelectedSearchType assign it.
     */
    private UtilityPaymentSearchPolicy utilityPaymentSearchPolicy;
    private Button btnSearchByPhone;
    private Button btnSearchByCode;
    /**
     * Phone/code toggle, shown only for the provider at position 0.
     */
    private View searchTypeView;

    @Override
    public void onItemClick(int pos) {
        // Position 1 hides the toggle and forces customer-id search, so phone search can't be
        // chosen for that provider; positions other than 0 and 1 change nothing.
        switch (pos) {
            case 0:
                paymentRequest.setServiceId(1);
                searchTypeView.setVisibility(View.VISIBLE);
                setSelectedSearchType(true);
                break;
            case 1:
                paymentRequest.setServiceId(127);
                searchTypeView.setVisibility(View.GONE);
                setSelectedSearchType(false);
                break;
        }
    }

    @Override
    protected void handleResponse(int id, JSONObject response) {
        // No id check here; every reply delivered to this screen is parsed as a utility debt.
        dismissProgressDialog();

        GsonBuilder builder = new GsonBuilder();
        // Amounts may arrive with comma separators, which Double.parseDouble would reject, so
        // commas are stripped first: "12,345.60" becomes 12345.6. It is registered for the
        // primitive double type, so it applies to double fields only.
        JsonDeserializer<Double> deserializer = (json, typeOfT, context) -> Double.parseDouble(json.getAsString().replaceAll(",", ""));
        builder.registerTypeAdapter(Double.TYPE, deserializer);
        Gson gson = builder.create();

        UtilityDebt utilityDebt = gson.fromJson(response.toString(), UtilityDebt.class);
        Intent intent = new Intent(this, UtilityPaymentEditor.class);
        intent.putExtra("payment_object", utilityDebt);
        intent.putExtra("is_group_item", getIntent().getBooleanExtra("is_group_item", false));
        intent.putExtra("group_id", getIntent().getStringExtra("group_id"));

        // Judged from the whole reply, separately from whether InstallmentLimits is present.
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
        setContentView(R.layout.activity_select_utility_electricy);
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        // Starts in phone search, so the switch below always takes the PHONE branch at startup.
        utilityPaymentSearchPolicy = UtilityPaymentSearchPolicy.PHONE;

        TextView tvTitle = findViewById(R.id.service_title);
        tvTitle.setTypeface(Helper.getDefaultBoldTypeface());
        tvTitle.setText(R.string.electricity_title_key);

        // The buttons and the field must be found before any setSelectedSearchType call, because
        // it restyles the buttons and sets the field hint.
        btnSearchByPhone = findViewById(R.id.btn_phone);
        btnSearchByCode = findViewById(R.id.btn_code);
        btnSearchByPhone.setOnClickListener(v -> setSelectedSearchType(true));
        btnSearchByCode.setOnClickListener(v -> setSelectedSearchType(false));

        // Must be assigned before a provider tap, since onItemClick changes its visibility.
        searchTypeView = findViewById(R.id.search_type_lay);
        searchField = findViewById(R.id.info_field);
        searchField.requestFocus();
        // Matches the provider at position 0, so a search made without any tap targets service 1.
        paymentRequest.setServiceId(1);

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
                getResources().getStringArray(R.array.electricity_options), ICONS);
        adapter.setItemClickListener(this);
        rv.setAdapter(adapter);

        findViewById(R.id.btn_find).setOnClickListener(v -> {
            switch (utilityPaymentSearchPolicy) {
                case PHONE:
                    // Clearing the other criterion keeps a value left from an earlier search under
                    // the other policy out of the request; the text is sent untrimmed.
                    paymentRequest.setCustomerId(null);
                    paymentRequest.setPhone(searchField.getText().toString());
                    break;
                case CUSTOMER_ID:
                    paymentRequest.setPhone(null);
                    paymentRequest.setCustomerId(searchField.getText().toString());
                    break;
            }

            // The token is fetched on each tap rather than kept in a field.
            AuthToken authToken = TokenManager.getAuthToken(this);
            showProgressDialog();
            // The reply comes back through handleResponse, which closes the progress dialog.
            apiManager.getUtilityDebt(authToken, paymentRequest);
        });

        return true;
    }

    /**
     * With true, selects phone search: the hint becomes the phone prompt, the phone button gets
     * plain gray regular text and the code button underlined orange bold; false reverses the hint
     * and both styles.
     */
    private void setSelectedSearchType(boolean isPhone) {
        if (isPhone) {
            utilityPaymentSearchPolicy = UtilityPaymentSearchPolicy.PHONE;
            searchField.setHint(R.string.fix_phone_key);
            btnSearchByPhone.setPaintFlags(0);
            btnSearchByPhone.setTextColor(ContextCompat.getColor(this, R.color.gray_1));
            btnSearchByPhone.setTypeface(Helper.getDefaultTypeface());
            btnSearchByCode.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            btnSearchByCode.setTextColor(ContextCompat.getColor(this, R.color.orange_1));
            btnSearchByCode.setTypeface(Helper.getDefaultBoldTypeface());
        } else {
            utilityPaymentSearchPolicy = UtilityPaymentSearchPolicy.CUSTOMER_ID;
            searchField.setHint(R.string.customer_id_key);
            btnSearchByCode.setPaintFlags(0);
            btnSearchByCode.setTextColor(ContextCompat.getColor(this, R.color.gray_1));
            btnSearchByCode.setTypeface(Helper.getDefaultTypeface());
            btnSearchByPhone.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            btnSearchByPhone.setTextColor(ContextCompat.getColor(this, R.color.orange_1));
            btnSearchByPhone.setTypeface(Helper.getDefaultBoldTypeface());
        }
    }
}
