/*
 * Binds the views of the bank loan repayment activity layout to typed fields, so callers can reach
 * them without doing their own lookups. Callers either inflate the layout through one of the two
 * inflate methods, which both end in bind, or pass an already inflated root straight to bind. bind
 * looks up each required id in a fixed order and builds the binding only when every one is found.
 * The first id it cannot find is reported by name in a NullPointerException. The finished object
 * cannot be changed, and getRoot hands back the layout root.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds one final reference per required view, so a live instance has a non-null value in each of
 * its view fields.
 */
public final class ActivityBankLoanRepaymentBinding implements ViewBinding {
  /**
   * Layout root, kept private and exposed only through getRoot; bind casts it from View, so it
   * must be the RelativeLayout at the top of the inflated layout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The public fields are final, so a binding cannot be pointed at other views; to bind a new view
   * tree, call bind again and use the new instance.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout currentPaymentContainer;

  @NonNull
  public final AppCompatTextView currentPaymentDate;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final RelativeLayout layAccountMonthlyService;

  @NonNull
  public final RelativeLayout layInterestAmount;

  @NonNull
  public final LinearLayout layMain;

  @NonNull
  public final RelativeLayout layOverdueInterestAmount;

  @NonNull
  public final RelativeLayout layPastDueAmount;

  @NonNull
  public final RelativeLayout layPenalty;

  @NonNull
  public final RelativeLayout layPrincipalAmount;

  @NonNull
  public final RelativeLayout layTotalDueToPay;

  @NonNull
  public final LinearLayout selectRepayTypeLay;

  @NonNull
  public final LinearLayout spinnerContainer;

  @NonNull
  public final AppCompatTextView txtAccountMonthlyService;

  @NonNull
  public final AppCompatTextView txtAccountMonthlyServiceValue;

  @NonNull
  public final AppCompatTextView txtInterestAmount;

  @NonNull
  public final AppCompatTextView txtInterestAmountValue;

  @NonNull
  public final AppCompatTextView txtLoanCategoryName;

  @NonNull
  public final AppCompatTextView txtOverdueInterestAmount;

  @NonNull
  public final AppCompatTextView txtOverdueInterestAmountValue;

  @NonNull
  public final AppCompatTextView txtPastDueAmount;

  @NonNull
  public final AppCompatTextView txtPastDueAmountValue;

  @NonNull
  public final AppCompatTextView txtPenalty;

  @NonNull
  public final AppCompatTextView txtPenaltyValue;

  @NonNull
  public final AppCompatTextView txtPrincipalAmount;

  @NonNull
  public final AppCompatTextView txtPrincipalAmountValue;

  @NonNull
  public final AppCompatTextView txtTotalDueToPay;

  @NonNull
  public final AppCompatTextView txtTotalDueToPayValue;

  /**
   * Private so that only bind can create an instance, which means every argument came from a
   * lookup that succeeded. The argument order must match the call in bind, since many parameters
   * share a type and a swap would still compile.
   */
  private ActivityBankLoanRepaymentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBack, @NonNull LinearLayout currentPaymentContainer,
      @NonNull AppCompatTextView currentPaymentDate, @NonNull FrameLayout frameContainer,
      @NonNull RelativeLayout layAccountMonthlyService, @NonNull RelativeLayout layInterestAmount,
      @NonNull LinearLayout layMain, @NonNull RelativeLayout layOverdueInterestAmount,
      @NonNull RelativeLayout layPastDueAmount, @NonNull RelativeLayout layPenalty,
      @NonNull RelativeLayout layPrincipalAmount, @NonNull RelativeLayout layTotalDueToPay,
      @NonNull LinearLayout selectRepayTypeLay, @NonNull LinearLayout spinnerContainer,
      @NonNull AppCompatTextView txtAccountMonthlyService,
      @NonNull AppCompatTextView txtAccountMonthlyServiceValue,
      @NonNull AppCompatTextView txtInterestAmount,
      @NonNull AppCompatTextView txtInterestAmountValue,
      @NonNull AppCompatTextView txtLoanCategoryName,
      @NonNull AppCompatTextView txtOverdueInterestAmount,
      @NonNull AppCompatTextView txtOverdueInterestAmountValue,
      @NonNull AppCompatTextView txtPastDueAmount, @NonNull AppCompatTextView txtPastDueAmountValue,
      @NonNull AppCompatTextView txtPenalty, @NonNull AppCompatTextView txtPenaltyValue,
      @NonNull AppCompatTextView txtPrincipalAmount,
      @NonNull AppCompatTextView txtPrincipalAmountValue,
      @NonNull AppCompatTextView txtTotalDueToPay,
      @NonNull AppCompatTextView txtTotalDueToPayValue) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.currentPaymentContainer = currentPaymentContainer;
    this.currentPaymentDate = currentPaymentDate;
    this.frameContainer = frameContainer;
    this.layAccountMonthlyService = layAccountMonthlyService;
    this.layInterestAmount = layInterestAmount;
    this.layMain = layMain;
    this.layOverdueInterestAmount = layOverdueInterestAmount;
    this.layPastDueAmount = layPastDueAmount;
    this.layPenalty = layPenalty;
    this.layPrincipalAmount = layPrincipalAmount;
    this.layTotalDueToPay = layTotalDueToPay;
    this.selectRepayTypeLay = selectRepayTypeLay;
    this.spinnerContainer = spinnerContainer;
    this.txtAccountMonthlyService = txtAccountMonthlyService;
    this.txtAccountMonthlyServiceValue = txtAccountMonthlyServiceValue;
    this.txtInterestAmount = txtInterestAmount;
    this.txtInterestAmountValue = txtInterestAmountValue;
    this.txtLoanCategoryName = txtLoanCategoryName;
    this.txtOverdueInterestAmount = txtOverdueInterestAmount;
    this.txtOverdueInterestAmountValue = txtOverdueInterestAmountValue;
    this.txtPastDueAmount = txtPastDueAmount;
    this.txtPastDueAmountValue = txtPastDueAmountValue;
    this.txtPenalty = txtPenalty;
    this.txtPenaltyValue = txtPenaltyValue;
    this.txtPrincipalAmount = txtPrincipalAmount;
    this.txtPrincipalAmountValue = txtPrincipalAmountValue;
    this.txtTotalDueToPay = txtTotalDueToPay;
    this.txtTotalDueToPayValue = txtTotalDueToPayValue;
  }

  /**
   * Returns the same reference that bind received, so adding it to a parent or setting it as
   * content uses the live view tree the fields point into.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a
   * container, and the caller must place getRoot() in the view hierarchy itself.
   */
  @NonNull
  public static ActivityBankLoanRepaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls addView on it.
   */
  @NonNull
  public static ActivityBankLoanRepaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root itself; with true the inflater would
    // return parent instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_bank_loan_repayment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If any id is missing, bind throws here, and by then the root may already have been added to
    // parent.
    return bind(root);
  }

  /**
   * Checks the whole tree before building anything: each lookup must succeed or the method throws,
   * so it never returns a partly filled binding.
   */
  @NonNull
  public static ActivityBankLoanRepaymentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that failed;
      // the lookups run in alphabetical order of their id names.
      id = R.id.btn_back;
      // findChildViewById returns null rather than throwing when no view under rootView has this
      // id, and that null is what triggers the break.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.current_payment_container;
      LinearLayout currentPaymentContainer = ViewBindings.findChildViewById(rootView, id);
      if (currentPaymentContainer == null) {
        break missingId;
      }

      id = R.id.current_payment_date;
      // The lookup result is cast to the declared type on assignment, so a view that exists but
      // has another class fails with ClassCastException instead of the missing-view message.
      AppCompatTextView currentPaymentDate = ViewBindings.findChildViewById(rootView, id);
      if (currentPaymentDate == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.lay_account_monthly_service;
      RelativeLayout layAccountMonthlyService = ViewBindings.findChildViewById(rootView, id);
      if (layAccountMonthlyService == null) {
        break missingId;
      }

      id = R.id.lay_interest_amount;
      RelativeLayout layInterestAmount = ViewBindings.findChildViewById(rootView, id);
      if (layInterestAmount == null) {
        break missingId;
      }

      id = R.id.lay_main;
      LinearLayout layMain = ViewBindings.findChildViewById(rootView, id);
      if (layMain == null) {
        break missingId;
      }

      id = R.id.lay_overdue_interest_amount;
      RelativeLayout layOverdueInterestAmount = ViewBindings.findChildViewById(rootView, id);
      if (layOverdueInterestAmount == null) {
        break missingId;
      }

      id = R.id.lay_past_due_amount;
      RelativeLayout layPastDueAmount = ViewBindings.findChildViewById(rootView, id);
      if (layPastDueAmount == null) {
        break missingId;
      }

      // The first null ends the search; for example, if both lay_penalty and txt_penalty are
      // absent, the error names lay_penalty because it is checked earlier.
      id = R.id.lay_penalty;
      RelativeLayout layPenalty = ViewBindings.findChildViewById(rootView, id);
      if (layPenalty == null) {
        break missingId;
      }

      id = R.id.lay_principal_amount;
      RelativeLayout layPrincipalAmount = ViewBindings.findChildViewById(rootView, id);
      if (layPrincipalAmount == null) {
        break missingId;
      }

      id = R.id.lay_total_due_to_pay;
      RelativeLayout layTotalDueToPay = ViewBindings.findChildViewById(rootView, id);
      if (layTotalDueToPay == null) {
        break missingId;
      }

      id = R.id.select_repay_type_lay;
      LinearLayout selectRepayTypeLay = ViewBindings.findChildViewById(rootView, id);
      if (selectRepayTypeLay == null) {
        break missingId;
      }

      id = R.id.spinner_container;
      LinearLayout spinnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (spinnerContainer == null) {
        break missingId;
      }

      // The text views are looked up one by one like the containers; the code only checks that
      // each id exists somewhere under rootView, not that a txt view sits inside the lay container
      // of the same name.
      id = R.id.txt_account_monthly_service;
      AppCompatTextView txtAccountMonthlyService = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountMonthlyService == null) {
        break missingId;
      }

      id = R.id.txt_account_monthly_service_value;
      AppCompatTextView txtAccountMonthlyServiceValue = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountMonthlyServiceValue == null) {
        break missingId;
      }

      id = R.id.txt_interest_amount;
      AppCompatTextView txtInterestAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtInterestAmount == null) {
        break missingId;
      }

      id = R.id.txt_interest_amount_value;
      AppCompatTextView txtInterestAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (txtInterestAmountValue == null) {
        break missingId;
      }

      id = R.id.txt_loan_category_name;
      AppCompatTextView txtLoanCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (txtLoanCategoryName == null) {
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

      id = R.id.txt_past_due_amount;
      AppCompatTextView txtPastDueAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtPastDueAmount == null) {
        break missingId;
      }

      id = R.id.txt_past_due_amount_value;
      AppCompatTextView txtPastDueAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (txtPastDueAmountValue == null) {
        break missingId;
      }

      id = R.id.txt_penalty;
      AppCompatTextView txtPenalty = ViewBindings.findChildViewById(rootView, id);
      if (txtPenalty == null) {
        break missingId;
      }

      id = R.id.txt_penalty_value;
      AppCompatTextView txtPenaltyValue = ViewBindings.findChildViewById(rootView, id);
      if (txtPenaltyValue == null) {
        break missingId;
      }

      id = R.id.txt_principal_amount;
      AppCompatTextView txtPrincipalAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtPrincipalAmount == null) {
        break missingId;
      }

      id = R.id.txt_principal_amount_value;
      AppCompatTextView txtPrincipalAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (txtPrincipalAmountValue == null) {
        break missingId;
      }

      id = R.id.txt_total_due_to_pay;
      AppCompatTextView txtTotalDueToPay = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalDueToPay == null) {
        break missingId;
      }

      id = R.id.txt_total_due_to_pay_value;
      AppCompatTextView txtTotalDueToPayValue = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalDueToPayValue == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, so a root that is not a
      // RelativeLayout fails with ClassCastException rather than the missing-view message.
      return new ActivityBankLoanRepaymentBinding((RelativeLayout) rootView, btnBack,
          currentPaymentContainer, currentPaymentDate, frameContainer, layAccountMonthlyService,
          layInterestAmount, layMain, layOverdueInterestAmount, layPastDueAmount, layPenalty,
          layPrincipalAmount, layTotalDueToPay, selectRepayTypeLay, spinnerContainer,
          txtAccountMonthlyService, txtAccountMonthlyServiceValue, txtInterestAmount,
          txtInterestAmountValue, txtLoanCategoryName, txtOverdueInterestAmount,
          txtOverdueInterestAmountValue, txtPastDueAmount, txtPastDueAmountValue, txtPenalty,
          txtPenaltyValue, txtPrincipalAmount, txtPrincipalAmountValue, txtTotalDueToPay,
          txtTotalDueToPayValue);
    }
    // getResourceName turns the failing int id into its full resource name, of the form
    // package:type/entry, so the message names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // The local string and the block label share the name missingId, but labels live in a separate
    // namespace, so they do not clash.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
