/*
 * Lets the user pick one of three gas providers, pick a branch of that provider, and look up a
 * utility debt by phone number or customer ID, then opens UtilityPaymentEditor with the result.
 * The provider index in pos drives both the branch-list request and the service ID sent with the
 * debt lookup, so both calls stay in step with the highlighted tile. Branch lists and debt results
 * both come back through handleResponse, and the request code decides which one is being parsed.
 * The branches and selectedBranch fields are shared between the branch request, the slide-up
 * chooser and the debt search.
 */
package am.imwallet.android.activity.payment;

import am.imwallet.android.IdramApp;
import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.api.GasBranchesApiManager;
import am.imwallet.android.api.PaymentApiManager;
import am.imwallet.android.data.AuthToken;
import am.imwallet.android.data.GasBranchModel;
import am.imwallet.android.data.PaymentSearchRequestModel;
import am.imwallet.android.data.RocketLineData;
import am.imwallet.android.data.UtilityDebt;
import am.imwallet.android.fragments.SlideUpBaseFragment;
import am.imwallet.android.fragments.SlideUpChooserFragment;
import am.imwallet.android.paymentmanagment.RocketLineAvailabilityChecker;
import am.imwallet.android.security.utils.TokenManager;
import am.imwallet.android.util.Helper;
import am.imwallet.android.util.UtilityPaymentSearchPolicy;
import am.imwallet.android.view.Button;
import am.imwallet.android.view.InputField;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GasUtilityPayments extends ApiClient<GasBranchesApiManager> implements View.OnClickListener, SlideUpBaseFragment.OnActionListener{

    /**
     * An InputField used as a read-only dropdown: tapping it opens the branch chooser instead of
     * the keyboard.
     */
    private InputField spinnerField;
    private EditText searchField;
    private TextView txtGazprom, txtArtsakhgaz, txtArtsakhgazService;
    private Button btnSearchByPhone;
    private Button btnSearchByCode;
    private View searchTypeView;
    /**
     * Decides whether the search text is sent as a phone or as a customer ID; onClick reads it
     * when building the request.
     */
    private UtilityPaymentSearchPolicy utilityPaymentSearchPolicy;
    private TextInputLayout infoFieldLay;
    /**
     * Index of the selected provider tile (0, 1 or 2); read by getGasBranches,
     * setSelectedSearchType and the service-ID switch in onClick.
     */
    private int pos = 0;
    /**
     * Null while no list has arrived for the current provider; onClick uses that to refuse to open
     * the chooser.
     */
    private List<GasBranchModel> branches;
    private GasBranchModel selectedBranch;

    /**
     * Builds the branch field in code and places it in spinner_container, then requests the branch
     * list; the list's response fills in the field's value.
     */
    private void addSpinner() {
        spinnerField = new InputField(this);
        spinnerField.getField().setId(R.id.spinner_field);
        spinnerField.getField().setHint(R.string.branch_key);
        spinnerField.getField().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.triangle_down, 0);
        getGasBranches();

        EditText et = spinnerField.getField();
        // Non-focusable, so a tap fires the click listener (opening the chooser) rather than
        // starting text entry.
        et.setFocusable(false);
        et.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        et.setOnClickListener(this);
        LinearLayout spinnerContainer = (LinearLayout) findViewById(R.id.spinner_container);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        spinnerContainer.addView(spinnerField, params);
    }

    /**
     * Picks the branch name matching the app language: "en" and "ru" get their own names, and any
     * other value falls back to the AM name.
     */
    private String getBranchName(GasBranchModel model)
    {
        String language = ((IdramApp)getApplication()).getUserLanguage();
        if(language.equals("en"))
            return model.getBranchNameEN();

        if(language.equals("ru"))
            return model.getBranchNameRU();

        return model.getBranchNameAM();

    }

    /**
     * Starts the branch-list request for the provider in pos; the reply reaches handleResponse,
     * which dismisses the progress dialog. A pos outside 0..2 sends no request and leaves the
     * dialog showing.
     */
    private void getGasBranches() {
        showProgressDialog();
        switch (pos) {
            case 0:
                apiManager.getGasBranches(Helper.getAuthToken(this));
                break;
            case 1:
                apiManager.getArcakhGasBranches(Helper.getAuthToken(this));
                break;
            case 2:
                apiManager.getArcakhGasServiceBranches(Helper.getAuthToken(this));
                break;
        }
    }

    /**
     * Resets all three tiles to the plain style, then highlights the chosen one. The
     * phone/customer-ID toggle is shown only for tile 0, and tiles 1 and 2 are forced to
     * customer-ID search.
     */
    private void setSelectedItem(int position) {
        pos = position;
        findViewById(R.id.lay_gasprom).setBackgroundResource(R.drawable.white_round_bg);
        findViewById(R.id.lay_artsakh).setBackgroundResource(R.drawable.white_round_bg);
        findViewById(R.id.lay_artsakh_service).setBackgroundResource(R.drawable.white_round_bg);
        txtGazprom.setTypeface(Helper.getDefaultTypeface());
        txtArtsakhgaz.setTypeface(Helper.getDefaultTypeface());
        txtArtsakhgazService.setTypeface(Helper.getDefaultTypeface());
        searchTypeView.setVisibility(View.GONE);
        switch (position) {

            case 0:
                findViewById(R.id.lay_gasprom).setBackgroundResource(R.drawable.selected_gray_round_bg);
                txtGazprom.setTypeface(Helper.getDefaultBoldTypeface());
                searchTypeView.setVisibility(View.VISIBLE);
                setSelectedSearchType(true);
                break;

            case 1:
                findViewById(R.id.lay_artsakh).setBackgroundResource(R.drawable.selected_gray_round_bg);
                txtArtsakhgaz.setTypeface(Helper.getDefaultBoldTypeface());
                setSelectedSearchType(false);

                break;

            case 2:
                findViewById(R.id.lay_artsakh_service).setBackgroundResource(R.drawable.selected_gray_round_bg);
                txtArtsakhgazService.setTypeface(Helper.getDefaultBoldTypeface());
                setSelectedSearchType(false);

                break;
        }

        // Until the new list arrives, no branch from the previous provider's list is kept.
        branches = null;
        selectedBranch = null;
        getGasBranches();
    }

    /**
     * Stores the search policy and swaps the styling of the two toggle buttons. The button for the
     * mode that is not active is underlined, orange and bold, so it reads as the link to switch.
     * For tile 0 the hint sits inside the EditText and the floating TextInputLayout hint is
     * cleared. For other tiles the hint moves to the animated TextInputLayout label.
     */
    private void setSelectedSearchType(boolean phoneType) {
        if (phoneType) {
            utilityPaymentSearchPolicy = UtilityPaymentSearchPolicy.PHONE;
            if(pos!=0) {
                infoFieldLay.setHint(getString(R.string.fix_phone_key));
                infoFieldLay.setHintAnimationEnabled(true);
                searchField.setHint("");
            }
            else
            {
                infoFieldLay.setHint("");
                infoFieldLay.setHintAnimationEnabled(false);
                searchField.setHint(getString(R.string.fix_phone_key));
            }
            btnSearchByPhone.setPaintFlags(0);
            btnSearchByPhone.setTextColor(ContextCompat.getColor(this, R.color.gray_1));
            btnSearchByPhone.setTypeface(Helper.getDefaultTypeface());
            btnSearchByCode.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            btnSearchByCode.setTextColor(ContextCompat.getColor(this, R.color.orange_1));
            btnSearchByCode.setTypeface(Helper.getDefaultBoldTypeface());
        } else {
            utilityPaymentSearchPolicy = UtilityPaymentSearchPolicy.CUSTOMER_ID;
            if(pos!=0) {
                infoFieldLay.setHint(getString(R.string.customer_id_key));
                infoFieldLay.setHintAnimationEnabled(true);
                searchField.setHint("");
            }
            else
            {
                infoFieldLay.setHint("");
                infoFieldLay.setHintAnimationEnabled(false);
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
    protected void beforeViewCreated(Bundle savedInstanceState) {
        super.beforeViewCreated(savedInstanceState);
        // Default policy, set before setupView runs; setupView's closing switch applies it to the
        // UI.
        utilityPaymentSearchPolicy = UtilityPaymentSearchPolicy.PHONE;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.spinner_field) {
            // Still waiting for the branch list (or a provider was just switched), so there is
            // nothing to choose from yet.
            if (branches == null) {
                return;
            }

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up);
            List<String> items = new ArrayList<>();
            // Items are added in the same order as branches, so the index the chooser returns in
            // onItemsChoose indexes branches directly.
            for (GasBranchModel branchesModel : branches) {
                items.add(getBranchName(branchesModel));
            }

            Fragment fragment = SlideUpChooserFragment.newInstance("GAS", getString(R.string.select_gas_branch_key), (ArrayList<String>) items, true);
            ((SlideUpBaseFragment) fragment).setOnActionListener(this);

            ft.add(R.id.frame_container, fragment);
            // Placing the chooser on the back stack lets onItemsChoose close it with
            // onBackPressed.
            ft.addToBackStack("suff");
            ft.commit();
        } else if (v.getId() == R.id.btn_search) {
            String searchInfo = searchField.getText().toString();

            if(Helper.isEmpty(searchInfo))
            {
                showInfoMessage(getString(R.string.fill_all_fields_key));
                return;
            }
            PaymentSearchRequestModel paymentSearchRequestModel = new PaymentSearchRequestModel();
            // Maps the provider tile to the service ID sent to the server: pos 0 gives 4, 1 gives
            // 134, 2 gives 173.
            switch (pos) {

                case 0:
                    paymentSearchRequestModel.setServiceId(4);
                    break;

                case 1:
                    paymentSearchRequestModel.setServiceId(134);
                    break;

                case 2:
                    paymentSearchRequestModel.setServiceId(173);
                    break;
            }
            // Exactly one of phone and customer ID is filled and the other is explicitly nulled,
            // according to the current policy.
            switch (utilityPaymentSearchPolicy) {
                case CUSTOMER_ID:
                    paymentSearchRequestModel.setPhone(null);
                    paymentSearchRequestModel.setCustomerId(searchInfo);
                    break;

                case PHONE:
                    paymentSearchRequestModel.setCustomerId(null);
                    paymentSearchRequestModel.setPhone(searchInfo);
                    break;
            }
            // Sends -1 as the branch ID when no branch has been selected.
            paymentSearchRequestModel.setGasBranchId(selectedBranch !=null ? selectedBranch.getBranchId() : -1);
            AuthToken token = TokenManager.getAuthToken(this);
            PaymentApiManager paymentApiManager = new PaymentApiManager(this, this);
            showProgressDialog();
            paymentApiManager.getUtilityDebt(token, paymentSearchRequestModel);
        }
    }

    @Override
    public void onItemsChoose(int pos) {
        selectedBranch = branches.get(pos);
        spinnerField.setFieldValue(getBranchName(selectedBranch));
        onBackPressed();
    }

    @Override
    protected void handleResponse(int requestCode, JSONObject response) throws JSONException {
        dismissProgressDialog();

        // Code 11 is parsed as a UtilityDebt and forwarded to the editor; every other code falls
        // through to the branch-list parsing below.
        if (requestCode == 11) {
            GsonBuilder builder = new GsonBuilder();
            // amounts may come with thousands separators
            JsonDeserializer<Double> deserializer = (json, typeOfT, context) -> {
                String stringValue = json.getAsString();
                String value = stringValue.replaceAll(",", "");
                return Double.parseDouble(value);
            };

            // Registered for primitive double only, so boxed Double fields in UtilityDebt use
            // Gson's default parsing. Example: "1,250.50" becomes "1250.50" and then 1250.5.
            builder.registerTypeAdapter(Double.TYPE, deserializer);
            Gson customGson = builder.create();
            UtilityDebt debt = customGson.fromJson(response.toString(), UtilityDebt.class);
            Intent intent = new Intent(this, UtilityPaymentEditor.class);
            intent.putExtra("payment_object", debt);
            // Passes through the group extras this screen was started with, defaulting to false
            // and null when absent.
            intent.putExtra("is_group_item", getIntent().getBooleanExtra("is_group_item",false));
            intent.putExtra("group_id", getIntent().getStringExtra("group_id"));
            intent.putExtra("rocket_line_check_enabled_extra",new RocketLineAvailabilityChecker().getRocketLineAvailability(response.toString()));

            Gson gson = new Gson();
            JSONObject jsonObjectLimits = response.optJSONObject("InstallmentLimits");
            // Null when the response has no InstallmentLimits object, so the editor receives a
            // null extra in that case.
            RocketLineData rocketLineData =  jsonObjectLimits != null ? gson.fromJson(jsonObjectLimits.toString(),RocketLineData.class) : null;
            intent.putExtra("rocket_line_data_extra",rocketLineData);
            startActivity(intent);
            return;
        }

        JSONArray jsonArray = response.getJSONArray("Result");
        String jsonString = jsonArray.toString();
        Type listType = new TypeToken<List<GasBranchModel>>() {
        }.getType();
        Gson gson = new Gson();
        branches = gson.fromJson(jsonString, listType);
        // The first branch in the list is preselected, so a search made without opening the
        // chooser still carries a real branch ID.
        selectedBranch = branches.get(0);
        spinnerField.setFieldValue(getBranchName(selectedBranch));
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.gas_utility_payment);
        findViewById(R.id.btn_back).setOnClickListener(view -> onBackPressed());
        TextView service_title = (TextView) findViewById(R.id.service_title);
        service_title.setTypeface(Helper.getDefaultBoldTypeface());
        service_title.setText(R.string.gas_key);
        txtGazprom = (TextView) findViewById(R.id.txt_gazprom);
        txtArtsakhgaz = (TextView) findViewById(R.id.txt_artsakhgaz);
        txtArtsakhgazService = (TextView) findViewById(R.id.txt_artsakhgaz_service);
        btnSearchByPhone = (Button) findViewById(R.id.btn_phone);
        btnSearchByCode = (Button) findViewById(R.id.btn_code);
        btnSearchByPhone.setOnClickListener(view -> setSelectedSearchType(true));
        btnSearchByCode.setOnClickListener(view -> setSelectedSearchType(false));
        searchTypeView = findViewById(R.id.search_type_lay);
        searchField = (EditText) findViewById(R.id.info_field);
        searchField.requestFocus();
        infoFieldLay = (TextInputLayout) findViewById(R.id.info_field_lay);

        findViewById(R.id.lay_gasprom).setOnClickListener(view -> {
            setSelectedItem(0);
        });
        findViewById(R.id.lay_artsakh).setOnClickListener(view -> {
            setSelectedItem(1);
        });
        findViewById(R.id.lay_artsakh_service).setOnClickListener(view -> {
            setSelectedItem(2);
        });
        // Must come after every findViewById above, because setSelectedItem and
        // setSelectedSearchType touch those views. It also issues a branch request for tile 0
        // before the spinner exists.
        setSelectedItem(0);
        findViewById(R.id.btn_search).setOnClickListener(this);

        // Creates the branch field and sends another branch request for the current provider.
        addSpinner();

        // Reapplies the stored search policy so the toggle styling and hints match
        // utilityPaymentSearchPolicy after setup.
        switch (utilityPaymentSearchPolicy) {
            case PHONE:
                setSelectedSearchType(true);
                break;

            case CUSTOMER_ID:
                setSelectedSearchType(false);
                break;
        }

        return true;
    }

    @Override
    protected GasBranchesApiManager createApiManager() {
        return new GasBranchesApiManager(this, this);
    }
}
