/*
 * Lets the user pick one e-money service from a list passed in by the launching intent, enter an
 * account and a name, and have the server check them before moving on to the transfer screen. The
 * adapter's click callback only records the chosen index in selectedPos. The next button validates
 * the inputs and sends checkEMoney, and the reply arrives later in handleResponse. On an accepted
 * reply, handleResponse builds the EmoneyTransfer intent from the selected service, the current
 * text of both fields, the group extras this screen received and the installment data parsed from
 * the reply.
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

public class SelectEMoneyOptionActivity extends ApiClient<PaymentApiManager> implements EmoneyRecyclerAdapter.ItemClickListener {
    /**
     * Intent key under which the caller passes the parcelable list of services; setupView reads it
     * into items.
     */
    public static final String EXTRA_SERVICES = "services";

    private EditText txtAccount, txtName;

    /**
     * Services shown in the list; null when the extra is absent, which the next button checks
     * before using it.
     */
    private ArrayList<ServiceModel> items;
    /**
     * Index into items of the chosen service; it starts at 0, so the first entry is preselected in
     * the adapter and is used if the user never taps.
     */
    private int selectedPos = 0;

    @Override
    public void onItemClick(int postion) {
        // Only stores the index; its range is checked when the next button is pressed, not here.
        selectedPos = postion;
    }

    @Override
    protected void  handleResponse (int id, JSONObject object) {
        // The dialog is closed before the filters below, so it also closes for replies that are
        // ignored.
        dismissProgressDialog();

        // Replies with any id other than 186 are ignored.
        if (id != 186)
            return;
        // optInt falls back to -1, so a reply without OpCode is treated like a failed one and no
        // screen opens.
        if (object.optInt("OpCode", -1) != 0)
            return;

        boolean isGroupItem = getIntent().getBooleanExtra("is_group_item", false);
        String groupId = getIntent().getStringExtra("group_id");

        Gson gson = new Gson();
        JSONObject rocketLineDataJson = object.optJSONObject("InstallmentLimits");
        // InstallmentLimits is optional; when it is absent, a null extra is forwarded.
        RocketLineData rocketLineData = rocketLineDataJson != null ? gson.fromJson(rocketLineDataJson.toString(), RocketLineData.class) : null;
        boolean isRocketLineEnabled = new RocketLineAvailabilityChecker().getRocketLineAvailability(object.toString());

        Intent intent = new Intent(this, EmoneyTransfer.class);
        // selectedPos and the field text are read at reply time, so edits made while the request
        // was running are what the next screen receives.
        intent.putExtra("bookmaker_transfer", items.get(selectedPos));
        intent.putExtra("account_id", txtAccount.getText().toString().trim());
        intent.putExtra("name_extra", txtName.getText().toString().trim());
        intent.putExtra("is_group_item", isGroupItem);
        intent.putExtra("group_id", groupId);
        intent.putExtra("rocket_line_data_extra", rocketLineData);
        intent.putExtra("rocket_line_check_enabled_extra", isRocketLineEnabled);
        startActivity(intent);
    }

    @Override
    protected PaymentApiManager createApiManager() {
        return new PaymentApiManager(this, this);
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.activity_select_emoney_option);
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        TextView tvTitle = findViewById(R.id.txt_toolbar_title);
        tvTitle.setTypeface(Helper.getDefaultBoldTypeface());
        tvTitle.setText(R.string.e_money_systems_key);

        txtAccount = findViewById(R.id.info_field);
        txtAccount.requestFocus();
        txtName = findViewById(R.id.txt_name);

        RecyclerView rv = findViewById(R.id.emoney_recycler_view);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rv.setLayoutManager(layoutManager);
        rv.setHasFixedSize(true);
        items = getIntent().getParcelableArrayListExtra(EXTRA_SERVICES);

        EmoneyRecyclerAdapter adapter = new EmoneyRecyclerAdapter(this, items, selectedPos);
        adapter.setItemClickListener(this);
        rv.setAdapter(adapter);

        findViewById(R.id.btn_next).setOnClickListener(v -> {
            // Stops on a missing services extra or an index past the end, for example selectedPos
            // 3 with two items.
            if (items == null || selectedPos >= items.size())
                return;
            final boolean success;
            String[] item = new String[] {
                    txtAccount.getText().toString().trim(),
                    txtName.getText().toString().trim()};

            // Helper.isEmpty judges both trimmed values together; when it reports empty, no
            // request is sent.
            success = !Helper.isEmpty(item);

            if (!success) {
                showInfoMessage(getString(R.string.please_fill_all_fields_correctly_key));
                return;
            }

            showProgressDialog();
            // Integer.parseInt throws NumberFormatException if the service id is not a decimal
            // integer.
            apiManager.checkEMoney(
                    Integer.parseInt(items.get(selectedPos).getServiceId()),
                    item[0],
                    item[1],
                    Helper.getAuthToken(this));
        });

        return true;
    }
}
