/*
 * Shows the insurance companies that quote compulsory motor insurance for a vehicle passed in by
 * the previous screen, and forwards the chosen company to payment. setupView reads the car info,
 * use type, period, start date and bank extras and builds a horizontal company list. Only when car
 * info is present does it wire the next button and request companies from PaymentApiManager.
 * handleResponse for event 146 fills the shared company list, the start and end dates and the
 * installment data, while onItemClick updates selectedPos and the displayed premium. The next
 * button, gated by the terms checkbox, calls openPaymentPage, and a RESULT_OK returned for request
 * 109 is passed back before this activity finishes.
 */
package am.imwallet.android.activity;

import am.idram.library.service_new.data.cmptl.CmptlCarInfoModel;
import am.idram.library.service_new.data.cmptl.CmptlCompany;
import am.idram.library.service_new.data.cmptl.Translation;
import am.imwallet.android.R;
import am.imwallet.android.api.PaymentApiManager;
import am.imwallet.android.data.RocketLineData;
import am.imwallet.android.data.UserSettings;
import am.imwallet.android.paymentmanagment.RocketLineAvailabilityChecker;
import am.imwallet.android.util.Helper;
import am.imwallet.android.view.adapter.AppaCompaniesRecyclerAdapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CmtplCompaniesActivity extends ApiClient<PaymentApiManager> implements AppaCompaniesRecyclerAdapter.ItemClickListener {
    /**
     * The same list instance is handed to the adapter in setupView; handleResponse appends to it
     * and then calls notifyDataSetChanged instead of replacing it.
     */
    private final List<CmptlCompany> appaCompanies = new ArrayList<>();
    private AppaCompaniesRecyclerAdapter adapter;
    private TextView txtAmount;
    public static final String EXTRA_COMPANY_NAME = "company_name_extra";
    public static final String EXTRA_ICID = "icid_extra";
    public static final String EXTRA_END_DATE = "end_date_extra";
    public static final String EXTRA_START_DATE = "start_date_extra";
    public static final String EXTRA_AMOUNT = "amount_extra";
    /**
     * Index of the chosen company in appaCompanies. It starts at 0, so the first company is used
     * if the user never taps one, and it is also passed to the adapter as the initial selection.
     */
    private int selectedPos = 0;
    /**
     * endDateString comes only from the server reply. startDateString is first set from the
     * start-date extra in setupView, then overwritten by the reply's StartDate (empty if absent)
     * whenever a Result object is present.
     */
    private String endDateString;
    private String startDateString;
    private RocketLineData rocketLineData;
    private boolean rocketLineAvailable;

    /**
     * Picks the translation matching the UI language, case-insensitively: "ru" matches lang "ru",
     * "hy" matches "AM", and any other language matches "en". The loops never break, so with
     * duplicate languages the last match wins, and with no match the empty initial name is
     * returned.
     */
    @NonNull
    private String getName(List<Translation> translations) {
        String name = "";
        switch (new UserSettings(this).getLanguage()) {
            case "ru":
                for (int i = 0; i < translations.size(); i++) {
                    if ("ru".equalsIgnoreCase(translations.get(i).getLang())) {
                        name = translations.get(i).getValue();
                    }
                }
                break;
            case "hy":
                for (int i = 0; i < translations.size(); i++) {
                    if ("AM".equalsIgnoreCase(translations.get(i).getLang())) {
                        name = translations.get(i).getValue();
                    }
                }
                break;
            default:
                for (int i = 0; i < translations.size(); i++) {
                    if ("en".equalsIgnoreCase(translations.get(i).getLang())) {
                        name = translations.get(i).getValue();
                    }
                }
                break;
        }
        return name;
    }

    private void initSpannable() {
        String termsConfirmation = getResources().getString(R.string.cmptl_general_conditions_info_key)
                .replace("appa_website_name_key", getString(R.string.appa_website_name_key));

        // Span start is the first index of the localized website name in the final text, and end
        // adds that name's length.
        int spanStart = termsConfirmation.indexOf(getString(R.string.appa_website_name_key));
        int spanEnd = spanStart + getString(R.string.appa_website_name_key).length();
        Spannable spannable = new SpannableString(termsConfirmation);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View textView) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://www.appa.am"));
                startActivity(i);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                ds.setUnderlineText(true);
            }
        }, spanStart, spanEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        final TextView termsConfirmationTextView = (TextView) this.findViewById(R.id.txt_cmtpl_terms_and_condition);
        termsConfirmationTextView.setText(spannable);
        termsConfirmationTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void openPaymentPage() {
        // Incoming extras are copied first so the payment screen gets the same vehicle, period and
        // bank data as this one, and the company-specific keys are then added on top.
        Bundle extras = getIntent().getExtras();
        Intent intent = new Intent(CmtplCompaniesActivity.this, CmtplPaymentActivity.class);
        if (extras != null)
            intent.putExtras(extras);
        intent.putExtra(EXTRA_COMPANY_NAME, getName(appaCompanies.get(selectedPos).getTranslations()));
        intent.putExtra(EXTRA_ICID, appaCompanies.get(selectedPos).getId());
        intent.putExtra(EXTRA_END_DATE, endDateString);
        intent.putExtra(EXTRA_START_DATE, startDateString);
        // The premium is held as a string and parsed here, so Double.valueOf throws
        // NumberFormatException if it is not numeric.
        intent.putExtra(EXTRA_AMOUNT, Double.valueOf(appaCompanies.get(selectedPos).getPremium()));
        intent.putExtra("rocket_line_data_extra", rocketLineData);
        intent.putExtra("rocket_line_check_enabled_extra", rocketLineAvailable);
        // Request code 109 is the one onActivityResult checks.
        startActivityForResult(intent, 109);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the payment screen reports success upward and closes this screen;
        // any other result leaves the user on the company list.
        if (requestCode == 109) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(RESULT_OK, new Intent());
                finish();
            }
        }

    }

    @Override
    public void onItemClick(int position) {
        selectedPos = position;
        // Shows the tapped company's premium in the amount field, formatted the same way as the
        // first company's premium in handleResponse.
        this.txtAmount.setText(getString(R.string.dram_sign, Helper.getFormattedValue(Double.parseDouble(appaCompanies.get(position).getPremium()))));
    }

    @Override
    protected void handleResponse(int eventCode, JSONObject response) throws JSONException {
        // Dismissed first, so the dialog closes for every event code, including ones not handled
        // here.
        dismissProgressDialog();
        if (eventCode == 146) {
            JSONObject result = response.optJSONObject("Result");
            JSONArray companiesArray = null;
            // When Result is missing, companiesArray stays null and the dates keep their previous
            // values, so no companies are added and the amount text is left unchanged.
            if (result != null) {
                companiesArray = result.optJSONArray("InsuranceCompanies");
                startDateString = result.optString("StartDate", "");
                endDateString = result.optString("EndDate", "");
            }
            Gson gson = new Gson();
            if (companiesArray != null) {
                for (int i = 0, len = companiesArray.length(); i < len; i++) {
                    CmptlCompany appaCompany = gson.fromJson(companiesArray.get(i).toString(), CmptlCompany.class);
                    appaCompanies.add(appaCompany);
                }
            }
            // The adapter is refreshed only when companies exist, and the amount defaults to the
            // first company's premium to match the initial selectedPos of 0.
            if (appaCompanies.size() > 0) {
                adapter.notifyDataSetChanged();
                this.txtAmount.setText(getString(R.string.dram_sign, Helper.getFormattedValue(Double.parseDouble(appaCompanies.get(0).getPremium()))));
            }
            // Rocket line availability is read from the whole response text, and the installment
            // limits from the top-level InstallmentLimits object. Both are forwarded in
            // openPaymentPage, and rocketLineData is reset to null when InstallmentLimits is
            // absent.
            RocketLineAvailabilityChecker rocketLineAvailabilityChecker = new RocketLineAvailabilityChecker();
            rocketLineAvailable = rocketLineAvailabilityChecker.getRocketLineAvailability(response.toString());
            JSONObject installmentLimits = response.optJSONObject("InstallmentLimits");
            if (installmentLimits != null) {
                rocketLineData = gson.fromJson(installmentLimits.toString(), RocketLineData.class);
            } else {
                rocketLineData = null;
            }
        }
    }

    @Override
    protected PaymentApiManager createApiManager() {
        return new PaymentApiManager(this, this);
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    protected boolean setupView() {
        setContentView(R.layout.activity_cmtpl_companies);
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        TextView txtTitle = findViewById(R.id.service_title);
        txtTitle.setText(getString(R.string.cmtpl_key));
        Intent intent = getIntent();
        // The use type is an int sent as text, so a missing extra becomes "-1"; the period
        // likewise defaults to -1.
        String useType = String.valueOf(intent.getIntExtra("use_type_extra", -1));
        int period = intent.getIntExtra("period_extra", -1);
        CmptlCarInfoModel carInfoModel = intent.getParcelableExtra("appa_car_info_extra");
        String phone = "";
        String email = "";
        if (carInfoModel != null) {
            phone = carInfoModel.getVehicleInfo().getPhone();
            email = carInfoModel.getVehicleInfo().getEmail();
        }
        String bankIdExtra = intent.getStringExtra("bank_id_extra");
        String bankAccountExtra = intent.getStringExtra("bank_account_extra");
        txtAmount = findViewById(R.id.txt_amount);
        RecyclerView companiesRecyclerView = findViewById(R.id.companies_recycler_view);
        companiesRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        companiesRecyclerView.setHasFixedSize(true);
        adapter = new AppaCompaniesRecyclerAdapter(this, appaCompanies, selectedPos);
        adapter.setItemClickListener(this);
        companiesRecyclerView.setAdapter(adapter);
        // The start date arrives as epoch milliseconds, 0 if absent. It is formatted as dd/MM/yyyy
        // in the user's locale for startDateString and also sent unformatted, as a string, in the
        // request.
        long startDateInMills = intent.getLongExtra("start_date_extra", 0);
        @SuppressLint("SimpleDateFormat")
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", new UserSettings(this).getLocale());
        // Without car info, no next-button listener, terms link or request is set up, and
        // setupView returns false.
        if (carInfoModel != null) {
            startDateString = dateFormat.format(new Date(startDateInMills));
            CheckBox termsCheckbox = (CheckBox) findViewById(R.id.cmtpl_terms_checkbox);
            findViewById(R.id.btn_next).setOnClickListener(v -> {
                // The next button does nothing until at least one company has loaded.
                if (appaCompanies != null && appaCompanies.size() > 0) {
                    if (!termsCheckbox.isChecked()) {
                        showInfoMessage(getString(R.string.select_checkbox_alert_key));
                    } else
                        openPaymentPage();
                }
            });
            initSpannable();
            showProgressDialog();
            // The progress dialog shown here is closed at the start of handleResponse.
            apiManager.getAswaCompanies(useType, phone, email, String.valueOf(startDateInMills), String.valueOf(period), carInfoModel.getVehicleInfo().getToken(), carInfoModel.getVehicleInfo().getPolicyHolderType(), bankIdExtra, bankAccountExtra, Helper.getAuthToken(this));
            return true;
        }
        return false;
    }
}
