/*
 * Edits a utility debt payment before the screen pays it, adds it to a group, or returns the
 * changed amounts to the caller. beforeViewCreated reads the UtilityDebt and the mode flags from
 * the intent and throws if the debt is missing. setupView then binds the views, registers this
 * class as watcher of both amount fields and sets up the screen for the chosen mode. Each amount
 * edit recomputes the shown total in afterTextChanged. The action button goes through
 * onPaymentActionClick, which returns values, calls addToGroup or calls startPayment. The
 * favourite icon toggles through addToSelected and removeFromSelected, which are empty hooks here
 * for subclasses.
 */
package am.imwallet.android.activity.payment;

import am.idram.library.bookmark_manager.BookmarkManager;
import am.idram.library.bookmark_manager.Memo;
import am.imwallet.android.R;
import am.imwallet.android.api.GroupsApiManager;
import am.imwallet.android.data.AmountRange;
import am.imwallet.android.data.UtilityDebt;
import am.imwallet.android.paymentmanagment.PaymentManager;
import am.imwallet.android.util.Formatter;
import am.imwallet.android.util.Helper;
import am.imwallet.android.view.InfoField;
import am.imwallet.android.view.PaymentInfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PaymentEditor extends PaymentBaseActivity<GroupsApiManager> implements View.OnClickListener, TextWatcher, PaymentManager.PaymentActionListener {
    public static final String EXTRA_PAYMENT_OBJECT = "payment_object";
    public static final String EXTRA_PAYMENT_TYPE = "payment_type";
    /**
     * Required: beforeViewCreated throws when it is missing, so later methods dereference it
     * without null checks.
     */
    protected UtilityDebt debt;
    /**
     * Service id that picks the validation and total-due rules; it falls back to the debt's own
     * service id when the intent has no explicit type.
     */
    protected int paymentType;

    protected LinearLayout customerInfoContainer;
    protected LinearLayout lastPaymentContainer;
    protected ImageView paymentImage;

    protected TextView paymentText;
    protected TextView paymentNameText;
    private ImageView imgFavorite;
    protected boolean isGroupItem;
    /**
     * Mirrors the activated state of imgFavorite; set when a bookmark id is passed in or a
     * matching memo is found.
     */
    private boolean isAddedToFavorite = false;
    protected String groupId;
    protected String bookmarkId;
    /**
     * When true, the screen only edits amounts and hands them back through setResult instead of
     * paying.
     */
    private boolean isChangeValue;

    /**
     * Builds an info row that fills the width and leaves a 4 dp bottom margin, converted to pixels
     * for the device.
     */
    private InfoField createInfoField() {
        InfoField infoField = new InfoField(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, Helper.dpToPx(4));
        infoField.setLayoutParams(lp);
        return infoField;
    }

    protected void addDividerView(LinearLayout container) {
        LayoutInflater.from(this).inflate(R.layout.payment_divider, container);
    }

    /**
     * Writes value into the debt or service field chosen by paymentComponentId. Zero and negative
     * values clear the field instead of showing a formatted amount, and any other id is ignored.
     */
    protected void setAmountField(int paymentComponentId, double value) {
        String formattedAmount = "";
        if (paymentComponentId == R.id.debt_payment) {
            if (!(value <= 0)) {
                formattedAmount = Formatter.formatMoney(value);
            }
            getPaymentView().setDebtAmount(formattedAmount);
        } else if (paymentComponentId == R.id.service_payment) {
            if (!(value <= 0)) {
                formattedAmount = Formatter.formatMoney(value);
            }
            getPaymentView().setServiceAmount(formattedAmount);
        }
    }

    /**
     * Each call also refreshes the total-due line from getTotalDueAmount, then appends a row with
     * the given title and amount whose label may wrap to two lines.
     */
    protected void addPaymentInfo(LinearLayout container, String customTitle, double amount) {
        String formatedValue = Helper.getFormattedValue(Formatter.formatMoney(getTotalDueAmount()));
        getPaymentView().setTotalDue(getString(R.string.dram_sign, formatedValue));

        PaymentInfo paymentInfo = new PaymentInfo(this);
        paymentInfo.setValueLabel(customTitle);
        paymentInfo.setValue(amount);
        paymentInfo.setTheme(1001);
        paymentInfo.setBackgroundResource(R.drawable.row_transparent_bg);
        TextView label = paymentInfo.findViewById(R.id.payment_info_value_label);
        label.setSingleLine(false);
        label.setMaxLines(2);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        container.addView(paymentInfo, lp);
    }

    /**
     * Same as addPaymentInfo, except the red flag selects the alternate theme for the row.
     */
    protected void addPaymentInfoWithTheme(LinearLayout container, String customTitle, double amount, boolean red) {
        String formatedValue = Helper.getFormattedValue(Formatter.formatMoney(getTotalDueAmount()));
        getPaymentView().setTotalDue(getString(R.string.dram_sign, formatedValue));
        PaymentInfo paymentInfo = new PaymentInfo(this);
        paymentInfo.setValueLabel(customTitle);
        paymentInfo.setValue(amount);
        paymentInfo.setTheme(red ? 1002 : 1001);
        paymentInfo.setBackgroundResource(R.drawable.row_transparent_bg);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView label = paymentInfo.findViewById(R.id.payment_info_value_label);
        label.setSingleLine(false);
        label.setMaxLines(2);
        container.addView(paymentInfo, lp);
    }

    @Override
    protected GroupsApiManager createApiManager() {
        return new GroupsApiManager(this, this);
    }

    /**
     * Returns 0 for an empty field and the parsed value otherwise, and -1 for an id other than
     * debt_payment or service_payment.
     */
    protected double getPaymentAmount(int paymentComponentId) {
        double amount = -1;
        if (paymentComponentId == R.id.debt_payment) {
            if (getPaymentView().isEmptyDebtAmount()) {
                amount = 0;
            } else {
                amount = getPaymentView().getDebtAmountDouble();
            }
        } else if (paymentComponentId == R.id.service_payment) {
            if (getPaymentView().isEmptyServiceAmount()) {
                amount = 0;
            } else {
                amount = getPaymentView().getServiceAmountDouble();
            }
        }
        return amount;
    }

    /**
     * A color of -1 keeps the default value colour; any other value is applied to the value text.
     */
    protected InfoField addInfoField(LinearLayout container, String name, String value, int color) {
        InfoField infoField = createInfoField();
        infoField.setLabel(name);
        infoField.setValue(value);
        if (color != -1) {
            TextView valueText = infoField.findViewById(R.id.value);
            valueText.setTextColor(color);
        }
        container.addView(infoField);
        return infoField;
    }


    /**
     * For types other than 4, only the debt field counts: it must be filled, inside the debt's
     * amount range when one exists, and at least 1. Type 4 passes when either field holds at least
     * 1; for example, an empty debt field with service 5 is accepted.
     */
    @Override
    public boolean validatePaymentDetails() {
        if (paymentType != 4) {
            if (getPaymentView().isEmptyDebtAmount()) {
                showInfoAlert(getString(R.string.please_fill_all_fields_correctly_key));
                return false;
            }

            AmountRange amountRange = debt.getAmountRange();
            if (amountRange != null) {
                double minimumAmount = amountRange.getMINAMOUNT();
                if (getPaymentAmount(R.id.debt_payment) < minimumAmount) {
                    showInfoAlert(getString(R.string.minimum_amount_key, Formatter.formatMoney(minimumAmount), getString(R.string.amd_key)));
                    return false;
                }

                double maximumAmount = amountRange.getMAXAMOUNT();
                if (getPaymentAmount(R.id.debt_payment) > maximumAmount) {
                    showInfoAlert(getString(R.string.maximum_amount_key, Formatter.formatMoney(maximumAmount), getString(R.string.amd_key)));
                    return false;
                }
            }
            // Checked even when a range exists, so a range minimum of 0 still rejects amounts
            // below 1.
            if(getPaymentAmount(R.id.debt_payment) < 1){
                showInfoAlert(getString(R.string.minimum_amount_key, Helper.getFormattedValue(1d), getString(R.string.amd_key)));
                return false;
            }
        } else {
            if(getPaymentView().isEmptyDebtAmount() && getPaymentView().isEmptyServiceAmount()){
                showInfoAlert(getString(R.string.please_fill_all_fields_correctly_key));
                return false;
            }

            if (getPaymentAmount(R.id.debt_payment) < 1 && getPaymentAmount(R.id.service_payment) < 1){
                showInfoAlert(getString(R.string.minimum_amount_key, Helper.getFormattedValue(1d), getString(R.string.amd_key)));
                return false;
            }
        }
        return true;
    }

    @Override
    protected void beforeViewCreated(Bundle savedInstanceState) {
        super.beforeViewCreated(savedInstanceState);
        Intent intent = getIntent();
        debt = intent.getParcelableExtra(EXTRA_PAYMENT_OBJECT);
        if (debt != null) {
            // An explicit payment_type extra overrides the debt's service id.
            paymentType = intent.getIntExtra(EXTRA_PAYMENT_TYPE, debt.getServiceId());
        } else {
            throw new RuntimeException("payment object cannot be null");
        }

        isChangeValue = intent.getBooleanExtra("change_value_extra", false);
        isGroupItem = intent.getBooleanExtra("is_group_item", false);
        groupId = getIntent().getStringExtra("group_id");
        bookmarkId = getIntent().getStringExtra("bookmark_id");
    }

    @Override
    public int getPaymentViewContainerId() {
        return R.id.scroll_main_lay;
    }

    /**
     * For types 1, 127, 4 and 134 the due amount is the remaining debt plus the remaining
     * sub-debt. For other types it is the debt minus its paid part plus the sub-debt minus its
     * paid part, floored at 0. For example, debt 5000 with 3000 paid and sub-debt 1000 with 4000
     * paid gives -1000, which is shown as 0. Type 3 takes the paid part from getIdramPaid, all
     * others from getPaidByIdram.
     */
    private double getTotalDueAmount() {
        double totalDueAmount;
        if (paymentType == 1 || paymentType == 127 || paymentType == 4 || paymentType == 134) {
            totalDueAmount = debt.getDebtAmountRest() + debt.getSubDebtAmountRest();
        } else {
            double idramPaid = paymentType == 3 ? debt.getIdramPaid() : debt.getPaidByIdram();
            totalDueAmount = debt.getDebtAmount() - idramPaid + (debt.getSubDebtAmount() - debt.getSubPaidByIdram());
            if (!(totalDueAmount > 0)) {
                totalDueAmount = 0;
            }
        }
        return totalDueAmount;
    }

    @Override
    public void onClick(View v) {
        // Opens the details screen with the same debt and passes the debt's own service id as the
        // type, not paymentType.
        if (v.getId() == R.id.show_details_lay) {
            Intent intent = new Intent(this, UtilityPaymentDetails.class);
            intent.putExtra(EXTRA_PAYMENT_OBJECT, debt);
            intent.putExtra(EXTRA_PAYMENT_TYPE, debt.getServiceId());
            startActivity(intent);
        } else if (v.getId() == R.id.img_favorite) {
            // The hook for the current state runs before the flag flips, so the icon shows the new
            // state only after the hook returns.
            if (!isAddedToFavorite)
                addToSelected();
            else
                removeFromSelected();

            isAddedToFavorite = !isAddedToFavorite;
            imgFavorite.setActivated(isAddedToFavorite);
        }
    }

    @Override
    public void onPaymentActionClick() {
        super.onPaymentActionClick();

        // Change-value mode needs at least one filled field, and an empty field is returned as 0.
        // The result carries both values and closes the screen without paying.
        if (isChangeValue) {
            if (getPaymentView().isEmptyDebtAmount() && getPaymentView().isEmptyServiceAmount()) {
                showInfoAlertByResId(R.string.fill_all_fields_key);
                return;
            }
            double serviceChangedValue = 0;
            double changedValue = 0;
            if (!getPaymentView().isEmptyServiceAmount()) {
                serviceChangedValue = getPaymentView().getServiceAmountDouble();
            }
            if (!getPaymentView().isEmptyDebtAmount()) {
                changedValue = getPaymentView().getDebtAmountDouble();
            }

            Intent intent = new Intent();
            intent.putExtra("changed_value_extra", changedValue);
            intent.putExtra("service_changed_value_extra", serviceChangedValue);
            setResult(RESULT_OK, intent);
            finish();
        } else if (isGroupItem) {
            addToGroup();
        } else {
            startPayment();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Runs after either amount field changes, because setupView registers this watcher on both,
     * and shows their sum as the total.
     */
    @Override
    public void afterTextChanged(Editable s) {
        double decitAmount = getPaymentView().getDebtAmountDouble();
        double serviceAmount = getPaymentView().getServiceAmountDouble();
        double totalAmount = decitAmount + serviceAmount;
        getPaymentView().setTotalAmount(Helper.getFormattedValue(Formatter.formatMoney(totalAmount)), getString(R.string.amd_key));
    }

    protected void addToSelected() {
    }

    protected void removeFromSelected() {
    }

    protected void addToGroup() {
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.payment_editor);
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        paymentText = findViewById(R.id.txt_payment);
        paymentNameText = findViewById(R.id.txt_payment_name);
        updateBalanceAndRocketLine();
        customerInfoContainer = findViewById(R.id.customer_info_container);
        lastPaymentContainer = findViewById(R.id.last_payment_container);
        // Caps the debt field at 1000000 before the watchers are attached.
        getPaymentView().setDebtAmountMaxValue(1000000);
        getPaymentView().addDebtAmountChangeListener(this);
        getPaymentView().addServiceAmountChangeListener(this);
        paymentImage = findViewById(R.id.img_payment);
        imgFavorite = findViewById(R.id.img_favorite);

        // Uses debt.getServiceId rather than paymentType, so an explicit type extra does not
        // change the hint.
        if (debt.getServiceId() == 4) {
            getPaymentView().changeDebtAmountHint(getString(R.string.consumption_amount_to_pay_key));
        } else {
            getPaymentView().changeDebtAmountHint(getString(R.string.amount_key));
        }

        // Group mode wins when both flags are set. It hides the rocket line, the details and the
        // bookmark title, and relabels the action button.
        if (isGroupItem) {
            getPaymentView().showHideRocketLine(false);
            getPaymentView().changeActionButtonText(getString(R.string.add_key));
            getPaymentView().showHidePaymentDetailsLay(false);
            findViewById(R.id.bookmark_title_field_container).setVisibility(View.GONE);
            findViewById(R.id.debt_details_parent_lay).setVisibility(View.GONE);
        } else if (isChangeValue) {
            getPaymentView().changeActionButtonText(getString(R.string.confirm_key));
            getPaymentView().showHidePaymentChooserLay(false);
            getPaymentView().showHideRocketLine(false);
        }

        // A bookmark id from the intent marks the item as favourite without searching the memos.
        if (bookmarkId != null) {
            isAddedToFavorite = true;
            imgFavorite.setActivated(true);
        } else {
            initSelectedCheckbox();
        }

        imgFavorite.setOnClickListener(this);
        return true;
    }

    /**
     * Takes the first memo with the same service id whose CustomerId parameter equals the debt's
     * customer id and adopts its id as bookmarkId. A debt without a customer id is never matched.
     */
    private void initSelectedCheckbox() {
        if (debt.getCustomerId() != null) {
            for (Memo memo : BookmarkManager.getInstance().getMemos()) {
                if (memo.getServiceId() == debt.getServiceId() && debt.getCustomerId().equals(memo.getParameters().get("CustomerId"))) {
                    bookmarkId = String.valueOf(memo.getMemoId());
                    isAddedToFavorite = true;
                    imgFavorite.setActivated(true);
                    break;
                }
            }
        }
    }

}
