/*
 * Lets the user pick a loan company from a horizontal list, enter an agreement number (plus a
 * passport number for companies of type "ulcpassport"), look up the loan, and open
 * OnlineLoanRepaymentDetailsActivity with the result. setupView requests the company list.
 * handleResponse fills the adapter and replays the current selection through onItemClick, which
 * reshapes the input fields. The next button reads mItems at mSelectedPosition, stores serviceName
 * and serviceId, and sends one of two lookup requests. The loan-details response then forwards
 * those stored values, the field text and the parsed loan to the next screen.
 */
package am.imwallet.android.activity.payment.loanpayments;

import am.imwallet.android.IdramApp;
import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.api.ApiManager;
import am.imwallet.android.api.PaymentApiManager;
import am.imwallet.android.data.AuthToken;
import am.imwallet.android.data.OnlineLoanDetailsModel;
import am.imwallet.android.data.RocketLineData;
import am.imwallet.android.data.ServiceModel;
import am.imwallet.android.paymentmanagment.RocketLineAvailabilityChecker;
import am.imwallet.android.security.utils.TokenManager;
import am.imwallet.android.util.Helper;
import am.imwallet.android.util.ServicePathDataProvider;
import am.imwallet.android.view.adapter.EmoneyRecyclerAdapter;

import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OnlineLoanRepaymentCompaniesActivity extends ApiClient<PaymentApiManager> implements ApiManager.ApiListener, EmoneyRecyclerAdapter.ItemClickListener {
    /**
     * Null until the company list response arrives; the next button checks it before indexing, and
     * the details response indexes it with mSelectedPosition.
     */
    private List<ServiceModel> mItems;
    private EmoneyRecyclerAdapter mAdapter;
    /**
     * Index into mItems of the chosen company; it starts at 0, so the first company configures the
     * inputs when the list loads.
     */
    private int mSelectedPosition = 0;

    private TextInputLayout txtAccountLay, txtPassportLay;
    private EditText txtAccount;
    private EditText txtPassport;

    /**
     * Shown before the account field for the ZEPPA_SERVICE_ID company and prepended to the number
     * sent in that company's lookup request.
     */
    private static final String ZEPPA_PREFIX = "61100";

    /**
     * Set from the selected company when next is pressed and forwarded as extras with the loan
     * details, so they describe the company chosen at request time.
     */
    private String serviceName;
    private int serviceId;

    /**
     * Picks the title for the app language: "en" gives the EN title, "ru" the RU title, any other
     * language the AM title. A null or empty result falls back to AM, e.g. language "ru" with an
     * empty RU title returns the AM title.
     */
    private String getServiceName(ServiceModel serviceModel) {

        String serviceName;
        String language = ((IdramApp) getApplication()).getUserLanguage();
        if (language.equals("en")) {
            serviceName = serviceModel.getTitleEN();
        } else if (language.equals("ru")) {
            serviceName = serviceModel.getTitleRU();
        } else {
            serviceName = serviceModel.getTitleAM();
        }
        if (serviceName == null || serviceName.length() == 0) {
            serviceName = serviceModel.getTitleAM();
        }
        return serviceName;
    }

    /**
     * Reconfigures the inputs for the company at position. The passport field is shown and focused
     * only for type "ulcpassport", and the account field switches between the ZEPPA_SERVICE_ID
     * mode and the agreement mode. handleResponse also calls it to apply the initial selection.
     */
    @Override
    public void onItemClick(int position) {
        mSelectedPosition = position;
        ServiceModel serviceModel = mItems.get(position);
        if ("ulcpassport".equals(serviceModel.getType())) {
            txtPassportLay.setVisibility(View.VISIBLE);
            txtPassport.requestFocus();
        } else {
            txtPassportLay.setVisibility(View.GONE);
            txtAccount.requestFocus();
        }
        // The service id is parsed with Integer.parseInt here and in the next button, so it has to
        // be decimal integer text.
        if (Integer.parseInt(serviceModel.getServiceId()) == OnlineLoanRepaymentDetailsActivity.ZEPPA_SERVICE_ID) {

            txtAccountLay.setHint(getString(R.string.account_number_key));
            txtAccountLay.setPrefixText(ZEPPA_PREFIX);
            txtAccountLay.setExpandedHintEnabled(false);

            // Limits typed input to 11 characters; the 5-character prefix is added only when
            // sending, so the value sent is at most 16 characters.
            InputFilter[] filterArray = new InputFilter[1];
            filterArray[0] = new InputFilter.LengthFilter(11);
            txtAccount.setFilters(filterArray);

            txtAccount.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {

            txtAccountLay.setHint(getString(R.string.agreement_number_key));
            // Removes the prefix left from an earlier ZEPPA selection.
            txtAccountLay.setPrefixText(null);

            // An empty filter array removes the 11-character limit set by an earlier ZEPPA
            // selection.
            InputFilter[] filterArray = new InputFilter[0];
            txtAccount.setFilters(filterArray);

            txtAccount.setInputType(InputType.TYPE_CLASS_TEXT);
        }

    }

    /**
     * Hides the progress dialog first, then handles the company-list and loan-details responses;
     * any other request code only dismisses the dialog.
     */
    @Override
    protected void handleResponse(int requestCode, JSONObject jsonObject) throws JSONException {
        dismissProgressDialog();
        switch (requestCode) {
            case ServicePathDataProvider.ID_LOAN_COMPANIES_SEARCH:

                Type listType = new TypeToken<ArrayList<ServiceModel>>() {
                }.getType();

                GsonBuilder gsonBuilder = new GsonBuilder();
                // During deserialization, any field annotated with SerializedName "COMMISSION" is
                // skipped, so it keeps its default value rather than the server's; all other
                // fields and classes are read normally.
                gsonBuilder.addDeserializationExclusionStrategy(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes field) {
                        final SerializedName serializedName = field.getAnnotation(SerializedName.class);
                        return serializedName != null && serializedName.value().equals("COMMISSION");
                    }
                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                });
                Gson gson = gsonBuilder.create();
                // Companies come from the "Result" array; if it is missing, getJSONArray throws
                // JSONException, which this method declares.
                mItems = gson.fromJson(jsonObject.getJSONArray("Result").toString(), listType);

                mAdapter.setItems(mItems);
                mAdapter.notifyDataSetChanged();
                // Replays the stored selection so the inputs match the chosen company; with an
                // empty list nothing is configured and the next button does nothing.
                if (!mItems.isEmpty()) {
                    onItemClick(mSelectedPosition);
                }
                break;
            case ServicePathDataProvider.ID_LOAN_REPAYMENT_CURRENT_SEARCH:

                OnlineLoanDetailsModel model = new Gson().fromJson(jsonObject.toString(), OnlineLoanDetailsModel.class);

                boolean isRepayType = model.isRepayType();

                // Each branch below sets OnlineLoanRepaymentDetailsActivity, so the rollover and
                // repay-type checks leave the destination the same.
                Intent intent = new Intent();

                //next rollovers
                if (model.getNextRollovers() != null && model.getNextRollovers().size() > 0) {
                    intent.setClass(this, OnlineLoanRepaymentDetailsActivity.class);
                } else if (isRepayType) {
                    intent.setClass(this, OnlineLoanRepaymentDetailsActivity.class);
                } else {
                    intent.setClass(this, OnlineLoanRepaymentDetailsActivity.class);
                }

                // group_id, isFromMyLoans and loanCompanies are copied unchanged from the intent
                // that opened this screen.
                intent.putExtra("group_id", getIntent().getStringExtra("group_id"));
                intent.putExtra("loan_details", model);
                // The logo comes from the current selection, while serviceName and serviceId hold
                // the values stored when next was pressed.
                intent.putExtra("logo_path_extra", mItems.get(mSelectedPosition).getLogo());
                intent.putExtra("serviceName", serviceName);
                intent.putExtra("serviceId", serviceId);
                // This is the raw field text: not trimmed, and without the ZEPPA prefix that the
                // request used.
                intent.putExtra("AgreementCode", txtAccount.getText().toString());
                intent.putExtra("isFromMyLoans", getIntent().getBooleanExtra("isFromMyLoans", false));
                intent.putExtra("loanCompanies", getIntent().getBooleanExtra("loanCompanies", false));
                // Availability is computed from the whole response as a JSON string.
                intent.putExtra("rocket_line_check_enabled_extra", new RocketLineAvailabilityChecker().getRocketLineAvailability(jsonObject.toString()));

                Gson gs = new Gson();
                // InstallmentLimits is optional; when it is absent, the extra is still put, with a
                // null value.
                JSONObject obj = jsonObject.optJSONObject("InstallmentLimits");
                intent.putExtra("rocket_line_data_extra", obj != null ? gs.fromJson(obj.toString(), RocketLineData.class) : null);

                startActivity(intent);

                break;

        }
    }

    @Override
    protected PaymentApiManager createApiManager() {
        return new PaymentApiManager(this, this);
    }

    /**
     * Builds the screen, creates the adapter with the still-null mItems, and requests the company
     * list at once, so the list and inputs are filled later in handleResponse.
     */
    @Override
    protected boolean setupView() {
        setContentView(R.layout.online_loan_payment_compnies);
        findViewById(R.id.btn_back).setOnClickListener(view -> onBackPressed());
        TextView toolbarTxt = findViewById(R.id.txt_toolbar_title);
        toolbarTxt.setTypeface(Helper.getDefaultBoldTypeface());
        toolbarTxt.setText(R.string.credit_organizations_key);
        txtAccount = findViewById(R.id.info_field);
        txtAccount.requestFocus();
        txtPassport = findViewById(R.id.passport_field);
        txtAccountLay = findViewById(R.id.input_field_lay);
        txtPassportLay = findViewById(R.id.passport_field_lay);

        RecyclerView emoneyCompaniesList = findViewById(R.id.emoney_recycler_view);
        // Horizontal orientation makes the companies scroll sideways in one row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        emoneyCompaniesList.setLayoutManager(layoutManager);
        emoneyCompaniesList.setHasFixedSize(true);

        mAdapter = new EmoneyRecyclerAdapter(this, mItems, mSelectedPosition);
        mAdapter.setItemClickListener(this);
        emoneyCompaniesList.setAdapter(mAdapter);
        showProgressDialog();
        apiManager.getULCCompanies(Helper.getAuthToken(this));

        // Does nothing until the company list has loaded with at least one entry.
        findViewById(R.id.btn_next).setOnClickListener(v -> {
            if (mItems != null && mItems.size() > 0) {
                ServiceModel serviceModel = mItems.get(mSelectedPosition);
                // Stored in fields rather than locals so the details response can forward them to
                // the next screen.
                serviceName = getServiceName(serviceModel);
                serviceId = Integer.parseInt(serviceModel.getServiceId());
                String agreementNumber = txtAccount.getText().toString().trim();

                if ("ulcpassport".equals(serviceModel.getType())) {

                    String passport = txtPassport.getText().toString().trim();
                    // Both trimmed fields must be non-empty; otherwise the fill-all-fields alert
                    // is shown and no request is sent.
                    if (agreementNumber.length() != 0 && passport.length() != 0) {
                        AuthToken authToken = TokenManager.getAuthToken(this);
                        showProgressDialog();

                        // Passport lookups send the agreement number without any prefix.
                        apiManager.getRepaymentByAgreementCodeAndPassport(agreementNumber, passport, serviceId, authToken, "");
                    } else {
                        showInfoAlertByResId(R.string.fill_all_fields_key);
                    }

                } else {
                    if (agreementNumber.length() != 0) {
                        if (Integer.parseInt(serviceModel.getServiceId()) == OnlineLoanRepaymentDetailsActivity.ZEPPA_SERVICE_ID) {
                            // Prepends the prefix shown in the layout, e.g. typed "12345678901" is
                            // sent as "6110012345678901".
                            agreementNumber = txtAccountLay.getPrefixText() + agreementNumber;
                        }
                        AuthToken authToken = TokenManager.getAuthToken(this);
                        showProgressDialog();
                        apiManager.getRepaymentByAgreementCode(agreementNumber, serviceId, authToken, "");
                    } else {
                        showInfoAlertByResId(R.string.fill_all_fields_key);
                    }
                }
            }
        });
        return true;
    }
}
