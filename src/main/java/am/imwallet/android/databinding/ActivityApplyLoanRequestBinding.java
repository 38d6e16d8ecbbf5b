/*
 * Gives typed, final references to the 26 views of the activity_apply_loan_request layout,
 * including two checkboxes, a SeekBar and many text views. Either inflate overload inflates that
 * layout and hands the root to bind. bind looks up each view by ID in a fixed order and constructs
 * the instance only if all are present. Otherwise it throws NullPointerException naming the first
 * ID it could not find. The root must be a RelativeLayout, and the binding stays tied to the one
 * tree it was built from.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityApplyLoanRequestBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it holds the same object that was passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Uses the app's own Button type, so the view under btn_confirm must be that class or a
   * subclass, or bind throws ClassCastException when assigning it.
   */
  @NonNull
  public final Button btnConfirm;

  /**
   * Both checkbox fields use the framework CheckBox type, so any CheckBox subclass in the layout
   * is accepted.
   */
  @NonNull
  public final CheckBox checkboxTermFirst;

  @NonNull
  public final CheckBox checkboxTermSecond;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout layCesInfo;

  @NonNull
  public final LinearLayout layContainer;

  @NonNull
  public final LinearLayout layMain;

  @NonNull
  public final LinearLayout laySlideChooser;

  /**
   * Framework SeekBar type; its layout ID is seekBar_amount with mixed case, and bind looks it up
   * under exactly that name.
   */
  @NonNull
  public final SeekBar seekBarAmount;

  /**
   * Fields typed TextView accept any TextView subclass, AppCompatTextView included. Fields typed
   * AppCompatTextView need that class or a subclass, so changing one of those views in the layout
   * to a plain TextView would break bind.
   */
  @NonNull
  public final TextView txtChosenAmount;

  @NonNull
  public final TextView txtDahkFirstInfo;

  @NonNull
  public final TextView txtDahkSecondInfo;

  @NonNull
  public final AppCompatTextView txtInterestRateInfo;

  @NonNull
  public final AppCompatTextView txtLoanInterestRate;

  @NonNull
  public final AppCompatTextView txtLoanMaturityDate;

  @NonNull
  public final AppCompatTextView txtLoanMonthlyPayment;

  @NonNull
  public final AppCompatTextView txtMaturityDateTitle;

  @NonNull
  public final TextView txtMaximumAmount;

  @NonNull
  public final TextView txtMinimumAmount;

  @NonNull
  public final AppCompatTextView txtMonthlyInfo;

  @NonNull
  public final AppCompatTextView txtTerm;

  @NonNull
  public final TextView txtTermValue;

  @NonNull
  public final AppCompatTextView txtTermsAndConditionFirst;

  @NonNull
  public final AppCompatTextView txtTermsAndConditionSecond;

  @NonNull
  public final AppCompatTextView txtTitle;

  /**
   * Arguments are positional and many share a type. The argument order in bind's constructor call
   * must therefore match this parameter list exactly. Swapping two TextView or two
   * AppCompatTextView arguments would still compile but would point fields at the wrong views.
   */
  private ActivityApplyLoanRequestBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBack, @NonNull Button btnConfirm,
      @NonNull CheckBox checkboxTermFirst, @NonNull CheckBox checkboxTermSecond,
      @NonNull FrameLayout frameContainer, @NonNull LinearLayout layCesInfo,
      @NonNull LinearLayout layContainer, @NonNull LinearLayout layMain,
      @NonNull LinearLayout laySlideChooser, @NonNull SeekBar seekBarAmount,
      @NonNull TextView txtChosenAmount, @NonNull TextView txtDahkFirstInfo,
      @NonNull TextView txtDahkSecondInfo, @NonNull AppCompatTextView txtInterestRateInfo,
      @NonNull AppCompatTextView txtLoanInterestRate, @NonNull AppCompatTextView txtLoanMaturityDate,
      @NonNull AppCompatTextView txtLoanMonthlyPayment,
      @NonNull AppCompatTextView txtMaturityDateTitle, @NonNull TextView txtMaximumAmount,
      @NonNull TextView txtMinimumAmount, @NonNull AppCompatTextView txtMonthlyInfo,
      @NonNull AppCompatTextView txtTerm, @NonNull TextView txtTermValue,
      @NonNull AppCompatTextView txtTermsAndConditionFirst,
      @NonNull AppCompatTextView txtTermsAndConditionSecond,
      @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnConfirm = btnConfirm;
    this.checkboxTermFirst = checkboxTermFirst;
    this.checkboxTermSecond = checkboxTermSecond;
    this.frameContainer = frameContainer;
    this.layCesInfo = layCesInfo;
    this.layContainer = layContainer;
    this.layMain = layMain;
    this.laySlideChooser = laySlideChooser;
    this.seekBarAmount = seekBarAmount;
    this.txtChosenAmount = txtChosenAmount;
    this.txtDahkFirstInfo = txtDahkFirstInfo;
    this.txtDahkSecondInfo = txtDahkSecondInfo;
    this.txtInterestRateInfo = txtInterestRateInfo;
    this.txtLoanInterestRate = txtLoanInterestRate;
    this.txtLoanMaturityDate = txtLoanMaturityDate;
    this.txtLoanMonthlyPayment = txtLoanMonthlyPayment;
    this.txtMaturityDateTitle = txtMaturityDateTitle;
    this.txtMaximumAmount = txtMaximumAmount;
    this.txtMinimumAmount = txtMinimumAmount;
    this.txtMonthlyInfo = txtMonthlyInfo;
    this.txtTerm = txtTerm;
    this.txtTermValue = txtTermValue;
    this.txtTermsAndConditionFirst = txtTermsAndConditionFirst;
    this.txtTermsAndConditionSecond = txtTermsAndConditionSecond;
    this.txtTitle = txtTitle;
  }

  /**
   * Returns the RelativeLayout root itself, so callers get the concrete type without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root has no layout params from a container and is attached
   * nowhere until the caller places it.
   */
  @NonNull
  public static ActivityApplyLoanRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyLoanRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent and attach false lets the inflater derive layout params from parent
    // while still returning the layout's own root. If attach were true, the inflater would return
    // parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_apply_loan_request, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyLoanRequestBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the ID reported in the exception.
    int id;
    missingId: {
      // The lookup order decides which ID the error names when several are missing. For example,
      // if lay_ces_info and txt_title are both absent, lay_ces_info is checked first, so it is the
      // one reported.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.lay_ces_info;
      LinearLayout layCesInfo = ViewBindings.findChildViewById(rootView, id);
      if (layCesInfo == null) {
        break missingId;
      }

      id = R.id.lay_container;
      LinearLayout layContainer = ViewBindings.findChildViewById(rootView, id);
      if (layContainer == null) {
        break missingId;
      }

      id = R.id.lay_main;
      LinearLayout layMain = ViewBindings.findChildViewById(rootView, id);
      if (layMain == null) {
        break missingId;
      }

      id = R.id.lay_slide_chooser;
      LinearLayout laySlideChooser = ViewBindings.findChildViewById(rootView, id);
      if (laySlideChooser == null) {
        break missingId;
      }

      // The generic lookup infers its return type from the variable, so a view of another class
      // under this ID fails here with ClassCastException rather than returning null.
      id = R.id.seekBar_amount;
      SeekBar seekBarAmount = ViewBindings.findChildViewById(rootView, id);
      if (seekBarAmount == null) {
        break missingId;
      }

      id = R.id.txt_chosen_amount;
      TextView txtChosenAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtChosenAmount == null) {
        break missingId;
      }

      id = R.id.txt_dahk_first_info;
      TextView txtDahkFirstInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtDahkFirstInfo == null) {
        break missingId;
      }

      id = R.id.txt_dahk_second_info;
      TextView txtDahkSecondInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtDahkSecondInfo == null) {
        break missingId;
      }

      id = R.id.txt_interest_rate_info;
      AppCompatTextView txtInterestRateInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInterestRateInfo == null) {
        break missingId;
      }

      id = R.id.txt_loan_interest_rate;
      AppCompatTextView txtLoanInterestRate = ViewBindings.findChildViewById(rootView, id);
      if (txtLoanInterestRate == null) {
        break missingId;
      }

      id = R.id.txt_loan_maturity_date;
      AppCompatTextView txtLoanMaturityDate = ViewBindings.findChildViewById(rootView, id);
      if (txtLoanMaturityDate == null) {
        break missingId;
      }

      id = R.id.txt_loan_monthly_payment;
      AppCompatTextView txtLoanMonthlyPayment = ViewBindings.findChildViewById(rootView, id);
      if (txtLoanMonthlyPayment == null) {
        break missingId;
      }

      id = R.id.txt_maturity_date_title;
      AppCompatTextView txtMaturityDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtMaturityDateTitle == null) {
        break missingId;
      }

      id = R.id.txt_maximum_amount;
      TextView txtMaximumAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtMaximumAmount == null) {
        break missingId;
      }

      id = R.id.txt_minimum_amount;
      TextView txtMinimumAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtMinimumAmount == null) {
        break missingId;
      }

      id = R.id.txt_monthly_info;
      AppCompatTextView txtMonthlyInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtMonthlyInfo == null) {
        break missingId;
      }

      id = R.id.txt_term;
      AppCompatTextView txtTerm = ViewBindings.findChildViewById(rootView, id);
      if (txtTerm == null) {
        break missingId;
      }

      id = R.id.txt_term_value;
      TextView txtTermValue = ViewBindings.findChildViewById(rootView, id);
      if (txtTermValue == null) {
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

      id = R.id.txt_title;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Runs only after all 26 lookups succeed. The cast to RelativeLayout throws
      // ClassCastException if the inflated root is a different view type.
      return new ActivityApplyLoanRequestBinding((RelativeLayout) rootView, btnBack, btnConfirm,
          checkboxTermFirst, checkboxTermSecond, frameContainer, layCesInfo, layContainer, layMain,
          laySlideChooser, seekBarAmount, txtChosenAmount, txtDahkFirstInfo, txtDahkSecondInfo,
          txtInterestRateInfo, txtLoanInterestRate, txtLoanMaturityDate, txtLoanMonthlyPayment,
          txtMaturityDateTitle, txtMaximumAmount, txtMinimumAmount, txtMonthlyInfo, txtTerm,
          txtTermValue, txtTermsAndConditionFirst, txtTermsAndConditionSecond, txtTitle);
    }
    // Reached only through a break, with id holding the ID that failed. getResourceName turns it
    // into a package:id/entry string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
