/*
 * Lets the user pick an e-money service from a horizontal list passed in through the intent, enter
 * an amount and see it converted at the service's rate. selectedPos is shared by the adapter
 * click, the text watcher and the Top Up button. The button sends emoneyRefill with the selected
 * service and the raw amount text, and an OpCode 0 reply opens the returned URL in
 * WebViewActivity. If the list is missing or empty, the activity finishes in setupView.
 */
package am.imwallet.android.activity.refill;

import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.activity.WebViewActivity;
import am.imwallet.android.api.RefillManager;
import am.imwallet.android.data.ServiceModel;
import am.imwallet.android.util.Formatter;
import am.imwallet.android.util.Helper;
import am.imwallet.android.view.adapter.EmoneyRecyclerAdapter;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectEmoneyRefillOptionActivity
        extends ApiClient<RefillManager>
        implements EmoneyRecyclerAdapter.ItemClickListener,
        TextWatcher {
    /**
     * Intent key for a parcelable ArrayList of ServiceModel; without at least one entry the screen
     * closes.
     */
    public static final String EXTRA_SERVICES = "services";
    private List<ServiceModel> items;
    /**
     * Index into items, starting at 0 and updated by onItemClick; the total, the rate and the sent
     * service all come from this entry.
     */
    private int selectedPos = 0;
    private TextView txtCommission;
    private EditText txtAmount;
    private TextView txtRate;
    private TextView txtTotalMoney;

    @Override
    protected RefillManager createApiManager() {
        return new RefillManager(this, this);
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.activity_select_emoney_refill_option);
        findViewById(R.id.btn_back).setOnClickListener(view -> onBackPressed());
        TextView txtToolbarTitle = findViewById(R.id.txt_toolbar_title);
        txtToolbarTitle.setTypeface(Helper.getDefaultBoldTypeface());
        txtToolbarTitle.setText(R.string.by_e_money_systems_title_key);
        txtCommission = findViewById(R.id.txt_commission);
        txtAmount = findViewById(R.id.txt_amount);
        txtRate = findViewById(R.id.txt_exchange_rate);
        txtTotalMoney = findViewById(R.id.txt_total_money);
        // The watcher is attached before initCurrentItemView writes "0", so that write already
        // runs afterTextChanged for the selected service.
        txtAmount.addTextChangedListener(this);

        findViewById(R.id.btn_top_up).setOnClickListener((view -> {
            showProgressDialog();
            // The amount is sent exactly as typed, without parsing or checking it against any
            // limit.
            apiManager.emoneyRefill(Helper.getAuthToken(this), items.get(selectedPos), txtAmount.getText().toString());
        }));
        RecyclerView recyclerView = findViewById(R.id.emoney_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setHasFixedSize(true);
        items = getIntent().getParcelableArrayListExtra(EXTRA_SERVICES);
        if (items != null && items.size() > 0) {
            String value = Helper.getFormattedValue(0.0) + " " + items.get(selectedPos).getCurrency();
            txtTotalMoney.setText(value);
            EmoneyRecyclerAdapter recyclerItemAdapter = new EmoneyRecyclerAdapter(this, items, selectedPos);
            recyclerItemAdapter.setItemClickListener(SelectEmoneyRefillOptionActivity.this);
            recyclerView.setAdapter(recyclerItemAdapter);
            initCurrentItemView(selectedPos);
        } else {
            // Without services there is nothing to show or send, so the activity closes.
            finish();
            return false;
        }
        return true;
    }

    private void initCurrentItemView(int position) {
        // Positions outside the list, or a null entry, leave the views unchanged. Otherwise
        // switching services resets the amount to "0", which recomputes the total at the new rate.
        if (items != null && items.size() > 0 && position >= 0 && position < items.size()) {
            ServiceModel service = items.get(position);
            if (service != null) {
                txtRate.setText(String.valueOf(service.getRate()));
                // The commission is shown as a number followed by a percent sign, for example 1.5
                // becomes "1.5%".
                String value = String.valueOf(service.getCommission()) + "%";
                txtCommission.setText(value);
                txtAmount.setText(String.valueOf(0));

            }
        }
    }

    @Override
    public void onItemClick(int clickedPos) {
        selectedPos = clickedPos;
        initCurrentItemView(clickedPos);
    }

    @Override
    protected void handleResponse(int requestCode, JSONObject responseObj) {
        try {
            dismissProgressDialog();
            int opCode = responseObj.getInt("OpCode");
            // Only OpCode 0 together with request code 10006 opens the URL. Other replies just
            // dismiss the progress dialog, and a missing "OpCode" or "Url" ends in the catch with
            // no change to the screen.
            if (opCode == 0 && requestCode == 10006) {
                String url = responseObj.getString("Url");
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        } catch (JSONException e) {
            e.getMessage();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Example: with rate 400, the text "2000" gives 2000 / 400 = 5, which is formatted and
        // followed by the currency. Text longer than one character that starts with "0", such as
        // "05" or "0.5", is replaced with "0", and that replacement runs this watcher again to
        // show the total for 0.
        double enteredAmount = (TextUtils.isEmpty(txtAmount.getText().toString())) ? 0 : Double.parseDouble(txtAmount.getText().toString());
        if(txtAmount.getText().toString().length() > 1 && txtAmount.getText().toString().startsWith("0")) {
            txtAmount.setText("0");
        } else {
            String resultAmount = Helper.getFormattedValue(Formatter.formatMoney(enteredAmount / items.get(selectedPos).getRate())) + " " + items.get(selectedPos).getCurrency();
            txtTotalMoney.setText(resultAmount);
        }
    }
}
