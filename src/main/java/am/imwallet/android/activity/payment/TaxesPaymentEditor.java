/*
 * Shows a customer's tax debts passed in through the intent, lets the user switch each debt item
 * on or off, keeps a running total with commission, lets the customer be bookmarked, and pays the
 * selected items. beforeViewCreated reads the extras, then setupView configures the payment view,
 * sets the bookmark star and calls buildView, which adds the customer fields and the grouped item
 * rows and computes the first totals. Switch changes update the shared total, commission and
 * totalWithCommission fields, which afterTextChanged then shows. Paying collects the active items
 * into tasks, asks for a PIN, and calls payTaxes; that reply and the bookmark replies all arrive
 * in handleResponse.
 */
package am.imwallet.android.activity.payment;

import am.idram.library.bookmark_manager.Memo;
import am.idram.library.payment_screen.data.responce_model.CommissionModel;
import am.imwallet.android.R;
import am.imwallet.android.activity.Tabs;
import am.imwallet.android.activity.banking.LoanInfoActivity;
import am.idram.library.bookmark_manager.BookmarkManager;
import am.imwallet.android.api.BookmarkApiManager;
import am.imwallet.android.api.GroupsApiManager;
import am.imwallet.android.api.PaymentApiManager;
import am.imwallet.android.data.TaxesItemModel;
import am.imwallet.android.data.TaxesModel;
import am.imwallet.android.util.Formatter;
import am.imwallet.android.util.Helper;
import am.imwallet.android.view.InfoField;
import am.imwallet.android.view.InfoTitleTaxes;
import am.imwallet.android.view.PaymentInfo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TaxesPaymentEditor extends PaymentBaseActivity<GroupsApiManager>
        implements CompoundButton.OnCheckedChangeListener, View.OnClickListener, TextWatcher {

    /**
     * Keys for the intent extras read in beforeViewCreated; the bookmark id is read under its own
     * literal key in setupView.
     */
    public static final String EXTRA_PAYMENT_OBJECT = "payment_object";
    public static final String EXTRA_SEARCH_BY_PERSONAL_CODE = "search_by_personal_code";
    public static final String EXTRA_PLATE_NUMBER = "plate_number";
    public static final String EXTRA_TECH_PASSPORT_NUMBER = "tech_passport_Number";

    /**
     * Decides the screen title and which parameters a new bookmark stores.
     */
    protected boolean searchByPersonalCode;
    private String plateNumberValue;
    private String techNumberValue;
    private TaxesModel paymentObject;
    private LinearLayout customerInfoContainer;
    private LinearLayout itemsInfoContainer;

    /**
     * Grouping state carried from one addItem call to the next; groupContainer is the group that
     * later rows with the same description join.
     */
    boolean groupStarted = false;
    boolean firstRowInGroup = true;
    LinearLayout groupContainer;
    private LayoutInflater layoutInflater;

    /**
     * Sum of debt plus fine over the active items, kept in step by buildView and onCheckedChanged.
     */
    private double total;
    private double commission;
    private double totalWithCommission;
    private int activeItemsCount;

    /**
     * Id of this customer's bookmark: taken from the intent, from a matching cached memo, or from
     * the add reply, and cleared once the bookmark is deleted.
     */
    protected String memoId;
    private ImageView imgFavorite;
    private boolean isAddedToFavorite = false;
    private ArrayList<TaxesItemModel> tasks;

    /**
     * Description of the previous row added; a new group starts whenever the next item's
     * description differs from it.
     */
    private String lastItemDesc = "";

    @Override
    public void beforeViewCreated(Bundle savedInstanceState) {
        super.beforeViewCreated(savedInstanceState);
        Intent intent = getIntent();
        searchByPersonalCode = intent.getBooleanExtra(EXTRA_SEARCH_BY_PERSONAL_CODE, false);
        paymentObject = intent.getParcelableExtra(EXTRA_PAYMENT_OBJECT);
        plateNumberValue = intent.getStringExtra(EXTRA_PLATE_NUMBER);
        techNumberValue = intent.getStringExtra(EXTRA_TECH_PASSPORT_NUMBER);

        // Every later step reads paymentObject, so the screen fails at once without it.
        if (paymentObject == null) {
            throw new RuntimeException("payment object cannot be null");
        }
        layoutInflater = LayoutInflater.from(this);

        // Shows the property tax notice only when the app configuration flag asks for it.
        if(Helper.getApplicationConfig(this).getDisplayedTaxMessage())
            showInfoAlert(getString(R.string.property_tax_info_message_key));
    }

    @Override
    public boolean setupView() {
        setContentView(R.layout.taxes_payment_editor);
        findViewById(R.id.back_button).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.menu).setVisibility(View.GONE);
        getPaymentView();

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        // With a personal code search the title keeps its layout text; otherwise it becomes the
        // car tax title.
        if (!searchByPersonalCode) {
            tvTitle.setText(getString(R.string.car_tax_key));
        }

        customerInfoContainer = (LinearLayout) findViewById(R.id.customer_info_container);
        itemsInfoContainer = (LinearLayout) findViewById(R.id.items_container);
        if (paymentObject.getItems() != null) {
            findViewById(R.id.items_container_parent).setVisibility(View.VISIBLE);
        }

        // Registers this activity as the debt amount listener before buildView writes the first
        // debt amount.
        initPaymentInfo();

        imgFavorite = (ImageView) findViewById(R.id.img_favorite);
        memoId = getIntent().getStringExtra("bookmark_id");
        // A bookmark id in the intent means the screen came from a bookmark; otherwise the cached
        // bookmarks are searched for this customer.
        if (memoId != null) {
            isAddedToFavorite = true;
            imgFavorite.setImageResource(R.drawable.star_orange);
        } else {
            initSelectedCheckbox();
        }
        imgFavorite.setOnClickListener(this);

        buildView();

        return true;
    }

    @Override
    public int getPaymentViewContainerId() {
        return R.id.scroll_main_lay;
    }

    /**
     * Marks the star when a cached memo has the same service id and a "CustomerId" parameter equal
     * to this customer's id; the loop does not break, so the last match sets memoId. Nothing
     * happens without a customer id.
     */
    private void initSelectedCheckbox() {
        if (paymentObject.getCustomerId() == null) return;
        List<Memo> memoList = BookmarkManager.getInstance().getMemos();

        for (Memo m : memoList) {
            if (m.getServiceId() == paymentObject.getServiceId() &&
                    paymentObject.getCustomerId().equals(m.getParameters().get("CustomerId"))) {
                memoId = String.valueOf(m.getMemoId());
                imgFavorite.setImageResource(R.drawable.star_orange);
                isAddedToFavorite = true;
            }
        }
    }

    /**
     * Adds the name, id and address fields, then adds every item as active and sums its amount;
     * for example items of debt 1000 with fine 200 and debt 500 with fine 0 give a total of 1700.
     */
    private void buildView() {
        LinearLayout fieldLayout = addInfoField(customerInfoContainer, "", paymentObject.getCustomerName(), -1);
        TextView tvInfoVal = (TextView) fieldLayout.findViewById(R.id.value);

        tvInfoVal.getLayoutParams().width = LayoutParams.MATCH_PARENT;
        tvInfoVal.setEllipsize(TextUtils.TruncateAt.END);

        addInfoField(customerInfoContainer, "", paymentObject.getCustomerId(), -1);

        // tvInfoVal still points at the name field; weight 0 makes the explicit widths decide the
        // sizes of its value and label.
        LinearLayout.LayoutParams params = (LayoutParams) tvInfoVal.getLayoutParams();
        params.weight = 0;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;

        View tvLabel = fieldLayout.findViewById(R.id.label);
        params = (LayoutParams) tvLabel.getLayoutParams();
        params.weight = 0;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;

        LinearLayout fl = addInfoField(customerInfoContainer, "", paymentObject.getCustomerAddress(), -1);
        tvInfoVal = (TextView) fl.findViewById(R.id.value);
        // The address value is drawn at the label text size.
        tvInfoVal.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.info_field_label_text_size));

        List<TaxesItemModel> items = paymentObject.getItems();
        if (items == null) items = new ArrayList<>();
        activeItemsCount = items.size();
        for (int i = 0; i < items.size(); i++) {
            TaxesItemModel item = items.get(i);
            // Every item starts active, so all switches start on and the first total includes
            // every item.
            item.setIsActive(true);
            addItem(item);
            total += getDebt(item);
        }

        // getCommission returns a long, so any fraction of the commission is dropped before it is
        // added.
        commission = getCommission(total);
        totalWithCommission = total + commission;

        getPaymentView().setTotalDue(getString(R.string.dram_sign, Helper.getFormattedValue(total)));
        getPaymentView().setDebtAmount(Formatter.formatMoney(total));
    }

    /**
     * Amount an item adds to or removes from the total.
     */
    private double getDebt(TaxesItemModel i) {
        return i.getDebt() + i.getFine();
    }

    private void initPaymentInfo() {
        getPaymentView().enableDisableDebtAmountField(false);
        // Upper limit for the debt amount field.
        getPaymentView().setDebtAmountMaxValue(1000000.0);
        getPaymentView().setTotalAmount(Helper.getFormattedValue(0.0), getString(R.string.amd_key));
        getPaymentView().setDebtCommission("0", "%");
        // From here on, every change to the debt amount field runs afterTextChanged.
        getPaymentView().addDebtAmountChangeListener(this);
    }

    /**
     * A colour of -1 keeps the view's default value colour.
     */
    protected InfoTitleTaxes addInfoTitle(LinearLayout container, String label, String value, int valueTextColor) {
        InfoTitleTaxes fl = createInfoTitle();
        fl.setLabel(label);
        fl.setValue(value);
        fl.setBackgroundResource(R.drawable.row_transparent_bg);
        if (valueTextColor != -1) {
            TextView tvVal = (TextView) fl.findViewById(R.id.value);
            tvVal.setTextColor(valueTextColor);
        }
        container.addView(fl);
        return fl;
    }

    /**
     * A colour of -1 keeps the view's default value colour.
     */
    protected InfoField addInfoField(LinearLayout container, String label, String value, int valueTextColor) {
        InfoField fl = createInfoField();
        fl.setLabel(label);
        fl.setValue(value);
        if (valueTextColor != -1) {
            TextView tvVal = (TextView) fl.findViewById(R.id.value);
            tvVal.setTextColor(valueTextColor);
        }
        container.addView(fl);
        return fl;
    }

    private InfoField createInfoField() {
        InfoField fl = new InfoField(this);
        fl.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return fl;
    }

    private InfoTitleTaxes createInfoTitle() {
        InfoTitleTaxes fl = new InfoTitleTaxes(this);
        fl.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return fl;
    }

    protected PaymentInfo addPaymentInfo(LinearLayout container, String label, double value, int theme) {
        PaymentInfo pi = new PaymentInfo(this);
        pi.setValueLabel(label);
        pi.setValue(value);
        pi.setTheme(theme);
        pi.setBackgroundResource(R.drawable.row_transparent_bg);
        container.addView(pi, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return pi;
    }

    // Items with the same description share one rounded group container under a single title.
    private void addItem(TaxesItemModel item) {
        // Inflated without attaching, so the row can be placed inside the group container instead
        // of directly in itemsInfoContainer.
        RelativeLayout itemLay = (RelativeLayout) layoutInflater.inflate(R.layout.taxes_item, itemsInfoContainer, false);

        Switch chbSelect = (Switch) itemLay.findViewById(R.id.tax_switch);
        // The tag lets onCheckedChanged find the item behind a switch.
        chbSelect.setTag(item);
        chbSelect.setChecked(item.isActive());
        chbSelect.setOnCheckedChangeListener(this);

        TextView tvTitle = (TextView) itemLay.findViewById(R.id.item_title);
        tvTitle.setText(String.valueOf(item.getYear()));

        LinearLayout itemInfoContainer = (LinearLayout) layoutInflater.inflate(R.layout.item_info_container, itemsInfoContainer, false);

        String itemDesc = item.getDescription();
        // Only consecutive items are merged: descriptions A, A, B, A produce three groups, with
        // the last A in a group of its own.
        if (!lastItemDesc.equals(itemDesc)) {
            addInfoTitle(itemInfoContainer, "", item.getDescription(), -1);
            lastItemDesc = itemDesc;

            groupContainer = new LinearLayout(this);
            groupContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            groupContainer.setOrientation(LinearLayout.VERTICAL);
            groupContainer.setBackgroundResource(R.drawable.payment_radius_bg);

            groupStarted = true;
            firstRowInGroup = true;
        } else {
            // A repeated description needs no title; the title container is hidden and is never
            // added to the page.
            itemInfoContainer.setVisibility(View.GONE);
            groupStarted = false;
        }

        // Only the first row of a group gets the dark top background.
        if (firstRowInGroup) {
            View tv = itemLay.findViewById(R.id.top_radius_view);
            tv.setBackgroundResource(R.drawable.last_payment_bg_dark);
        }

        LinearLayout fineContainer = (LinearLayout) itemLay.findViewById(R.id.fines_container);
        LinearLayout fineLay = (LinearLayout) layoutInflater.inflate(R.layout.fine_item, itemLay, false);
        LinearLayout fineInfoContainer = (LinearLayout) fineLay.findViewById(R.id.fine_info);
        // A negative debt or fine is displayed as 0.
        addPaymentInfo(fineInfoContainer, getString(R.string.debt_key), item.getDebt() > 0 ? item.getDebt() : 0, Color.RED);
        addPaymentInfo(fineInfoContainer, getString(R.string.penalty_key), item.getFine() > 0 ? item.getFine() : 0, Color.RED);
        fineContainer.addView(fineLay);

        groupContainer.addView(itemLay);

        // The title and the group container are attached only when a group opens; later rows enter
        // the group that is already on the page.
        if (groupStarted) {
            itemsInfoContainer.addView(itemInfoContainer);
            itemsInfoContainer.addView(groupContainer);
        }

        firstRowInGroup = false;
    }

    /**
     * Returns the value from the first commission range that holds the sum, with both ends
     * included, cut to a whole number; a negative sum or one that fits no range gives 0. For
     * example, if a range of 0 to 5000 gives 34.6 for a sum of 1700, the result is 34.
     */
    private long getCommission(double sum) {
        if (sum < 0) return 0;

        for (CommissionModel c : paymentObject.getCommission()) {
            if (sum >= c.getRangeFrom() && sum <= c.getRangeTo()) {
                return (long) (c.getCommissionValue(sum));
            }
        }
        return 0;
    }

    @Override
    public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {

    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

    }

    /**
     * Shows the commission and total from the last recomputation; the typed text itself is not
     * read here.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        getPaymentView().setDebtCommission(Formatter.formatMoney(commission), getString(R.string.amd_key));
        getPaymentView().setTotalAmount(Helper.getFormattedValue(Formatter.formatMoney(totalWithCommission)), getString(R.string.amd_key));
    }

    @Override
    protected GroupsApiManager createApiManager() {
        // A single GroupsApiManager serves both the bookmark calls and payTaxes.
        return new GroupsApiManager(this, this);
    }

    /**
     * Flips the item's active flag and recomputes the totals; for example, with a total of 1700,
     * switching off an item of 1200 leaves 500, and the commission is then recomputed on 500.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        TaxesItemModel item = (TaxesItemModel) compoundButton.getTag();
        item.setIsActive(checked);

        double amount = getDebt(item);

        if (checked) {
            total += amount;
            activeItemsCount++;
        } else {
            total -= amount;
            activeItemsCount--;
        }

        commission = getCommission(total);
        totalWithCommission = total + commission;

        getPaymentView().setTotalDue(getString(R.string.dram_sign, Helper.getFormattedValue(total)));
        getPaymentView().setDebtAmount(Formatter.formatMoney(total));
    }

    /**
     * The star and isAddedToFavorite change at once, before the server answers.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_favorite) {
            if (!isAddedToFavorite) {
                addToSelected();
                imgFavorite.setImageResource(R.drawable.star_orange);
            } else {
                removeFromSelected();
                imgFavorite.setImageResource(R.drawable.star);
            }
            isAddedToFavorite = !isAddedToFavorite;
        }
    }

    /**
     * The bookmark keeps the customer id for a personal code search, and the plate and tech
     * passport numbers otherwise; the reply arrives as ID_ADD_ITEM_INTO_GROUP.
     */
    protected void addToSelected() {
        String memoName = getString(R.string.property_and_land_tax_key);
        Memo memo = new Memo();
        memo.setMemoName(memoName);
        memo.setServiceId(paymentObject.getServiceId());

        HashMap<String, Object> parameters = new HashMap<>();
        if (searchByPersonalCode) {
            parameters.put("CustomerId", paymentObject.getCustomerId());
        } else {
            parameters.put("PlateNumber", plateNumberValue);
            parameters.put("TechId", techNumberValue);
        }
        memo.setParameters(parameters);

        showProgressDialog();
        apiManager.addItemToGroup(Helper.getAuthToken(this), null, memo);
    }

    /**
     * Without a known memoId no request is sent, though onClick still flips the star.
     */
    protected void removeFromSelected() {
        if (memoId != null) {
            showProgressDialog();
            apiManager.deleteItemFromGroup(Helper.getAuthToken(this), memoId);
        }
    }

    /**
     * A zero total with commission fails without an alert; an empty debt amount shows an alert.
     */
    @Override
    public boolean validatePaymentDetails() {
        if (totalWithCommission == 0) {
            return false;
        }

        if (getPaymentView().isEmptyDebtAmount()) {
            showInfoAlertByResId(R.string.fill_all_fields_key);
            return false;
        }

        return true;
    }

    @Override
    public void onPaymentActionClick() {
        super.onPaymentActionClick();
        // Takes a snapshot of the items active at tap time; makePaymentWithPinAndOtp later sends
        // this list.
        tasks = new ArrayList<>();
        if (paymentObject.getItems() != null) {
            for (TaxesItemModel item : paymentObject.getItems()) {
                if (item.isActive()) {
                    tasks.add(item);
                }
            }
        }
        startPayment();
    }

    @Override
    protected void onPinConfirmed(String pin) {
        // An empty PIN is ignored; the first attempt is sent with an empty OTP.
        if (!Helper.isEmpty(pin)) makePaymentWithPinAndOtp(pin, "");
    }

    @Override
    public void makePaymentWithPinAndOtp(@NonNull String pin, @NonNull String otp) {
        // The amount sent is the debt amount field's value, together with the model's debt total
        // and the selected items.
        double amount = getPaymentView().getDebtAmountDouble();
        showProgressDialog();
        apiManager.payTaxes(Helper.getAuthToken(this), pin,
                paymentObject.getCustomerId(), paymentObject.getDebtTotal(), amount, tasks, getPaymentMethod(), otp, getRocketLinePaymentRequestData());
    }

    @Override
    protected void handleResponse(int requestCode, JSONObject json) throws JSONException {
        switch (requestCode) {
            // payment response
            case PaymentApiManager.ID_PAY_TAXES:
                dismissProgressDialog();
                if(hasResponseError(json)) return;
                if (!needsFurtherAction(json)) {
                    paymentSuccess();
                }
                break;

            // bookmark list
            case BookmarkApiManager.ID_GET_BOOKMARK_LIST:
                dismissProgressDialog();
                BookmarkManager.getInstance().bookmarksFromJSON(json);
                break;

            // added to bookmarks
            case GroupsApiManager.ID_ADD_ITEM_INTO_GROUP:
                // The progress dialog stays open until the refreshed bookmark list arrives and is
                // dismissed in ID_GET_BOOKMARK_LIST.
                memoId = json.getString("MemoId");
                apiManager.getBookmarkList(Helper.getAuthToken(this));
                break;

            // removed from bookmarks
            case GroupsApiManager.ID_DELETE_ITEM_FROM_GROUP:
                dismissProgressDialog();
                // The memo is removed from the local cache by its id before that id is cleared.
                BookmarkManager.getInstance().deleteMemoById(memoId);
                memoId = null;
                break;
        }
    }

    // A reply whose OpCode is not 0 failed; its OpDesc is shown.
    private boolean hasResponseError(JSONObject json) {
        // A missing OpCode counts as 0, which means success.
        if (json.optInt("OpCode", 0) == 0) return false;
        showErrorAlert(json.optString("OpDesc"));
        return true;
    }

    // True when the reply opened the OTP or the 3-D Secure step, which then reports the result.
    private boolean needsFurtherAction(JSONObject json) {
        return handleOtpResponse(json) || handleHtmlResponse(json);
    }

    @Override
    public void paymentSuccess() {
        // A Rocket Line payment leads to the loan info screen with the close flag; any other
        // payment returns to Tabs with CLEAR_TOP and closes this screen.
        if (isPaidByRocketLine()) {
            String msg = getString(R.string.rocket_line_payment_has_been_done_successfully_key);
            showAlert(getString(R.string.info_key), msg,
                    (dialog, id) -> startActivity(new Intent(this, LoanInfoActivity.class).putExtra("close_to_dashboard_extra", true)));
        } else {
            showAlertByResId(R.string.info_key, R.string.payment_has_been_done_successfully_key, (dialog, id) -> {
                startActivity(new Intent(this, Tabs.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            });
        }
    }

    @Override
    protected void showInfoMessage(String message) {
        // The toast message is set in the app's default typeface.
        Toast t = Toast.makeText(this, message, Toast.LENGTH_LONG);
        TextView tvText = (TextView) t.getView().findViewById(android.R.id.message);
        tvText.setTypeface(Helper.getDefaultTypeface());
        t.show();
    }
}
