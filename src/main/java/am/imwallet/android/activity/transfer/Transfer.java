/*
 * Runs a transfer screen that sends an amount to one account id under service 63. The same screen
 * can instead return an edited amount to its caller or add the account to a group. setupView reads
 * the intent extras, takes the commission model from the intent or requests it, and sets up the
 * payment view. Each JSON answer comes back to handleResponse, which branches on the request code
 * and often sends the next request. The favorite star, isAddedToFavorite and bookmarkId are shared
 * state that initSelectedCheckbox, onClick and the memo responses keep in step.
 */
package am.imwallet.android.activity.transfer;

import am.idram.library.bookmark_manager.BookmarkManager;
import am.idram.library.bookmark_manager.Memo;
import am.imwallet.android.R;
import am.imwallet.android.activity.banking.LoanInfoActivity;
import am.imwallet.android.activity.groups.GroupEditorActivity;
import am.imwallet.android.activity.groups.GroupManager;
import am.imwallet.android.activity.main.MainActivity;
import am.imwallet.android.activity.payment.PaymentBaseActivity;
import am.imwallet.android.api.ApiManager;
import am.imwallet.android.api.TransferManager;
import am.imwallet.android.data.AuthToken;
import am.imwallet.android.data.InternalTransferServiceModel;
import am.imwallet.android.paymentmanagment.PaymentManager;
import am.imwallet.android.paymentmanagment.PaymentSuggestionUtilKt;
import am.imwallet.android.security.utils.TokenManager;
import am.imwallet.android.util.Formatter;
import am.imwallet.android.util.Helper;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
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

public class Transfer extends PaymentBaseActivity<TransferManager>
        implements ApiManager.ApiListener, View.OnClickListener,
        TextWatcher, PaymentManager.PaymentActionListener {

    /**
     * Intent extra keys that callers use to pass the receiver account, a ready commission model, a
     * prefilled amount, notes and the stories-mode texts.
     */
    public static final String EXTRA_ACCOUNT_ID = "account_id_extra";
    public static final String EXTRA_SERVICE = "service";
    public static final String EXTRA_AMOUNT = "amount_extra";
    public static final String EXTRA_FROM_STORIES = "from_stories_extra";
    public static final String EXTRA_TITLE = "title_extra";
    public static final String EXTRA_TEXT_INFO = "text_info_extra";
    public static final String EXTRA_NOTES = "notes_extra";

    /**
     * setupView compares accountId with this id to pick fixed title strings when the screen is
     * opened from stories.
     */
    public static final String COVID19_RECEIVER_ID = "110000239";
    public static final String ARMENIAN_FUND_RECEIVER_ID = "110000511";

    /**
     * Stays null until the intent supplies it or the 1007 response is parsed. While it is null,
     * updateCommission does nothing and validatePaymentDetails applies no amount bounds.
     */
    private InternalTransferServiceModel serviceCommissionModel;

    private String accountId;
    /**
     * Memo id of this account's bookmark. It comes from the intent, from a matching cached memo,
     * or from the MemoId of an add response, and it is cleared after the delete response.
     */
    private String bookmarkId;
    /**
     * Mirrors the activated state of imgFavorite. onClick flips it at once, before the server
     * answers.
     */
    private boolean isAddedToFavorite = false;
    private ImageView imgFavorite;
    private boolean isChangeValue;
    private boolean isGroupItem;
    private String groupId;

    /**
     * Builds a service 63 memo with the given id under "AccountId" and adds it to groupId. The id
     * passed in is the CustomerId from the account-check response. The add response then reaches
     * the 10007 branch, which fetches the group in group mode.
     */
    private void addToGroup(String customerName) {
        String memoName = getString(R.string.transfer_key);
        Memo memo = new Memo();
        memo.setServiceId(63);

        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("AccountId", customerName);
        memo.setParameters(parameters);
        memo.setMemoName(memoName);

        showProgressDialog();
        apiManager.addItemToGroup(Helper.getAuthToken(this), groupId, memo);
    }

    @Override
    protected TransferManager createApiManager() {
        return new TransferManager(this, this);
    }

    /**
     * Shows the customer name only when the model has one and the screen was not opened from
     * stories. It then recalculates the total and loads note suggestions for service 63.
     */
    private void initCustomerNameInfo() {
        boolean isFromStories = getIntent().getBooleanExtra(EXTRA_FROM_STORIES, false);
        if (serviceCommissionModel != null) {
            if (!TextUtils.isEmpty(serviceCommissionModel.getCustomerName())
                    && !isFromStories) {
                TextView txtCustomerName = findViewById(R.id.txt_customer_name);
                txtCustomerName.setText(serviceCommissionModel.getCustomerName());
                txtCustomerName.setVisibility(View.VISIBLE);
            }
        }

        // Runs even when the model is null, because updateCommission returns early in that case.
        updateCommission();

        if (serviceCommissionModel != null && serviceCommissionModel.getServiceId() == 63) {
            getPaymentView().initSuggestionNotes(PaymentSuggestionUtilKt.notesSuggestionList(this, 63));
        }
    }

    private void initPaymentInfo() {
        getPaymentView().changeActionButtonText(getString(R.string.transfer_key));
        getPaymentView().showHideTotalDueLay(false);
        // Caps the entered amount at 1E09, that is 1,000,000,000.
        getPaymentView().setDebtAmountMaxValue(1E09);
        getPaymentView().setTotalAmount(Helper.getFormattedValue(0.0), getString(R.string.amd_key));
        // Registers this activity as the amount watcher, so each edit reaches afterTextChanged and
        // recalculates the total.
        getPaymentView().addDebtAmountChangeListener(this);
        getPaymentView().showHideNotes(true);

        String paymentAmount = getIntent().getStringExtra(EXTRA_AMOUNT);
        // A prefilled amount is applied only if it is non-empty and matches the input filter
        // pattern. Otherwise the field is left untouched.
        if (!Helper.isEmpty(paymentAmount)
                && Helper.StakeFormatInputFilter.mPattern.matcher(paymentAmount).matches()) {
            getPaymentView().setDebtAmount(paymentAmount);
        }
    }

    @Override
    public int getPaymentViewContainerId() {
        return R.id.scroll_main_lay;
    }

    @Override
    protected void onPinConfirmed(String pin) {
        // An empty PIN sends no request.
        if (!Helper.isEmpty(pin)) {
            // The first attempt has no OTP. If the server asks for one, handleResponse stops at
            // the OTP step.
            makePaymentWithPinAndOtp(pin, "");
        }
    }

    @Override
    public void makePaymentWithPinAndOtp(@NonNull String pin, @NonNull String otp) {
        // The amount is read from the view at the moment of sending, so later edits are not
        // included.
        double amount = getPaymentView().getDebtAmountDouble();

        showProgressDialog();
        apiManager.transfer(Helper.getAuthToken(this),
                accountId, pin, amount, getPaymentView().getNotes(),
                getPaymentMethod(), otp, getRocketLinePaymentRequestData());
    }

    @Override
    public void paymentSuccess() {
        // A payment made through RocketLine opens the loan screen after the alert. Any other
        // payment returns to MainActivity.
        if (isPaidByRocketLine()) {
            showAlert(getString(R.string.info_key),
                    getString(R.string.transfer_has_been_done_successfully_key),
                    (dialogInterface, i) -> {
                        Intent intent = new Intent(this, LoanInfoActivity.class);
                        intent.putExtra("close_to_dashboard_extra", true);
                        startActivity(intent);
                    });
        } else {
            showAlertByResId(R.string.info_key, R.string.transfer_has_been_done_successfully_key, (dialogInterface, i) -> {
                Intent intent = new Intent(Transfer.this, MainActivity.class);
                // CLEAR_TOP, together with finish, leaves MainActivity on top instead of stacking
                // a new copy over this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            });
        }
    }

    @Override
    public void onError(int errorCode, int requestCode, Exception error) {
        super.onError(errorCode, requestCode, error);
    }

    @Override
    protected void handleResponse(int requestCode, JSONObject jsonObject) throws JSONException {
        if (requestCode == 1001) {
            // Transfer result: OTP and HTML steps take precedence over success
            boolean isOtpRequested = handleOtpResponse(jsonObject);
            if (isOtpRequested) {
                return;
            }

            // An HTML step also ends handling here. paymentSuccess runs only when neither step was
            // returned.
            boolean isHtmlContain = handleHtmlResponse(jsonObject);
            if (isHtmlContain) {
                return;
            }

            paymentSuccess();
        } else if (requestCode == 10007) {
            // In group mode the group is fetched next and the progress dialog stays up until the
            // 10002 answer. Otherwise the new MemoId is stored. Both paths then refresh the
            // bookmark list, which is parsed in the 10000001 branch.
            if (isGroupItem) {
                apiManager.getGroupById(Helper.getAuthToken(this), groupId);
            } else {
                dismissProgressDialog();
                bookmarkId = jsonObject.getString("MemoId");
            }
            apiManager.getBookmarkList(Helper.getAuthToken(this));
        } else if (requestCode == 10002) {
            dismissProgressDialog();

            // The group details are stored in GroupManager before the editor opens, so the editor
            // can read them.
            GroupManager.getInstance().groupDetailsFromJSON(groupId, jsonObject);
            Intent intent = new Intent(this, GroupEditorActivity.class);
            intent.putExtra("group_id", groupId);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (requestCode == 10008) {
            dismissProgressDialog();
            // Removes the memo from the local cache right away, then refreshes the list from the
            // server.
            BookmarkManager.getInstance().deleteMemoById(bookmarkId);
            bookmarkId = null;
            apiManager.getBookmarkList(Helper.getAuthToken(this));
        } else if (requestCode == 63) {
            dismissProgressDialog();
            // This is the answer to the account check sent in group mode. Its CustomerId becomes
            // the memo parameter.
            addToGroup(jsonObject.getString("CustomerId"));
        } else if (requestCode == 1007) {
            dismissProgressDialog();
            // The TypeToken gives Gson the full model type, and initCustomerNameInfo then runs
            // with the new model.
            Type modelType = new TypeToken<InternalTransferServiceModel>() {}.getType();
            serviceCommissionModel = new Gson().fromJson(jsonObject.toString(), modelType);
            initCustomerNameInfo();
        } else if (requestCode == 10000001) {
            dismissProgressDialog();
            BookmarkManager.getInstance().bookmarksFromJSON(jsonObject);
        }
    }

    /**
     * Chooses one of three modes. Change-value mode wins over group mode, and a plain transfer
     * goes through startPayment.
     */
    @Override
    public void onPaymentActionClick() {
        super.onPaymentActionClick();
        if (isChangeValue) {
            Intent intent = new Intent();
            double paymentAmount = getPaymentView().getDebtAmountDouble();
            // The caller receives the amount as a double under "changed_value_extra".
            intent.putExtra("changed_value_extra", paymentAmount);
            setResult(RESULT_OK, intent);
            finish();
        } else if (isGroupItem) {
            showProgressDialog();
            AuthToken authToken = TokenManager.getAuthToken(this);
            // Group mode first checks the account under service 63. The answer arrives in the
            // requestCode 63 branch.
            apiManager.checkInternalTransferAccountId(63, accountId, authToken);
        } else {
            startPayment();
        }
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.transfer);

        findViewById(R.id.btn_back).setOnClickListener(view -> onBackPressed());

        updateBalanceAndRocketLine();

        accountId = getIntent().getStringExtra(EXTRA_ACCOUNT_ID);
        serviceCommissionModel = getIntent().getParcelableExtra(EXTRA_SERVICE);

        // Without a model, initCustomerNameInfo is deferred to the 1007 response. With a model
        // from the intent, it runs now.
        if (serviceCommissionModel == null) {
            showProgressDialog();
            apiManager.getInternalTransferCommission(Helper.getAuthToken(this), 63, accountId);
        } else {
            initCustomerNameInfo();
        }

        TextView txtAccountId = findViewById(R.id.txt_account_id);
        // The label reads "<account label>: <accountId>".
        String accountIdLabelText = getString(R.string.idram_account_key).concat(": ").concat(accountId);
        txtAccountId.setText(accountIdLabelText);

        // In stories mode the titles come from the receiver-id check or the title extras, and the
        // account label and bookmark title field are hidden.
        if (getIntent().getBooleanExtra(EXTRA_FROM_STORIES, false)) {
            if (COVID19_RECEIVER_ID.equals(accountId)) {
                ((TextView) findViewById(R.id.window_title_label)).setText(getString(R.string.transfer_to_covid_19_idram_id_title_key));
                ((TextView) findViewById(R.id.service_title)).setText(getString(R.string.covid_19_idram_id_name_key));
            } else {
                String title = getIntent().getStringExtra(EXTRA_TITLE);
                String textInfo = getIntent().getStringExtra(EXTRA_TEXT_INFO);
                ((TextView) findViewById(R.id.window_title_label)).setText(title);
                ((TextView) findViewById(R.id.service_title)).setText(textInfo);
            }
            txtAccountId.setVisibility(View.GONE);
            findViewById(R.id.bookmark_title_field_container).setVisibility(View.GONE);
        }

        // This resets the total to a formatted 0, even if initCustomerNameInfo has already
        // computed one.
        initPaymentInfo();

        String notes = getIntent().getStringExtra(EXTRA_NOTES);
        if (!Helper.isEmpty(notes)) {
            getPaymentView().setNotes(notes);
        }

        // The mode flags are applied after initPaymentInfo, so their button text replaces the
        // transfer label set there.
        isChangeValue = getIntent().getBooleanExtra("change_value_extra", false);
        isGroupItem = getIntent().getBooleanExtra("is_group_item", false);
        // Group mode is checked first for the view setup. If both flags are set, the group layout
        // is shown, but onPaymentActionClick still treats the screen as change-value mode.
        if (isGroupItem) {
            getPaymentView().showHideRocketLine(false);
            getPaymentView().changeActionButtonText(getString(R.string.add_key));
            getPaymentView().showHidePaymentDetailsLay(false);
            findViewById(R.id.bookmark_title_field_container).setVisibility(View.GONE);
        } else if (isChangeValue) {
            getPaymentView().changeActionButtonText(getString(R.string.confirm_key));
            getPaymentView().showHidePaymentChooserLay(false);
            getPaymentView().showHideRocketLine(false);
        }

        groupId = getIntent().getStringExtra("group_id");
        bookmarkId = getIntent().getStringExtra("bookmark_id");

        imgFavorite = findViewById(R.id.img_favorite);
        imgFavorite.setOnClickListener(this);

        // A bookmark id from the intent marks the star without a scan. Otherwise the cached memos
        // are searched.
        if (bookmarkId != null) {
            isAddedToFavorite = true;
            imgFavorite.setActivated(true);
        } else {
            initSelectedCheckbox();
        }

        return true;
    }

    /**
     * Sends nothing when bookmarkId is null. The delete answer is handled in the 10008 branch.
     */
    protected void removeFromSelected() {
        if (bookmarkId != null) {
            showProgressDialog();
            apiManager.deleteItemFromGroup(Helper.getAuthToken(this), bookmarkId);
        }
    }

    /**
     * Adds the account as a plain bookmark with a null group id. The answer's MemoId is read in
     * the 10007 branch.
     */
    protected void addToSelected() {
        String memoName = getString(R.string.transfer_key);
        Memo memo = new Memo();
        memo.setServiceId(63);

        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("AccountId", accountId);
        memo.setParameters(parameters);
        memo.setMemoName(memoName);

        showProgressDialog();
        apiManager.addItemToGroup(Helper.getAuthToken(this), null, memo);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.img_favorite) {
            if (!isAddedToFavorite) {
                addToSelected();
            } else {
                removeFromSelected();
            }
            // The star flips whether or not a request was sent, and before any answer arrives.
            isAddedToFavorite = !isAddedToFavorite;
            imgFavorite.setActivated(isAddedToFavorite);
        }
    }

    /**
     * Takes the first cached memo with service id 63 whose "AccountId" parameter equals accountId.
     * equals matches only when the stored value is an equal String.
     */
    private void initSelectedCheckbox() {
        if (!Helper.isEmpty(accountId)) {
            for (Memo memo : BookmarkManager.getInstance().getMemos()) {
                if (memo.getServiceId() == 63) {
                    Object customerId = memo.getParameters().get("AccountId");
                    if (accountId.equals(customerId)) {
                        bookmarkId = String.valueOf(memo.getMemoId());
                        imgFavorite.setActivated(true);
                        isAddedToFavorite = true;
                        break;
                    }
                }
            }
        }
    }

    /**
     * The total includes the commission only when an amount is entered. For example, 1000 with a
     * commission of 20 shows 1020, while an amount of 0 shows 0 even if the commission is not
     * zero.
     */
    private void updateCommission() {
        if (serviceCommissionModel == null) {
            return;
        }

        double amount = getPaymentView().getDebtAmountDouble();
        // Hands the commission rules and step rating to the payment view, which returns the
        // commission for the current amount.
        double commission = getPaymentView().setAndCalculate(serviceCommissionModel.getCommissions(), serviceCommissionModel.getStepRating());
        double totalAmount = 0;
        if (amount != 0) {
            totalAmount = amount + commission;
        }

        getPaymentView().setTotalAmount(Helper.getFormattedValue(Formatter.formatMoney(totalAmount)), getString(R.string.amd_key));
    }

    @Override
    public boolean validatePaymentDetails() {
        if (getPaymentView().isEmptyDebtAmount()) {
            showInfoAlertByResId(R.string.fill_all_fields_key);
            return false;
        }

        double amount = getPaymentView().getDebtAmountDouble();
        // A bound of 0, from a missing model or range, means that no bound is applied.
        double minimumAmount = serviceCommissionModel != null && serviceCommissionModel.getAmountRange() != null
                ? serviceCommissionModel.getAmountRange().getMINAMOUNT() : 0;

        double maximumAmount = serviceCommissionModel != null && serviceCommissionModel.getAmountRange() != null
                ? serviceCommissionModel.getAmountRange().getMAXAMOUNT() : 0;

        // For example, with a minimum of 100, an amount of 50 shows the minimum message and
        // returns false. With a maximum of 0, any amount passes the upper check.
        if (minimumAmount > 0 && amount < minimumAmount) {
            showInfoMessage(getString(R.string.minimum_amount_key,
                    Helper.getFormattedValue(minimumAmount), getString(R.string.amd_key)));
            return false;
        } else if (maximumAmount > 0 && amount > maximumAmount) {
            showInfoMessage(getString(R.string.maximum_amount_key,
                    Helper.getFormattedValue(maximumAmount), getString(R.string.amd_key)));
            return false;
        }

        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Every edit to the amount recalculates the total shown.
     */
    @Override
    public void afterTextChanged(Editable s) {
        updateCommission();
    }
}
