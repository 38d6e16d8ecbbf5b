/*
 * Gives typed access to the views of the credit card details layout, so callers don't need to look
 * each one up by id. A caller either inflates the layout through one of the two inflate overloads,
 * which both end in bind, or passes an already inflated root straight to bind. bind looks up the
 * seventeen children by id in a fixed order and builds an instance only when all of them are
 * found. If one is missing, it throws and names the first missing id. Every field is final and set
 * once, so the object holds the views that were under the root when bind ran.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCreditCardDetailsBinding implements ViewBinding {
  /**
   * bind casts the inflated root to LinearLayout, so the layout's top element must be a
   * LinearLayout, or bind fails with a ClassCastException before any field is set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout layAccountNumber;

  @NonNull
  public final LinearLayout layAnnualInterestRate;

  @NonNull
  public final LinearLayout layAtmCashout;

  @NonNull
  public final LinearLayout layCashout;

  @NonNull
  public final LinearLayout layMain;

  @NonNull
  public final AppCompatTextView txtAccountNumber;

  @NonNull
  public final AppCompatTextView txtAccountNumberValue;

  @NonNull
  public final AppCompatTextView txtAnnualInterest;

  @NonNull
  public final AppCompatTextView txtAnnualInterestValue;

  @NonNull
  public final AppCompatTextView txtCashback;

  @NonNull
  public final AppCompatTextView txtCashbackValue;

  @NonNull
  public final AppCompatTextView txtCashout;

  @NonNull
  public final AppCompatTextView txtCashoutAtm;

  @NonNull
  public final AppCompatTextView txtCashoutAtmValue;

  @NonNull
  public final AppCompatTextView txtCashoutValue;

  @NonNull
  public final AppCompatTextView txtLoanCategoryName;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no argument reaching
   * it is null.
   */
  private ActivityCreditCardDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull LinearLayout layAccountNumber, @NonNull LinearLayout layAnnualInterestRate,
      @NonNull LinearLayout layAtmCashout, @NonNull LinearLayout layCashout,
      @NonNull LinearLayout layMain, @NonNull AppCompatTextView txtAccountNumber,
      @NonNull AppCompatTextView txtAccountNumberValue,
      @NonNull AppCompatTextView txtAnnualInterest,
      @NonNull AppCompatTextView txtAnnualInterestValue, @NonNull AppCompatTextView txtCashback,
      @NonNull AppCompatTextView txtCashbackValue, @NonNull AppCompatTextView txtCashout,
      @NonNull AppCompatTextView txtCashoutAtm, @NonNull AppCompatTextView txtCashoutAtmValue,
      @NonNull AppCompatTextView txtCashoutValue,
      @NonNull AppCompatTextView txtLoanCategoryName) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.layAccountNumber = layAccountNumber;
    this.layAnnualInterestRate = layAnnualInterestRate;
    this.layAtmCashout = layAtmCashout;
    this.layCashout = layCashout;
    this.layMain = layMain;
    this.txtAccountNumber = txtAccountNumber;
    this.txtAccountNumberValue = txtAccountNumberValue;
    this.txtAnnualInterest = txtAnnualInterest;
    this.txtAnnualInterestValue = txtAnnualInterestValue;
    this.txtCashback = txtCashback;
    this.txtCashbackValue = txtCashbackValue;
    this.txtCashout = txtCashout;
    this.txtCashoutAtm = txtCashoutAtm;
    this.txtCashoutAtmValue = txtCashoutAtmValue;
    this.txtCashoutValue = txtCashoutValue;
    this.txtLoanCategoryName = txtLoanCategoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was passed to bind, or that inflate created, not a copy.
    return rootView;
  }

  @NonNull
  public static ActivityCreditCardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params for the root. The
    // root's layout_ attributes from the XML are therefore not applied until it is added to some
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreditCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching. With true, inflate would return the
    // parent instead of the layout root, and bind would then search and cast the wrong view.
    // Attaching is done by hand on the next lines instead.
    View root = inflater.inflate(R.layout.activity_credit_card_details, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this line throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreditCardDetailsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below on the first missing view.
    int id;
    // The block ends either in the return below or through a break. So the throw after it runs
    // only when a lookup came back null.
    missingId: {
      // id is set before each lookup, so after a break it still holds the id that failed. For
      // example, if btn_back is found but lay_account_number is not, id is R.id.lay_account_number
      // when the error is built.
      id = R.id.btn_back;
      // findChildViewById returns null when no view under rootView carries the id. The generic
      // return type takes on ImageView from the variable it is assigned to.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.lay_account_number;
      LinearLayout layAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (layAccountNumber == null) {
        break missingId;
      }

      id = R.id.lay_annual_interest_rate;
      LinearLayout layAnnualInterestRate = ViewBindings.findChildViewById(rootView, id);
      if (layAnnualInterestRate == null) {
        break missingId;
      }

      id = R.id.lay_atm_cashout;
      LinearLayout layAtmCashout = ViewBindings.findChildViewById(rootView, id);
      if (layAtmCashout == null) {
        break missingId;
      }

      id = R.id.lay_cashout;
      LinearLayout layCashout = ViewBindings.findChildViewById(rootView, id);
      if (layCashout == null) {
        break missingId;
      }

      id = R.id.lay_main;
      LinearLayout layMain = ViewBindings.findChildViewById(rootView, id);
      if (layMain == null) {
        break missingId;
      }

      id = R.id.txt_account_number;
      AppCompatTextView txtAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountNumber == null) {
        break missingId;
      }

      id = R.id.txt_account_number_value;
      AppCompatTextView txtAccountNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountNumberValue == null) {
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

      id = R.id.txt_cashback;
      AppCompatTextView txtCashback = ViewBindings.findChildViewById(rootView, id);
      if (txtCashback == null) {
        break missingId;
      }

      id = R.id.txt_cashback_value;
      AppCompatTextView txtCashbackValue = ViewBindings.findChildViewById(rootView, id);
      if (txtCashbackValue == null) {
        break missingId;
      }

      id = R.id.txt_cashout;
      AppCompatTextView txtCashout = ViewBindings.findChildViewById(rootView, id);
      if (txtCashout == null) {
        break missingId;
      }

      id = R.id.txt_cashout_atm;
      AppCompatTextView txtCashoutAtm = ViewBindings.findChildViewById(rootView, id);
      if (txtCashoutAtm == null) {
        break missingId;
      }

      id = R.id.txt_cashout_atm_value;
      AppCompatTextView txtCashoutAtmValue = ViewBindings.findChildViewById(rootView, id);
      if (txtCashoutAtmValue == null) {
        break missingId;
      }

      id = R.id.txt_cashout_value;
      AppCompatTextView txtCashoutValue = ViewBindings.findChildViewById(rootView, id);
      if (txtCashoutValue == null) {
        break missingId;
      }

      id = R.id.txt_loan_category_name;
      AppCompatTextView txtLoanCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (txtLoanCategoryName == null) {
        break missingId;
      }

      // The lookups above only checked the children, so this cast is the one check made on the
      // root itself.
      return new ActivityCreditCardDetailsBinding((LinearLayout) rootView, btnBack,
          layAccountNumber, layAnnualInterestRate, layAtmCashout, layCashout, layMain,
          txtAccountNumber, txtAccountNumberValue, txtAnnualInterest, txtAnnualInterestValue,
          txtCashback, txtCashbackValue, txtCashout, txtCashoutAtm, txtCashoutAtmValue,
          txtCashoutValue, txtLoanCategoryName);
    }
    // getResourceName gives the full package:type/entry form, such as
    // am.imwallet.android:id/lay_main. That is more useful in a crash log than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null or a partly filled binding, means a caller never
    // receives an object whose non-null fields could be null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
