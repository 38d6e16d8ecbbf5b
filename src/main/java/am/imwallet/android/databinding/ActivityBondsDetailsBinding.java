/*
 * Holds typed references to the views of the activity_bonds_details layout, so callers can reach
 * the back button, the main container and the label and value text views without repeated lookups.
 * Either inflate method builds the view tree and hands its root to bind. bind finds every required
 * child by id. If one is absent, bind fails with a NullPointerException naming the first missing
 * id; otherwise it passes all the views to the private constructor. The resulting object only
 * stores these references, and getRoot returns the top LinearLayout.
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

/**
 * Instances come only from bind, because the constructor is private, so every field is non-null
 * once an instance exists and never changes afterwards.
 */
public final class ActivityBondsDetailsBinding implements ViewBinding {
  /**
   * Top LinearLayout of the layout; bind casts the passed root to this type, so a root of any
   * other view type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout layMain;

  /**
   * Each text view here and below is looked up by its own id, and most come in pairs named label
   * and label plus Value, for example txtInterestRate and txtInterestRateValue; both members of a
   * pair must exist in the layout.
   */
  @NonNull
  public final AppCompatTextView txtBondsPaymentAccount;

  @NonNull
  public final AppCompatTextView txtBondsPaymentAccountValue;

  @NonNull
  public final AppCompatTextView txtDepositCategoryName;

  @NonNull
  public final AppCompatTextView txtInterestRate;

  @NonNull
  public final AppCompatTextView txtInterestRateValue;

  @NonNull
  public final AppCompatTextView txtIsinCode;

  @NonNull
  public final AppCompatTextView txtIsinCodeValue;

  @NonNull
  public final AppCompatTextView txtMaturityDate;

  @NonNull
  public final AppCompatTextView txtMaturityDateValue;

  @NonNull
  public final AppCompatTextView txtNextPaymentDate;

  @NonNull
  public final AppCompatTextView txtNextPaymentDateValue;

  @NonNull
  public final AppCompatTextView txtNoimalPrice;

  @NonNull
  public final AppCompatTextView txtNoimalPriceValue;

  @NonNull
  public final AppCompatTextView txtNumberBounds;

  @NonNull
  public final AppCompatTextView txtNumberBoundsValue;

  @NonNull
  public final AppCompatTextView txtTotalPrice;

  @NonNull
  public final AppCompatTextView txtTotalPriceValue;

  /**
   * Stores only references that bind has already checked for null and does no lookup of its own.
   * Most parameters share the type AppCompatTextView, so swapping two arguments in the call from
   * bind would still compile and wire the wrong view to a field.
   */
  private ActivityBondsDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull LinearLayout layMain, @NonNull AppCompatTextView txtBondsPaymentAccount,
      @NonNull AppCompatTextView txtBondsPaymentAccountValue,
      @NonNull AppCompatTextView txtDepositCategoryName,
      @NonNull AppCompatTextView txtInterestRate, @NonNull AppCompatTextView txtInterestRateValue,
      @NonNull AppCompatTextView txtIsinCode, @NonNull AppCompatTextView txtIsinCodeValue,
      @NonNull AppCompatTextView txtMaturityDate,
      @NonNull AppCompatTextView txtMaturityDateValue,
      @NonNull AppCompatTextView txtNextPaymentDate,
      @NonNull AppCompatTextView txtNextPaymentDateValue, @NonNull AppCompatTextView txtNoimalPrice,
      @NonNull AppCompatTextView txtNoimalPriceValue, @NonNull AppCompatTextView txtNumberBounds,
      @NonNull AppCompatTextView txtNumberBoundsValue, @NonNull AppCompatTextView txtTotalPrice,
      @NonNull AppCompatTextView txtTotalPriceValue) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.layMain = layMain;
    this.txtBondsPaymentAccount = txtBondsPaymentAccount;
    this.txtBondsPaymentAccountValue = txtBondsPaymentAccountValue;
    this.txtDepositCategoryName = txtDepositCategoryName;
    this.txtInterestRate = txtInterestRate;
    this.txtInterestRateValue = txtInterestRateValue;
    this.txtIsinCode = txtIsinCode;
    this.txtIsinCodeValue = txtIsinCodeValue;
    this.txtMaturityDate = txtMaturityDate;
    this.txtMaturityDateValue = txtMaturityDateValue;
    this.txtNextPaymentDate = txtNextPaymentDate;
    this.txtNextPaymentDateValue = txtNextPaymentDateValue;
    this.txtNoimalPrice = txtNoimalPrice;
    this.txtNoimalPriceValue = txtNoimalPriceValue;
    this.txtNumberBounds = txtNumberBounds;
    this.txtNumberBoundsValue = txtNumberBoundsValue;
    this.txtTotalPrice = txtTotalPrice;
    this.txtTotalPriceValue = txtTotalPriceValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root stored at construction; this is the same view that inflate adds to a parent
    // when asked.
    return rootView;
  }

  @NonNull
  public static ActivityBondsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot turn the root's layout_ attributes into layout params,
    // so the root gets params only when it is later added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBondsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is wanted: the parent still supplies layout
    // params for the root, and the explicit addView below lets bind receive the inflated root
    // itself rather than the parent that inflate returns on attach.
    View root = inflater.inflate(R.layout.activity_bonds_details, parent, false);
    // A true attachToParent requires a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBondsDetailsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id so the error can name it.
    int id;
    // Lookups run in a fixed order and stop at the first null, so only the first missing id is
    // reported even when several are absent.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.lay_main;
      LinearLayout layMain = ViewBindings.findChildViewById(rootView, id);
      if (layMain == null) {
        break missingId;
      }

      id = R.id.txt_bonds_payment_account;
      AppCompatTextView txtBondsPaymentAccount = ViewBindings.findChildViewById(rootView, id);
      if (txtBondsPaymentAccount == null) {
        break missingId;
      }

      id = R.id.txt_bonds_payment_account_value;
      AppCompatTextView txtBondsPaymentAccountValue = ViewBindings.findChildViewById(rootView, id);
      if (txtBondsPaymentAccountValue == null) {
        break missingId;
      }

      id = R.id.txt_deposit_category_name;
      AppCompatTextView txtDepositCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (txtDepositCategoryName == null) {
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

      id = R.id.txt_isin_code;
      AppCompatTextView txtIsinCode = ViewBindings.findChildViewById(rootView, id);
      if (txtIsinCode == null) {
        break missingId;
      }

      id = R.id.txt_isin_code_value;
      AppCompatTextView txtIsinCodeValue = ViewBindings.findChildViewById(rootView, id);
      if (txtIsinCodeValue == null) {
        break missingId;
      }

      id = R.id.txt_maturity_date;
      AppCompatTextView txtMaturityDate = ViewBindings.findChildViewById(rootView, id);
      if (txtMaturityDate == null) {
        break missingId;
      }

      id = R.id.txt_maturity_date_value;
      AppCompatTextView txtMaturityDateValue = ViewBindings.findChildViewById(rootView, id);
      if (txtMaturityDateValue == null) {
        break missingId;
      }

      id = R.id.txt_next_payment_date;
      AppCompatTextView txtNextPaymentDate = ViewBindings.findChildViewById(rootView, id);
      if (txtNextPaymentDate == null) {
        break missingId;
      }

      id = R.id.txt_next_payment_date_value;
      AppCompatTextView txtNextPaymentDateValue = ViewBindings.findChildViewById(rootView, id);
      if (txtNextPaymentDateValue == null) {
        break missingId;
      }

      id = R.id.txt_noimal_price;
      AppCompatTextView txtNoimalPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtNoimalPrice == null) {
        break missingId;
      }

      id = R.id.txt_noimal_price_value;
      AppCompatTextView txtNoimalPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (txtNoimalPriceValue == null) {
        break missingId;
      }

      id = R.id.txt_number_bounds;
      AppCompatTextView txtNumberBounds = ViewBindings.findChildViewById(rootView, id);
      if (txtNumberBounds == null) {
        break missingId;
      }

      id = R.id.txt_number_bounds_value;
      AppCompatTextView txtNumberBoundsValue = ViewBindings.findChildViewById(rootView, id);
      if (txtNumberBoundsValue == null) {
        break missingId;
      }

      id = R.id.txt_total_price;
      AppCompatTextView txtTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalPrice == null) {
        break missingId;
      }

      id = R.id.txt_total_price_value;
      AppCompatTextView txtTotalPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalPriceValue == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the cast throws ClassCastException if
      // the root passed to bind is not a LinearLayout.
      return new ActivityBondsDetailsBinding((LinearLayout) rootView, btnBack, layMain,
          txtBondsPaymentAccount, txtBondsPaymentAccountValue, txtDepositCategoryName,
          txtInterestRate, txtInterestRateValue, txtIsinCode, txtIsinCodeValue, txtMaturityDate,
          txtMaturityDateValue, txtNextPaymentDate, txtNextPaymentDateValue, txtNoimalPrice,
          txtNoimalPriceValue, txtNumberBounds, txtNumberBoundsValue, txtTotalPrice,
          txtTotalPriceValue);
    }
    // Example: if every view up to txt_isin_code exists but txt_isin_code_value does not, id still
    // holds R.id.txt_isin_code_value here, and getResourceName turns it into the
    // package:type/entry form, so the message ends in id/txt_isin_code_value.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned, so a layout that lacks a view crashes at bind
    // time instead of leaving a null field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
