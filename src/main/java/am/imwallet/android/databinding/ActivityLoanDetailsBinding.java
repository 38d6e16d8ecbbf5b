/*
 * Gives the loan details screen typed references to its views. inflate builds
 * R.layout.activity_loan_details and hands the root to bind. bind looks up thirty-five required
 * views by id, in the order the fields are declared, and passes them to the private constructor.
 * The first lookup that returns null stops the search and becomes a NullPointerException naming
 * that id, so an instance exists only when every reference is non-null. The root must be a
 * LinearLayout because bind casts it to one. Nothing in this class sets text, visibility or
 * listeners; that is left to whoever holds the binding.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityLoanDetailsBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, and typed as LinearLayout to match the cast in bind.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as ImageView, so without a cast only ImageView and View methods are available on it.
     */
    @NonNull
    public final ImageView btnBack;

    /**
     * This is the app's own am.imwallet.android.view.Button, not android.widget.Button; bind's
     * lookup is cast to that class.
     */
    @NonNull
    public final Button btnLoanRepayment;

    /**
     * layMain, layMainCreditLine and layMainLoan are three separate required containers, and this
     * class never switches between them.
     */
    @NonNull
    public final LinearLayout layMain;

    @NonNull
    public final LinearLayout layMainCreditLine;

    @NonNull
    public final LinearLayout layMainLoan;

    /**
     * A RelativeLayout bound from R.id.lay_status, distinct from the txtStatus and txtStatusValue
     * text views.
     */
    @NonNull
    public final RelativeLayout layStatus;

    /**
     * Most text fields come in pairs bound from separate ids, such as txt_amount_to_pay and
     * txt_amount_to_pay_value, so each view of a pair is set on its own.
     */
    @NonNull
    public final AppCompatTextView txtAmountToPay;

    @NonNull
    public final AppCompatTextView txtAmountToPayValue;

    @NonNull
    public final AppCompatTextView txtBalance;

    @NonNull
    public final AppCompatTextView txtBalanceValue;

    /**
     * txtBmid and txtCreditBmid come from different ids, txt_bmid and txt_credit_bmid, so they are
     * distinct views despite the shared part of their names.
     */
    @NonNull
    public final AppCompatTextView txtBmid;

    @NonNull
    public final AppCompatTextView txtBmidValue;

    @NonNull
    public final AppCompatTextView txtContractTerm;

    @NonNull
    public final AppCompatTextView txtContractTermValue;

    /**
     * Bound from R.id.txt_crdeit_interest_rate, and its name is spelled the same way as that id;
     * it is a different view from txtInterestRate.
     */
    @NonNull
    public final AppCompatTextView txtCrdeitInterestRate;

    @NonNull
    public final AppCompatTextView txtCrdeitInterestRateValue;

    @NonNull
    public final AppCompatTextView txtCreditBmid;

    @NonNull
    public final AppCompatTextView txtCreditBmidValue;

    @NonNull
    public final AppCompatTextView txtCreditDate;

    @NonNull
    public final AppCompatTextView txtCreditDateValue;

    @NonNull
    public final AppCompatTextView txtCreditLine;

    @NonNull
    public final AppCompatTextView txtCreditLineValue;

    @NonNull
    public final AppCompatTextView txtInterestRate;

    @NonNull
    public final AppCompatTextView txtInterestRateValue;

    @NonNull
    public final AppCompatTextView txtLoanAmount;

    @NonNull
    public final AppCompatTextView txtLoanAmountValue;

    /**
     * The one text field with no matching ...Value view.
     */
    @NonNull
    public final AppCompatTextView txtLoanCategoryName;

    @NonNull
    public final AppCompatTextView txtMinPerc;

    @NonNull
    public final AppCompatTextView txtMinPercValue;

    @NonNull
    public final AppCompatTextView txtPaymentDate;

    @NonNull
    public final AppCompatTextView txtPaymentDateValue;

    @NonNull
    public final AppCompatTextView txtStatus;

    @NonNull
    public final AppCompatTextView txtStatusValue;

    /**
     * Bound from txt_used_credit_line, a different id from txt_credit_line, so the used and total
     * credit line views are separate.
     */
    @NonNull
    public final AppCompatTextView txtUsedCreditLine;

    @NonNull
    public final AppCompatTextView txtUsedCreditLineValue;

    /**
     * Arguments are positional, and most share the type AppCompatTextView, so swapping two of them
     * would still compile but bind a field to the wrong view; the order must match the call in
     * bind.
     */
    private ActivityLoanDetailsBinding(@NonNull LinearLayout rootView,
                                       @NonNull ImageView btnBack, @NonNull Button btnLoanRepayment,
                                       @NonNull LinearLayout layMain, @NonNull LinearLayout layMainCreditLine,
                                       @NonNull LinearLayout layMainLoan, @NonNull RelativeLayout layStatus,
                                       @NonNull AppCompatTextView txtAmountToPay,
                                       @NonNull AppCompatTextView txtAmountToPayValue,
                                       @NonNull AppCompatTextView txtBalance,
                                       @NonNull AppCompatTextView txtBalanceValue,
                                       @NonNull AppCompatTextView txtBmid,
                                       @NonNull AppCompatTextView txtBmidValue,
                                       @NonNull AppCompatTextView txtContractTerm,
                                       @NonNull AppCompatTextView txtContractTermValue,
                                       @NonNull AppCompatTextView txtCrdeitInterestRate,
                                       @NonNull AppCompatTextView txtCrdeitInterestRateValue,
                                       @NonNull AppCompatTextView txtCreditBmid,
                                       @NonNull AppCompatTextView txtCreditBmidValue,
                                       @NonNull AppCompatTextView txtCreditDate,
                                       @NonNull AppCompatTextView txtCreditDateValue,
                                       @NonNull AppCompatTextView txtCreditLine,
                                       @NonNull AppCompatTextView txtCreditLineValue,
                                       @NonNull AppCompatTextView txtInterestRate,
                                       @NonNull AppCompatTextView txtInterestRateValue,
                                       @NonNull AppCompatTextView txtLoanAmount,
                                       @NonNull AppCompatTextView txtLoanAmountValue,
                                       @NonNull AppCompatTextView txtLoanCategoryName,
                                       @NonNull AppCompatTextView txtMinPerc,
                                       @NonNull AppCompatTextView txtMinPercValue,
                                       @NonNull AppCompatTextView txtPaymentDate,
                                       @NonNull AppCompatTextView txtPaymentDateValue,
                                       @NonNull AppCompatTextView txtStatus,
                                       @NonNull AppCompatTextView txtStatusValue,
                                       @NonNull AppCompatTextView txtUsedCreditLine,
                                       @NonNull AppCompatTextView txtUsedCreditLineValue) {
        // Plain assignments with no checks, because bind has already rejected every null before
        // calling this.
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnLoanRepayment = btnLoanRepayment;
        this.layMain = layMain;
        this.layMainCreditLine = layMainCreditLine;
        this.layMainLoan = layMainLoan;
        this.layStatus = layStatus;
        this.txtAmountToPay = txtAmountToPay;
        this.txtAmountToPayValue = txtAmountToPayValue;
        this.txtBalance = txtBalance;
        this.txtBalanceValue = txtBalanceValue;
        this.txtBmid = txtBmid;
        this.txtBmidValue = txtBmidValue;
        this.txtContractTerm = txtContractTerm;
        this.txtContractTermValue = txtContractTermValue;
        this.txtCrdeitInterestRate = txtCrdeitInterestRate;
        this.txtCrdeitInterestRateValue = txtCrdeitInterestRateValue;
        this.txtCreditBmid = txtCreditBmid;
        this.txtCreditBmidValue = txtCreditBmidValue;
        this.txtCreditDate = txtCreditDate;
        this.txtCreditDateValue = txtCreditDateValue;
        this.txtCreditLine = txtCreditLine;
        this.txtCreditLineValue = txtCreditLineValue;
        this.txtInterestRate = txtInterestRate;
        this.txtInterestRateValue = txtInterestRateValue;
        this.txtLoanAmount = txtLoanAmount;
        this.txtLoanAmountValue = txtLoanAmountValue;
        this.txtLoanCategoryName = txtLoanCategoryName;
        this.txtMinPerc = txtMinPerc;
        this.txtMinPercValue = txtMinPercValue;
        this.txtPaymentDate = txtPaymentDate;
        this.txtPaymentDateValue = txtPaymentDateValue;
        this.txtStatus = txtStatus;
        this.txtStatusValue = txtStatusValue;
        this.txtUsedCreditLine = txtUsedCreditLine;
        this.txtUsedCreditLineValue = txtUsedCreditLineValue;
    }

    /**
     * Returns the same LinearLayout that was passed to bind, the view a caller displays or adds to
     * a parent.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoanDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent with attachToParent false leaves the root detached and without
        // layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoanDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout's own root;
        // parent, when given, only provides layout params.
        View root = inflater.inflate(R.layout.activity_loan_details, parent, false);
        if (attachToParent) {
            // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findChildViewById only searches views below rootView, so an id carried by the root itself
     * does not count as found.
     */
    @NonNull
    public static ActivityLoanDetailsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.btn_back;
            // Each lookup's result is cast to the declared type, so a view with this id but of
            // another class throws ClassCastException here rather than reaching the break.
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_loan_repayment;
            // A view with this id must be the app's Button class, or the cast on this line fails.
            Button btnLoanRepayment = ViewBindings.findChildViewById(rootView, id);
            if (btnLoanRepayment == null) {
                break missingId;
            }

            // All three containers must be present in the layout, because each lookup below is
            // required.
            id = R.id.lay_main;
            LinearLayout layMain = ViewBindings.findChildViewById(rootView, id);
            if (layMain == null) {
                break missingId;
            }

            id = R.id.lay_main_credit_line;
            LinearLayout layMainCreditLine = ViewBindings.findChildViewById(rootView, id);
            if (layMainCreditLine == null) {
                break missingId;
            }

            id = R.id.lay_main_loan;
            LinearLayout layMainLoan = ViewBindings.findChildViewById(rootView, id);
            if (layMainLoan == null) {
                break missingId;
            }

            // Must be a RelativeLayout, matching the field type.
            id = R.id.lay_status;
            RelativeLayout layStatus = ViewBindings.findChildViewById(rootView, id);
            if (layStatus == null) {
                break missingId;
            }

            id = R.id.txt_amount_to_pay;
            AppCompatTextView txtAmountToPay = ViewBindings.findChildViewById(rootView, id);
            if (txtAmountToPay == null) {
                break missingId;
            }

            id = R.id.txt_amount_to_pay_value;
            AppCompatTextView txtAmountToPayValue = ViewBindings.findChildViewById(rootView, id);
            if (txtAmountToPayValue == null) {
                break missingId;
            }

            id = R.id.txt_balance;
            AppCompatTextView txtBalance = ViewBindings.findChildViewById(rootView, id);
            if (txtBalance == null) {
                break missingId;
            }

            id = R.id.txt_balance_value;
            AppCompatTextView txtBalanceValue = ViewBindings.findChildViewById(rootView, id);
            if (txtBalanceValue == null) {
                break missingId;
            }

            id = R.id.txt_bmid;
            AppCompatTextView txtBmid = ViewBindings.findChildViewById(rootView, id);
            if (txtBmid == null) {
                break missingId;
            }

            id = R.id.txt_bmid_value;
            AppCompatTextView txtBmidValue = ViewBindings.findChildViewById(rootView, id);
            if (txtBmidValue == null) {
                break missingId;
            }

            id = R.id.txt_contract_term;
            AppCompatTextView txtContractTerm = ViewBindings.findChildViewById(rootView, id);
            if (txtContractTerm == null) {
                break missingId;
            }

            id = R.id.txt_contract_term_value;
            AppCompatTextView txtContractTermValue = ViewBindings.findChildViewById(rootView, id);
            if (txtContractTermValue == null) {
                break missingId;
            }

            // The id uses the same spelling as the field name.
            id = R.id.txt_crdeit_interest_rate;
            AppCompatTextView txtCrdeitInterestRate = ViewBindings.findChildViewById(rootView, id);
            if (txtCrdeitInterestRate == null) {
                break missingId;
            }

            id = R.id.txt_crdeit_interest_rate_value;
            AppCompatTextView txtCrdeitInterestRateValue = ViewBindings.findChildViewById(rootView, id);
            if (txtCrdeitInterestRateValue == null) {
                break missingId;
            }

            id = R.id.txt_credit_bmid;
            AppCompatTextView txtCreditBmid = ViewBindings.findChildViewById(rootView, id);
            if (txtCreditBmid == null) {
                break missingId;
            }

            id = R.id.txt_credit_bmid_value;
            AppCompatTextView txtCreditBmidValue = ViewBindings.findChildViewById(rootView, id);
            if (txtCreditBmidValue == null) {
                break missingId;
            }

            id = R.id.txt_credit_date;
            AppCompatTextView txtCreditDate = ViewBindings.findChildViewById(rootView, id);
            if (txtCreditDate == null) {
                break missingId;
            }

            id = R.id.txt_credit_date_value;
            AppCompatTextView txtCreditDateValue = ViewBindings.findChildViewById(rootView, id);
            if (txtCreditDateValue == null) {
                break missingId;
            }

            id = R.id.txt_credit_line;
            AppCompatTextView txtCreditLine = ViewBindings.findChildViewById(rootView, id);
            if (txtCreditLine == null) {
                break missingId;
            }

            id = R.id.txt_credit_line_value;
            AppCompatTextView txtCreditLineValue = ViewBindings.findChildViewById(rootView, id);
            if (txtCreditLineValue == null) {
                break missingId;
            }

            id = R.id.txt_interest_rate;
            AppCompatTextView txtInterestRate = ViewBindings.findChildViewById(rootView, id);
            if (txtInterestRate == null) {
                break missingId;
            }

            id = R.id.txt_interest_rate_value;
            AppCompatTextView txtInterestRateValue = ViewBindings.findChildViewById(rootView, id);
            if (txtInterestRateValue == null) {
                break missingId;
            }

            id = R.id.txt_loan_amount;
            AppCompatTextView txtLoanAmount = ViewBindings.findChildViewById(rootView, id);
            if (txtLoanAmount == null) {
                break missingId;
            }

            id = R.id.txt_loan_amount_value;
            AppCompatTextView txtLoanAmountValue = ViewBindings.findChildViewById(rootView, id);
            if (txtLoanAmountValue == null) {
                break missingId;
            }

            // A single lookup with no ...Value partner, unlike the pairs around it.
            id = R.id.txt_loan_category_name;
            AppCompatTextView txtLoanCategoryName = ViewBindings.findChildViewById(rootView, id);
            if (txtLoanCategoryName == null) {
                break missingId;
            }

            id = R.id.txt_min_perc;
            AppCompatTextView txtMinPerc = ViewBindings.findChildViewById(rootView, id);
            if (txtMinPerc == null) {
                break missingId;
            }

            id = R.id.txt_min_perc_value;
            AppCompatTextView txtMinPercValue = ViewBindings.findChildViewById(rootView, id);
            if (txtMinPercValue == null) {
                break missingId;
            }

            id = R.id.txt_payment_date;
            AppCompatTextView txtPaymentDate = ViewBindings.findChildViewById(rootView, id);
            if (txtPaymentDate == null) {
                break missingId;
            }

            id = R.id.txt_payment_date_value;
            AppCompatTextView txtPaymentDateValue = ViewBindings.findChildViewById(rootView, id);
            if (txtPaymentDateValue == null) {
                break missingId;
            }

            id = R.id.txt_status;
            AppCompatTextView txtStatus = ViewBindings.findChildViewById(rootView, id);
            if (txtStatus == null) {
                break missingId;
            }

            id = R.id.txt_status_value;
            AppCompatTextView txtStatusValue = ViewBindings.findChildViewById(rootView, id);
            if (txtStatusValue == null) {
                break missingId;
            }

            id = R.id.txt_used_credit_line;
            AppCompatTextView txtUsedCreditLine = ViewBindings.findChildViewById(rootView, id);
            if (txtUsedCreditLine == null) {
                break missingId;
            }

            // Last required lookup; getting past it means all thirty-five views were found.
            id = R.id.txt_used_credit_line_value;
            AppCompatTextView txtUsedCreditLineValue = ViewBindings.findChildViewById(rootView, id);
            if (txtUsedCreditLineValue == null) {
                break missingId;
            }

            // The root cast throws ClassCastException unless the layout's top element is a
            // LinearLayout.
            return new ActivityLoanDetailsBinding((LinearLayout) rootView, btnBack,
                    btnLoanRepayment, layMain, layMainCreditLine, layMainLoan, layStatus,
                    txtAmountToPay, txtAmountToPayValue, txtBalance, txtBalanceValue, txtBmid,
                    txtBmidValue, txtContractTerm, txtContractTermValue, txtCrdeitInterestRate,
                    txtCrdeitInterestRateValue, txtCreditBmid, txtCreditBmidValue, txtCreditDate,
                    txtCreditDateValue, txtCreditLine, txtCreditLineValue, txtInterestRate,
                    txtInterestRateValue, txtLoanAmount, txtLoanAmountValue, txtLoanCategoryName,
                    txtMinPerc, txtMinPercValue, txtPaymentDate, txtPaymentDateValue, txtStatus,
                    txtStatusValue, txtUsedCreditLine, txtUsedCreditLineValue);
        }
        // Reached only after a break: if every lookup through txt_status_value succeeds but
        // txt_used_credit_line is absent, id holds R.id.txt_used_credit_line and the message names
        // that resource.
        String missingId = rootView.getResources().getResourceName(id);
        // Because the exception type is NullPointerException, the resource name in the message is
        // what shows which view was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
