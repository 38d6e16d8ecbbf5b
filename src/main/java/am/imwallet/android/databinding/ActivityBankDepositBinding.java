/*
 * Binds the views of the bank deposit screen's layout to typed fields so callers need no ID
 * lookups of their own. Control runs from either inflate overload, through the three-argument
 * inflate, into bind, and only bind calls the private constructor. bind looks up each required
 * child by resource ID in a fixed order and throws as soon as one is absent, so a returned binding
 * always holds every view. All fields are final and set once, so a binding keeps the views it was
 * built with.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds one final reference per required view of the layout, plus the root. Instances exist only
 * through bind, so a caller never sees a half-filled binding.
 */
public final class ActivityBankDepositBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. bind casts it to RelativeLayout only after every
   * child lookup has succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field below is assigned exactly once by the constructor, and bind has checked
   * each value for null beforehand.
   */
  @NonNull
  public final AppCompatImageView btnBack;

  /**
   * This is the app's own Button type from am.imwallet.android.view, not android.widget.Button, so
   * bind requires the view with this ID to be that class or a subclass.
   */
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final CheckBox checkboxTermFirst;

  @NonNull
  public final CheckBox checkboxTermSecond;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView imgPaymentOutgoingType;

  @NonNull
  public final LinearLayout layInfo;

  @NonNull
  public final LinearLayout layMain;

  @NonNull
  public final LinearLayout layOutgoingAccount;

  @NonNull
  public final LinearLayout layOutgoingChoose;

  @NonNull
  public final AppCompatTextView outgoingAccountBalance;

  @NonNull
  public final SeekBar seekBarDeposit;

  @NonNull
  public final Switch switchCapitalization;

  @NonNull
  public final Switch switchReplanishAmount;

  @NonNull
  public final AppCompatTextView txtChosenDay;

  /**
   * Declared as AppCompatEditText rather than AppCompatTextView, so the layout must use that class
   * or a subclass for this ID, or bind fails.
   */
  @NonNull
  public final AppCompatEditText txtDepositAmount;

  @NonNull
  public final AppCompatEditText txtDepositCurrency;

  @NonNull
  public final AppCompatTextView txtDepositInterestRate;

  @NonNull
  public final AppCompatTextView txtDepositMaturityDate;

  @NonNull
  public final AppCompatTextView txtDepositMinMaxInfo;

  @NonNull
  public final AppCompatTextView txtDepositMonthlyAmountPaid;

  @NonNull
  public final AppCompatTextView txtDepositTypeValue;

  @NonNull
  public final AppCompatTextView txtInfo;

  /**
   * As with the amount and currency fields, this is an AppCompatEditText, and a layout that
   * changes the widget type here breaks bind.
   */
  @NonNull
  public final AppCompatEditText txtInterestPaymentFrequency;

  @NonNull
  public final AppCompatTextView txtMaximumDays;

  @NonNull
  public final AppCompatTextView txtMinimumDays;

  @NonNull
  public final AppCompatTextView txtOutgoingAccountNumber;

  @NonNull
  public final AppCompatTextView txtTermsAndConditionFirst;

  @NonNull
  public final AppCompatTextView txtTermsAndConditionSecond;

  @NonNull
  public final AppCompatTextView txtTotalAmount;

  /**
   * Private so that bind is the only way in, which keeps the non-null guarantee on every field.
   */
  private ActivityBankDepositBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull Button btnConfirm,
      @NonNull CheckBox checkboxTermFirst, @NonNull CheckBox checkboxTermSecond,
      @NonNull FrameLayout frameContainer, @NonNull ImageView imgPaymentOutgoingType,
      @NonNull LinearLayout layInfo, @NonNull LinearLayout layMain,
      @NonNull LinearLayout layOutgoingAccount, @NonNull LinearLayout layOutgoingChoose,
      @NonNull AppCompatTextView outgoingAccountBalance, @NonNull SeekBar seekBarDeposit,
      @NonNull Switch switchCapitalization, @NonNull Switch switchReplanishAmount,
      @NonNull AppCompatTextView txtChosenDay, @NonNull AppCompatEditText txtDepositAmount,
      @NonNull AppCompatEditText txtDepositCurrency,
      @NonNull AppCompatTextView txtDepositInterestRate,
      @NonNull AppCompatTextView txtDepositMaturityDate,
      @NonNull AppCompatTextView txtDepositMinMaxInfo,
      @NonNull AppCompatTextView txtDepositMonthlyAmountPaid,
      @NonNull AppCompatTextView txtDepositTypeValue, @NonNull AppCompatTextView txtInfo,
      @NonNull AppCompatEditText txtInterestPaymentFrequency,
      @NonNull AppCompatTextView txtMaximumDays, @NonNull AppCompatTextView txtMinimumDays,
      @NonNull AppCompatTextView txtOutgoingAccountNumber,
      @NonNull AppCompatTextView txtTermsAndConditionFirst,
      @NonNull AppCompatTextView txtTermsAndConditionSecond,
      @NonNull AppCompatTextView txtTotalAmount) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnConfirm = btnConfirm;
    this.checkboxTermFirst = checkboxTermFirst;
    this.checkboxTermSecond = checkboxTermSecond;
    this.frameContainer = frameContainer;
    this.imgPaymentOutgoingType = imgPaymentOutgoingType;
    this.layInfo = layInfo;
    this.layMain = layMain;
    this.layOutgoingAccount = layOutgoingAccount;
    this.layOutgoingChoose = layOutgoingChoose;
    this.outgoingAccountBalance = outgoingAccountBalance;
    this.seekBarDeposit = seekBarDeposit;
    this.switchCapitalization = switchCapitalization;
    this.switchReplanishAmount = switchReplanishAmount;
    this.txtChosenDay = txtChosenDay;
    this.txtDepositAmount = txtDepositAmount;
    this.txtDepositCurrency = txtDepositCurrency;
    this.txtDepositInterestRate = txtDepositInterestRate;
    this.txtDepositMaturityDate = txtDepositMaturityDate;
    this.txtDepositMinMaxInfo = txtDepositMinMaxInfo;
    this.txtDepositMonthlyAmountPaid = txtDepositMonthlyAmountPaid;
    this.txtDepositTypeValue = txtDepositTypeValue;
    this.txtInfo = txtInfo;
    this.txtInterestPaymentFrequency = txtInterestPaymentFrequency;
    this.txtMaximumDays = txtMaximumDays;
    this.txtMinimumDays = txtMinimumDays;
    this.txtOutgoingAccountNumber = txtOutgoingAccountNumber;
    this.txtTermsAndConditionFirst = txtTermsAndConditionFirst;
    this.txtTermsAndConditionSecond = txtTermsAndConditionSecond;
    this.txtTotalAmount = txtTotalAmount;
  }

  /**
   * Satisfies ViewBinding and gives back the same RelativeLayout that bind received, not a copy or
   * a wrapper.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. Because the parent is null, the root's layout
   * parameters from the XML are not resolved against any container.
   */
  @NonNull
  public static ActivityBankDepositBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBankDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when the caller asked to attach. With attachToRoot true,
    // LayoutInflater returns the parent instead of the inflated view, and bind must receive the
    // layout's own root. The parent is still passed so the root gets layout parameters suited to
    // it.
    View root = inflater.inflate(R.layout.activity_bank_deposit, parent, false);
    // Attaching is done by hand after inflation. Passing attachToParent true with a null parent
    // throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view is reported even though the root is already
    // in the parent.
    return bind(root);
  }

  /**
   * Makes 30 child lookups under rootView, one per public field, then builds the binding. It
   * either returns a complete binding or throws, and never returns null.
   */
  @NonNull
  public static ActivityBankDepositBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID for the error message.
    int id;
    // Every path through this labeled block either returns the binding or breaks out. Reaching the
    // code after the block therefore means id names the failed lookup.
    missingId: {
      // The lookup order decides which ID is reported. If both btn_back and txt_info were absent,
      // only btn_back would appear in the message.
      id = R.id.btn_back;
      // findChildViewById searches rootView's descendants. Its generic result is cast at this
      // assignment, so a view with the right ID but the wrong class throws ClassCastException here
      // instead of taking the break path.
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.checkbox_term_first;
      CheckBox checkboxTermFirst = ViewBindings.findChildViewById(rootView, id);
      if (checkboxTermFirst == null) {
        break missingId;
      }

      id = R.id.checkbox_term_second;
      CheckBox checkboxTermSecond = ViewBindings.findChildViewById(rootView, id);
      if (checkboxTermSecond == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.img_payment_outgoing_type;
      ImageView imgPaymentOutgoingType = ViewBindings.findChildViewById(rootView, id);
      if (imgPaymentOutgoingType == null) {
        break missingId;
      }

      id = R.id.lay_info;
      LinearLayout layInfo = ViewBindings.findChildViewById(rootView, id);
      if (layInfo == null) {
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

      // The ID keeps its mixed-case form from the layout, so it must match that spelling exactly.
      id = R.id.seekBar_deposit;
      SeekBar seekBarDeposit = ViewBindings.findChildViewById(rootView, id);
      if (seekBarDeposit == null) {
        break missingId;
      }

      id = R.id.switch_capitalization;
      Switch switchCapitalization = ViewBindings.findChildViewById(rootView, id);
      if (switchCapitalization == null) {
        break missingId;
      }

      id = R.id.switch_replanish_amount;
      Switch switchReplanishAmount = ViewBindings.findChildViewById(rootView, id);
      if (switchReplanishAmount == null) {
        break missingId;
      }

      id = R.id.txt_chosen_day;
      AppCompatTextView txtChosenDay = ViewBindings.findChildViewById(rootView, id);
      if (txtChosenDay == null) {
        break missingId;
      }

      id = R.id.txt_deposit_amount;
      AppCompatEditText txtDepositAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtDepositAmount == null) {
        break missingId;
      }

      id = R.id.txt_deposit_currency;
      AppCompatEditText txtDepositCurrency = ViewBindings.findChildViewById(rootView, id);
      if (txtDepositCurrency == null) {
        break missingId;
      }

      id = R.id.txt_deposit_interest_rate;
      AppCompatTextView txtDepositInterestRate = ViewBindings.findChildViewById(rootView, id);
      if (txtDepositInterestRate == null) {
        break missingId;
      }

      id = R.id.txt_deposit_maturity_date;
      AppCompatTextView txtDepositMaturityDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDepositMaturityDate == null) {
        break missingId;
      }

      id = R.id.txt_deposit_min_max_info;
      AppCompatTextView txtDepositMinMaxInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtDepositMinMaxInfo == null) {
        break missingId;
      }

      id = R.id.txt_deposit_monthly_amount_paid;
      AppCompatTextView txtDepositMonthlyAmountPaid = ViewBindings.findChildViewById(rootView, id);
      if (txtDepositMonthlyAmountPaid == null) {
        break missingId;
      }

      id = R.id.txt_deposit_type_value;
      AppCompatTextView txtDepositTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (txtDepositTypeValue == null) {
        break missingId;
      }

      id = R.id.txt_info;
      AppCompatTextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      id = R.id.txt_interest_payment_frequency;
      AppCompatEditText txtInterestPaymentFrequency = ViewBindings.findChildViewById(rootView, id);
      if (txtInterestPaymentFrequency == null) {
        break missingId;
      }

      id = R.id.txt_maximum_days;
      AppCompatTextView txtMaximumDays = ViewBindings.findChildViewById(rootView, id);
      if (txtMaximumDays == null) {
        break missingId;
      }

      id = R.id.txt_minimum_days;
      AppCompatTextView txtMinimumDays = ViewBindings.findChildViewById(rootView, id);
      if (txtMinimumDays == null) {
        break missingId;
      }

      id = R.id.txt_outgoing_account_number;
      AppCompatTextView txtOutgoingAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtOutgoingAccountNumber == null) {
        break missingId;
      }

      id = R.id.txt_terms_and_condition_first;
      AppCompatTextView txtTermsAndConditionFirst = ViewBindings.findChildViewById(rootView, id);
      if (txtTermsAndConditionFirst == null) {
        break missingId;
      }

      id = R.id.txt_terms_and_condition_second;
      AppCompatTextView txtTermsAndConditionSecond = ViewBindings.findChildViewById(rootView, id);
      if (txtTermsAndConditionSecond == null) {
        break missingId;
      }

      // This is the last lookup. Only after it succeeds is any object built.
      id = R.id.txt_total_amount;
      AppCompatTextView txtTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalAmount == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only here, once all 30 children are found. A layout whose
      // root is some other ViewGroup passes every lookup and then fails with ClassCastException.
      return new ActivityBankDepositBinding((RelativeLayout) rootView, btnBack, btnConfirm,
          checkboxTermFirst, checkboxTermSecond, frameContainer, imgPaymentOutgoingType, layInfo,
          layMain, layOutgoingAccount, layOutgoingChoose, outgoingAccountBalance, seekBarDeposit,
          switchCapitalization, switchReplanishAmount, txtChosenDay, txtDepositAmount,
          txtDepositCurrency, txtDepositInterestRate, txtDepositMaturityDate, txtDepositMinMaxInfo,
          txtDepositMonthlyAmountPaid, txtDepositTypeValue, txtInfo, txtInterestPaymentFrequency,
          txtMaximumDays, txtMinimumDays, txtOutgoingAccountNumber, txtTermsAndConditionFirst,
          txtTermsAndConditionSecond, txtTotalAmount);
    }
    // Turns the numeric ID into its full resource name, in the form package:id/entry. For example,
    // a missing txt_total_amount gives a name ending in id/txt_total_amount. An ID with no known
    // name would make getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than a checked exception, so callers of bind and
    // inflate are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
