/*
 * Lets the user pick one of the betting services passed in through the services extra, enter an
 * account identifier, and ask the API to check that account. Taps on the horizontal list reach
 * onItemClick, which stores the chosen index in selectedPos. The find button validates the input
 * and sends the check with the selected service. The response handler then opens BookmakerTransfer
 * with the service, the account id, the customer name, any amount range and installment-limit
 * data.
 */
package am.imwallet.android.activity.payment;

import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.api.PaymentApiManager;
import am.imwallet.android.data.RocketLineData;
import am.imwallet.android.data.ServiceModel;
import am.imwallet.android.paymentmanagment.RocketLineAvailabilityChecker;
import am.imwallet.android.util.Helper;
import am.imwallet.android.view.adapter.EmoneyRecyclerAdapter;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONObject;

public class SelectBookmakerOptionActivity extends ApiClient<PaymentApiManager> implements EmoneyRecyclerAdapter.ItemClickListener {

    /**
     * Key of the parcelable ServiceModel list that the starting intent supplies; setupView reads
     * it into items.
     */
    public static final String EXTRA_SERVICES = "services";

    private ArrayList<ServiceModel> items;
    private EditText txtInfoField;
    /**
     * Index into items of the chosen service. It starts at 0 and is also given to the adapter as
     * its initial selection.
     */
    private int selectedPos = 0;

    @Override
    public void onItemClick(int position) {
        // Stored without a bounds check; the find button later ignores an index outside items.
        selectedPos = position;
    }

    @Override
    protected PaymentApiManager createApiManager() {
        return new PaymentApiManager(this, this);
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.activity_select_bookmaker_option);
        findViewById(R.id.btn_back).setOnClickListener((view) -> onBackPressed());
        ((TextView) findViewById(R.id.service_title)).setText(getString(R.string.betting_key));
        items = getIntent().getParcelableArrayListExtra(EXTRA_SERVICES);
        RecyclerView recyclerView = findViewById(R.id.utility_payment_recycler_view);
        // A horizontal list, so the services sit side by side in one scrolling row.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setHasFixedSize(true);
        EmoneyRecyclerAdapter adapter = new EmoneyRecyclerAdapter(this, items, selectedPos);
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);

        txtInfoField = findViewById(R.id.info_field);
        txtInfoField.requestFocus();

        findViewById(R.id.btn_find).setOnClickListener((view) -> {
            String text = txtInfoField.getText().toString().trim();
            if (Helper.isEmpty(text)) {
                showInfoMessage(getString(R.string.please_fill_all_fields_correctly_key));
                return;
            }

            // Guards against an empty list or an index beyond it, doing nothing instead of letting
            // items.get throw.
            if (items.isEmpty() || selectedPos >= items.size())
                return;

            showProgressDialog();
            // Sends the selected ServiceModel itself together with the trimmed account text.
            apiManager.checkBookmaker(Helper.getAuthToken(this), items.get(selectedPos), text);
        });
        return true;
    }

    @Override
    protected void handleResponse(int requestId, JSONObject response) {
        dismissProgressDialog();
        // 23: bookmaker check response
        if (requestId == 23) {
            Intent intent = new Intent(this, BookmakerTransfer.class);
            // selectedPos is read when the reply arrives, so the service passed on is the one
            // selected at that moment.
            intent.putExtra("bookmaker_transfer", items.get(selectedPos));
            intent.putExtra("account_id_extra", txtInfoField.getText().toString().trim());
            RocketLineAvailabilityChecker rocketLineAvailabilityChecker = new RocketLineAvailabilityChecker();
            boolean rocketLineraceEnabled = rocketLineAvailabilityChecker.getRocketLineAvailability(response.toString());
            intent.putExtra("rocket_line_check_enabled_extra", rocketLineraceEnabled);
            Gson gson = new Gson();
            JSONObject rocketLineJson = response.optJSONObject("InstallmentLimits");
            RocketLineData rocketLineData = null;

            if (rocketLineJson != null) {
                rocketLineData = gson.fromJson(rocketLineJson.toString(), RocketLineData.class);
            }

            intent.putExtra("rocket_line_data_extra", rocketLineData);
            // Sent as an empty string when CustomerName is missing.
            intent.putExtra("account_name_extra", response.optString("CustomerName", ""));
            // The bounds are added only when AmountRange is present and an object; otherwise
            // neither extra is set. A missing bound becomes 0, for example {"MIN_AMOUNT":100}
            // sends a minimum of 100 and a maximum of 0.
            if (response.has("AmountRange")) {
                JSONObject amountRangeObject = (response.optJSONObject("AmountRange"));
                if (amountRangeObject != null) {
                    double minAmount = amountRangeObject.optDouble("MIN_AMOUNT", 0);
                    double maxAmount = amountRangeObject.optDouble("MAX_AMOUNT", 0);
                    intent.putExtra("min_amount_extra", minAmount);
                    intent.putExtra("max_amount_extra", maxAmount);
                }
            }
            startActivity(intent);
        }
    }
}
