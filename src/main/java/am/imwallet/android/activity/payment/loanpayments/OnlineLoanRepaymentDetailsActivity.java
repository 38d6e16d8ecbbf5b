/*
 * Shows the details of one loan, lets the user pick how to repay it, and sends the repayment or
 * saves the loan to a favourites or "my loans" list. Loan data comes either as a parcel in the
 * launching intent or from server searches; handleResponse re-parses the replies into
 * onlineLoanDetails and rebuilds the customer, current-payment and next-payment rows. The bankType
 * extra ("loanbankphone", "loanbankoffline" and others) and the service id choose which fields are
 * shown, which API call is made and which code identifies the agreement. The option list built in
 * setupView feeds onItemsChoose, which either switches to a rollover fee or asks the server again
 * for the chosen repay type. The debt amount in the payment view drives the commission total, the
 * limit checks and the amount that makePaymentWithPinAndOtp sends.
 */
package am.imwallet.android.activity.payment.loanpayments;

import am.idram.library.bookmark_manager.BookmarkManager;
import am.idram.library.bookmark_manager.Memo;
import am.idram.library.payment_screen.data.responce_model.CommissionModel;
import am.imwallet.android.R;
import am.imwallet.android.activity.TemproraryActivity;
import am.imwallet.android.activity.WebViewActivity;
import am.imwallet.android.activity.bankcard.event.UpdateMyLoansEvent;
import am.imwallet.android.activity.banking.LoanInfoActivity;
import am.imwallet.android.activity.groups.GroupEditorActivity;
import am.imwallet.android.activity.groups.GroupManager;
import am.imwallet.android.activity.main.MainActivity;
import am.imwallet.android.activity.payment.PaymentBaseActivity;
import am.imwallet.android.api.GroupsApiManager;
import am.imwallet.android.api.PaymentApiManager;
import am.imwallet.android.data.AuthToken;
import am.imwallet.android.data.NextRollover;
import am.imwallet.android.data.OnlineLoanDetailsModel;
import am.imwallet.android.data.ServiceCommissionModel;
import am.imwallet.android.data.UserSettings;
import am.imwallet.android.data.loanRepayment.RepayType;
import am.imwallet.android.fragments.SlideUpBaseFragment;
import am.imwallet.android.fragments.SlideUpChooserFragment;
import am.imwallet.android.security.utils.TokenManager;
import am.imwallet.android.util.EventBus;
import am.imwallet.android.util.ExtensionsKt;
import am.imwallet.android.util.Formatter;
import am.imwallet.android.util.Gallery;
import am.imwallet.android.util.Helper;
import am.imwallet.android.util.ServicePathDataProvider;
import am.imwallet.android.view.Button;
import am.imwallet.android.view.InfoField;
import am.imwallet.android.view.InputField;
import am.imwallet.android.view.PaymentInfo;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity implements View.OnClickListener for the favourite star and the chooser field,
 * TextWatcher for edits to the debt amount, and the slide-up chooser's listener for option picks.
 * EXTRA_LOAN_DETAILS holds a parcelled OnlineLoanDetailsModel; when it is absent, the borrower,
 * contract, bank and account extras supply the data for offline payment.
 */
public class OnlineLoanRepaymentDetailsActivity extends PaymentBaseActivity<GroupsApiManager> implements View.OnClickListener, TextWatcher, SlideUpBaseFragment.OnActionListener {
    public static final String EXTRA_BORROWER = "borrower";
    public static final String EXTRA_CONTRACT_NUMBER = "contract_number";
    public static final String EXTRA_BANK_NAME = "bank_name";
    public static final String EXTRA_BANK_ID = "bank_id";
    public static final String EXTRA_BANK_ACCOUNT_NUMBER = "bank_account_number";
    public static final String EXTRA_SERVICE_ID = "service";
    public static final String EXTRA_IS_FROM_GROUPS_LOANS = "isFromGroupsLoans";
    public static final String EXTRA_LOAN_DETAILS = "loan_details";
    public static final String EXTRA_LOGO_PATH = "logo_path_extra";
    public static final String EXTRA_NOTES = "notes_extra";
    public static final int ID_BANK_ONLINE_SERVICE_ID = 124;
    public static final int ACBA_BANK_ONLINE_SERVICE_ID = 216;
    private static final int VTB_SERVICE_ID = 166;
    public static final String EXTRA_BANK_TYPE = "bank_type_extra";
    public static final int ZEPPA_SERVICE_ID = 143;
    protected LinearLayout customerInfoLayout;
    protected LinearLayout currentPaymentLayout;
    protected LinearLayout nextPaymentLayout;
    /**
     * True when opened from a group's loans; paymentSuccess then closes this screen without
     * opening another page.
     */
    private boolean isFromGroupsLoans;
    /**
     * Set from the "isFromMyLoans" extra; in this mode the action button adds the loan to "my
     * loans" instead of paying.
     */
    private boolean isMyLoanPage;
    private Button btnPayCurrent;
    private Button btnPayCapital;
    /**
     * Language code passed to getTranslationText; setupView maps "hy" to "AM" before any
     * translated text is looked up.
     */
    private String language;
    private String bankName;
    private String contractNumber;
    private String borrower;
    private String bankId;
    private String bankAccountNumber;
    private ImageView imgFavorite;
    private String bankType;
    private double commission = 0;
    /**
     * Memo id of the saved favourite, read from the "bookmark_id" extra or from the add-to-group
     * reply; removeFromSelected sends a delete request only when this is non-null.
     */
    private String bookmarkId;
    private boolean showNotes = false;
    private EditText txtNotes;
    private View nextPaymentParentLay;
    private String groupId;
    /**
     * Local favourite state; onClick flips it as soon as a request is sent, without waiting for
     * the reply.
     */
    private boolean isAddedToFavorite = false;
    /**
     * Labels shown in the chooser. In the rollover case index 0 is plain repayment and index i is
     * rollover i-1; otherwise index i matches getRepayTypes().get(i).
     */
    private ArrayList<String> arrOptions;
    private String selectedOptions;
    private RepayType selectedRepayType;
    /**
     * code, passport and loanId come from intent extras only on the "my loans" page and are used
     * there for the search and the add request.
     */
    private String code;
    private String passport;
    private InputField spinnerField;
    private int loanId;

    private List<NextRollover> nextRollovers;

    private ServiceCommissionModel serviceCommission;
    /**
     * Index into the rollover list, or -1 when plain repayment is chosen; onItemsChoose sets it to
     * pos - 1, so picking option 0 gives -1.
     */
    private int nextRolloverPos = -1;

    private OnlineLoanDetailsModel onlineLoanDetails;

    /**
     * Sends the add-to-my-loans request; the ADD_LOAN_SERVICE_ID reply stores the new memo id. For
     * "loanbankphone" the credit code stands in for the agreement code when no passport is known.
     * When code and passport came from the "my loans" intent, loanId is sent as the service id.
     * Otherwise service 143 is identified by account number and other services by agreement code.
     * The phone argument is "" on both non-phone paths.
     */
    private void addMyLoanToMyLoans() {
        showProgressDialog();
        if ("loanbankphone".equals(bankType)) {
            String agrCode = TextUtils.isEmpty(onlineLoanDetails.getPassport()) ? onlineLoanDetails.getCreditCode() : onlineLoanDetails.getAgreementCode();
            apiManager.addLoanToMyLoans(Helper.getAuthToken(this), agrCode, onlineLoanDetails.getPassport(), onlineLoanDetails.getPhone(), onlineLoanDetails.getServiceId());
        } else {
            if (code != null && passport != null) {
                apiManager.addLoanToMyLoans(Helper.getAuthToken(this), code, passport, "", loanId);
            } else {
                String agrCode = onlineLoanDetails.getServiceId() != ZEPPA_SERVICE_ID ? onlineLoanDetails.getAgreementCode() : onlineLoanDetails.getAccountNumber();
                apiManager.addLoanToMyLoans(Helper.getAuthToken(this), agrCode, onlineLoanDetails.getPassport(), "", onlineLoanDetails.getServiceId());
            }
        }
    }

    /**
     * Appends a label/value row to viewGroup and returns it. A non-empty label gets a trailing
     * colon, so "Currency" shows as "Currency:", while an empty label stays empty. A color of -1
     * keeps the row's default value color.
     */
    protected InfoField addInfoField(LinearLayout viewGroup, String name, String value, int color) {
        InfoField infoField = createInfoField();
        infoField.setLabel(!TextUtils.isEmpty(name) ? name.concat(":") : name);
        infoField.setValue(value);
        if (color != -1) {
            TextView valueView = infoField.findViewById(R.id.value);
            valueView.setTextColor(color);
        }
        viewGroup.addView(infoField);
        return infoField;
    }

    /**
     * Creates a row that is full width and as tall as its content, for addInfoField.
     */
    private InfoField createInfoField() {
        InfoField item =
                new InfoField(this);
        item.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return item;
    }

    /**
     * Rebuilds the customer and current-payment rows from onlineLoanDetails. Both layouts are
     * cleared first, so a second call after a new server reply (request 173) replaces the rows
     * instead of adding to them. Only fields that are present are shown. Amount strings in the
     * non-phone branch go through Double.parseDouble, so each shown amount must be a plain number.
     */
    private void initLoanRepaymentCustomerInfo() {
        customerInfoLayout.removeAllViews();
        currentPaymentLayout.removeAllViews();

        if (!TextUtils.isEmpty(onlineLoanDetails.getCustomerName())) {
            addInfoField(customerInfoLayout, "", onlineLoanDetails.getCustomerName(), -1);
        }

        // Phone-identified loans show agreement code, credit code, passport and phone, then
        // server-supplied label/value pairs and the debt amount labelled by its date.
        if ("loanbankphone".equals(bankType)) {
            if (!TextUtils.isEmpty(onlineLoanDetails.getAgreementCode())) {
                addInfoField(customerInfoLayout, getString(R.string.contract_number_key), onlineLoanDetails.getAgreementCode(), -1);
            }

            if (!TextUtils.isEmpty(onlineLoanDetails.getCreditCode())) {
                addInfoField(customerInfoLayout, getString(R.string.credit_code_key), onlineLoanDetails.getCreditCode(), -1);
            }

            if (!TextUtils.isEmpty(onlineLoanDetails.getPassport())) {
                addInfoField(customerInfoLayout, getString(R.string.passport_number_id_card_number_key), onlineLoanDetails.getPassport(), -1);
            }

            if (!TextUtils.isEmpty(onlineLoanDetails.getPhone())) {
                addInfoField(customerInfoLayout, getString(R.string.mobile_phone_number_key), onlineLoanDetails.getPhone(), -1);
            }

            if (!TextUtils.isEmpty(onlineLoanDetails.getCurrency())) {
                addPaymentInfo(currentPaymentLayout, getString(R.string.currency_key), onlineLoanDetails.getCurrency());
            }

            if (!TextUtils.isEmpty(onlineLoanDetails.getExchangeRate())) {
                addPaymentInfo(currentPaymentLayout, getString(R.string.exchange_rate_key), onlineLoanDetails.getExchangeRate());
            }

            if (onlineLoanDetails.getLoanDynamicData() != null && !onlineLoanDetails.getLoanDynamicData().isEmpty()) {
                for (int i = 0; i < onlineLoanDetails.getLoanDynamicData().size(); i++) {
                    // component1 and component2 are the label and the amount of each dynamic
                    // entry; every amount is shown in the loan currency.
                    addPaymentInfoWithCurrency(currentPaymentLayout, onlineLoanDetails.getLoanDynamicData().get(i).component1(), onlineLoanDetails.getLoanDynamicData().get(i).component2(), onlineLoanDetails.getCurrency());
                }
            }

            if (!TextUtils.isEmpty(onlineLoanDetails.getDebtDate()) && !TextUtils.isEmpty(onlineLoanDetails.getDebtAmount())) {
                addPaymentInfoWithCurrency(currentPaymentLayout, onlineLoanDetails.getDebtDate(), onlineLoanDetails.getDebtAmount(), onlineLoanDetails.getCurrency());
            }

        } else {

            // Birth date is shown only for service 166.
            if (onlineLoanDetails.getServiceId() == VTB_SERVICE_ID && !TextUtils.isEmpty(onlineLoanDetails.getBirthDate())) {
                addInfoField(customerInfoLayout, getString(R.string.date_of_birth_key), onlineLoanDetails.getBirthDate(), -1);
            }

            if (!TextUtils.isEmpty(onlineLoanDetails.getAgreementCode())) {
                addInfoField(customerInfoLayout, getString(R.string.agreement_number_key), onlineLoanDetails.getAgreementCode(), -1);
            }

            // Account number is shown only for service 143, which addMyLoanToMyLoans and
            // makePaymentWithPinAndOtp also identify by account number.
            if (!TextUtils.isEmpty(onlineLoanDetails.getAccountNumber()) && onlineLoanDetails.getServiceId() == ZEPPA_SERVICE_ID) {
                addInfoField(customerInfoLayout, getString(R.string.account_number_key), onlineLoanDetails.getAccountNumber(), -1);
            }

            if (!Helper.isEmpty(onlineLoanDetails.getCurrency()) && !"loanbankphone".equals(bankType)) {
                addPaymentInfo(currentPaymentLayout, getString(R.string.currency_key), onlineLoanDetails.getCurrency());
            }

            if (!TextUtils.isEmpty(onlineLoanDetails.getExchangeRate())) {
                addPaymentInfo(currentPaymentLayout, getString(R.string.exchange_rate_key), onlineLoanDetails.getExchangeRate());
            }

            // Service 166 always gets the account, currency and capital rows. The currency falls
            // back to "AMD" when empty, and the capital amount is shown as received, without
            // formatMoney.
            if (onlineLoanDetails.getServiceId() == VTB_SERVICE_ID) {
                addPaymentInfo(currentPaymentLayout, getString(R.string.account_number), onlineLoanDetails.getContractNumber());
                addPaymentInfo(currentPaymentLayout, getString(R.string.currency_key), !TextUtils.isEmpty(onlineLoanDetails.getCurrency()) ? onlineLoanDetails.getCurrency() : "AMD");
                addPaymentInfoWithCurrency(currentPaymentLayout, getString(R.string.capital_amount_balance_key), onlineLoanDetails.getCapitalAmount(), getString(R.string.amd_key));
            } else {
                // Other services show the capital amount only when it is present and the service
                // is not 143; the value is formatted, for example "15000" becomes whatever
                // formatMoney makes of 15000.0.
                if (!TextUtils.isEmpty(onlineLoanDetails.getCapitalAmount()) && onlineLoanDetails.getServiceId() != ZEPPA_SERVICE_ID) {
                    final double capitalAmount = Double.parseDouble(onlineLoanDetails.getCapitalAmount());
                    addPaymentInfoWithCurrency(currentPaymentLayout, getString(R.string.capital_amount_key), Formatter.formatMoney(capitalAmount), onlineLoanDetails.getCurrency());
                }
            }

            // Service 143 never shows a penalty row; service 166 hides it when the penalty parses
            // to 0.
            if (!TextUtils.isEmpty(onlineLoanDetails.getPenaltyAmount()) && onlineLoanDetails.getServiceId() != ZEPPA_SERVICE_ID) {
                if (!(onlineLoanDetails.getServiceId() == VTB_SERVICE_ID && Double.parseDouble(onlineLoanDetails.getPenaltyAmount()) == 0)) {
                    final double penaltyAmount = Double.parseDouble(onlineLoanDetails.getPenaltyAmount());
                    addPaymentInfoWithCurrency(currentPaymentLayout, getString(R.string.penalty_amount_key), Formatter.formatMoney(penaltyAmount), onlineLoanDetails.getCurrency());
                }
            }

            // Services 124 and 143 show the overdue fee in the loan currency. Other services show
            // it only when a separate fee currency is given, and then in that currency; service
            // 166 never reaches either branch.
            if (!TextUtils.isEmpty(onlineLoanDetails.getOverdueFee()) && (onlineLoanDetails.getServiceId() == ID_BANK_ONLINE_SERVICE_ID || onlineLoanDetails.getServiceId() == ZEPPA_SERVICE_ID)) {
                final double overdueFee = Double.parseDouble(onlineLoanDetails.getOverdueFee());
                addPaymentInfoWithCurrency(currentPaymentLayout, getString(R.string.overdue_amount_key), Formatter.formatMoney(overdueFee), onlineLoanDetails.getCurrency());
            } else if (!TextUtils.isEmpty(onlineLoanDetails.getOverdueFee()) && !TextUtils.isEmpty(onlineLoanDetails.getFeeCurrency()) && onlineLoanDetails.getServiceId() != VTB_SERVICE_ID) {
                final double overdueFee = Double.parseDouble(onlineLoanDetails.getOverdueFee());
                addPaymentInfoWithCurrency(currentPaymentLayout, getString(R.string.overdue_amount_key), Formatter.formatMoney(overdueFee), onlineLoanDetails.getFeeCurrency());
            }

            // For service 166 a zero overdue interest is hidden, as is a zero overdue principal
            // below; other services show even a zero row.
            if (!TextUtils.isEmpty(onlineLoanDetails.getOverdueInterest())) {
                if (!(onlineLoanDetails.getServiceId() == VTB_SERVICE_ID && Double.parseDouble(onlineLoanDetails.getOverdueInterest()) == 0)) {
                    final double overdueInterest = Double.parseDouble(onlineLoanDetails.getOverdueInterest());
                    addPaymentInfoWithCurrency(currentPaymentLayout, getString(R.string.overdue_interest_key), Formatter.formatMoney(overdueInterest), onlineLoanDetails.getCurrency());
                }
            }

            if (!TextUtils.isEmpty(onlineLoanDetails.getOverduePrincipal())) {
                if (!(onlineLoanDetails.getServiceId() == VTB_SERVICE_ID && Double.parseDouble(onlineLoanDetails.getOverduePrincipal()) == 0)) {
                    final double overduePrincipal = Double.parseDouble(onlineLoanDetails.getOverduePrincipal());
                    addPaymentInfoWithCurrency(currentPaymentLayout, getString(R.string.overdue_principal_amount_key), Formatter.formatMoney(overduePrincipal), onlineLoanDetails.getCurrency());
                }
            }
        }

    }

    /**
     * Appends a plain label/value row with a transparent background.
     */
    protected void addPaymentInfo(LinearLayout viewGroup, String name, String value) {
        final PaymentInfo paymentInfo = new PaymentInfo(this);
        paymentInfo.setValueLabel(name);
        paymentInfo.setValue(value);
        paymentInfo.setBackgroundResource(R.drawable.row_transparent_bg);

        viewGroup.addView(paymentInfo, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Appends a row whose value is the amount followed by a space and the currency code, for
     * example "1,200.00" and "AMD" give "1,200.00 AMD". The label view is allowed to wrap to two
     * lines so long labels are not cut to one.
     */
    protected void addPaymentInfoWithCurrency(LinearLayout viewGroup, String name, String value, String currencyCode) {
        final PaymentInfo paymentInfo = new PaymentInfo(this);
        paymentInfo.setValueLabel(name);
        paymentInfo.setValue(value + " " + currencyCode);
        paymentInfo.setTheme(0);
        paymentInfo.setBackgroundResource(R.drawable.row_transparent_bg);
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView valueLabel = paymentInfo.findViewById(R.id.payment_info_value_label);
        valueLabel.setSingleLine(false);
        valueLabel.setMaxLines(2);
        viewGroup.addView(paymentInfo, params);
    }

    /**
     * Rebuilds the next-payment rows. It hides the parent section when no row was added but never
     * makes it visible, so a caller that needs the section shown after a refresh sets it VISIBLE
     * first, as the request 173 handler does.
     */
    private void initNextPaymentContainer() {
        nextPaymentLayout.removeAllViews();
        // Services 124, 143 and 166 show the next payment in the loan currency, but 143 never gets
        // this row.
        if ((onlineLoanDetails.getServiceId() == ZEPPA_SERVICE_ID || onlineLoanDetails.getServiceId() == ID_BANK_ONLINE_SERVICE_ID || onlineLoanDetails.getServiceId() == VTB_SERVICE_ID)) {
            if (!TextUtils.isEmpty(onlineLoanDetails.getNextPaymentStr()) && onlineLoanDetails.getServiceId() != ZEPPA_SERVICE_ID) {
                // For VTB, arrOptions.get(1) is read only when arrOptions holds at least two
                // entries. When the second option is selected, the rows are
                // labelled as actual rather than next payment.
                addPaymentInfoWithCurrency(nextPaymentLayout, onlineLoanDetails.getServiceId() == VTB_SERVICE_ID && arrOptions.size() > 1 && arrOptions.get(1).equals(selectedOptions) ? getString(R.string.actual_payment_amount_key) : getString(R.string.next_payment_key), onlineLoanDetails.getNextPaymentStr(), onlineLoanDetails.getCurrency());
            }
        } else {
            // Other services show the next payment only when no separate fee currency is given or
            // it equals the loan currency, so an amount is never labelled with the wrong currency.
            // Here the service id cannot be 166, so the first operand of the label test is false
            // and arrOptions.get(1) is never evaluated.
            if (!TextUtils.isEmpty(onlineLoanDetails.getNextPaymentStr()) && (TextUtils.isEmpty(onlineLoanDetails.getFeeCurrency()) || onlineLoanDetails.getFeeCurrency().equals(onlineLoanDetails.getCurrency()))) {
                addPaymentInfoWithCurrency(nextPaymentLayout, onlineLoanDetails.getServiceId() == VTB_SERVICE_ID && arrOptions.get(1).equals(selectedOptions) ? getString(R.string.actual_payment_amount_key) : getString(R.string.next_payment_key), onlineLoanDetails.getNextPaymentStr(), onlineLoanDetails.getCurrency());
            }
        }

        if (!TextUtils.isEmpty(onlineLoanDetails.getNextPaymentDate())) {
            // The date label switches to "actual payment date" under the same service 166,
            // second-option condition used for the amount label.
            addPaymentInfo(nextPaymentLayout, getString(onlineLoanDetails.getServiceId() == VTB_SERVICE_ID && arrOptions.size() > 1 && arrOptions.get(1).equals(selectedOptions) ? R.string.actual_payment_date_key : R.string.next_payment_date_key), onlineLoanDetails.getNextPaymentDate());
        }

        // Near interest and near principal are shown as received; for service 166 a value that
        // parses to 0 is hidden.
        if (!TextUtils.isEmpty(onlineLoanDetails.getNearInterest())) {
            if (!(onlineLoanDetails.getServiceId() == VTB_SERVICE_ID && Double.parseDouble(onlineLoanDetails.getNearInterest()) == 0)) {
                addPaymentInfoWithCurrency(nextPaymentLayout, getString(R.string.next_interest_payment_key), onlineLoanDetails.getNearInterest(), onlineLoanDetails.getCurrency());
            }
        }

        if (!TextUtils.isEmpty(onlineLoanDetails.getNearPrincipal())) {
            if (!(onlineLoanDetails.getServiceId() == VTB_SERVICE_ID && Double.parseDouble(onlineLoanDetails.getNearPrincipal()) == 0)) {
                addPaymentInfoWithCurrency(nextPaymentLayout, getString(R.string.next_principal_payment_key), onlineLoanDetails.getNearPrincipal(), onlineLoanDetails.getCurrency());
            }
        }

        // Services 124, 143 and 166 show the next service fee in the loan currency. Other services
        // show it only with a fee currency and then in that currency.
        if ((onlineLoanDetails.getServiceId() == ZEPPA_SERVICE_ID || onlineLoanDetails.getServiceId() == ID_BANK_ONLINE_SERVICE_ID || onlineLoanDetails.getServiceId() == VTB_SERVICE_ID)) {
            if (!TextUtils.isEmpty(onlineLoanDetails.getNearFee())) {
                if (!(onlineLoanDetails.getServiceId() == VTB_SERVICE_ID && Double.parseDouble(onlineLoanDetails.getNearFee()) == 0)) {
                    addPaymentInfoWithCurrency(nextPaymentLayout, getString(R.string.next_service_fee_key), onlineLoanDetails.getNearFee(), onlineLoanDetails.getCurrency());
                }
            }
        } else if (!TextUtils.isEmpty(onlineLoanDetails.getNearFee()) && !TextUtils.isEmpty(onlineLoanDetails.getFeeCurrency())) {
            addPaymentInfoWithCurrency(nextPaymentLayout, getString(R.string.next_service_fee_key), onlineLoanDetails.getNearFee(), onlineLoanDetails.getFeeCurrency());
        }

        if (nextPaymentLayout.getChildCount() <= 0) {
            nextPaymentParentLay.setVisibility(View.GONE);
        }
    }


    /**
     * Shows the chosen rollover's date and fee and makes that fee the debt amount, or, with no
     * rollover chosen, hides the section and restores the loan's own debt. Either way the debt
     * amount and total due are rewritten. For example, a rollover fee of 2500.0 sets both to the
     * formatted 2500.0.
     */
    private void initNextRolloversInfoContainer() {
        nextPaymentLayout.removeAllViews();
        double value;
        if (nextRolloverPos != -1) {
            addPaymentInfo(nextPaymentLayout, getString(R.string.next_payment_key), onlineLoanDetails.getNextRollovers().get(nextRolloverPos).getDate());
            addPaymentInfoWithCurrency(nextPaymentLayout, getString(R.string.extension_payment_key), String.valueOf(onlineLoanDetails.getNextRollovers().get(nextRolloverPos).getFeeAmount().getAmount()), onlineLoanDetails.getCurrency());
            value = onlineLoanDetails.getNextRollovers().get(nextRolloverPos).getFeeAmount().getAmount();
            nextPaymentParentLay.setVisibility(View.VISIBLE);
        } else {
            nextPaymentParentLay.setVisibility(View.GONE);
            // Commas are stripped before parsing; an empty debt amount gives 0.
            value = !Helper.isEmpty(onlineLoanDetails.getDebtAmount()) ? Double.parseDouble(onlineLoanDetails.getDebtAmount().replaceAll(",", "")) : 0;
        }

        getPaymentView().setDebtAmount(Formatter.formatMoney(value));
        getPaymentView().setTotalDue(getString(R.string.dram_sign, Helper.getFormattedValue(Formatter.formatMoney(value))));
    }

    @Override
    protected void handleResponse(int requestId, JSONObject response) throws JSONException {
        if (requestId == PaymentApiManager.ID_LOAN_REPAYMENT) {
            // The repayment counts as done only when the reply is neither an OTP request nor an
            // HTML page; on an HTML page the method returns and leaves the dialog to that flow.
            if (!handleOtpResponse(response)) {
                if (handleHtmlResponse(response)) return;

                dismissProgressDialog();
                paymentSuccess();
            }
        } else if (requestId == GroupsApiManager.ID_ADD_ITEM_INTO_GROUP) {
            dismissProgressDialog();
            // The memo id is kept so a later removeFromSelected can delete this favourite.
            bookmarkId = response.getString("MemoId");
        } else if (requestId == GroupsApiManager.ID_GROUP_BY_ID) {
            dismissProgressDialog();
            // Group details are stored in GroupManager before GroupEditorActivity starts, and
            // CLEAR_TOP brings back an editor already in the task.
            GroupManager.getInstance().groupDetailsFromJSON(groupId, response);
            final Intent intent = new Intent(this, GroupEditorActivity.class);
            intent.putExtra("group_id", groupId);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (requestId == GroupsApiManager.ID_DELETE_ITEM_FROM_GROUP) {
            dismissProgressDialog();
            // The memo is dropped from the local BookmarkManager cache only after the server
            // confirms the delete, and bookmarkId is cleared with it.
            BookmarkManager.getInstance().deleteMemoById(bookmarkId);
            bookmarkId = null;
        } else if (requestId == ServicePathDataProvider.ADD_LOAN_SERVICE_ID) {
            dismissProgressDialog();
            EventBus.getDefault().post(new UpdateMyLoansEvent(true));
            // The returned memo id is what removeFromMyLoans sends later. On the "my loans" page
            // the screen closes once the loan is added.
            if (response.has("MemoId"))
                onlineLoanDetails.setMemoId(response.getString("MemoId"));
            if (isMyLoanPage) finish();
        } else if (requestId == ServicePathDataProvider.REMOVE_LOAN_SERVICE_ID) {
            dismissProgressDialog();
            // An empty memo id marks the loan as no longer saved; the posted event tells listeners
            // to refresh the loan list.
            onlineLoanDetails.setMemoId("");
            EventBus.getDefault().post(new UpdateMyLoansEvent(true));

        } else if (requestId == ServicePathDataProvider.ID_LOAN_REPAYMENT_CURRENT_SEARCH) {
            dismissProgressDialog();

            // The search reply replaces the loan details wholesale. Rows are added only when the
            // reply carries a customer name.
            onlineLoanDetails = new Gson().fromJson(response.toString(), OnlineLoanDetailsModel.class);

            String customerName = response.optString("CustomerName", "");
            if (!TextUtils.isEmpty(customerName)) {

                // Outside the "my loans" page the search is only used to show the server's info
                // message; no rows are added.
                if (!isMyLoanPage) {
                    if (onlineLoanDetails.getInfoMessage() != null)
                        showInfoAlert(ExtensionsKt.getTranslationText(language, onlineLoanDetails.getInfoMessage().getTranslation()));
                    return;
                }

                // These rows are appended to customerInfoLayout without clearing it first.
                addInfoField(customerInfoLayout, "", customerName, -1);

                // loanId holds the service id on this page, so 143 labels the code as an account
                // number and any other service labels it as an agreement number.
                if (loanId == ZEPPA_SERVICE_ID) {
                    addInfoField(customerInfoLayout, getString(R.string.account_number_key), code, -1);
                } else {
                    addInfoField(customerInfoLayout, getString(R.string.agreement_number_key), code, -1);
                }
                if (!TextUtils.isEmpty(passport))
                    addInfoField(customerInfoLayout, getString(R.string.passport_key), passport, -1);

                // When the currency is empty, the value from getBackendInvalidCurency is shown in
                // its place.
                if (onlineLoanDetails != null && !TextUtils.isEmpty(onlineLoanDetails.getCurrency())) {
                    addInfoField(customerInfoLayout, getString(R.string.currency_key), onlineLoanDetails.getCurrency(), -1);
                } else if (onlineLoanDetails != null && !TextUtils.isEmpty(onlineLoanDetails.getBackendInvalidCurency())) {
                    addInfoField(customerInfoLayout, getString(R.string.currency_key), onlineLoanDetails.getBackendInvalidCurency(), -1);
                }

                if (onlineLoanDetails != null && !TextUtils.isEmpty(onlineLoanDetails.getExchangeRate())) {
                    addInfoField(customerInfoLayout, getString(R.string.exchange_rate_key), onlineLoanDetails.getExchangeRate(), -1);
                }
            }

        } else if (requestId == 173) {
            dismissProgressDialog();

            // The reply to request 173, such as a search for another repay type, replaces the
            // details and rebuilds all three sections and the payment amounts. The next-payment
            // section is made visible first because initNextPaymentContainer can only hide it.
            onlineLoanDetails = new Gson().fromJson(response.toString(), OnlineLoanDetailsModel.class);
            initLoanRepaymentCustomerInfo();
            nextPaymentParentLay.setVisibility(View.VISIBLE);
            initNextPaymentContainer();
            this.initPaymentInfo();
        } else if (requestId == PaymentApiManager.ID_GET_COMMISSION) {
            dismissProgressDialog();
            // Commission terms are read from the reply's "Result" object; updateCommission uses
            // them only when no loan details exist.
            serviceCommission = new Gson().fromJson(response.getJSONObject("Result").toString(), ServiceCommissionModel.class);
            updateCommission();
        }
    }

    /**
     * Marks the chosen tab: the active button is underlined, bold and orange_1, and the other gets
     * no paint flags, default type and gray_1.
     */
    private void setSelectedPaymentType(boolean isCurrent) {
        if (isCurrent) {
            btnPayCapital.setPaintFlags(0);
            btnPayCapital.setTextColor(ContextCompat.getColor(this, R.color.gray_1));
            btnPayCapital.setTypeface(Helper.getDefaultTypeface());

            btnPayCurrent.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            btnPayCurrent.setTextColor(ContextCompat.getColor(this, R.color.orange_1));
            btnPayCurrent.setTypeface(Helper.getDefaultBoldTypeface());
        } else {
            btnPayCurrent.setPaintFlags(0);
            btnPayCurrent.setTextColor(ContextCompat.getColor(this, R.color.gray_1));
            btnPayCurrent.setTypeface(Helper.getDefaultTypeface());

            btnPayCapital.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            btnPayCapital.setTextColor(ContextCompat.getColor(this, R.color.orange_1));
            btnPayCapital.setTypeface(Helper.getDefaultBoldTypeface());
        }
    }

    /**
     * Recomputes the total from the debt amount plus commission. The commission list comes from
     * the loan details when present, otherwise from the fetched service commission, and nothing
     * happens when neither exists. A zero debt gives a total of 0 instead of the commission alone;
     * for example, a debt of 10000 with a commission of 50 shows 10050 AMD.
     */
    private void updateCommission() {
        if (serviceCommission == null && onlineLoanDetails == null) return;

        final List<CommissionModel> commission = onlineLoanDetails != null ? onlineLoanDetails.getCommission() : serviceCommission.getCommission();
        final double amount = getPaymentView().getDebtAmountDouble();

        final double commissionAmount = getPaymentView().setAndCalculate(commission, null);
        final double totalAmount = amount != 0 ? (amount + commissionAmount) : 0;
        getPaymentView().setTotalAmount(Helper.getFormattedValue(Formatter.formatMoney(totalAmount)), getString(R.string.amd_key));
    }

    @Override
    protected void beforeViewCreated(Bundle extras) {
        super.beforeViewCreated(extras);
        final Intent intent = getIntent();

        onlineLoanDetails = intent.getParcelableExtra(EXTRA_LOAN_DETAILS);
        isFromGroupsLoans = intent.getBooleanExtra(EXTRA_IS_FROM_GROUPS_LOANS, false);
        isMyLoanPage = getIntent().getBooleanExtra("isFromMyLoans", false);

        if (onlineLoanDetails != null) {
            nextRollovers = onlineLoanDetails.getNextRollovers();
        }

        bankId = intent.getStringExtra(EXTRA_BANK_ID);
        bankName = intent.getStringExtra(EXTRA_BANK_NAME);
        borrower = intent.getStringExtra(EXTRA_BORROWER);
        contractNumber = intent.getStringExtra(EXTRA_CONTRACT_NUMBER);
        bankAccountNumber = intent.getStringExtra(EXTRA_BANK_ACCOUNT_NUMBER);
        bankType = getIntent().getStringExtra(EXTRA_BANK_TYPE);
        // Defaults to -1 when the intent has no service extra.
        final int serviceId = intent.getIntExtra(EXTRA_SERVICE_ID, -1);

        if (isFromGroupsLoans && onlineLoanDetails == null) {
            if ("loanbank".equalsIgnoreCase(bankType) || "loanbankoffline".equalsIgnoreCase(bankType)) {
                showProgressDialog();
                apiManager.getRepaymentByAgreementCode(contractNumber, serviceId, Helper.getAuthToken(this), "");
            } else if ("loanbankpassport".equalsIgnoreCase(bankType)) {
                showProgressDialog();
                apiManager.getRepaymentByAgreementCodeAndPassport(contractNumber, borrower, serviceId, Helper.getAuthToken(this), "");
            } else if ("loanbanktransfer".equalsIgnoreCase(bankType)) {
                showProgressDialog();
                apiManager.getRepaymentByAgreementCode(contractNumber, serviceId, Helper.getAuthToken(this), "");
            } else {
                showProgressDialog();
                apiManager.getCommission(Helper.getAuthToken(this), PaymentApiManager.LOAN_REPAYMENT_SERVICE_ID);
            }
        }
    }

    @Override
    protected GroupsApiManager createApiManager() {
        return new GroupsApiManager(this, this);
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.online_loan_payment_search_result_view);
        // Back goes through onBackPressed, so an open chooser fragment on the back stack closes
        // first.
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());

        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);

        updateBalanceAndRocketLine();

        imgFavorite = findViewById(R.id.img_favorite);
        txtNotes = findViewById(R.id.txt_notes);

        language = new UserSettings(this).getLanguage();
        if (language.equals("hy")) {
            language = "AM";
        }
        // Without loan details there are no repay types, so the chooser row is hidden.
        if (onlineLoanDetails == null) findViewById(R.id.select_repay_type_lay).setVisibility(View.GONE);

        // initPaymentInfo runs before the layout fields are looked up; it touches only the payment
        // view.
        initPaymentInfo();

        customerInfoLayout = findViewById(R.id.customer_info_container);
        currentPaymentLayout = findViewById(R.id.current_payment_container);
        nextPaymentLayout = findViewById(R.id.next_payment_container);
        nextPaymentParentLay = findViewById(R.id.next_payment_parent_lay);

        // With rollovers, the options are plain repayment followed by one extension per rollover.
        // Rollovers 0, 1 and 2 are labelled 7, 14 and 30 days, and any later one gets "0". Three
        // rollovers give four options, and the next-payment section stays hidden until one is
        // chosen.
        arrOptions = new ArrayList<>();
        if (nextRollovers != null && nextRollovers.size() > 0) {
            arrOptions.add(getString(R.string.loan_repayment_key));
            for (int i = 0; i < nextRollovers.size(); i++) {
                String numberOfDaysToAdd = "0";
                switch (i) {
                    case 0:
                        numberOfDaysToAdd = "7";
                        break;
                    case 1:
                        numberOfDaysToAdd = "14";
                        break;

                    case 2:
                        numberOfDaysToAdd = "30";
                        break;
                }
                arrOptions.add(getString(R.string.payment_date_extention_key, numberOfDaysToAdd));
            }
            nextPaymentParentLay.setVisibility(View.GONE);
            selectedOptions = arrOptions.get(0);
        } else {
            // Without rollovers, each repay type contributes its translated name at the same
            // index. The default type becomes the preselected option. If none is marked default,
            // selectedOptions and selectedRepayType stay null.
            if (onlineLoanDetails != null && onlineLoanDetails.getRepayTypes() != null) {
                for (int i = 0; i < onlineLoanDetails.getRepayTypes().size(); i++) {
                    arrOptions.add(ExtensionsKt.getTranslationText(language, onlineLoanDetails.getRepayTypes().get(i).getTranslation()));
                    if (onlineLoanDetails.getRepayTypes().get(i).isDefault()) {
                        selectedOptions = arrOptions.get(i);
                        selectedRepayType = onlineLoanDetails.getRepayTypes().get(i);
                    }
                }
            }
            if (onlineLoanDetails != null && (onlineLoanDetails.getRepayTypes() == null || onlineLoanDetails.getRepayTypes().isEmpty())) {
                findViewById(R.id.select_repay_type_lay).setVisibility(View.GONE);
            }
        }

        // The chooser is an InputField made non-focusable so a tap opens the slide-up list through
        // onClick instead of the keyboard. Its id is set to R.id.spinner_field so onClick can
        // recognise it.
        spinnerField = new InputField(this);
        spinnerField.getField().setId(R.id.spinner_field);
        spinnerField.getField().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.triangle_down, 0);
        spinnerField.setFieldValue(selectedOptions);
        View otherBankPayField = spinnerField.getField();
        otherBankPayField.setFocusable(false);
        otherBankPayField.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        otherBankPayField.setOnClickListener(this);
        ViewGroup spinnerContainer = findViewById(R.id.spinner_container);
        LinearLayout.LayoutParams spinnerFieldParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        spinnerContainer.removeAllViews();
        spinnerContainer.addView(spinnerField, spinnerFieldParams);

        // Only offline bank payments show the notes field, and its input filter drops characters
        // rejected by isCharAllowed.
        if (!Helper.isEmpty(bankType) && "loanbankoffline".equalsIgnoreCase(bankType)) {
            txtNotes.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
                // Returning null keeps the typed text unchanged; when any character is rejected,
                // the filtered copy replaces it. Pasting "ab" plus one rejected letter inserts
                // just "ab".
                final StringBuilder newFilter = new StringBuilder(end - start);
                boolean needToSkip = true;
                char sourceChar;
                for (int i = start; i < end; i++) {

                    sourceChar = source.charAt(i);
                    if (isCharAllowed(sourceChar))
                        newFilter.append(sourceChar);
                    else
                        needToSkip = false;
                }
                if (needToSkip) {
                    return null;
                }
                return newFilter;
            }});
            findViewById(R.id.notes_field_lay).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.notes_field_lay).setVisibility(View.GONE);
        }

        // The server's info message is shown on open only outside the "my loans" page; there the
        // search reply decides instead.
        if (onlineLoanDetails != null && onlineLoanDetails.getInfoMessage() != null && !isMyLoanPage) {
            showInfoAlert(ExtensionsKt.getTranslationText(language, onlineLoanDetails.getInfoMessage().getTranslation()));
        }

        final String serviceName = getIntent().getStringExtra("serviceName");
        TextView service = findViewById(R.id.service_title_bank_name);
        service.setTypeface(Helper.getDefaultBoldTypeface());
        service.setText(serviceName);

        if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_LOGO_PATH))) {
            Gallery.loadImage((ImageView) findViewById(R.id.img_payment), getIntent().getStringExtra(EXTRA_LOGO_PATH), 50);
        }

        // Offline loans, and screens without details, show the borrower, contract and account
        // number taken from the intent extras.
        if (onlineLoanDetails != null && !"loanbankoffline".equalsIgnoreCase(bankType)) {
            initLoanRepaymentCustomerInfo();
        } else {
            if (!TextUtils.isEmpty(borrower))
                addInfoField(customerInfoLayout, "", borrower, -1);

            if (!TextUtils.isEmpty(contractNumber))
                addInfoField(customerInfoLayout, getString(R.string.agreement_number_key), contractNumber, -1);

            if (!TextUtils.isEmpty(bankAccountNumber))
                addInfoField(customerInfoLayout, getString(R.string.account_number_key), bankAccountNumber, -1);
        }

        // The current-payment section is hidden when no row was added.
        if (currentPaymentLayout.getChildCount() <= 0)
            findViewById(R.id.current_payment_parent_lay).setVisibility(View.GONE);

        if (onlineLoanDetails != null)
            initNextPaymentContainer();
        else if (nextPaymentLayout.getChildCount() <= 0)
            nextPaymentParentLay.setVisibility(View.GONE);

        btnPayCurrent = findViewById(R.id.btn_current);
        btnPayCapital = findViewById(R.id.btn_capital);
        btnPayCurrent.setOnClickListener(v -> setSelectedPaymentType(true));
        btnPayCapital.setOnClickListener(v -> setSelectedPaymentType(false));
        // The current-payment tab starts selected.
        setSelectedPaymentType(true);

        groupId = getIntent().getStringExtra("group_id");
        bookmarkId = getIntent().getStringExtra("bookmark_id");

        // The star starts active when the loan came from a saved bookmark or group, or when the
        // details report it as already saved.
        if (!Helper.isEmpty(bookmarkId) || !Helper.isEmpty(groupId)) {
            isAddedToFavorite = true;
            imgFavorite.setActivated(true);
        } else if (onlineLoanDetails != null && onlineLoanDetails.isInBox()) {
            isAddedToFavorite = true;
            imgFavorite.setActivated(true);
        }


        imgFavorite.setOnClickListener(this);

        // The "my loans" page hides the payment details, the bookmark title, and the rocket line,
        // relabels the action button as "add", and, except for phone-identified loans, runs a
        // search with the code, passport and loan id from the intent.
        if (isMyLoanPage) {
            getPaymentView().showHidePaymentDetailsLay(false);
            findViewById(R.id.bookmark_title_field_container).setVisibility(View.GONE);
            getPaymentView().changeActionButtonText(getString(R.string.add_key));
            getPaymentView().showHideRocketLine(false);
            Intent intent1 = getIntent();
            code = intent1.getStringExtra("code_extra");
            passport = intent1.getStringExtra("passport_extra");
            loanId = intent1.getIntExtra("loan_id_extra", -1);

            if (!"loanbankphone".equalsIgnoreCase(bankType)) {
                showProgressDialog();
                apiManager.getRepaymentByAgreementCodeAndPassport(code, passport, loanId, Helper.getAuthToken(this), "");
            } else {
                findViewById(R.id.current_payment_parent_lay).setVisibility(View.GONE);
                findViewById(R.id.select_repay_type_lay).setVisibility(View.GONE);
            }
        }

        // The contract link appears only when the details carry a contract URL; onContractClick
        // opens it.
        if (onlineLoanDetails != null && onlineLoanDetails.getAgrUrl() != null) {
            findViewById(R.id.view_contract).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.view_contract)).setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        }


        return true;
    }

    /**
     * Tests one character at a time; the pattern is compiled again on every call.
     */
    private boolean isCharAllowed(char sourceChar) {
        //Only characters other than cyrillic are allowed.
        return !Pattern.compile("[\u0430-\u044f\u0410-\u044f\u0401\u0451]+").matcher(String.valueOf(sourceChar)).matches();
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.img_favorite) {
            if ("loanbankoffline".equalsIgnoreCase(bankType)) {
                if (!isAddedToFavorite)
                    addToSelected();
                else
                    removeFromSelected();
            } else {
                if (!isAddedToFavorite) {
                    addMyLoanToMyLoans();

                } else {
                    removeFromMyLoans();
                }
            }
            isAddedToFavorite = !isAddedToFavorite;
            imgFavorite.setActivated(isAddedToFavorite);
        } else if (id == R.id.spinner_field) {
            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up);
            final SlideUpBaseFragment fragment = SlideUpChooserFragment.newInstance(getString(R.string.loan_repayment_key), "", arrOptions, true);
            fragment.setOnActionListener(this);
            transaction.add(R.id.frame_container, fragment);
            transaction.addToBackStack("suff");
            transaction.commit();
        }
    }

    /**
     * Opens the contract URL in WebViewActivity; the link is visible only when getAgrUrl() is
     * non-null.
     */
    public void onContractClick(View view) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", onlineLoanDetails.getAgrUrl());
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onItemsChoose(int pos) {
        selectedOptions = arrOptions.get(pos);
        spinnerField.setFieldValue(selectedOptions);

        if (nextRollovers != null && nextRollovers.size() > 0) {
            nextRolloverPos = pos - 1;
            initNextRolloversInfoContainer();
        } else {
            setSelectedPaymentType(selectedOptions.equals(getString(R.string.current_repayment_key)));
            showProgressDialog();
            selectedRepayType = onlineLoanDetails.getRepayTypes().get(pos);
            AuthToken token = TokenManager.getAuthToken(this);

            // Phone loans send the credit code when no passport is known. The passport and
            // plain-agreement calls always use the agreement code.
            final String agrCode = TextUtils.isEmpty(onlineLoanDetails.getPassport()) ? onlineLoanDetails.getCreditCode() : onlineLoanDetails.getAgreementCode();

            if ("loanbankphone".equals(bankType)) {
                apiManager.getRepaymentByAgreementCodeAndPhone(agrCode, onlineLoanDetails.getPhone(), onlineLoanDetails.getPassport(), onlineLoanDetails.getServiceId(), selectedRepayType.getId(), token);
            } else if (!TextUtils.isEmpty(onlineLoanDetails.getPassport())) {
                apiManager.getRepaymentByAgreementCodeAndPassport(onlineLoanDetails.getAgreementCode(), onlineLoanDetails.getPassport(), onlineLoanDetails.getServiceId(), token, String.valueOf(selectedRepayType.getId()));
            } else {
                apiManager.getRepaymentByAgreementCode(onlineLoanDetails.getAgreementCode(), onlineLoanDetails.getServiceId(), token, String.valueOf(selectedRepayType.getId()));
            }
        }
        onBackPressed();
    }

    @Override
    public void onPaymentActionClick() {
        super.onPaymentActionClick();
        if (isMyLoanPage)
            addMyLoanToMyLoans();
        else
            startPayment();
    }

    /**
     * Builds a bookmark memo with service id 16, the contract, borrower, bank id and account from
     * the intent extras, and the bank name as its title. The memo id comes back in the
     * ID_ADD_ITEM_INTO_GROUP reply.
     */
    protected void addToSelected() {
        final String employerName = bankName;
        final Memo memo = new Memo();
        memo.setServiceId(16);
        final HashMap<String, Object> params = new HashMap<>();
        params.put("AgreementId", contractNumber);
        params.put("CustomerName", borrower);
        params.put("BankId", bankId);
        params.put("BankAccount", bankAccountNumber);
        memo.setParameters(params);
        memo.setMemoName(employerName);
        showProgressDialog();
        apiManager.addItemToGroup(Helper.getAuthToken(this), null, memo);

    }

    /**
     * Does nothing when no bookmark id is known.
     */
    protected void removeFromSelected() {
        if (bookmarkId != null) {
            showProgressDialog();
            apiManager.deleteItemFromGroup(Helper.getAuthToken(this), bookmarkId);
        }
    }

    /**
     * Sends the memo id stored by the add reply; String.valueOf turns a null id into "null".
     */
    private void removeFromMyLoans() {
        showProgressDialog();
        AuthToken token = TokenManager.getAuthToken(this);
        apiManager.removeLoanFromMyLoans(token, String.valueOf(onlineLoanDetails.getMemoId()));
    }

    @Override
    public boolean validatePaymentDetails() {
        if (getPaymentView().isEmptyDebtAmount()) {
            showInfoMessage(getString(R.string.fill_all_fields_key));
            return false;
        }

        final double amount = getPaymentView().getDebtAmountDouble();
        final double minAmount = onlineLoanDetails != null && onlineLoanDetails.getAmountRange() != null ? onlineLoanDetails.getAmountRange().getMinAmount() : 1.0;
        final double maxAmount = onlineLoanDetails != null && onlineLoanDetails.getAmountRange() != null ? onlineLoanDetails.getAmountRange().getMaxAmount() : 1000000.0;

        if (minAmount > 0 && amount < minAmount) {
            showInfoAlert(getString(R.string.minimum_amount_key, Helper.getFormattedValue(minAmount), getString(R.string.amd_key)));
            return false;
        }

        if (maxAmount > 0 && (amount > maxAmount)) {
            showInfoAlert(getString(R.string.maximum_amount_key, Helper.getFormattedValue(maxAmount), getString(R.string.amd_key)));
            return false;
        }

        return true;
    }

    @Override
    protected void onPinConfirmed(String pin) {
        if (!Helper.isEmpty(pin))
            makePaymentWithPinAndOtp(pin, "");
    }

    @Override
    public void paymentSuccess() {
        if (isPaidByRocketLine()) {
            showAlert(getString(R.string.info_key), getString(R.string.rocket_line_payment_has_been_done_successfully_key), (dialog, which) -> {
                startActivity(new Intent(this, LoanInfoActivity.class).putExtra("close_to_dashboard_extra", true));
            });

            return;
        }

        String message;
        if (onlineLoanDetails != null) {
            message = ExtensionsKt.getTranslationText(language, onlineLoanDetails.getSuccessMessage().getTranslation());
        } else {
            message = getString(R.string.payment_has_been_done_successfully_key);
        }

        showAlert(getString(R.string.info_key), message, (dialog, which) -> {
            if (!isFromGroupsLoans) {
                if (onlineLoanDetails != null && onlineLoanDetails.getServiceId() == ACBA_BANK_ONLINE_SERVICE_ID) {
                    startActivity(new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                } else {
                    Intent intent = new Intent(this, TemproraryActivity.class);
                    intent.putExtra("openFragmentPage", "openPayTransferPage");
                    intent.putExtra("isGoToHome", true);
                    startActivity(intent);
                }
            }

            finish();
        });
    }

    @Override
    public void makePaymentWithPinAndOtp(@NonNull String pin, @NonNull String otp) {
        if (getPaymentView().isEmptyDebtAmount())
            return;

        showProgressDialog();

        final double amount = nextRolloverPos >= 0 ? onlineLoanDetails.getNextRollovers().get(nextRolloverPos).getFeeAmount().getAmount() : getPaymentView().getDebtAmountDouble();

        if (onlineLoanDetails == null || "loanbankoffline".equalsIgnoreCase(bankType))
            apiManager.payLoan(Helper.getAuthToken(this), pin, contractNumber, borrower, bankId,
                    bankAccountNumber, amount, txtNotes.getText().toString().trim(), getPaymentMethod(), otp, getRocketLinePaymentRequestData());
        else {
            if ("loanbankphone".equals(bankType)) {
                final String agrCode = TextUtils.isEmpty(onlineLoanDetails.getPassport()) ? onlineLoanDetails.getCreditCode() : onlineLoanDetails.getAgreementCode();
                apiManager.payPhoneLoan(Helper.getAuthToken(this), pin, agrCode, onlineLoanDetails.getPhone(), onlineLoanDetails.getPassport(), amount, selectedRepayType, getPaymentMethod(), otp, onlineLoanDetails.getServiceId(), getRocketLinePaymentRequestData());
            } else {
                String agrCode = onlineLoanDetails.getServiceId() != ZEPPA_SERVICE_ID ? onlineLoanDetails.getAgreementCode() : onlineLoanDetails.getAccountNumber();
                apiManager.payLoan(Helper.getAuthToken(this), onlineLoanDetails.getServiceId(), pin, agrCode, onlineLoanDetails.getPassport(), amount, getPaymentMethod(), selectedRepayType, nextRolloverPos >= 0 ? onlineLoanDetails.getNextRollovers().get(nextRolloverPos).getInvoice().getNumber() : "", otp, getRocketLinePaymentRequestData());
            }
        }


    }

    @Override
    public int getPaymentViewContainerId() {
        return R.id.scroll_main_lay;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence s, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        updateCommission();
    }

    /**
     * Sets up the payment view: a cap of 1,000,000,000 on the debt amount, a zero total, and AMD
     * as the debt currency when details exist. A missing loan currency is replaced with the AMD
     * string so later rows have a currency to show.
     */
    private void initPaymentInfo() {
        getPaymentView().setDebtAmountMaxValue(1000000000);
        getPaymentView().setTotalAmount(Helper.getFormattedValue(0.0), getString(R.string.amd_key));
        if (onlineLoanDetails != null) {
            if (onlineLoanDetails.getCurrency() == null) {
                onlineLoanDetails.setCurrency(getString(R.string.amd_key));
            }
            getPaymentView().showHideDebtAmountCurrency(true);
            getPaymentView().setDebtAmountCurrency(getString(R.string.amd_key));
        }

        getPaymentView().addDebtAmountChangeListener(this);

        // Commas are removed before parsing, so "12,500.50" becomes 12500.5; no details or an
        // empty amount give 0.
        final double amount = onlineLoanDetails != null && !Helper.isEmpty(onlineLoanDetails.getDebtAmount()) ? Double.parseDouble(onlineLoanDetails != null ? onlineLoanDetails.getDebtAmount().replaceAll(",", "") : "0") : 0;

        // A positive debt is prefilled except for phone loans. A zero debt hides the total-due
        // row.
        if (amount > 0) {
            if (!"loanbankphone".equals(bankType)) {
                getPaymentView().setDebtAmount(Formatter.formatMoney(amount));
            }
        } else {
            getPaymentView().showHideTotalDueLay(false);
        }

        // The commission total is recomputed after the amount is prefilled. Service 143 and phone
        // loans then hide the total due; all other cases show it as the parsed amount in drams.
        updateCommission();
        if (onlineLoanDetails != null && onlineLoanDetails.getServiceId() == ZEPPA_SERVICE_ID) {
            getPaymentView().showHideTotalDueLay(false);
        }

        if (onlineLoanDetails != null && "loanbankphone".equals(bankType)) {
            getPaymentView().showHideTotalDueLay(false);
        } else {
            getPaymentView().setTotalDue(getString(R.string.dram_sign, Helper.getFormattedValue(Formatter.formatMoney(amount))));
        }
    }
}
