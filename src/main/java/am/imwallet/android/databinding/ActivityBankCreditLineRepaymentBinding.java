/*
 * Binds the views of the activity_bank_credit_line_repayment layout to typed final fields, so
 * callers can reach them without repeated lookups. The two inflate methods inflate the layout and
 * hand the tree to bind, and a caller that already has the tree can call bind directly. bind looks
 * up every required child by resource id in a fixed order and calls the private constructor only
 * when all lookups succeed. The first id that finds no view stops the lookups and throws a
 * NullPointerException naming it, so a binding object never holds a null view.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.BlockedSelectionEditText;
import am.imwallet.android.view.Button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Each instance is fixed once built. All fields are final and set once by the private constructor,
 * so a binding reflects the tree as it was when bind ran. Views added or replaced later under the
 * same ids are not picked up.
 */
public final class ActivityBankCreditLineRepaymentBinding implements ViewBinding {
  /**
   * The tree's top view is held privately and exposed only through getRoot; bind casts whatever
   * view it receives to this type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Callers read the public fields directly. Each field's type must match the view the layout
   * declares under the matching id, since bind assigns each lookup result to that declared type.
   */
  @NonNull
  public final ImageView btnBack;

  /**
   * This Button is the app's own am.imwallet.android.view.Button, not android.widget.Button, so
   * the view under btn_pay must be that class or a subclass of it.
   */
  @NonNull
  public final Button btnPay;

  @NonNull
  public final LinearLayout currentPaymentContainer;

  @NonNull
  public final AppCompatTextView currentPaymentDate;

  @NonNull
  public final TextInputLayout debtAmountLay;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView imgPaymentType;

  @NonNull
  public final LinearLayout layCalculateRate;

  @NonNull
  public final TextInputLayout layCurrency;

  @NonNull
  public final LinearLayout layMain;

  @NonNull
  public final LinearLayout layOutgoingAccount;

  @NonNull
  public final LinearLayout layOutgoingChoose;

  @NonNull
  public final AppCompatTextView outgoingAccountBalance;

  /**
   * Many text fields come in pairs, a name and the same name with a Value suffix. bind looks up
   * each member of a pair by its own id, so removing either one from the layout makes bind fail.
   */
  @NonNull
  public final AppCompatTextView txtAccountReceivable;

  @NonNull
  public final AppCompatTextView txtAccountReceivableValue;

  /**
   * This field is typed as the app's BlockedSelectionEditText rather than a plain EditText, so the
   * view under txt_amount must be that class or a subclass of it.
   */
  @NonNull
  public final BlockedSelectionEditText txtAmount;

  @NonNull
  public final AppCompatTextView txtCalculatedAmount;

  /**
   * Bound as a plain EditText, so any EditText subclass under txt_currency also fits this field.
   */
  @NonNull
  public final EditText txtCurrency;

  @NonNull
  public final AppCompatTextView txtCurrentPayableAmount;

  @NonNull
  public final AppCompatTextView txtCurrentPayableAmountValue;

  @NonNull
  public final AppCompatTextView txtDebtCommission;

  @NonNull
  public final AppCompatTextView txtDefaultCurrency;

  /**
   * The only field typed as a plain TextView; an AppCompatTextView under this id would still fit,
   * since it extends TextView.
   */
  @NonNull
  public final TextView txtDefaultLabel;

  @NonNull
  public final AppCompatTextView txtLoanCategoryName;

  @NonNull
  public final AppCompatTextView txtMandatoryPrincipalAmount;

  @NonNull
  public final AppCompatTextView txtMandatoryPrincipalAmountValue;

  @NonNull
  public final AppCompatTextView txtMinimumBalanceReplenishment;

  @NonNull
  public final AppCompatTextView txtMinimumBalanceReplenishmentValue;

  @NonNull
  public final AppCompatTextView txtOutgoingAccountNumber;

  @NonNull
  public final AppCompatTextView txtOverdueInterestAmount;

  @NonNull
  public final AppCompatTextView txtOverdueInterestAmountValue;

  @NonNull
  public final AppCompatTextView txtOverduePrincipalAmount;

  @NonNull
  public final AppCompatTextView txtOverduePrincipalAmountValue;

  @NonNull
  public final AppCompatTextView txtPaymentTerm;

  @NonNull
  public final AppCompatTextView txtPaymentTermValue;

  @NonNull
  public final AppCompatTextView txtPenaltyAmount;

  @NonNull
  public final AppCompatTextView txtPenaltyAmountValue;

  @NonNull
  public final AppCompatTextView txtPenaltyUnused;

  @NonNull
  public final AppCompatTextView txtPenaltyUnusedValue;

  @NonNull
  public final AppCompatTextView txtRateInfo;

  @NonNull
  public final AppCompatTextView txtTotalDebt;

  @NonNull
  public final AppCompatTextView txtTotalDebtValue;

  @NonNull
  public final AppCompatTextView txtTotalMoney;

  /**
   * Only bind calls this, passing views it has already checked for null. The parameter order must
   * match the argument order in bind's return statement exactly: many adjacent parameters share
   * the type AppCompatTextView, so a swap would compile but bind views to the wrong fields.
   */
  private ActivityBankCreditLineRepaymentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBack, @NonNull Button btnPay,
      @NonNull LinearLayout currentPaymentContainer, @NonNull AppCompatTextView currentPaymentDate,
      @NonNull TextInputLayout debtAmountLay, @NonNull FrameLayout frameContainer,
      @NonNull ImageView imgPaymentType, @NonNull LinearLayout layCalculateRate,
      @NonNull TextInputLayout layCurrency, @NonNull LinearLayout layMain,
      @NonNull LinearLayout layOutgoingAccount, @NonNull LinearLayout layOutgoingChoose,
      @NonNull AppCompatTextView outgoingAccountBalance, @NonNull AppCompatTextView txtAccountReceivable,
      @NonNull AppCompatTextView txtAccountReceivableValue, @NonNull BlockedSelectionEditText txtAmount,
      @NonNull AppCompatTextView txtCalculatedAmount, @NonNull EditText txtCurrency,
      @NonNull AppCompatTextView txtCurrentPayableAmount,
      @NonNull AppCompatTextView txtCurrentPayableAmountValue,
      @NonNull AppCompatTextView txtDebtCommission, @NonNull AppCompatTextView txtDefaultCurrency,
      @NonNull TextView txtDefaultLabel, @NonNull AppCompatTextView txtLoanCategoryName,
      @NonNull AppCompatTextView txtMandatoryPrincipalAmount,
      @NonNull AppCompatTextView txtMandatoryPrincipalAmountValue,
      @NonNull AppCompatTextView txtMinimumBalanceReplenishment,
      @NonNull AppCompatTextView txtMinimumBalanceReplenishmentValue,
      @NonNull AppCompatTextView txtOutgoingAccountNumber,
      @NonNull AppCompatTextView txtOverdueInterestAmount,
      @NonNull AppCompatTextView txtOverdueInterestAmountValue,
      @NonNull AppCompatTextView txtOverduePrincipalAmount,
      @NonNull AppCompatTextView txtOverduePrincipalAmountValue,
      @NonNull AppCompatTextView txtPaymentTerm, @NonNull AppCompatTextView txtPaymentTermValue,
      @NonNull AppCompatTextView txtPenaltyAmount, @NonNull AppCompatTextView txtPenaltyAmountValue,
      @NonNull AppCompatTextView txtPenaltyUnused, @NonNull AppCompatTextView txtPenaltyUnusedValue,
      @NonNull AppCompatTextView txtRateInfo, @NonNull AppCompatTextView txtTotalDebt,
      @NonNull AppCompatTextView txtTotalDebtValue, @NonNull AppCompatTextView txtTotalMoney) {
    // These are plain assignments with no checks or copies; every null check happens in bind
    // before this runs.
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnPay = btnPay;
    this.currentPaymentContainer = currentPaymentContainer;
    this.currentPaymentDate = currentPaymentDate;
    this.debtAmountLay = debtAmountLay;
    this.frameContainer = frameContainer;
    this.imgPaymentType = imgPaymentType;
    this.layCalculateRate = layCalculateRate;
    this.layCurrency = layCurrency;
    this.layMain = layMain;
    this.layOutgoingAccount = layOutgoingAccount;
    this.layOutgoingChoose = layOutgoingChoose;
    this.outgoingAccountBalance = outgoingAccountBalance;
    this.txtAccountReceivable = txtAccountReceivable;
    this.txtAccountReceivableValue = txtAccountReceivableValue;
    this.txtAmount = txtAmount;
    this.txtCalculatedAmount = txtCalculatedAmount;
    this.txtCurrency = txtCurrency;
    this.txtCurrentPayableAmount = txtCurrentPayableAmount;
    this.txtCurrentPayableAmountValue = txtCurrentPayableAmountValue;
    this.txtDebtCommission = txtDebtCommission;
    this.txtDefaultCurrency = txtDefaultCurrency;
    this.txtDefaultLabel = txtDefaultLabel;
    this.txtLoanCategoryName = txtLoanCategoryName;
    this.txtMandatoryPrincipalAmount = txtMandatoryPrincipalAmount;
    this.txtMandatoryPrincipalAmountValue = txtMandatoryPrincipalAmountValue;
    this.txtMinimumBalanceReplenishment = txtMinimumBalanceReplenishment;
    this.txtMinimumBalanceReplenishmentValue = txtMinimumBalanceReplenishmentValue;
    this.txtOutgoingAccountNumber = txtOutgoingAccountNumber;
    this.txtOverdueInterestAmount = txtOverdueInterestAmount;
    this.txtOverdueInterestAmountValue = txtOverdueInterestAmountValue;
    this.txtOverduePrincipalAmount = txtOverduePrincipalAmount;
    this.txtOverduePrincipalAmountValue = txtOverduePrincipalAmountValue;
    this.txtPaymentTerm = txtPaymentTerm;
    this.txtPaymentTermValue = txtPaymentTermValue;
    this.txtPenaltyAmount = txtPenaltyAmount;
    this.txtPenaltyAmountValue = txtPenaltyAmountValue;
    this.txtPenaltyUnused = txtPenaltyUnused;
    this.txtPenaltyUnusedValue = txtPenaltyUnusedValue;
    this.txtRateInfo = txtRateInfo;
    this.txtTotalDebt = txtTotalDebt;
    this.txtTotalDebtValue = txtTotalDebtValue;
    this.txtTotalMoney = txtTotalMoney;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that was passed to bind, typed as RelativeLayout because bind cast it
    // to that type.
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root detached. Without a parent, the inflater builds no
   * layout parameters for the root, so whoever later adds it to a container decides its sizing.
   */
  @NonNull
  public static ActivityBankCreditLineRepaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBankCreditLineRepaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true. A non-null parent
    // is still used to build the root's layout parameters. Attaching by hand below keeps root the
    // layout's own top view; with attachToRoot true the inflater would return the parent instead,
    // and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_bank_credit_line_repayment, parent, false);
    // When attachToParent is true, parent must be non-null; with a null parent, the addView call
    // throws NullPointerException before bind runs.
    if (attachToParent) {
      // Adds root as the last child of parent, using the layout parameters the inflater built from
      // that parent.
      parent.addView(root);
    }
    // The tree is attached before bind runs, so if a view is missing, the exception comes after
    // root has already been added to the parent.
    return bind(root);
  }

  /**
   * Works on any view tree, including one inflated elsewhere. rootView must be a RelativeLayout
   * that holds every required id somewhere below it, or the method throws.
   */
  @NonNull
  public static ActivityBankCreditLineRepaymentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block gives every failed lookup a single exit: break jumps past the return to
    // the code after the block, where id still holds the value that just failed.
    missingId: {
      // Example: if btn_back is absent, the first check breaks out with id equal to R.id.btn_back.
      // None of the later lookups run, and the exception message names that id's resource name.
      id = R.id.btn_back;
      // findChildViewById returns null when no view under rootView carries the id. Its generic
      // result is cast to the local's type, so a view of another class under this id throws
      // ClassCastException here instead of breaking out.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // Each later lookup repeats the same three steps (set id, look up, break on null), so the
      // failing id is always the one assigned most recently.
      id = R.id.btn_pay;
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.current_payment_container;
      LinearLayout currentPaymentContainer = ViewBindings.findChildViewById(rootView, id);
      if (currentPaymentContainer == null) {
        break missingId;
      }

      id = R.id.current_payment_date;
      AppCompatTextView currentPaymentDate = ViewBindings.findChildViewById(rootView, id);
      if (currentPaymentDate == null) {
        break missingId;
      }

      id = R.id.debt_amount_lay;
      TextInputLayout debtAmountLay = ViewBindings.findChildViewById(rootView, id);
      if (debtAmountLay == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.img_payment_type;
      ImageView imgPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (imgPaymentType == null) {
        break missingId;
      }

      id = R.id.lay_calculate_rate;
      LinearLayout layCalculateRate = ViewBindings.findChildViewById(rootView, id);
      if (layCalculateRate == null) {
        break missingId;
      }

      id = R.id.lay_currency;
      TextInputLayout layCurrency = ViewBindings.findChildViewById(rootView, id);
      if (layCurrency == null) {
        break missingId;
      }

      id = R.id.lay_main;
      LinearLayout layMain = ViewBindings.findChildViewById(rootView, id);
      if (layMain == null) {
        break missingId;
      }

      id = R.id.lay_outgoing_account;
      LinearLayout layOutgoingAccount = ViewBindings.findChildViewById(rootView, id);
      if (layOutgoingAccount == null) {
        break missingId;
      }

      id = R.id.lay_outgoing_choose;
      LinearLayout layOutgoingChoose = ViewBindings.findChildViewById(rootView, id);
      if (layOutgoingChoose == null) {
        break missingId;
      }

      id = R.id.outgoing_account_balance;
      AppCompatTextView outgoingAccountBalance = ViewBindings.findChildViewById(rootView, id);
      if (outgoingAccountBalance == null) {
        break missingId;
      }

      id = R.id.txt_account_receivable;
      AppCompatTextView txtAccountReceivable = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountReceivable == null) {
        break missingId;
      }

      id = R.id.txt_account_receivable_value;
      AppCompatTextView txtAccountReceivableValue = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountReceivableValue == null) {
        break missingId;
      }

      id = R.id.txt_amount;
      BlockedSelectionEditText txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txt_calculated_amount;
      AppCompatTextView txtCalculatedAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtCalculatedAmount == null) {
        break missingId;
      }

      id = R.id.txt_currency;
      EditText txtCurrency = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrency == null) {
        break missingId;
      }

      id = R.id.txt_current_payable_amount;
      AppCompatTextView txtCurrentPayableAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentPayableAmount == null) {
        break missingId;
      }

      id = R.id.txt_current_payable_amount_value;
      AppCompatTextView txtCurrentPayableAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentPayableAmountValue == null) {
        break missingId;
      }

      id = R.id.txt_debt_commission;
      AppCompatTextView txtDebtCommission = ViewBindings.findChildViewById(rootView, id);
      if (txtDebtCommission == null) {
        break missingId;
      }

      id = R.id.txt_default_currency;
      AppCompatTextView txtDefaultCurrency = ViewBindings.findChildViewById(rootView, id);
      if (txtDefaultCurrency == null) {
        break missingId;
      }

      id = R.id.txt_default_label;
      TextView txtDefaultLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtDefaultLabel == null) {
        break missingId;
      }
      id = R.id.txt_loan_category_name;

      AppCompatTextView txtLoanCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (txtLoanCategoryName == null) {
        break missingId;
      }
      id = R.id.txt_mandatory_principal_amount;

      AppCompatTextView txtMandatoryPrincipalAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtMandatoryPrincipalAmount == null) {
        break missingId;
      }
      id = R.id.txt_mandatory_principal_amount_value;

      AppCompatTextView txtMandatoryPrincipalAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (txtMandatoryPrincipalAmountValue == null) {
        break missingId;
      }
      id = R.id.txt_minimum_balance_replenishment;

      AppCompatTextView txtMinimumBalanceReplenishment = ViewBindings.findChildViewById(rootView, id);
      if (txtMinimumBalanceReplenishment == null) {
        break missingId;
      }
      id = R.id.txt_minimum_balance_replenishment_value;

      AppCompatTextView txtMinimumBalanceReplenishmentValue = ViewBindings.findChildViewById(rootView, id);
      if (txtMinimumBalanceReplenishmentValue == null) {
        break missingId;
      }
      id = R.id.txt_outgoing_account_number;

      AppCompatTextView txtOutgoingAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtOutgoingAccountNumber == null) {
        break missingId;
      }
      id = R.id.txt_overdue_interest_amount;

      AppCompatTextView txtOverdueInterestAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtOverdueInterestAmount == null) {
        break missingId;
      }
      id = R.id.txt_overdue_interest_amount_value;

      AppCompatTextView txtOverdueInterestAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (txtOverdueInterestAmountValue == null) {
        break missingId;
      }
      id = R.id.txt_overdue_principal_amount;

      AppCompatTextView txtOverduePrincipalAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtOverduePrincipalAmount == null) {
        break missingId;
      }
      id = R.id.txt_overdue_principal_amount_value;

      AppCompatTextView txtOverduePrincipalAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (txtOverduePrincipalAmountValue == null) {
        break missingId;
      }
      id = R.id.txt_payment_term;

      AppCompatTextView txtPaymentTerm = ViewBindings.findChildViewById(rootView, id);
      if (txtPaymentTerm == null) {
        break missingId;
      }
      id = R.id.txt_payment_term_value;

      AppCompatTextView txtPaymentTermValue = ViewBindings.findChildViewById(rootView, id);
      if (txtPaymentTermValue == null) {
        break missingId;
      }
      id = R.id.txt_penalty_amount;

      AppCompatTextView txtPenaltyAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtPenaltyAmount == null) {
        break missingId;
      }
      id = R.id.txt_penalty_amount_value;

      AppCompatTextView txtPenaltyAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (txtPenaltyAmountValue == null) {
        break missingId;
      }
      id = R.id.txt_penalty_unused;

      AppCompatTextView txtPenaltyUnused = ViewBindings.findChildViewById(rootView, id);
      if (txtPenaltyUnused == null) {
        break missingId;
      }
      id = R.id.txt_penalty_unused_value;

      AppCompatTextView txtPenaltyUnusedValue = ViewBindings.findChildViewById(rootView, id);
      if (txtPenaltyUnusedValue == null) {
        break missingId;
      }
      id = R.id.txt_rate_info;

      AppCompatTextView txtRateInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtRateInfo == null) {
        break missingId;
      }
      id = R.id.txt_total_debt;

      AppCompatTextView txtTotalDebt = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalDebt == null) {
        break missingId;
      }
      id = R.id.txt_total_debt_value;

      AppCompatTextView txtTotalDebtValue = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalDebtValue == null) {
        break missingId;
      }
      id = R.id.txt_total_money;

      AppCompatTextView txtTotalMoney = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalMoney == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast to RelativeLayout throws
      // ClassCastException if the root is another view type. Because the cast comes after all
      // child lookups, a tree with both a wrong root type and a missing child reports the missing
      // child first.
      return new ActivityBankCreditLineRepaymentBinding((RelativeLayout) rootView, btnBack, btnPay,
          currentPaymentContainer, currentPaymentDate, debtAmountLay, frameContainer,
          imgPaymentType, layCalculateRate, layCurrency, layMain, layOutgoingAccount,
          layOutgoingChoose, outgoingAccountBalance, txtAccountReceivable, txtAccountReceivableValue,
          txtAmount, txtCalculatedAmount, txtCurrency, txtCurrentPayableAmount,
          txtCurrentPayableAmountValue, txtDebtCommission, txtDefaultCurrency, txtDefaultLabel,
          txtLoanCategoryName, txtMandatoryPrincipalAmount, txtMandatoryPrincipalAmountValue,
          txtMinimumBalanceReplenishment, txtMinimumBalanceReplenishmentValue,
          txtOutgoingAccountNumber, txtOverdueInterestAmount, txtOverdueInterestAmountValue,
          txtOverduePrincipalAmount, txtOverduePrincipalAmountValue, txtPaymentTerm,
          txtPaymentTermValue, txtPenaltyAmount, txtPenaltyAmountValue, txtPenaltyUnused,
          txtPenaltyUnusedValue, txtRateInfo, txtTotalDebt, txtTotalDebtValue, txtTotalMoney);
    }
    // Turns the numeric id into the full resource name that getResourceName returns, in
    // package:type/entry form, so the message shows a readable layout id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported. If several ids are absent, adding this one lets the
    // next one show up on the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
