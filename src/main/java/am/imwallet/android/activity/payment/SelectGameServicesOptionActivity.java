/*
 * Lets the user pick an online-game service from a horizontal list, type an account identifier and
 * look it up. A matching reply opens OnlineServicePayment with the chosen service and the lookup
 * details. The list position lives in selectedPos: the adapter starts from it, onItemClick updates
 * it, and it is read both when the request is sent and when the reply arrives. Requests go through
 * the PaymentApiManager built in createApiManager, and replies come back through handleResponse.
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
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONObject;

public class SelectGameServicesOptionActivity extends ApiClient<PaymentApiManager>
        implements EmoneyRecyclerAdapter.ItemClickListener {

    public static final String EXTRA_SERVICES = "services";
    /**
     * Index into items; 0 makes the first service selected before any tap, and the same value is
     * handed to the adapter as its initial selection.
     */
    private int selectedPos = 0;
    private ArrayList<ServiceModel> items;
    private EditText txtInfoField;

    @Override
    public void onItemClick(int pos) {
        selectedPos = pos;
    }

    @Override
    protected void handleResponse(int code, JSONObject body) {
        dismissProgressDialog();
        // Only a reply with code 171 moves on; any other code just closes the progress dialog and
        // leaves the user on this screen.
        if (code == 171) {
            Intent intent = new Intent(this, OnlineServicePayment.class);

            intent.putExtra("bookmaker_transfer", items.get(selectedPos));
            intent.putExtra("account_id_extra", txtInfoField.getText().toString());
            intent.putExtra("rocket_line_check_enabled_extra",
                    new RocketLineAvailabilityChecker().getRocketLineAvailability(body.toString()));

            Gson gson = new Gson();

            // optJSONObject gives null when InstallmentLimits is absent or not an object, so the
            // extra is then sent as null instead of failing.
            JSONObject jsonObject = body.optJSONObject("InstallmentLimits");
            RocketLineData rocketLineData = null;
            if (jsonObject != null) {
                rocketLineData = gson.fromJson(jsonObject.toString(), RocketLineData.class);
            }
            intent.putExtra("rocket_line_data_extra", rocketLineData);

            startActivity(intent);
        }


    }

    @Override
    protected PaymentApiManager createApiManager() {
        return new PaymentApiManager(this, this);
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.activity_select_game_option);
        findViewById(R.id.btn_back).setOnClickListener((v) -> onBackPressed());
        TextView title = findViewById(R.id.service_title);
        title.setText(getString(R.string.online_games_key));
        items = getIntent().getParcelableArrayListExtra(EXTRA_SERVICES);
        RecyclerView recyclerView = findViewById(R.id.utility_payment_recycler_view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        EmoneyRecyclerAdapter adapter = new EmoneyRecyclerAdapter(this, items, selectedPos);
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);
        txtInfoField = findViewById(R.id.info_field);


        txtInfoField.requestFocus();


        findViewById(R.id.btn_find).setOnClickListener((v) -> {

            // The emptiness check trims, but the request below sends the raw text, so "  ab "
            // passes and is sent with its spaces.
            if (TextUtils.isEmpty(txtInfoField.getText().toString().trim())) {
                showInfoAlertByResId(R.string.fill_all_fields_key);
                return;

            }

            showProgressDialog();
            apiManager.getGameAccountDetails(txtInfoField.getText().toString(), items.get(selectedPos).getServiceId(),
                    Helper.getAuthToken(this));
        });
        return true;
    }

}
