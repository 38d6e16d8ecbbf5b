/*
 * Builds typed references to the views of the deposit details layout so that screen code can fill
 * them in without doing its own id lookups. A caller either inflates the layout through inflate,
 * which passes the new tree to bind, or hands an already inflated tree straight to bind. bind
 * looks up twenty-one required child ids in a fixed order and creates the binding only once every
 * one of them is found. The first absent id ends the lookup with a NullPointerException that names
 * it. The result holds those views in final fields and exposes the root through getRoot.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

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

/**
 * Only bind creates instances, because the constructor is private, so each binding holds a full
 * set of non-null views taken from one tree.
 */
public final class ActivityDepositDetailsBinding implements ViewBinding {
  /**
   * bind casts the view it is given to LinearLayout only after all child lookups succeed, so a
   * layout whose top element has another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and set once in the constructor, so it refers to the same view for
   * the life of the binding; every field comes from its own id lookup, even where two names differ
   * only by a suffix.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView imgTopup;

  @NonNull
  public final RelativeLayout layInterestPaymentAccount;

  @NonNull
  public final LinearLayout layMain;

  @NonNull
  public final AppCompatTextView txtAccruedInterest;

  @NonNull
  public final AppCompatTextView txtAccruedInterestValue;

  @NonNull
  public final AppCompatTextView txtAnnualInterest;

  @NonNull
  public final AppCompatTextView txtAnnualInterestValue;

  @NonNull
  public final AppCompatTextView txtContractCode;

  @NonNull
  public final AppCompatTextView txtContractCodeValue;

  @NonNull
  public final AppCompatTextView txtCurrentBalance;

  @NonNull
  public final AppCompatTextView txtCurrentBalanceValue;

  @NonNull
  public final AppCompatTextView txtDate;

  @NonNull
  public final AppCompatTextView txtDateValue;

  @NonNull
  public final AppCompatTextView txtDepositCategoryName;

  @NonNull
  public final AppCompatTextView txtInitialAmount;

  @NonNull
  public final AppCompatTextView txtInitialAmountValue;

  @NonNull
  public final AppCompatTextView txtInterestPaymentAccount;

  @NonNull
  public final AppCompatTextView txtInterestPaymentAccountValue;

  @NonNull
  public final AppCompatTextView txtPaymentUpcomingDate;

  @NonNull
  public final AppCompatTextView txtPaymentUpcomingDateValue;

  /**
   * Only copies its arguments and checks nothing, so the non-null guarantee comes entirely from
   * bind, which calls this after every id has resolved.
   */
  private ActivityDepositDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView imgTopup, @NonNull RelativeLayout layInterestPaymentAccount,
      @NonNull LinearLayout layMain, @NonNull AppCompatTextView txtAccruedInterest,
      @NonNull AppCompatTextView txtAccruedInterestValue,
      @NonNull AppCompatTextView txtAnnualInterest,
      @NonNull AppCompatTextView txtAnnualInterestValue,
      @NonNull AppCompatTextView txtContractCode, @NonNull AppCompatTextView txtContractCodeValue,
      @NonNull AppCompatTextView txtCurrentBalance,
      @NonNull AppCompatTextView txtCurrentBalanceValue, @NonNull AppCompatTextView txtDate,
      @NonNull AppCompatTextView txtDateValue, @NonNull AppCompatTextView txtDepositCategoryName,
      @NonNull AppCompatTextView txtInitialAmount,
      @NonNull AppCompatTextView txtInitialAmountValue,
      @NonNull AppCompatTextView txtInterestPaymentAccount,
      @NonNull AppCompatTextView txtInterestPaymentAccountValue,
      @NonNull AppCompatTextView txtPaymentUpcomingDate,
      @NonNull AppCompatTextView txtPaymentUpcomingDateValue) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.imgTopup = imgTopup;
    this.layInterestPaymentAccount = layInterestPaymentAccount;
    this.layMain = layMain;
    this.txtAccruedInterest = txtAccruedInterest;
    this.txtAccruedInterestValue = txtAccruedInterestValue;
    this.txtAnnualInterest = txtAnnualInterest;
    this.txtAnnualInterestValue = txtAnnualInterestValue;
    this.txtContractCode = txtContractCode;
    this.txtContractCodeValue = txtContractCodeValue;
    this.txtCurrentBalance = txtCurrentBalance;
    this.txtCurrentBalanceValue = txtCurrentBalanceValue;
    this.txtDate = txtDate;
    this.txtDateValue = txtDateValue;
    this.txtDepositCategoryName = txtDepositCategoryName;
    this.txtInitialAmount = txtInitialAmount;
    this.txtInitialAmountValue = txtInitialAmountValue;
    this.txtInterestPaymentAccount = txtInterestPaymentAccount;
    this.txtInterestPaymentAccountValue = txtInterestPaymentAccountValue;
    this.txtPaymentUpcomingDate = txtPaymentUpcomingDate;
    this.txtPaymentUpcomingDateValue = txtPaymentUpcomingDateValue;
  }

  /**
   * Returns the root that bind received, not a copy; every named field is a view found beneath it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach, so the inflater has no parent to build the root's
   * layout parameters from, and the root is left detached for the caller to place.
   */
  @NonNull
  public static ActivityDepositDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true, a null parent makes the
   * addView call throw a NullPointerException.
   */
  @NonNull
  public static ActivityDepositDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build layout parameters for it, but attaching is left
    // to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_deposit_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view still throws even when the tree has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Looks up the required children in declaration order, one lookup per id. Example: if btn_back
   * and img_topup resolve but lay_interest_payment_account does not, the lookup stops at that id
   * and the exception names it, even if later ids are also missing.
   */
  @NonNull
  public static ActivityDepositDetailsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // id is reassigned before each lookup, so whichever break fires, id holds exactly the id
      // that failed.
      id = R.id.btn_back;
      // The generic result is cast to the declared type on assignment, so a view with this id but
      // another class throws ClassCastException instead of breaking out.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.img_topup;
      ImageView imgTopup = ViewBindings.findChildViewById(rootView, id);
      if (imgTopup == null) {
        break missingId;
      }

      id = R.id.lay_interest_payment_account;
      RelativeLayout layInterestPaymentAccount = ViewBindings.findChildViewById(rootView, id);
      if (layInterestPaymentAccount == null) {
        break missingId;
      }

      id = R.id.lay_main;
      LinearLayout layMain = ViewBindings.findChildViewById(rootView, id);
      if (layMain == null) {
        break missingId;
      }

      id = R.id.txt_accrued_interest;
      AppCompatTextView txtAccruedInterest = ViewBindings.findChildViewById(rootView, id);
      if (txtAccruedInterest == null) {
        break missingId;
      }

      id = R.id.txt_accrued_interest_value;
      AppCompatTextView txtAccruedInterestValue = ViewBindings.findChildViewById(rootView, id);
      if (txtAccruedInterestValue == null) {
        break missingId;
      }

      id = R.id.txt_annual_interest;
      AppCompatTextView txtAnnualInterest = ViewBindings.findChildViewById(rootView, id);
      if (txtAnnualInterest == null) {
        break missingId;
      }

      id = R.id.txt_annual_interest_value;
      AppCompatTextView txtAnnualInterestValue = ViewBindings.findChildViewById(rootView, id);
      if (txtAnnualInterestValue == null) {
        break missingId;
      }

      id = R.id.txt_contract_code;
      AppCompatTextView txtContractCode = ViewBindings.findChildViewById(rootView, id);
      if (txtContractCode == null) {
        break missingId;
      }

      id = R.id.txt_contract_code_value;
      AppCompatTextView txtContractCodeValue = ViewBindings.findChildViewById(rootView, id);
      if (txtContractCodeValue == null) {
        break missingId;
      }

      id = R.id.txt_current_balance;
      AppCompatTextView txtCurrentBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentBalance == null) {
        break missingId;
      }

      id = R.id.txt_current_balance_value;
      AppCompatTextView txtCurrentBalanceValue = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentBalanceValue == null) {
        break missingId;
      }

      id = R.id.txt_date;
      AppCompatTextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_date_value;
      AppCompatTextView txtDateValue = ViewBindings.findChildViewById(rootView, id);
      if (txtDateValue == null) {
        break missingId;
      }

      id = R.id.txt_deposit_category_name;
      AppCompatTextView txtDepositCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (txtDepositCategoryName == null) {
        break missingId;
      }

      id = R.id.txt_initial_amount;
      AppCompatTextView txtInitialAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtInitialAmount == null) {
        break missingId;
      }

      id = R.id.txt_initial_amount_value;
      AppCompatTextView txtInitialAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (txtInitialAmountValue == null) {
        break missingId;
      }

      id = R.id.txt_interest_payment_account;
      AppCompatTextView txtInterestPaymentAccount = ViewBindings.findChildViewById(rootView, id);
      if (txtInterestPaymentAccount == null) {
        break missingId;
      }

      id = R.id.txt_interest_payment_account_value;
      AppCompatTextView txtInterestPaymentAccountValue = ViewBindings.findChildViewById(rootView, id);
      if (txtInterestPaymentAccountValue == null) {
        break missingId;
      }

      id = R.id.txt_payment_upcoming_date;
      AppCompatTextView txtPaymentUpcomingDate = ViewBindings.findChildViewById(rootView, id);
      if (txtPaymentUpcomingDate == null) {
        break missingId;
      }

      id = R.id.txt_payment_upcoming_date_value;
      AppCompatTextView txtPaymentUpcomingDateValue = ViewBindings.findChildViewById(rootView, id);
      if (txtPaymentUpcomingDateValue == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned a view.
      return new ActivityDepositDetailsBinding((LinearLayout) rootView, btnBack, imgTopup,
          layInterestPaymentAccount, layMain, txtAccruedInterest, txtAccruedInterestValue,
          txtAnnualInterest, txtAnnualInterestValue, txtContractCode, txtContractCodeValue,
          txtCurrentBalance, txtCurrentBalanceValue, txtDate, txtDateValue, txtDepositCategoryName,
          txtInitialAmount, txtInitialAmountValue, txtInterestPaymentAccount, txtInterestPaymentAccountValue,
          txtPaymentUpcomingDate, txtPaymentUpcomingDateValue);
    }
    // Reached only through a break, so id is the failing id; getResourceName turns it into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here, at bind time, instead of leaving a null field for later code to
    // trip over.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
