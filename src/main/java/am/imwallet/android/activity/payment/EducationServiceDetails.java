/*
 * Drives a payment to an educational institution together with a bookmark (star) for it.
 * beforeViewCreated unpacks the service, parameters and commission data from the intent. setupView
 * then builds the screen, sets the star from a bookmark_id extra or from the saved memos, and
 * requests fresh commission ranges. Each amount edit recalculates commission and total in
 * afterTextChanged. Confirming the PIN sends the payment through apiManager. Every server reply,
 * whether payment, bookmark add or delete, or commission, comes back through handleResponse keyed
 * by request code, which updates bookmarkId, the shared BookmarkManager and
 * serviceCommissionModel.
 */
package am.imwallet.android.activity.payment;

import am.imwallet.android.R;
import am.imwallet.android.activity.Tabs;
import am.imwallet.android.activity.banking.LoanInfoActivity;
import am.idram.library.bookmark_manager.BookmarkManager;
import am.imwallet.android.api.GroupsApiManager;
import am.imwallet.android.api.PaymentApiManager;
import am.imwallet.android.data.AuthToken;
import am.idram.library.payment_screen.data.responce_model.CommissionModel;
import am.imwallet.android.data.EducationService;
import am.idram.library.bookmark_manager.Memo;
import am.imwallet.android.data.ServiceCommissionModel;
import am.imwallet.android.util.Formatter;
import am.imwallet.android.util.Helper;
import am.imwallet.android.util.ServicePathDataProvider;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class EducationServiceDetails extends PaymentBaseActivity<GroupsApiManager> implements View.OnClickListener,
        TextWatcher {
    public static final String BUNDLE_SERVICE_INFO = "school_info";
    public static final String EXTRA_SERVICE = "service";
    public static final String EXTRA_CUSTOMER_NAME = "extra_customer_name";
    public static final String EXTRA_IS_FROM_FAVORITE_LIST = "is_from_list";
    public static final String EXTRA_COMMENTS = "extra_comments";
    public static final String EXTRA_PARAMS_MAP = "params_map";
    /**
     * Server id of this screen's bookmark, or null when there is none. It is set from the
     * bookmark_id extra, from a matching saved memo or from the add response, and cleared after a
     * delete.
     */
    protected String bookmarkId;
    private EducationService currentService;
    private ImageView imgFavorite;

    private String customerName = "";
    private String comments = "";
    HashMap<String, String> paramsMap = new HashMap<>();
    /**
     * Holds the star state; onClick flips it right after sending the add or remove request,
     * without waiting for the response.
     */
    private boolean isAddedToFavorite = false;
    /**
     * Last computed commission amount; it starts at 0, so initPaymentInfo shows 0.0 before the
     * commission ranges arrive.
     */
    private double commission = 0.00;
    /**
     * Commission ranges and min/max limits, read first from the EXTRA_SERVICE extra and then
     * replaced by the ID_GET_COMMISSION response.
     */
    private ServiceCommissionModel serviceCommissionModel;

    @Override
    public void onPaymentActionClick() {
        super.onPaymentActionClick();
        startPayment();
    }

    /**
     * Maps the commission response's Result object directly onto ServiceCommissionModel with Gson.
     */
    private static ServiceCommissionModel getServiceCommission(JSONObject jsonObject) {
        Type mReviewType = new TypeToken<ServiceCommissionModel>() {
        }.getType();

        return new Gson().fromJson(jsonObject.toString(), mReviewType);
    }

    @Override
    protected GroupsApiManager createApiManager() {
        return new GroupsApiManager(this, this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_favorite:
                if (!isAddedToFavorite) {
                    addToSelected();
                    imgFavorite.setImageResource(R.drawable.star_orange);
                } else {
                    removeFromSelected();
                    imgFavorite.setImageResource(R.drawable.star);
                }
                isAddedToFavorite = !isAddedToFavorite;
                break;

        }
    }

    /**
     * Builds a memo from the current customer, comments and institution fields and sends it to the
     * server; typeId and parentId become strings by concatenation with an empty string. The memo
     * id is stored only when the ID_ADD_ITEM_INTO_GROUP response arrives.
     */
    protected void addToSelected() {
        String memoName = getString(R.string.name_of_educational_institution_key);

        Memo memo = new Memo();
        memo.setMemoName(memoName);
        memo.setServiceId(ServicePathDataProvider.EDUCATION_SERVICE_ID);
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("customerName", customerName);
        parameters.put("comments", comments);
        parameters.put("title", currentService.getTitle());
        parameters.put("BankAccount", currentService.getBankAccount());
        parameters.put("typeId", currentService.getTypeId() + "");
        parameters.put("parentId", currentService.getParentId() + "");
        memo.setParameters(parameters);
        showProgressDialog();
        apiManager.addItemToGroup(Helper.getAuthToken(this), null, memo);
    }


    @Override
    protected void beforeViewCreated(Bundle savedInstanceState) {
        super.beforeViewCreated(savedInstanceState);
        // Runs before setupView, which reads currentService for the title, so the extras must be
        // unpacked here.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            currentService = extras.getParcelable(BUNDLE_SERVICE_INFO);
            paramsMap = (HashMap<String, String>) extras.get(EXTRA_PARAMS_MAP);
            serviceCommissionModel = extras.getParcelable(EXTRA_SERVICE);
        }
        customerName = getIntent().getStringExtra(EXTRA_CUSTOMER_NAME);
        comments = getIntent().getStringExtra(EXTRA_COMMENTS);
    }

    @Override
    protected void onPinConfirmed(String pinCode) {
        if (!Helper.isEmpty(pinCode)) {
            // A PIN-only confirmation sends an empty OTP.
            makePaymentWithPinAndOtp(pinCode, "");
        }
    }

    @Override
    public void makePaymentWithPinAndOtp(@NonNull String pin, @NonNull String otp) {
        AuthToken authToken = Helper.getAuthToken(this);
        // The amount is whatever the payment view holds at this moment, without commission. It is
        // sent together with the service id, bank account, payment method and Rocket Line data.
        double paymentAmount = getPaymentView().getDebtAmountDouble();
        showProgressDialog();
        apiManager.educationService(pin, customerName, ServicePathDataProvider.EDUCATION_SERVICE_ID, paymentAmount, comments, currentService.getBankAccount(), authToken, getPaymentMethod(), otp, getRocketLinePaymentRequestData());
    }

    @Override
    public void paymentSuccess() {
        // A Rocket Line payment opens LoanInfoActivity with close_to_dashboard_extra and leaves
        // this screen open; any other payment returns to Tabs with CLEAR_TOP and finishes this
        // activity.
        if (isPaidByRocketLine()) {
            showAlert(getString(R.string.info_key),
                    getString(R.string.rocket_line_payment_has_been_done_successfully_key),
                    (dialog, which) -> {
                        startActivity(new Intent(this, LoanInfoActivity.class).putExtra("close_to_dashboard_extra", true));
                    });
        } else {
            showAlertByResId(R.string.info_key, R.string.payment_has_been_done_successfully_key,
                    (dialog, which) -> {
                        startActivity(new Intent(this, Tabs.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        finish();
                    });
        }
    }

    protected void removeFromSelected() {
        // With no bookmarkId no request is sent, although onClick still flips the star.
        if (bookmarkId != null) {
            showProgressDialog();
            apiManager.deleteItemFromGroup(Helper.getAuthToken(this), bookmarkId);
        }
    }


    @Override
    protected boolean setupView() {
        setContentView(R.layout.educations_service_details);
        findViewById(R.id.img_back).setOnClickListener(view -> onBackPressed());
        updateBalanceAndRocketLine();
        getPaymentView().showHideTotalDueLay(false);
        getPaymentView().changeActionButtonText(getString(R.string.transfer_key));
        ((TextView) findViewById(R.id.txt_school_name)).setText(currentService.getTitle());
        imgFavorite = (ImageView) findViewById(R.id.img_favorite);
        // initPaymentInfo runs before the commission request below, so the view first shows the
        // zero commission.
        initPaymentInfo();
        bookmarkId = getIntent().getStringExtra("bookmark_id");
        // An explicit bookmark_id extra takes precedence; the saved memos are scanned for a match
        // only when it is absent.
        if (bookmarkId != null) {
            isAddedToFavorite = true;
            imgFavorite.setImageResource(R.drawable.star_orange);
        } else {
            initSelectedCheckbox();
        }
        imgFavorite.setOnClickListener(this);

        showProgressDialog();
        // The reply arrives in handleResponse under ID_GET_COMMISSION and replaces
        // serviceCommissionModel.
        apiManager.getCommission(Helper.getAuthToken(this), ServicePathDataProvider.EDUCATION_SERVICE_ID);
        ((TextView) findViewById(R.id.txt_customer_name)).setText(customerName);
        return true;
    }

    private void initPaymentInfo() {
        // Caps the amount the user can enter at 1,000,000; registering this activity as the
        // listener routes each edit to afterTextChanged.
        getPaymentView().setDebtAmountMaxValue(1000000);
        getPaymentView().setTotalAmount(Helper.getFormattedValue(0.0), getString(R.string.amd_key));
        getPaymentView().addDebtAmountChangeListener(this);
        getPaymentView().setDebtCommission(commission + "", "%");

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // For example, with a type-0 range covering 10,000 the label shows that range's own value
        // with " %", and if getCommissionValue(10000) returns 100 the total becomes 10,100; for
        // any other type the computed 100 is shown with " AMD".
        double debtAmount = getPaymentView().getDebtAmountDouble();
        // When no range holds the amount, commission is reset to zero.
        CommissionModel currentCommissionModel = getCommissionModel(debtAmount);
        if (currentCommissionModel != null) {
            commission = currentCommissionModel.getCommissionValue(debtAmount);
        } else {
            commission = 0.00;
        }
        String commissionStr = currentCommissionModel != null && currentCommissionModel.getCommissionType() == 0 ?
                currentCommissionModel.getCommissionValue() + "" : Helper.getFormattedValue(Formatter.formatMoney(commission));
        getPaymentView().setDebtCommission(commissionStr, currentCommissionModel != null && currentCommissionModel.getCommissionType() == 0 ? " %" : " AMD");

        double total = 0;

        // An empty or zero amount keeps the total at 0 instead of showing the commission alone.
        if (debtAmount != 0) {
            total = commission + debtAmount;
        }
        getPaymentView().setTotalAmount(Helper.getFormattedValue(Formatter.formatMoney(total)), getString(R.string.amd_key));
    }

    private CommissionModel getCommissionModel(double amountParsed) {
        // Returns the first range whose inclusive bounds hold the amount, so with ranges 0-1000
        // and 1000-5000 an amount of 1000 picks the first.
        for (CommissionModel commissionModel : serviceCommissionModel.getCommission()) {
            if (amountParsed >= commissionModel.getRangeFrom() && amountParsed <= commissionModel.getRangeTo()) {
                return commissionModel;
            }
        }
        return null;
    }

    private void initSelectedCheckbox() {
        // Marks the star when a saved memo has the education service id and its CustomerName
        // parameter equals customerName; the first match supplies bookmarkId.
        for (Memo mem : BookmarkManager.getInstance().getMemos()) {
            if (mem.getServiceId() == ServicePathDataProvider.EDUCATION_SERVICE_ID &&
                    customerName.equals(mem.getParameters().get("CustomerName"))) {
                bookmarkId = String.valueOf(mem.getMemoId());
                imgFavorite.setImageResource(R.drawable.star_orange);
                isAddedToFavorite = true;
                break;
            }
        }
    }

    @Override
    public int getPaymentViewContainerId() {
        return R.id.scroll_main_lay;
    }

    @Override
    public boolean validatePaymentDetails() {
        if (getPaymentView().isEmptyDebtAmount()) {
            showErrorAlert(getString(R.string.fill_all_fields_key));
            return false;
        }
        double debt = getPaymentView().getDebtAmountDouble();
        if (debt == 0) {
            showErrorAlert(getString(R.string.fill_all_fields_key));
            return false;
        }
        // A limit of 0 or below turns that check off; e.g. a minimum of 500 and a maximum of 0
        // reject 300 but accept any amount from 500 up.
        double minimumAmount = serviceCommissionModel.getMinAmount();
        double maximumAmount = serviceCommissionModel.getMaxAmount();
        if (minimumAmount > 0 && debt < minimumAmount) {
            showErrorAlert(getString(R.string.minimum_amount_key,
                    String.valueOf(minimumAmount),
                    getString(R.string.amd_key)));
            return false;
        }
        if (maximumAmount > 0 && debt > maximumAmount) {
            showErrorAlert(getString(R.string.maximum_amount_key,
                    String.valueOf(maximumAmount),
                    getString(R.string.amd_key)));
            return false;
        }

        return true;
    }

    @Override
    protected void handleResponse(int requestCode, JSONObject jsonObject) throws JSONException {
        switch (requestCode) {
            // education payment
            case ServicePathDataProvider.EDUCATION_SERVICE_ID:
                // If handleOtpResponse consumes the reply, nothing else runs here; a reply that
                // handleHtmlResponse does not take is treated as a successful payment.
                if (handleOtpResponse(jsonObject)) {
                    return;
                }
                if (!handleHtmlResponse(jsonObject)) {
                    dismissProgressDialog();
                    paymentSuccess();
                }
                break;
            // bookmark added
            case GroupsApiManager.ID_ADD_ITEM_INTO_GROUP:
                dismissProgressDialog();
                // The new memo id is kept for a later removal, and the bookmark list is then
                // reloaded from the server.
                bookmarkId = jsonObject.getString("MemoId");
                this.apiManager.getBookmarkList(Helper.getAuthToken(this));
                break;
            // bookmark removed
            case GroupsApiManager.ID_DELETE_ITEM_FROM_GROUP:
                dismissProgressDialog();
                // The memo must be dropped from BookmarkManager before bookmarkId is cleared,
                // because deleteMemoById matches on that id.
                BookmarkManager.getInstance().deleteMemoById(bookmarkId);
                bookmarkId = null;
                break;

            // commission loaded
            case PaymentApiManager.ID_GET_COMMISSION:
                dismissProgressDialog();
                serviceCommissionModel = getServiceCommission(jsonObject.optJSONObject("Result"));
                break;

        }


    }
}
