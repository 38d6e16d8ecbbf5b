/*
 * Lets the user pick a cash-withdrawal service from a horizontal list received in the intent, pick
 * a branch when needed, enter recipient details, and then opens BankCashWithdraw. setupView reads
 * the services and preselects the first one through onItemClick. For the two services whose ids
 * are AEB_SERVICE_ID and ASHIB_SERVICE_ID, onItemClick shows the branch area and calls addSpinner.
 * addSpinner requests that bank's branches, and handleResponse stores them in bankBranches.
 * Tapping the branch field opens a SlideUpChooserFragment; onItemsChoose stores the pick in
 * selectedBranch. The Next button reads selectedService and selectedBranch when it builds the
 * outgoing intent.
 */
package am.imwallet.android.activity.withdraw;

import am.imwallet.android.IdramApp;
import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.api.BanksManager;
import am.imwallet.android.data.BankBranchModel;
import am.imwallet.android.data.ServiceModelCommission;
import am.imwallet.android.fragments.SlideUpBaseFragment;
import am.imwallet.android.fragments.SlideUpChooserFragment;
import am.imwallet.android.util.Helper;
import am.imwallet.android.view.InputField;
import am.imwallet.android.view.adapter.CachServicesRecyclerAdapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectWithdrawCacheServiceActivity extends ApiClient<BanksManager>
        implements CachServicesRecyclerAdapter.ItemClickListener, View.OnClickListener,
        SlideUpBaseFragment.OnActionListener {

    /**
     * Intent key for the service list; WithdrawFragment puts the list under the same literal
     * "services".
     */
    public static final String EXTRA_SERVICES = "services";
    /**
     * Service ids are compared as strings against getServiceId(); only these two ids show and use
     * the branch chooser.
     */
    public static final String AEB_SERVICE_ID = "12";
    public static final String ASHIB_SERVICE_ID = "14";

    /**
     * Services from the intent; an adapter position indexes this list directly in onItemClick.
     */
    private ArrayList<ServiceModelCommission> items;
    private View selectBranchLay;
    private ArrayList<BankBranchModel> bankBranches;
    /**
     * Reset to null on every service change and set only by onItemsChoose, so it stays null until
     * the user picks from the chooser.
     */
    private BankBranchModel selectedBranch;
    private InputField spinnerField;


    private ServiceModelCommission selectedService;
    private EditText txtName;
    private EditText txtSurname;
    private EditText txtNotes;

    /**
     * The branch request is asynchronous: its result arrives later in handleResponse, and until
     * then the new field exists but onClick opens nothing. Services other than the two branch
     * services return before any view is built.
     */
    private void addSpinner() {
        BanksManager bankManager = null;
        if (AEB_SERVICE_ID.equals(selectedService.getServiceId())) {
            showProgressDialog();
            bankManager = apiManager;
            bankManager.getAEBranches(Helper.getAuthToken(this));
        } else if (ASHIB_SERVICE_ID.equals(selectedService.getServiceId())) {
            showProgressDialog();
            bankManager = apiManager;
            bankManager.getASHIBBranches(Helper.getAuthToken(this));
        } else {
            return;
        }

        spinnerField = new InputField(this);

        // onClick recognises the field by this id, so changing it disconnects the chooser.
        spinnerField.getField().setId(R.id.spinner_field);
        spinnerField.getField().setHint(R.string.select_bank_branch_key);
        spinnerField.getField().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.triangle_down,
                0);

        View item = spinnerField.getField();
        // Not focusable, so a tap does not start text editing and goes to the click listener
        // instead.
        item.setFocusable(false);
        item.setBackgroundColor(getResources().getColor(android.R.color.transparent));

        item.setOnClickListener(this);

        LinearLayout container = findViewById(R.id.spinner_container);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Clearing first means switching between the two branch services replaces the field
        // instead of stacking a second one.
        container.removeAllViews();
        container.addView(spinnerField, params);

    }

    /**
     * Picks the title for the app language: "en" gives getTitleEN, "ru" gives getTitleRU, and any
     * other language gives getTitle. A null or empty localized title falls back to getTitle; for
     * example, language "ru" with an empty Russian title shows the default title.
     */
    private String getBranchName(BankBranchModel bankBranch) {
        String lang = ((IdramApp) getApplication()).getUserLanguage();
        String itemName;
        switch (lang) {
            case "en":
                itemName = bankBranch.getTitleEN();
                break;
            case "ru":
                itemName = bankBranch.getTitleRU();
                break;
            default:
                itemName = bankBranch.getTitle();
                break;
        }

        if (itemName == null || itemName.length() == 0) {
            itemName = bankBranch.getTitle();
        }
        return itemName;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.spinner_field) {

            // The chooser opens only after a non-empty branch list has arrived.
            if (bankBranches != null && bankBranches.size() > 0) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();

                transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up);

                // Names are added in bankBranches order, so the position the chooser reports maps
                // back to the same branch in onItemsChoose.
                ArrayList<String> items = new ArrayList<>();
                for (BankBranchModel item : bankBranches) {
                    items.add(getBranchName(item));
                }

                SlideUpBaseFragment frag = SlideUpChooserFragment.newInstance(
                        getString(R.string.bank_for_cashout_key),
                        getString(R.string.select_bank_branch_key), items, true);
                frag.setOnActionListener(this);
                transaction.add(R.id.frame_container, frag);
                // Putting the chooser on the back stack lets onBackPressed in onItemsChoose pop it
                // rather than leave the activity.
                transaction.addToBackStack("suff");
                transaction.commit();
            }
        }
    }

    /**
     * Called by the adapter on a tap and by setupView with position 0.
     */
    @Override
    public void onItemClick(int position) {
        selectedService = items.get(position);
        // A branch chosen for the previous service does not belong to the new one, so it is
        // dropped.
        selectedBranch = null;
        if (AEB_SERVICE_ID.equals(selectedService.getServiceId())
                || ASHIB_SERVICE_ID.equals(selectedService.getServiceId())) {
            selectBranchLay.setVisibility(View.VISIBLE);
            addSpinner();
        } else {
            selectBranchLay.setVisibility(View.GONE);
        }
    }

    /**
     * Callback from the chooser; position indexes bankBranches because the names were built in
     * that order.
     */
    @Override
    public void onItemsChoose(int position) {
        Helper.closeKeyboard(this, txtName);
        selectedBranch = bankBranches.get(position);
        spinnerField.setFieldValue(getBranchName(selectedBranch));
        // Pops the chooser fragment added in onClick.
        onBackPressed();
    }

    /**
     * Every response here is parsed as a branch list and replaces bankBranches wholesale.
     */
    @Override
    protected void handleResponse(int requestId, JSONObject object) throws JSONException {
        dismissProgressDialog();
        // The TypeToken keeps the generic element type, so Gson builds BankBranchModel objects
        // instead of generic maps.
        Type type = new TypeToken<ArrayList<BankBranchModel>>() {
        }.getType();
        Gson gson = new Gson();
        bankBranches = gson.fromJson(object.getJSONArray("Result").toString(), type);

    }

    @Override
    protected BanksManager createApiManager() {
        return new BanksManager(this, this);
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.activity_select_withdraw_cache_service);

        findViewById(R.id.btn_back).setOnClickListener(view -> {
            SelectWithdrawCacheServiceActivity.this.onBackPressed();
        });

        TextView txtToolbarTitle = findViewById(R.id.txt_toolbar_title);
        txtToolbarTitle.setTypeface(Helper.getDefaultBoldTypeface());
        txtToolbarTitle.setText(R.string.bank_for_cashout_key);

        selectBranchLay = findViewById(R.id.select_branch_lay);

        txtName = findViewById(R.id.txt_name);
        txtSurname = findViewById(R.id.txt_surname);
        txtNotes = findViewById(R.id.txt_notes);

        txtName.requestFocus();

        RecyclerView recyclerView = findViewById(R.id.banks_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(SelectWithdrawCacheServiceActivity.this,
                LinearLayoutManager.HORIZONTAL, false));

        recyclerView.setHasFixedSize(true);

        // Without a list or with an empty one, selectedService gets a blank model so later
        // getServiceId() calls have an object, and the input fields are hidden.
        items = getIntent().getParcelableArrayListExtra(EXTRA_SERVICES);
        selectedService = items != null && !items.isEmpty() ? items.get(0) :
                new ServiceModelCommission();
        LinearLayout fields = findViewById(R.id.lay_fields);
        if (items != null && !items.isEmpty()) {
            fields.setVisibility(View.VISIBLE);
            // Runs the same path as a tap, so a first service that is a branch service triggers
            // the branch request immediately.
            onItemClick(0);
        } else {
            fields.setVisibility(View.GONE);
        }

        CachServicesRecyclerAdapter adapter = new CachServicesRecyclerAdapter(SelectWithdrawCacheServiceActivity.this, items, 0);
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);

        findViewById(R.id.btn_next).setOnClickListener(view -> {
            String name = txtName.getText().toString().trim();
            String surname = txtSurname.getText().toString().trim();
            String notes = txtNotes.getText().toString().trim();

            // Helper.isEmpty checks the name, surname and notes together, and nothing is sent
            // until the check passes.
            if (Helper.isEmpty(name, surname, notes)) {
                showInfoMessage(getString(R.string.please_fill_all_fields_correctly_key));
            } else {
                Intent intent = new Intent(SelectWithdrawCacheServiceActivity.this, BankCashWithdraw.class);
                intent.putExtra("service", selectedService);
                // Only the two branch services carry a "branch" extra; other services send none.
                if (AEB_SERVICE_ID.equals(selectedService.getServiceId()) || ASHIB_SERVICE_ID.equals(selectedService.getServiceId())) {
                    intent.putExtra("branch", selectedBranch);
                }
                // Group flags are passed through from this activity's own intent, and
                // is_group_item defaults to false.
                intent.putExtra("is_group_item", getIntent().getBooleanExtra("is_group_item", false));
                intent.putExtra("group_id", getIntent().getStringExtra("group_id"));
                // Recipient is name and surname joined by one space, e.g. "Jane" and "Doe" give
                // "Jane Doe".
                intent.putExtra("recipment_data", new StringBuilder().append(name).append(" ").append(surname).toString());
                intent.putExtra("extra_notes", notes);
                startActivity(intent);
            }
        });
        return true;
    }
}
