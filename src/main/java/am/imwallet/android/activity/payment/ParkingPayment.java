/*
 * Pays for parking for a car number, using a zone and tariff picked from the
 * ParkingPaymentDataModel passed in the intent. It also keeps that car number as a bookmark or as
 * an item in a group. setupView builds a read-only chooser field, and tapping it opens
 * SlideUpParkingChooserFragment. onItemsChoose stores the chosen zone and tariff and asks the
 * server to check the payment. handleResponse dispatches on request code: the check response
 * replaces the data model and fills the amount and total, and the other codes cover payment,
 * bookmark add and delete, and group reload. bookmarkId, groupId and isGroupItem are shared
 * between the click handlers and these response branches.
 */
package am.imwallet.android.activity.payment;

import am.idram.library.bookmark_manager.BookmarkManager;
import am.idram.library.bookmark_manager.Memo;
import am.idram.library.payment_screen.data.ParkingTariffs;
import am.idram.library.payment_screen.data.ParkingZone;
import am.imwallet.android.R;
import am.imwallet.android.activity.banking.LoanInfoActivity;
import am.imwallet.android.activity.groups.GroupEditorActivity;
import am.imwallet.android.activity.groups.GroupManager;
import am.imwallet.android.activity.main.MainActivity;
import am.imwallet.android.api.GroupsApiManager;
import am.imwallet.android.api.PaymentApiManager;
import am.imwallet.android.data.ParkingPaymentDataModel;
import am.imwallet.android.fragments.SlideUpParkingChooserFragment;
import am.imwallet.android.util.Formatter;
import am.imwallet.android.util.Helper;
import am.imwallet.android.view.InputField;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ParkingPayment extends PaymentBaseActivity<GroupsApiManager> implements View.OnClickListener,
        TextWatcher, SlideUpParkingChooserFragment.OnActionListener {
    public static final String EXTRA_CAR_NUM = "car_num_extra";
    public static final String EXTRA_PARKING_DATA = "extra_car_number";
    public static final String EXTRA_TAB = "extra_tab";
    public static final String EXTRA_COMMSSION = "commission";
    public static final String EXTRA_PARKING_PAYMENT_OPTION = "parking_payment_option";
    public static final String TAB_PARKING = "parking";
    public static final String EXTRA_PARKING_DATA_MODEL = "parkingDataModelExtra";
    private ImageView imgFavorite;
    private boolean isAddedToFavorite = false;
    private String carNum;
    private String groupId;
    private String bookmarkId;
    private boolean isGroupItem;
    private String selectedTab;
    private InputField spinnerField;

    private ParkingZone selectedParkingZone;
    private ParkingTariffs selectedParkingTariff;
    private ParkingPaymentDataModel parkingPaymentDataModel;
    private String selectedOptions;


    /**
     * Adds whatever setAndCalculate returns for the model's commissions to the amount. For
     * example, if it returns 50 for an amount of 500, the total shown is 550 AMD.
     */
    private void updateCommission() {
        double amount = getPaymentView().getDebtAmountDouble();
        double commission = parkingPaymentDataModel == null
                ? 0
                : getPaymentView().setAndCalculate(parkingPaymentDataModel.getCommissions(), null);
        // A zero amount keeps the total at zero rather than showing the commission on its own.
        if (amount != 0) {
            amount += commission;
        } else {
            amount = 0;
        }
        getPaymentView().setTotalAmount(Helper.getFormattedValue(Formatter.formatMoney(amount)), getString(R.string.amd_key));
    }

    @Override
    protected GroupsApiManager createApiManager() {
        return new GroupsApiManager(this, this);
    }

    @Override
    protected void onPinConfirmed(String pin) {
        if (!Helper.isEmpty(pin)) {
            makePaymentWithPinAndOtp(pin, "");
        }
    }

    /**
     * Bookmarks the car number as a memo with the parking service id and CustomerId, sent with a
     * null group. When isGroupItem is false, the ID_ADD_ITEM_INTO_GROUP response stores the
     * returned MemoId.
     */
    protected void addToSelected() {
        // An existing memo for this car sends nothing, and isInSelectedList has already set
        // bookmarkId to it.
        if (isInSelectedList()) {
            return;
        }

        String serviceTitle = getString(R.string.parking_payment_key);
        Memo memo = new Memo();
        memo.setMemoName(serviceTitle);
        memo.setServiceId(PaymentApiManager.PARKING_PAYMENT_SERVICE_ID);

        HashMap<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("CustomerId", carNum);
        memo.setParameters(parameters);
        showProgressDialog();
        apiManager.addItemToGroup(Helper.getAuthToken(this), null, memo);
    }

    /**
     * Scans the cached memos for one with the parking service id and this car number as
     * CustomerId. On the first match it also sets bookmarkId, so a later removal knows which memo
     * to delete.
     */
    private boolean isInSelectedList() {
        for (Memo memo : BookmarkManager.getInstance().getMemos()) {
            if (memo.getServiceId() == PaymentApiManager.PARKING_PAYMENT_SERVICE_ID && carNum.equals(memo.getParameters().get("CustomerId"))) {
                bookmarkId = String.valueOf(memo.getMemoId());
                return true;
            }
        }

        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    protected void beforeViewCreated(Bundle savedInstanceState) {
        super.beforeViewCreated(savedInstanceState);

        // Without the model extra, carNum stays null here, and setupView takes it from
        // EXTRA_PARKING_DATA instead.
        this.parkingPaymentDataModel = getIntent().getParcelableExtra(EXTRA_PARKING_DATA_MODEL);
        if (parkingPaymentDataModel == null) {
            return;
        }
        carNum = parkingPaymentDataModel.getCustomerId();
    }

    @Override
    public int getPaymentViewContainerId() {
        return R.id.scroll_main_lay;
    }

    @Override
    public void makePaymentWithPinAndOtp(@NonNull String pin, @NonNull String otp) {
        showProgressDialog();
        // Needs selectedParkingTariff, which validatePaymentDetails checks before any payment
        // path.
        apiManager.payParkingFine(
                Helper.getAuthToken(this),
                pin,
                parkingPaymentDataModel.getCustomerId(),
                selectedParkingTariff.getInternalID(),
                getPaymentView().getDebtAmountDouble(),
                getPaymentMethod(),
                otp,
                getRocketLinePaymentRequestData()
        );
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_favorite: {
                // The flag and icon flip at once, before any server response, whether or not a
                // request was actually sent.
                if (!isAddedToFavorite) {
                    addToSelected();
                } else {
                    removeFromSelected();
                }
                isAddedToFavorite = !isAddedToFavorite;
                imgFavorite.setActivated(isAddedToFavorite);
                break;
            }

            case R.id.spinner_field: {
                // Zone ids are turned into a list index by subtracting one, so zone "3" preselects
                // index 2; with no zone chosen yet, index 0 is used.
                int selectedZoneIndex = 0;
                if (selectedParkingZone != null) {
                    selectedZoneIndex = Integer.parseInt(selectedParkingZone.getId()) - 1;
                }
                FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
                mFragmentTransaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up);
                SlideUpParkingChooserFragment mFragment = SlideUpParkingChooserFragment.newInstance(
                        "Parking",
                        "",
                        new ArrayList<>(parkingPaymentDataModel.getTariffs().getZone()),
                        selectedZoneIndex
                );
                mFragment.setOnActionListener(this);
                mFragmentTransaction.add(R.id.frame_container, mFragment);
                // Placing the chooser on the back stack lets onBackPressed in onItemsChoose close
                // it.
                mFragmentTransaction.addToBackStack("suff");
                mFragmentTransaction.commit();
                return;
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The amount field is read-only; each setDebtAmount is followed by updateCommission.
    }

    @Override
    protected void handleResponse(int requestCode, JSONObject response) throws JSONException {
        switch (requestCode) {
            case PaymentApiManager.ID_PAY_PARKING_FINES: {
                dismissProgressDialog();

                // A non-zero OpCode returns with the dialog dismissed and no further message.
                int opCode = response.getInt("OpCode");
                if (opCode != 0) {
                    return;
                }

                if (handleOtpResponse(response) || handleHtmlResponse(response)) {
                    return;
                }

                paymentSuccess();
                break;
            }

            case GroupsApiManager.ID_ADD_ITEM_INTO_GROUP: {
                // In group mode, adding the item triggers a reload of the group, which then opens
                // the editor. Otherwise the returned MemoId becomes bookmarkId so the favorite can
                // be removed later.
                if (isGroupItem) {
                    apiManager.getGroupById(Helper.getAuthToken(this), groupId);
                } else {
                    dismissProgressDialog();
                    bookmarkId = response.getString("MemoId");
                }
                break;
            }

            case GroupsApiManager.ID_GROUP_BY_ID: {
                dismissProgressDialog();
                // Group details are stored in GroupManager before the editor starts. CLEAR_TOP
                // brings an existing editor to the front instead of stacking a new one.
                GroupManager.getInstance().groupDetailsFromJSON(groupId, response);
                Intent intent = new Intent(this, GroupEditorActivity.class);
                intent.putExtra("group_id", groupId);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            }

            case GroupsApiManager.ID_DELETE_ITEM_FROM_GROUP: {
                dismissProgressDialog();
                BookmarkManager.getInstance().deleteMemoById(bookmarkId);
                // Clearing the id makes removeFromSelected a no-op until a new bookmark is added.
                bookmarkId = null;
                break;
            }

            // The check response replaces the whole data model through Gson. A blank amount leaves
            // the field and total as they were.
            case PaymentApiManager.PARKING_PAYMENT_SERVICE_ID: {
                dismissProgressDialog();
                Gson gson = new Gson();
                this.parkingPaymentDataModel = gson.fromJson(response.toString(), ParkingPaymentDataModel.class);
                if (parkingPaymentDataModel != null && !TextUtils.isEmpty(parkingPaymentDataModel.getAmount())){
                    getPaymentView().setDebtAmount(parkingPaymentDataModel.getAmount());
                    this.updateCommission();
                }
                break;
            }
        }
    }

    @Override
    public void paymentSuccess() {
        if (isPaidByRocketLine()) {
            showAlert(getString(R.string.info_key), getString(R.string.rocket_line_payment_has_been_done_successfully_key), (dialog, which) -> startActivity(new Intent(this, LoanInfoActivity.class).putExtra("close_to_dashboard_extra", true)));
            return;
        }

        showAlert(getString(R.string.info_key), getString(R.string.payment_has_been_done_successfully_key), (dialog, which) -> {
            // Returns to an existing MainActivity with CLEAR_TOP and closes this screen.
            startActivity(new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        });
    }

    protected void removeFromSelected() {
        // With no known bookmark id, no delete request is sent.
        if (bookmarkId == null) {
            return;
        }

        showProgressDialog();
        apiManager.deleteItemFromGroup(Helper.getAuthToken(this), bookmarkId);
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.parking_payment);
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());

        updateBalanceAndRocketLine();
        getPaymentView().showHideTotalDueLay(false);

        // The zone and tariff chooser is an InputField built in code. Making it non-focusable
        // means a tap reaches onClick instead of opening the keyboard.
        spinnerField = new InputField(this);
        spinnerField.getField().setId(R.id.spinner_field);
        spinnerField.getField().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.triangle_down, 0);
        // selectedOptions first holds the placeholder text, which initPaymentInfo below parses for
        // a starting amount.
        selectedOptions = getString(R.string.select_parking_period_key);
        spinnerField.setFieldValue(selectedOptions);
        final View input = spinnerField.getField();
        input.setFocusable(false);
        input.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        input.setOnClickListener(this);

        LinearLayout ll = findViewById(R.id.spinner_container);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ll.removeAllViews();
        ll.addView(spinnerField, lp);

        imgFavorite = findViewById(R.id.img_favorite);
        TextView txtAccountId = findViewById(R.id.txt_account_id);
        txtAccountId.setText(carNum);
        initPaymentInfo();

        // check if it's group item
        isGroupItem = getIntent().getBooleanExtra("is_group_item", false);
        // In group mode the action button adds the car to the group instead of paying, and the
        // bookmark title field is hidden.
        if (isGroupItem) {
            getPaymentView().changeActionButtonText(getString(R.string.add_key));
            findViewById(R.id.bookmark_title_field_container).setVisibility(View.GONE);
        }

        // check if tab choose
        selectedTab = getIntent().getStringExtra(EXTRA_TAB);
        if (selectedTab == null) {
            selectedTab = getIntent().getStringExtra(EXTRA_PARKING_PAYMENT_OPTION);
        }

        // check if car number choose
        if (TextUtils.isEmpty(carNum)) {
            carNum = getIntent().getStringExtra(EXTRA_PARKING_DATA);
            txtAccountId.setText(carNum);
        }

        groupId = getIntent().getStringExtra("group_id");
        bookmarkId = getIntent().getStringExtra("bookmark_id");
        // A bookmark id in the intent marks the screen as already favorited, so the first tap
        // removes it.
        if (bookmarkId != null) {
            // it's a bookmark
            isAddedToFavorite = true;
            imgFavorite.setActivated(true);
        }

        imgFavorite.setOnClickListener(this);
        return true;
    }

    private void initPaymentInfo() {
        getPaymentView().setTotalAmount(Helper.getFormattedValue(0.0), getString(R.string.amd_key));
        getPaymentView().addDebtAmountChangeListener(this);
        // The field is disabled, so the amount changes only through setDebtAmount calls in this
        // class.
        getPaymentView().enableDisableDebtAmountField(false);

        // Keeps the text up to and including its last '0' and removes commas, so "2,000 AMD"
        // becomes "2000". Text with no '0' gives lastIndexOf -1, hence an empty amount.
        String strAmount = selectedOptions.substring(0, selectedOptions.lastIndexOf("0") + 1).replaceAll(",", "");
        getPaymentView().setDebtAmount(strAmount);
        this.updateCommission();
    }

    @Override
    public boolean validatePaymentDetails() {
        double debtAmount = getPaymentView().getDebtAmountDouble();
        // Both values are set only by onItemsChoose, so paying needs a chosen zone and tariff.
        if (selectedParkingZone == null || selectedParkingTariff == null) {
            showInfoAlert(getString(R.string.please_fill_all_fields_correctly_key));
            return false;
        }

        // The minimum comes from the model's amount range; for example, with a minimum of 100, an
        // amount of 50 is rejected with the formatted minimum in the message.
        if (debtAmount < parkingPaymentDataModel.getAmountRange().getMINAMOUNT()) {
            showInfoAlert(getString(
                    R.string.minimum_amount_key,
                    Formatter.formatMoney(parkingPaymentDataModel.getAmountRange().getMINAMOUNT()),
                    getString(R.string.amd_key)));
            return false;
        }

        return true;
    }

    @Override
    public void onPaymentActionClick() {
        super.onPaymentActionClick();
        if (validatePaymentDetails()) {
            if (isGroupItem) {
                addToGroup();
                return;
            }
            if (isPayWithPinEnabled()) {
                startPaymentAuthentication();
            } else {
                onPinConfirmed(getSavedPin());
            }
        }
    }

    @Override
    public void onItemsChoose(int position, int current) {
        // position indexes the zone list, and current indexes the tariff list inside that zone.
        selectedParkingZone = parkingPaymentDataModel.getTariffs().getZone().get(position);
        selectedParkingTariff = selectedParkingZone.getParkingTariffs().get(current);
        selectedOptions = selectedParkingZone.getName().concat(" - ").concat(selectedParkingTariff.getTitle());
        spinnerField.setFieldValue(selectedOptions);

        // Pops the chooser fragment before the check request starts.
        this.onBackPressed();
        showProgressDialog();
        // The reply arrives in handleResponse under PARKING_PAYMENT_SERVICE_ID, which loads the
        // amount for the chosen tariff.
        apiManager.checkParkingPayment(parkingPaymentDataModel.getCustomerId(), selectedParkingTariff.getInternalID(), Helper.getAuthToken(this));
    }

    /**
     * Unlike addToSelected, this passes groupId and skips the duplicate check; the response branch
     * then reloads the group.
     */
    private void addToGroup() {
        String serviceTitle = getString(R.string.parking_payment_key);
        Memo memo = new Memo();
        memo.setMemoName(serviceTitle);
        memo.setServiceId(PaymentApiManager.PARKING_PAYMENT_SERVICE_ID);

        HashMap<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("CustomerId", carNum);
        memo.setParameters(parameters);
        showProgressDialog();
        apiManager.addItemToGroup(Helper.getAuthToken(this), groupId, memo);
    }
}
