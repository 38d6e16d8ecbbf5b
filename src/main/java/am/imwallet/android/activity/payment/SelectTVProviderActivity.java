/*
 * Shows a horizontal list of TV providers, takes a customer id or phone number, asks the server
 * for the debt, and opens a payment editor with the answer. setupView builds the screen, selects
 * the provider at position 0 and starts the branch list request. A provider click maps its list
 * position to a service id in the inherited paymentRequest. The find button copies the typed text
 * into paymentRequest and calls apiManager. Results come back through handleResponse. Branch
 * selection needs the branch list response first, because onClick, onItemsChoose and the 174 debt
 * call all read branches or selectedBranch.
 */
package am.imwallet.android.activity.payment;

import am.imwallet.android.IdramApp;
import am.imwallet.android.R;
import am.imwallet.android.data.AuthToken;
import am.imwallet.android.data.RocketLineData;
import am.imwallet.android.data.ShantTvCountryModel;
import am.imwallet.android.data.UtilityDebt;
import am.imwallet.android.fragments.SlideUpBaseFragment;
import am.imwallet.android.fragments.SlideUpChooserFragment;
import am.imwallet.android.paymentmanagment.RocketLineAvailabilityChecker;
import am.imwallet.android.security.utils.TokenManager;
import am.imwallet.android.util.Helper;
import am.imwallet.android.util.UtilityPaymentSearchPolicy;
import am.imwallet.android.view.Button;
import am.imwallet.android.view.InputField;
import am.imwallet.android.view.adapter.UtilityPaymentRecyclerAdapter;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener for provider clicks from the adapter, for picks from the
 * slide-up chooser and for taps on the branch field.
 */
public class SelectTVProviderActivity extends UtilityPaymentFlowActivity implements UtilityPaymentRecyclerAdapter.ItemClickListener, SlideUpBaseFragment.OnActionListener, View.OnClickListener {

    /**
     * Order must match R.array.tv_operators and the cases in handleListItem, since a list position
     * picks both the icon and the service id. This array has seven entries and positions 0 to 6
     * each set a service id.
     */
    public static final int[] ICONS = {
            R.drawable.ucom,
            R.drawable.viva,
            R.drawable.rostelecom,
            R.drawable.ctv,
            R.drawable.vtelecom,
            R.drawable.shant,
            R.drawable.artsakhkap
    };

    /**
     * Used instead of ICONS when the is_group_item extra is true, paired by index with
     * R.array.tv_operators_group and handleGroupListItem. It has six entries and no entry that
     * maps to service 174, so group mode never shows the branch controls.
     */
    public static final int[] GROUP_ICONS = {
            R.drawable.ucom,
            R.drawable.viva,
            R.drawable.rostelecom,
            R.drawable.ctv,
            R.drawable.vtelecom,
            R.drawable.artsakhkap
    };

    /**
     * Decides which request field the find button fills. setupView sets it to CUSTOMER_ID, and
     * setSelectedSearchType updates it.
     */
    private UtilityPaymentSearchPolicy utilityPaymentSearchPolicy;
    /**
     * Both layouts stay hidden unless the selected service id is 174, as set in onItemClick.
     */
    private View searchOptionsLay;
    private View selectCountryLay;
    private Button btnSearchByCode;
    private Button btnSearchByPhone;
    /**
     * Built in code by addSpinner rather than inflated from the layout.
     */
    private InputField spinnerField;
    private EditText searchField;
    private TextInputLayout inputFieldLay;

    /**
     * Null until response 1001 arrives, and onClick checks for that. Chooser positions index
     * straight into this list, because the chooser values are built from it in the same order.
     */
    private List<ShantTvCountryModel> branches;
    /**
     * Set to the first branch when the list loads and replaced by a chooser pick. Its branch id is
     * sent with service 174 debt requests.
     */
    private ShantTvCountryModel selectedBranch;

    @Override
    protected boolean setupView() {

        //get the view
        setContentView(R.layout.activity_select_tv_provider);

        //back button
        findViewById(R.id.btn_back).setOnClickListener(view -> onBackPressed());

        //set the title
        ((TextView) findViewById(R.id.service_title)).setText(getString(R.string.tv_key));

        //init the search policy
        utilityPaymentSearchPolicy = UtilityPaymentSearchPolicy.CUSTOMER_ID;

        //get the tv providers list titles
        String[] tvProviderNames;
        int[] images;
        // The same extra is read again in onItemClick and handleResponse, so the list shown and
        // the position-to-id mapping always agree.
        if (getIntent().getBooleanExtra("is_group_item", false)) {
            tvProviderNames = getResources().getStringArray(R.array.tv_operators_group);
            images = GROUP_ICONS;
        } else {
            tvProviderNames = getResources().getStringArray(R.array.tv_operators);
            images = ICONS;
        }

        selectCountryLay = findViewById(R.id.select_country_lay);
        searchOptionsLay = findViewById(R.id.search_options_lay);
        btnSearchByPhone = findViewById(R.id.btn_phone);
        btnSearchByCode = findViewById(R.id.btn_code);
        btnSearchByPhone.setOnClickListener(view -> setSelectedSearchType(true));
        btnSearchByCode.setOnClickListener(view -> setSelectedSearchType(false));

        inputFieldLay = findViewById(R.id.input_field_lay);
        searchField = findViewById(R.id.info_field);
        searchField.requestFocus();
        // The policy was set to CUSTOMER_ID just above, so setup applies the customer-id hint and
        // button styles.
        switch (utilityPaymentSearchPolicy) {

            case CUSTOMER_ID:
                setSelectedSearchType(false);
                break;

            case PHONE:
                setSelectedSearchType(true);
                break;
        }

        //init tv providers list
        RecyclerView tvProvidersListView = findViewById(R.id.utility_payment_recycler_view);
        tvProvidersListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tvProvidersListView.setHasFixedSize(true);
        // The adapter pairs names and icons by index, so each names array must line up with its
        // icons array.
        UtilityPaymentRecyclerAdapter billTypeListAdapter = new UtilityPaymentRecyclerAdapter(tvProviderNames, images);
        billTypeListAdapter.setItemClickListener(this);
        tvProvidersListView.setAdapter(billTypeListAdapter);

        //handle the find button click event
        findViewById(R.id.btn_find).setOnClickListener(view -> {

            //set search phone / customer id
            switch (utilityPaymentSearchPolicy) {

                // Clears the other identifier so the request carries only one of phone or customer
                // id.
                case PHONE:
                    paymentRequest.setCustomerId(null);
                    paymentRequest.setPhone(searchField.getText().toString());
                    break;

                case CUSTOMER_ID:
                    paymentRequest.setPhone(null);
                    paymentRequest.setCustomerId(searchField.getText().toString());
                    break;
            }

            // The token is read on each click rather than cached when the screen opens.
            AuthToken authToken = TokenManager.getAuthToken(this);

            // Launch the progress dialog
            showProgressDialog();

            // Service 174 uses a separate endpoint that also needs the chosen branch id, which
            // response 1001 or the chooser set.
            if (paymentRequest.getServiceId() == 174) {
                paymentRequest.setGasBranchId(selectedBranch.getBranchId());
                apiManager.getShantTvDebt(authToken, paymentRequest);
            } else {
                apiManager.getUtilityDebt(authToken, paymentRequest);
            }
        });

        // Init and handle the default tv provider
        handleListItem(0);

        //add select country spinner
        addSpinner();

        return true;
    }

    /**
     * Adds the branch picker field below the layout's own views and starts the branch request,
     * whose response later fills the field's value.
     */
    private void addSpinner() {

        spinnerField = new InputField(this);

        spinnerField.getField().setId(R.id.spinner_field);
        spinnerField.getField().setHint(R.string.branch_key);
        spinnerField.getField().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.triangle_down, 0);
        getCountries();

        View fieldView = spinnerField.getField();
        // With focus off, a tap fires onClick and opens the chooser instead of a keyboard.
        fieldView.setFocusable(false);
        fieldView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        // onClick matches on the spinner_field id given to the inner field above.
        fieldView.setOnClickListener(this);

        LinearLayout container = findViewById(R.id.spinner_container);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        container.addView(spinnerField, lp);
    }

    /**
     * Picks the localized branch name from the app's language code. "en" and "ru" get their own
     * fields, and any other code falls back to getBranchNameAM.
     */
    private String getBranchName(ShantTvCountryModel country) {
        String lang = ((IdramApp)getApplication()).getUserLanguage();
        if (lang.equals("en")) {
            return country.getBranchNameEN();
        } else if (lang.equals("ru")){
            return country.getBranchNameRU();
        }
        return country.getBranchNameAM();
    }

    /**
     * The progress dialog opened here is closed in handleResponse, and the result arrives there as
     * response 1001.
     */
    private void getCountries() {
        showProgressDialog();
        apiManager.getShatTvCountries(Helper.getAuthToken(this));
    }

    // Maps the selected group provider position to its service id
    private void handleGroupListItem(int position) {

        // Positions 0 to 4 match handleListItem. Position 5 maps to 180, which is position 6 in
        // the non-group list. Any other position leaves the previous service id in place.
        switch (position) {

            case 0:
                paymentRequest.setServiceId(9);
                break;

            case 1:
                paymentRequest.setServiceId(6);
                break;

            case 2:
                paymentRequest.setServiceId(85);
                break;

            case 3:
                paymentRequest.setServiceId(75);
                break;

            case 4:
                paymentRequest.setServiceId(151);
                break;

            case 5:
                paymentRequest.setServiceId(180);
                break;
        }
    }

    // Maps the selected provider position to its service id
    private void handleListItem(int position) {

        // For example, a click at position 5 sets 174, and onItemClick then shows the branch and
        // search-option layouts. Positions outside 0 to 6 keep the previous id.
        switch (position) {

            case 0:
                paymentRequest.setServiceId(9);
                break;

            case 1:
                paymentRequest.setServiceId(6);
                break;

            case 2:
                paymentRequest.setServiceId(85);
                break;

            case 3:
                paymentRequest.setServiceId(75);
                break;

            case 4:
                paymentRequest.setServiceId(151);
                break;

            case 5:
                paymentRequest.setServiceId(174);
                break;

            case 6:
                paymentRequest.setServiceId(180);
                break;
        }
    }

    /**
     * Sets the policy and places the hint. For most services the hint is the TextInputLayout's
     * floating label. For 174 the floating label is cleared and disabled and the hint goes on the
     * EditText itself. The hint must be re-applied whenever the service id changes.
     */
    private void setSelectedSearchType(boolean isPhone) {
        if (isPhone) {

            utilityPaymentSearchPolicy = UtilityPaymentSearchPolicy.PHONE;

            if (paymentRequest.getServiceId() != 174) {

                inputFieldLay.setHint(getString(R.string.customer_number_key));
                inputFieldLay.setHintAnimationEnabled(true);
                searchField.setHint("");

            } else {

                inputFieldLay.setHint("");
                inputFieldLay.setHintAnimationEnabled(false);
                searchField.setHint(getString(R.string.customer_number_key));
            }

            // The active option is drawn plain gray and regular, and the other is underlined,
            // orange and bold.
            btnSearchByPhone.setPaintFlags(0);
            btnSearchByPhone.setTextColor(ContextCompat.getColor(this, R.color.gray_1));
            btnSearchByPhone.setTypeface(Helper.getDefaultTypeface());

            btnSearchByCode.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            btnSearchByCode.setTextColor(ContextCompat.getColor(this, R.color.orange_1));
            btnSearchByCode.setTypeface(Helper.getDefaultBoldTypeface());

        } else {

            utilityPaymentSearchPolicy = UtilityPaymentSearchPolicy.CUSTOMER_ID;

            if (paymentRequest.getServiceId() != 174) {

                inputFieldLay.setHint(getString(R.string.customer_id_key));
                inputFieldLay.setHintAnimationEnabled(true);
                searchField.setHint("");

            } else {

                inputFieldLay.setHint("");
                inputFieldLay.setHintAnimationEnabled(false);
                searchField.setHint(getString(R.string.customer_id_key));
            }

            btnSearchByCode.setPaintFlags(0);
            btnSearchByCode.setTextColor(ContextCompat.getColor(this, R.color.gray_1));
            btnSearchByCode.setTypeface(Helper.getDefaultTypeface());

            btnSearchByPhone.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            btnSearchByPhone.setTextColor(ContextCompat.getColor(this, R.color.orange_1));
            btnSearchByPhone.setTypeface(Helper.getDefaultBoldTypeface());
        }
    }

    @Override
    public void onClick(View v) {
        // Ignores taps before branches load, so the chooser never opens with an empty list.
        if (v.getId() == R.id.spinner_field && branches != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up);

            ArrayList<String> values = new ArrayList<>();
            for (ShantTvCountryModel country : branches) {
                values.add(getBranchName(country));
            }
            // The value list is built in branches order, so the position onItemsChoose gets back
            // indexes the same branch.
            SlideUpBaseFragment fragment = SlideUpChooserFragment.newInstance(getString(R.string.shanttv_key), getString(R.string.select_country_key), values, true);
            fragment.setOnActionListener(this);
            transaction.add(R.id.frame_container, fragment);
            // Adding to the back stack lets the onBackPressed call in onItemsChoose pop the
            // chooser rather than close the activity.
            transaction.addToBackStack("suff");
            transaction.commit();
        }
    }

    /**
     * Maps the clicked position through the list matching the current mode, then resets the search
     * type to customer id so the hint placement matches the new service id.
     */
    @Override
    public void onItemClick(int position) {

        // Init and handle the default tv
        if (getIntent().getBooleanExtra("is_group_item", false)) {
            handleGroupListItem(position);
        } else {
            handleListItem(position);
        }
        // Set search policy
        setSelectedSearchType(false);

        // Hides both layouts first, so moving away from 174 hides them again.
        selectCountryLay.setVisibility(View.GONE);
        searchOptionsLay.setVisibility(View.GONE);
        if (paymentRequest.getServiceId() == 174) {
            selectCountryLay.setVisibility(View.VISIBLE);
            searchOptionsLay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the picked branch, shows its localized name in the field, and closes the chooser.
     */
    @Override
    public void onItemsChoose(int position) {
        Helper.hideKeyboard(this);
        selectedBranch = branches.get(position);
        spinnerField.setFieldValue(getBranchName(selectedBranch));
        // Pops the chooser fragment that onClick added to the back stack.
        onBackPressed();
    }

    @Override
    protected void handleResponse(int responseId, JSONObject responseBodyObj) throws JSONException {

        // Runs for every response id, closing the dialog opened by the find button or by
        // getCountries.
        dismissProgressDialog();

        switch (responseId) {

            // The body is parsed as UtilityDebt and passed on to an editor activity.
            case 11:

                // Parsing the utility debt response
                GsonBuilder gsonb = new GsonBuilder();
                // Strips thousands separators before parsing, so "1,234.50" becomes 1234.5.
                // Registered for primitive double fields only.
                JsonDeserializer<Double> doubleDeserializer = (json, typeOfT, context) -> Double.parseDouble(json.getAsString().replaceAll(",", ""));
                gsonb.registerTypeAdapter(double.class, doubleDeserializer);
                UtilityDebt utilityDebt = gsonb.create().fromJson(responseBodyObj.toString(), UtilityDebt.class);
                Intent intent;
                // Service ids in this list open UtilityPaymentEditor with a name and type extra.
                // Any other id, such as 6, 85 or 75 from the provider list, opens
                // InternetPaymentEditor.
                if (paymentRequest.getServiceId() == 9 ||
                        paymentRequest.getServiceId() == 151 ||
                        paymentRequest.getServiceId() == 174 ||
                        paymentRequest.getServiceId() == 176 ||
                        paymentRequest.getServiceId() == 164 ||
                        paymentRequest.getServiceId() == 180) {
                    intent = new Intent(this, UtilityPaymentEditor.class);
                    intent.putExtra("payment_name_extra", getString(R.string.tv_key));
                    intent.putExtra("payment_type", paymentRequest.getServiceId());
                } else {
                    intent = new Intent(this, InternetPaymentEditor.class);
                }

                if (paymentRequest.getServiceId() == 174) {
                    // getJSONArray throws JSONException if Plans is missing, and that exception
                    // leaves handleResponse before the editor starts.
                    intent.putExtra("tv_plans_json_extra", responseBodyObj.getJSONArray("Plans").toString());
                }

                // Passes the group context through unchanged for the editor.
                boolean isGroupItem = getIntent().getBooleanExtra("is_group_item", false);
                intent.putExtra("group_id", getIntent().getStringExtra("group_id"));
                intent.putExtra("is_group_item", isGroupItem);
                // Once branches have loaded, selectedBranch is no longer null, so these extras go
                // out for every provider and not only 174.
                if (selectedBranch != null) {
                    intent.putExtra("country_name_extra", getBranchName(selectedBranch));
                    intent.putExtra("country_id_extra", String.valueOf(selectedBranch.getBranchId()));
                }

                intent.putExtra("payment_object", utilityDebt);

                // Handle RocketLine check functionality
                RocketLineAvailabilityChecker rocketLineAvailabilityChecker = new RocketLineAvailabilityChecker();
                // The checker reads the raw response text, separate from the Gson-parsed
                // UtilityDebt.
                boolean isRocketLineEnabled = rocketLineAvailabilityChecker.getRocketLineAvailability(responseBodyObj.toString());
                intent.putExtra("rocket_line_check_enabled_extra", isRocketLineEnabled);
                Gson gson = new Gson();
                JSONObject installmentLimitsJSON = responseBodyObj.optJSONObject("InstallmentLimits");
                // InstallmentLimits is optional. When it is absent, the extra is set to null.
                RocketLineData rocketLineData = installmentLimitsJSON != null ? gson.fromJson(installmentLimitsJSON.toString(), RocketLineData.class) : null;
                intent.putExtra("rocket_line_data_extra", rocketLineData);


                // Start the payment editor activity
                startActivity(intent);
                break;

            case 1001:
                // The branch list arrives under Result and is mapped to ShantTvCountryModel items
                // by Gson.
                String response = responseBodyObj.getJSONArray("Result").toString();
                Gson gsonParser = new Gson();
                Type listType = new TypeToken<List<ShantTvCountryModel>>(){}.getType();
                branches = gsonParser.fromJson(response, listType);
                // Defaults to the first branch, so a 174 search works even if the user never opens
                // the chooser.
                selectedBranch = branches.get(0);
                spinnerField.setFieldValue(getBranchName(selectedBranch));
                break;
        }
    }
}
