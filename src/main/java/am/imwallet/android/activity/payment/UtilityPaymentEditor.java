/*
 * Drives the payment screen for a utility bill: it reads the bill and optional TV plans from the
 * launching intent, lays out the debt details for the payment type, prefills the amount fields and
 * sends the payment request. In beforeViewCreated the debt is captured and the plans are parsed;
 * then setupView builds the views, and for SHANT_SERVICE_ID it swaps in a plan chooser and a
 * device list. A PIN confirmation calls makePaymentWithPinAndOtp, which picks one of several API
 * calls by paymentType or service id. Bookmark and group requests, and the payment result, all
 * come back through handleResponse, which chains follow-up requests and navigation.
 */
package am.imwallet.android.activity.payment;

import am.idram.library.bookmark_manager.BookmarkManager;
import am.idram.library.bookmark_manager.Memo;
import am.imwallet.android.R;
import am.imwallet.android.activity.banking.LoanInfoActivity;
import am.imwallet.android.activity.groups.GroupEditorActivity;
import am.imwallet.android.activity.groups.GroupManager;
import am.imwallet.android.activity.main.MainActivity;
import am.imwallet.android.api.GroupsApiManager;
import am.imwallet.android.api.PaymentApiManager;
import am.imwallet.android.data.AuthToken;
import am.imwallet.android.data.TvPlan;
import am.imwallet.android.data.UtilityDebt;
import am.imwallet.android.fragments.SlideUpBaseFragment;
import am.imwallet.android.fragments.SlideUpChooserFragment;
import am.imwallet.android.util.Helper;
import am.imwallet.android.view.InputField;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the chooser's action listener and as the click listener, so taps on the plan field and
 * the chooser's pick both land here, while other clicks go to PaymentEditor.
 */
public class UtilityPaymentEditor extends PaymentEditor implements SlideUpBaseFragment.OnActionListener, View.OnClickListener {
    /**
     * Name shown under the title; it starts from EXTRA_PAYMENT_NAME, but getServiceTitle
     * overwrites it for most known services before setupView displays it.
     */
    private String paymentName;
    /**
     * Bookmark built by addToSelected and kept until the add response arrives, so that
     * handleResponse can give it the server MemoId and store it locally.
     */
    private Memo memoItem;
    /** The debt that PaymentEditor reads from the intent; this screen reads it under this name. */
    private UtilityDebt collectedInfo;

    /**
     * Plans parsed from EXTRA_TV_PLANS_JSON; null when the extra is absent, which onClick guards
     * against.
     */
    private List<TvPlan> tvPlans;
    /**
     * Plan whose price and device options are shown and sent; addSpinner sets it to the first plan
     * and onItemsChoose replaces it.
     */
    private TvPlan selectedPlan;
    private TextView txtTvService;
    private InputField spinnerField;
    /**
     * Number of devices sent with the plan payment, set to row index plus one when a device row is
     * tapped.
     */
    private int selectedDeviceCount;
    private LinearLayout tvServiceOptionsContainer;

    /**
     * Intent extra keys read by this screen; EXTRA_COUNTRY_ID is passed through unchanged to the
     * plan payment call.
     */
    public static final String EXTRA_PAYMENT_NAME = "payment_name_extra";
    public static final String EXTRA_TV_PLANS_JSON = "tv_plans_json_extra";
    public static final String EXTRA_COUNTRY_ID = "country_id_extra";
    public static final String EXTRA_COUNTRY_NAME = "country_name_extra";

    @Override
    protected void onPinConfirmed(String pin) {
        // An empty PIN sends nothing; the OTP starts empty and is filled on a later call once
        // handleOtpResponse has asked for it.
        if (!Helper.isEmpty(pin)) {
            makePaymentWithPinAndOtp(pin, "");
        }
    }

    /**
     * Saves the current customer as an item of the group in groupId; the response then triggers a
     * reload of that group and a jump to its editor.
     */
    @Override
    protected void addToGroup() {
        String name = getGroupItemName();
        Memo item = new Memo();
        item.setMemoName(name);
        item.setServiceId(collectedInfo.getServiceId());
        // Every item carries CustomerId; only types 4, 134 and 173 also carry BranchId, the same
        // three types that send a branch with the payment.
        HashMap<String, Object> params = new HashMap<>();
        params.put("CustomerId", collectedInfo.getCustomerId());
        if (paymentType == 4 || paymentType == 134
                || paymentType == 173) {
            params.put("BranchId", String.valueOf(collectedInfo.getBranchId()));
        }
        item.setParameters(params);
        showProgressDialog();
        apiManager.addItemToGroup(Helper.getAuthToken(this), groupId, item);
    }

    /**
     * Same item as addToGroup but with no group, which bookmarks it on its own; memoItem is kept
     * so the response handler can finish saving it locally.
     */
    @Override
    protected void addToSelected() {
        String name = getGroupItemName();
        memoItem = new Memo();
        memoItem.setMemoName(name);
        memoItem.setServiceId(collectedInfo.getServiceId());
        HashMap<String, Object> params = new HashMap<>();
        params.put("CustomerId", collectedInfo.getCustomerId());
        if (paymentType == 4 || paymentType == 134
                || paymentType == 173) {
            params.put("BranchId", String.valueOf(collectedInfo.getBranchId()));
        }
        memoItem.setParameters(params);
        showProgressDialog();
        apiManager.addItemToGroup(Helper.getAuthToken(this), null, memoItem);
    }

    @Override
    protected void beforeViewCreated(Bundle savedInstanceState) {
        // The parent reads the debt from the intent, so super must run first or collectedInfo
        // would be null for every later step.
        super.beforeViewCreated(savedInstanceState);
        collectedInfo = debt;
        Intent intent = getIntent();
        paymentName = intent.getStringExtra(EXTRA_PAYMENT_NAME);
        String shantTvPlansJson = intent.getStringExtra(EXTRA_TV_PLANS_JSON);
        // A TypeToken is needed because a bare List.class would lose the TvPlan element type and
        // Gson would build maps instead of TvPlan objects.
        Type type = new TypeToken<List<TvPlan>>(){}.getType();

        // Gson returns null for a null string, so a missing extra leaves tvPlans null rather than
        // empty.
        tvPlans = new Gson().fromJson(shantTvPlansJson, type);
    }

    @Override
    public void makePaymentWithPinAndOtp(@NonNull String pin, @NonNull String otp) {
        AuthToken token = Helper.getAuthToken(this);
        String customerId = collectedInfo.getCustomerId();
        String branchId = String.valueOf(collectedInfo.getBranchId());

        // The cast to int drops any fraction, so a typed 1500.75 is sent as 1500.
        int currentPaymentTypedSum = (int) super.getPaymentAmount(R.id.debt_payment);

        double debtPayment = currentPaymentTypedSum;
        showProgressDialog();

        // Type 4 is the only case sending a separate service amount next to the debt amount; it
        // also sends the branch.
        if (paymentType == 4) {
            // Stays -1 when the service amount can't be parsed, and that value is what gets sent.
            double servicePayment = -1;
            try {
                String servicePaymentStr = String.valueOf(super.getPaymentAmount(R.id.service_payment));
                // Commas are removed first so a grouped value such as "12,500" parses as 12500.
                servicePayment = Double.parseDouble(servicePaymentStr.replace(",", ""));
            } catch (NumberFormatException e) {
                e.getMessage();
            }

            apiManager.payUtilityDebt(token, pin, collectedInfo.getServiceId(), customerId, branchId,
                    debtPayment, servicePayment, getPaymentMethod(), otp, getRocketLinePaymentRequestData());

        } else if (paymentType == 134 || paymentType == 173) {
            apiManager.payUtilityDebt(token, pin, collectedInfo.getServiceId(), customerId, branchId,
                    debtPayment, null, getPaymentMethod(), otp, getRocketLinePaymentRequestData());
        } else if (collectedInfo.getServiceId() == PaymentApiManager.SHANT_SERVICE_ID) {
            // The plan payment needs the plan id and device count chosen on screen, plus the
            // country id passed in by the intent.
            apiManager.payShantTv(token, pin, collectedInfo.getServiceId(), collectedInfo.getCustomerId(),
                    collectedInfo.getPhone(), getIntent().getStringExtra(EXTRA_COUNTRY_ID), selectedPlan.getPlanId(),
                    selectedDeviceCount, debtPayment, getPaymentMethod(), otp, getRocketLinePaymentRequestData());
        } else {
            // Every other service sends only the customer id and the debt amount, with no branch.
            apiManager.payUtilityDebt(token, pin, collectedInfo.getServiceId(), customerId,
                    null, debtPayment, null, getPaymentMethod(), otp, getRocketLinePaymentRequestData());
        }
    }

    /**
     * Label saved as the bookmark name; several types share one label (2 and 5, 7 and 9), and any
     * type not listed gets an empty name.
     */
    private String getGroupItemName() {
        String name = "";
        switch (paymentType) {
            case 1:
                name = getString(R.string.electricity_title_key);
                break;
            case 2:
            case 5:
                name = getString(R.string.beeline_key);
                break;
            case 3:
                name = getString(R.string.water_key);
                break;
            case 4:
                name = getString(R.string.gas_of_armenia_key);
                break;
            case 8:
                name = getString(R.string.karabagh_telecom_key);
                break;
            case 7:
            case 9:
                name = getString(R.string.ucom_key);
                break;
            case 6:
                name = getString(R.string.vivacellmts_key);
                break;
            case 127:
                name = getString(R.string.artsakh_energo_electricity_key);
                break;
            case 85:
                name = getString(R.string.rostelecom_key);
                break;
            case 82:
                name = getString(R.string.hi_line_key);
                break;
            case 81:
                name = getString(R.string.internet_key);
                break;
            case 80:
                name = getString(R.string.ntv_plus_key);
                break;
            case 173:
                name = getString(R.string.artsakgaz_fee_service_name_key);
                break;
            case 134:
                name = getString(R.string.artsakgaz_key);
                break;
        }

        return name;
    }

    @Override
    public void onClick(View v) {
        // Only the plan field created in addSpinner has this id; every other click goes to the
        // parent.
        if (v.getId() == R.id.spinner_field) {
            if (tvPlans == null) {
                return;
            }
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up);
            ArrayList<String> items = new ArrayList<>();
            // The labels are built in the same order as tvPlans, so the index the chooser returns
            // maps straight back to a plan.
            for (TvPlan tvPlan : tvPlans) {
                items.add(getString(R.string.shanttv_month_key, tvPlan.getPeriod()));
            }

            SlideUpBaseFragment f = SlideUpChooserFragment.newInstance(getString
                            (R.string.shanttv_key),
                    getString(R.string.choose_term_key),
                    items, true);
            f.setOnActionListener(this);
            ft.add(R.id.frame_container, f);
            // Putting the chooser on the back stack lets onItemsChoose close it with
            // onBackPressed.
            ft.addToBackStack("suff");
            ft.commit();
        } else {
            super.onClick(v);
        }
    }

    /**
     * The chooser reports a single index despite the plural name; it indexes tvPlans in the order
     * onClick listed them.
     */
    @Override
    public void onItemsChoose(int indexes) {
        Helper.hideKeyboard(this);
        selectedPlan = tvPlans.get(indexes);
        spinnerField.setFieldValue(getString(R.string.shanttv_month_key, selectedPlan.getPeriod()));
        txtTvService.setText(selectedPlan.getServices());
        // The device rows are rebuilt because the new plan may allow a different number of devices
        // and has its own prices; this also resets the amount to the one-device price.
        initServiceOptionsContainer();
        // Pops the chooser fragment pushed in onClick.
        onBackPressed();
    }

    @Override
    protected void handleResponse(int requestType, JSONObject resp) throws JSONException {
        switch (requestType) {
            // Last step of addToGroup: the group's details are cached, then its editor opens, and
            // CLEAR_TOP drops the screens above it.
            case GroupsApiManager.ID_GROUP_BY_ID:
                dismissProgressDialog();
                GroupManager.getInstance().groupDetailsFromJSON(groupId, resp);
                Intent intent = new Intent(UtilityPaymentEditor.this, GroupEditorActivity.class);
                intent.putExtra("group_id", groupId);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                return;
            case GroupsApiManager.ID_ADD_ITEM_INTO_GROUP:
                // For a group item the progress dialog stays up and a group reload follows; its
                // response is handled by the case above.
                if (isGroupItem) {
                    apiManager.getGroupById(Helper.getAuthToken(this), groupId);
                    return;
                }
                dismissProgressDialog();
                // A standalone bookmark keeps its server id in bookmarkId so removeFromSelected
                // can delete it later; the same id is parsed to an int for the local copy.
                String memoId = resp.getString("MemoId");
                this.bookmarkId = memoId;
                if (memoItem != null) {
                    memoItem.setMemoId(Integer.parseInt(memoId));
                    BookmarkManager.getInstance().addMemo(memoItem);
                }
                break;
            case GroupsApiManager.ID_DELETE_ITEM_FROM_GROUP:
                dismissProgressDialog();
                // The local bookmark is removed only after the server confirms, and clearing
                // bookmarkId stops removeFromSelected from sending a second delete.
                BookmarkManager.getInstance().deleteMemoById(bookmarkId);
                bookmarkId = null;
                return;
            case PaymentApiManager.ID_PAY_UTILITY_DEBT:
                // If the response asks for an OTP or carries an HTML page, those handlers take
                // over and the progress dialog is left as it is.
                if (handleOtpResponse(resp) || handleHtmlResponse(resp)) {
                    break;
                }
                dismissProgressDialog();
                paymentSuccess();
                break;
        }
    }

    @Override
    public void paymentSuccess() {
        // The success dialog leads to LoanInfoActivity for an isPaidByRocketLine payment, or to
        // MainActivity for any other; only the second path finishes this screen.
        if (isPaidByRocketLine()) {
            showAlert(getString(R.string.info_key), getString(R.string
                    .rocket_line_payment_has_been_done_successfully_key), (dialog, which) -> {
                startActivity(new Intent(this, LoanInfoActivity.class)
                        .putExtra("close_to_dashboard_extra", true));
            });
        } else {
            showAlert(getString(R.string.info_key), getString
                    (R.string.payment_has_been_done_successfully_key), (dialog, which) -> {
                startActivity(new Intent(this, MainActivity.class).setFlags(Intent
                        .FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            });
        }
    }

    @Override
    protected void removeFromSelected() {
        // Without a bookmark id from an earlier add response there is nothing to delete, so
        // nothing is sent.
        if (bookmarkId != null) {
            showProgressDialog();
            apiManager.deleteItemFromGroup(Helper.getAuthToken(this), bookmarkId);
        }
    }

    @Override
    protected boolean setupView() {
        super.setupView();

        TextView title = findViewById(R.id.service_title);
        title.setVisibility(View.VISIBLE);
        // getServiceTitle has side effects: it sets the logo, may overwrite paymentName and may
        // show the service amount field, which is why it runs before paymentName is displayed.
        title.setText(getServiceTitle());

        paymentText.setText(getServiceTitle());
        paymentNameText.setText(paymentName);

        // Each customer field is added only when it has a value; the name row has no label and
        // uses the larger text size.
        if (!Helper.isEmpty(collectedInfo.getCustomerName())) {
            View infoContainer = addInfoField(customerInfoContainer, "",
                    collectedInfo.getCustomerName(), -1);
            TextView value = infoContainer.findViewById(R.id.value);
            value.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen
                    .pay_button_text_size));
        }

        if (!Helper.isEmpty(collectedInfo.getCustomerId())) {
            View idContainer = addInfoField(customerInfoContainer, getString(R.string
                    .customer_id_key), collectedInfo.getCustomerId(), getResources().getColor(R
                    .color.gray_1_op_75));
            TextView value = idContainer.findViewById(R.id.value);
            value.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen
                    .small_txt_size));
        }

        // Type 9 leaves out the phone row because, for that type, the phone value is read below as
        // a fixed-phone charge.
        if (paymentType != 9 && !TextUtils.isEmpty(collectedInfo.getPhone())) {
            View customerPhone = addInfoField(customerInfoContainer, getString(R.string
                            .telephone_key), collectedInfo.getPhone(),
                    getResources().getColor(R.color.gray_1_op_75));
            TextView value = customerPhone.findViewById(R.id.value);
            value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimension(R.dimen.small_txt_size));
        }

        double lastPaidAmount = 0.0;
        if (paymentType == 9) {
            TextView lastPaymentDate = findViewById(R.id.last_payment_date);
            // The date gets "01/" in front and every slash becomes a dot, so a debt date "a/b" is
            // shown as " (01.a.b)".
            lastPaymentDate.setText(" (" + ("01/" + collectedInfo.getDebtDate()).replaceAll("/",
                    ".") + ")");

            // Negative charges are shown as zero; the fixed-phone charge is parsed from the phone
            // field after removing commas.
            double internetService = collectedInfo.getInternet() > 0? collectedInfo.getInternet() : 0;
            double television = collectedInfo.getTv() > 0? collectedInfo.getTv() : 0;
            double fixedPhone = TextUtils.isEmpty(collectedInfo.getPhone())?
                    0.0 : Double.parseDouble(collectedInfo.getPhone().replaceAll(",", ""));
            double debtAmount = collectedInfo.getDebtAmount() > 0? collectedInfo.getDebtAmount() : 0;

            addPaymentInfo(lastPaymentContainer, getString(R.string.internet_key), internetService);
            addPaymentInfo(lastPaymentContainer, getString(R.string.television_key), television);
            addPaymentInfo(lastPaymentContainer, getString(R.string.telephone_key), fixedPhone);
            addPaymentInfo(lastPaymentContainer, getString(R.string.debt_key), debtAmount);
            addPaymentInfoWithTheme(lastPaymentContainer, getString(R.string.paid_with_idram_key),
                    collectedInfo.getPaidByIdram(), false);
            // The amount is prefilled with debt minus what was already paid, with a floor of zero:
            // 5000 owed with 2000 paid gives 3000, and 1000 owed with 1500 paid gives 0.
            setAmountField(R.id.debt_payment,
                    Math.max(collectedInfo.getDebtAmount() - collectedInfo.getPaidByIdram(), 0.0));
        } else {
            if (!Helper.isEmpty(collectedInfo.getDebtDate())) {
                TextView lastPaymentDate = findViewById(R.id.last_payment_date);
                lastPaymentDate.setText(" (" + ("01/" + collectedInfo.getDebtDate()).replaceAll
                        ("/", ".") + ")");
            }

            String debtTitle = getString(R.string.debt_key);
            // The debt row's label depends on the type; any type not listed keeps the plain debt
            // label.
            switch (paymentType) {
                case 1:
                case 127:
                    debtTitle = getString(R.string.due_amount_to_be_paid_key); break;
                case 4:
                case 134:
                    debtTitle = getString(R.string.expenditure_debt_key); break;
                case 81:
                    debtTitle = getString(R.string.deposit_key); break;
            }
            double debtAmount = collectedInfo.getDebtAmount() > 0?
                    collectedInfo.getDebtAmount() : 0.0;
            addPaymentInfoWithTheme(lastPaymentContainer, debtTitle, debtAmount, false);

            // lastPaidAmount records the already-paid figure for the chosen type; it stays 0 for
            // the excluded service ids below, so their prefill is the full debt.
            if (paymentType == 1 || paymentType == 127) {
                debtTitle = getString(R.string.paid_with_idram_key);
                lastPaidAmount = collectedInfo.getCurrentPaymentPaid();
                addPaymentInfoWithTheme(lastPaymentContainer, debtTitle, lastPaidAmount, false);

                // Types 1 and 127 show the remaining due amount highlighted, floored at zero.
                double amount = collectedInfo.getDebtAmountRest() > 0?
                        collectedInfo.getDebtAmountRest() : 0.0;
                debtTitle = getString(R.string.due_amount_to_be_paid_key);
                addPaymentInfoWithTheme(lastPaymentContainer, debtTitle, amount, true);
                lastPaidAmount = collectedInfo.getCurrentPaymentPaid();
            } else if (paymentType == 3) {
                debtTitle = getString(R.string.paid_with_idram_key);
                addPaymentInfoWithTheme(lastPaymentContainer, debtTitle,
                        collectedInfo.getIdramPaid(), false);
                lastPaidAmount = collectedInfo.getIdramPaid();
            } else if (paymentType == 4 || paymentType == 134) {

                String gasTitle = getString(R.string.payed_service_with_idram_key);
                addPaymentInfoWithTheme(lastPaymentContainer, gasTitle,
                        collectedInfo.getPaidByIdram(), false);

                lastPaidAmount = collectedInfo.getPaidByIdram();
            } else if (collectedInfo.getServiceId() != PaymentApiManager.VIRUSNET_SERVICE_ID
                    && collectedInfo.getServiceId() != PaymentApiManager.REALTIME_SERVICE_ID
                    && collectedInfo.getServiceId() != PaymentApiManager.ARTMEDIA_SERVICE_ID
                    && collectedInfo.getServiceId() != PaymentApiManager.ARTSAKHKAP_SERVICE_ID) {
                String paidIdTitle = getString(R.string.paid_with_idram_key);
                addPaymentInfoWithTheme(lastPaymentContainer, paidIdTitle,
                        collectedInfo.getPaidByIdram(), false);
                lastPaidAmount = collectedInfo.getPaidByIdram();
            }

            if (paymentType == 173) {
                double amount = collectedInfo.getDebtAmountRest() > 0?
                        collectedInfo.getDebtAmountRest() : 0.0;
                addPaymentInfoWithTheme(lastPaymentContainer, getString(R.string
                        .due_amount_to_be_paid_key), amount, true);
            }

            // Type 4 shows two blocks split by a divider: the main debt with its due amount, then
            // the service debt, what was paid on it and its due amount.
            if (paymentType == 4) {
                double amount = collectedInfo.getDebtAmountRest() > 0?
                        collectedInfo.getDebtAmountRest() : 0.0;
                debtTitle = getString(R.string.due_amount_to_be_paid_key);
                addPaymentInfoWithTheme(lastPaymentContainer, debtTitle, amount, true);
                addDividerView(lastPaymentContainer);

                double serviceDebt = collectedInfo.getSubDebtAmount() > 0?
                        collectedInfo.getSubDebtAmount() : 0;
                debtTitle = getString(R.string.service_debt_key);
                addPaymentInfoWithTheme(lastPaymentContainer, debtTitle, serviceDebt, false);

                double paidByIdram = collectedInfo.getSubPaidByIdram();
                debtTitle = getString(R.string.payed_service_with_idram_key);
                addPaymentInfoWithTheme(lastPaymentContainer, debtTitle, paidByIdram, false);

                double serviceDueAmount = collectedInfo.getSubDebtAmountRest() > 0?
                        collectedInfo.getSubDebtAmountRest() : 0.0;
                debtTitle = getString(R.string.due_amount_to_be_paid_key);
                addPaymentInfoWithTheme(lastPaymentContainer, debtTitle, serviceDueAmount, true);
            }

            // Used only by the else branch below, for example 4000 owed with 1000 paid prefills
            // 3000, and a negative result becomes 0.
            double debtPayment = collectedInfo.getDebtAmount() - lastPaidAmount;
            // These types prefill from the server's remaining amounts rather than from debt minus
            // paid, with no zero floor; all but 134 also fill the service amount.
            if (paymentType == 4 || paymentType == 134 || paymentType == 1
                    || paymentType == 127) {
                setAmountField(R.id.debt_payment, collectedInfo.getDebtAmountRest());
                if (paymentType != 134) {
                    setAmountField(R.id.service_payment, collectedInfo.getSubDebtAmountRest());
                }
            } else {
                setAmountField(R.id.debt_payment, debtPayment > 0 ? debtPayment : 0);
            }
        }

        // Only these types have the extra rows that the details toggle reveals, so every other
        // type hides it.
        if (paymentType == 4 || paymentType == 134 || paymentType == 3 || paymentType == 1
                || paymentType == 127) {
            findViewById(R.id.show_details_container).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.show_details_container).setVisibility(View.GONE);
        }

        // Runs after the generic layout is built because it removes and replaces part of that
        // layout.
        if (collectedInfo.getServiceId() == PaymentApiManager.SHANT_SERVICE_ID) {
            configurePaymentPageForShantTv();
        }

        // These types hide the total due block.
        if (paymentType == 9 || paymentType == 81
                || paymentType == 6 || paymentType == 85
                || paymentType == 75
                || paymentType == 151
                || paymentType == 164
                || paymentType == 180) {
            getPaymentView().showHideTotalDueLay(false);
        }

        return true;
    }

    /**
     * Replaces the debt details with the plan layout and hides the bookmark title field. The views
     * are looked up only after inflation, and addSpinner must run before
     * initServiceOptionsContainer, because it sets selectedPlan and the latter reads it.
     */
    private void configurePaymentPageForShantTv() {
        findViewById(R.id.bookmark_title_field_container).setVisibility(View.GONE);
        getPaymentView().showHideTotalDueLay(false);
        getPaymentView().showHideDebtAmountLay(false);
        RelativeLayout debtLay = findViewById(R.id.debt_details_parent_lay);
        debtLay.removeAllViews();
        debtLay.addView(LayoutInflater.from(this)
                .inflate(R.layout.shant_tv_payment_container, debtLay, false));
        txtTvService = findViewById(R.id.txt_tv_service);
        tvServiceOptionsContainer = findViewById(R.id.tv_service_option_lay);
        addSpinner();
        initServiceOptionsContainer();
    }

    /**
     * Builds a read-only field that works as a dropdown: it can't take focus, so a tap opens the
     * chooser through onClick instead of raising the keyboard.
     */
    private void addSpinner() {
        spinnerField = new InputField(this);
        spinnerField.getField().setId(R.id.spinner_field);
        spinnerField.getField().setHint(R.string.branch_key);
        spinnerField.getField().setCompoundDrawablesWithIntrinsicBounds(0, 0,
                R.drawable.triangle_down, 0);
        View viewItem = spinnerField.getField();
        viewItem.setFocusable(false);
        viewItem.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        viewItem.setOnClickListener(this);

        LinearLayout spinnerFieldContainer = findViewById(R.id.spinner_container);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        spinnerFieldContainer.addView(spinnerField, params);

        // Defaults to the first plan, so for this service the plan list must be non-null and
        // non-empty.
        selectedPlan = tvPlans.get(0);
        spinnerField.setFieldValue(getString(R.string.shanttv_month_key, selectedPlan.getPeriod()));
        txtTvService.setText(selectedPlan.getServices());
    }

    /**
     * Builds one selectable row per device the plan allows. Row 0 shows the one-device total and
     * every later row shows the second-device total, each tagged with its index as a string.
     */
    private void initServiceOptionsContainer() {
        tvServiceOptionsContainer.removeAllViews();
        for (int i = 0; i < selectedPlan.getDeviceCount(); i++) {
            View deviceItem = LayoutInflater.from(this)
                    .inflate(R.layout.tv_service_option_container, tvServiceOptionsContainer, false);
            deviceItem.setTag(String.valueOf(i));

            TextView priceTxt = deviceItem.findViewById(R.id.txt_device_price);
            TextView deviceCountTxt = deviceItem.findViewById(R.id.txt_device_count);

            String price;
            String deviceCount;

            if (i == 0) {
                price = getString(R.string.dram_sign, Helper.getFormattedValue(selectedPlan.getTotal()));
                deviceCount = getString(R.string._1_device_key);
            } else {
                price = getString(R.string.dram_sign, Helper
                        .getFormattedValue(selectedPlan.getTotalSecondDevice()));
                deviceCount = getString(R.string._2_device_key);
            }

            deviceCountTxt.setText(deviceCount);
            priceTxt.setText(price);

            // A tap marks the row whose tag matches, clears the marks on the rest, sets
            // selectedDeviceCount to index plus one and prefills the matching price. With two
            // rows, tapping the row tagged "1" sets the count to 2 and the amount to
            // getTotalSecondDevice.
            deviceItem.setOnClickListener(v -> {
                String tag = v.getTag().toString();
                for (int j = 0; j < tvServiceOptionsContainer.getChildCount(); j++) {
                    if (tag.equals(tvServiceOptionsContainer.getChildAt(j).getTag().toString())) {
                        selectedDeviceCount = j + 1;
                        tvServiceOptionsContainer.getChildAt(j)
                                .findViewById(R.id.img_select_device).setVisibility(View.VISIBLE);
                    } else {
                        tvServiceOptionsContainer.getChildAt(j).findViewById(R.id.img_select_device)
                                .setVisibility(View.GONE);
                    }

                    v.invalidate();

                    // The amount follows the tapped row's tag, not j, so it is the same on each
                    // pass of the inner loop.
                    if ("0".equals(tag)) {
                        setAmountField(R.id.debt_payment, selectedPlan.getTotal());
                    } else {
                        setAmountField(R.id.debt_payment, selectedPlan.getTotalSecondDevice());
                    }
                }
            });
            tvServiceOptionsContainer.addView(deviceItem);
            // Clicking the first row after each add makes one device at getTotal the default
            // selection, and it resets any earlier choice when the rows are rebuilt.
            tvServiceOptionsContainer.getChildAt(0).performClick();
        }
    }

    /**
     * Maps the service id to the screen title. Along the way it may set the logo, override
     * paymentName and adjust the payment view: the two gas ids that set IME_ACTION_NEXT make the
     * keyboard move from the debt field on to the next field. Unknown ids return an empty title.
     */
    private String getServiceTitle() {
        int serviceId = collectedInfo.getServiceId();
        switch (serviceId) {
            case PaymentApiManager.FNET_SERVICE_ID:
                return getString(R.string.fnet_title_key);
            case PaymentApiManager.ELECTRICITY_SERVICE_ID:
                paymentImage.setImageResource(R.drawable.hec_electricity);
                paymentName = getString(R.string.electricity_title_key);
                return getString(R.string.electricity_title_key);
            case 2:
                paymentName = getString(R.string.telephone_armentel_key);
                return getString(R.string.telephone_armentel_key);
            case PaymentApiManager.WATER_SERVICE_ID:
                paymentImage.setImageResource(R.drawable.veolia);
                paymentName = getString(R.string.water_key);
                return getString(R.string.water_key);
            case PaymentApiManager.GAS_SERVICE_ID:
                paymentImage.setImageResource(R.drawable.gazprom);
                paymentName = getString(R.string.gas_key);
                // Reveals the service amount field that makePaymentWithPinAndOtp reads for type 4.
                getPaymentView().showHideServiceLay(true);
                getPaymentView().changeDebtFieldImeOption(EditorInfo.IME_ACTION_NEXT);
                return getString(R.string.gas_of_armenia_key);
            case PaymentApiManager.K_TELEKOM_SERVIE_ID:
                paymentName = getString(R.string.karabagh_telecom_key);
                return getString(R.string.karabagh_telecom_key);
            case 7:
                paymentName = getString(R.string.ucom_key);
                return getString(R.string.ucom_key);
            case PaymentApiManager.UCOM_SERVICE_ID:
                paymentImage.setImageResource(R.drawable.ucom);
                paymentName = getString(R.string.ucom_key);
                return getString(R.string.ucom_key);
            case 6:
                paymentImage.setImageResource(R.drawable.viva);
                paymentName = getString(R.string.vivacellmts_key);
                return getString(R.string.vivacellmts_key);
            case PaymentApiManager.ELECTRICITY_ARTSAKH_ENERGO_SERVICE_ID:
                paymentImage.setImageResource(R.drawable.electricity_artsakh);
                paymentName = getString(R.string.electricity_title_key);
                return getString(R.string.artsakh_energo_electricity_key);
            case PaymentApiManager.ROSTELEKOM_SERVICE_ID:
                paymentImage.setImageResource(R.drawable.rostelecom);
                paymentName = getString(R.string.rostelecom_key);
                return getString(R.string.rostelecom_key);
            case PaymentApiManager.ARMATIS_SERVICE_ID:
                paymentName = getString(R.string.damafon_key);
                return getString(R.string.armatis_damafon_key);
            case PaymentApiManager.STROY_MASTER_SERVICE_ID:
                paymentName = getString(R.string.damafon_key);
                return getString(R.string.stroy_master_damafon_key);
            case PaymentApiManager.DOMICILE_SERVICE_ID:
                paymentName = getString(R.string.damafon_key);
                return getString(R.string.domicile_damafon_key);
            case PaymentApiManager.VIRUSNET_SERVICE_ID:
                return getString(R.string.virusnet_title_key);
            case PaymentApiManager.ARTMEDIA_SERVICE_ID:
                return getString(R.string.artmedia_key);
            case PaymentApiManager.REALTIME_SERVICE_ID:
                return getString(R.string.realtime_title_key);
            case PaymentApiManager.ARTSAKHKAP_SERVICE_ID:
                paymentName = getString(R.string.artsakhkap_key);
                return getString(R.string.artsakhkap_key);
            case PaymentApiManager.SHANT_SERVICE_ID:
                return getString(R.string.shanttv_key);
            case PaymentApiManager.ARCAKH_GAS_SERVICE_PAYMENT_SERVICE_ID:
                paymentImage.setImageResource(R.drawable.arstakhgaz);
                paymentName = getString(R.string.gas_key);
                // This service's debt field is hinted as a service amount instead of a debt.
                getPaymentView().changeDebtAmountHint(getString(R.string.service_amount_to_pay_key));
                return getString(R.string.artsakgaz_fee_service_name_key);
            case PaymentApiManager.ARCAKH_GAS_SERVICE_ID:
                paymentImage.setImageResource(R.drawable.arstakhgaz);
                paymentName = getString(R.string.gas_key);
                getPaymentView().changeDebtFieldImeOption(EditorInfo.IME_ACTION_NEXT);
                return getString(R.string.artsakgaz_key);
        }

        return "";
    }
}
