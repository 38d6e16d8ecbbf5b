/*
 * Gives typed access to fifteen views of the activity_provide_rocket_line layout: a back
 * ImageView, a next Button, two CheckBoxes, a FrameLayout, a LinearLayout and nine
 * AppCompatTextViews. inflate creates the tree and passes it to bind. bind finds each view by ID
 * in alphabetical ID order and builds the instance only when all fifteen are present. Otherwise it
 * throws a NullPointerException naming the first missing ID in that order. The root is a
 * RelativeLayout, and getRoot returns it with that type.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityProvideRocketLineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Button here is the app's own am.imwallet.android.view.Button, not android.widget.Button.
   * Because the lookup in bind assigns to that type, a view with ID btn_next of any other class
   * fails with a ClassCastException instead of the missing-view message.
   */
  @NonNull
  public final Button btnNext;

  @NonNull
  public final CheckBox checkboxTermFirst;

  @NonNull
  public final CheckBox checkboxTermSecond;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout layMain;

  @NonNull
  public final AppCompatTextView txtAnnualInterest;

  @NonNull
  public final AppCompatTextView txtCurrencyValue;

  @NonNull
  public final AppCompatTextView txtEffectiveAnnualInterest;

  @NonNull
  public final AppCompatTextView txtLoanAmount;

  @NonNull
  public final AppCompatTextView txtLoanType;

  @NonNull
  public final AppCompatTextView txtTerm;

  @NonNull
  public final AppCompatTextView txtTermsAndConditionFirst;

  @NonNull
  public final AppCompatTextView txtTermsAndConditionSecond;

  @NonNull
  public final AppCompatTextView txtTitle;

  /**
   * Private, so bind is the only place that creates an instance. The arguments are in the same
   * order as the lookups in bind, and every one has been checked for null before this runs.
   */
  private ActivityProvideRocketLineBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBack, @NonNull Button btnNext, @NonNull CheckBox checkboxTermFirst,
      @NonNull CheckBox checkboxTermSecond, @NonNull FrameLayout frameContainer,
      @NonNull LinearLayout layMain, @NonNull AppCompatTextView txtAnnualInterest,
      @NonNull AppCompatTextView txtCurrencyValue,
      @NonNull AppCompatTextView txtEffectiveAnnualInterest,
      @NonNull AppCompatTextView txtLoanAmount, @NonNull AppCompatTextView txtLoanType,
      @NonNull AppCompatTextView txtTerm, @NonNull AppCompatTextView txtTermsAndConditionFirst,
      @NonNull AppCompatTextView txtTermsAndConditionSecond, @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.checkboxTermFirst = checkboxTermFirst;
    this.checkboxTermSecond = checkboxTermSecond;
    this.frameContainer = frameContainer;
    this.layMain = layMain;
    this.txtAnnualInterest = txtAnnualInterest;
    this.txtCurrencyValue = txtCurrencyValue;
    this.txtEffectiveAnnualInterest = txtEffectiveAnnualInterest;
    this.txtLoanAmount = txtLoanAmount;
    this.txtLoanType = txtLoanType;
    this.txtTerm = txtTerm;
    this.txtTermsAndConditionFirst = txtTermsAndConditionFirst;
    this.txtTermsAndConditionSecond = txtTermsAndConditionSecond;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProvideRocketLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root has no layout params from a parent until a
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProvideRocketLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here on purpose, so the root is added to parent only by the addView
    // below; attachToParent true with a null parent is not allowed.
    View root = inflater.inflate(R.layout.activity_provide_rocket_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProvideRocketLineBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so the code after the labelled block can
    // name the view that failed.
    int id;
    missingId: {
      id = R.id.btn_back;
      // Each lookup searches the descendants of rootView, and a null result breaks out of the
      // missingId block, skipping all later lookups.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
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

      id = R.id.lay_main;
      LinearLayout layMain = ViewBindings.findChildViewById(rootView, id);
      if (layMain == null) {
        break missingId;
      }

      id = R.id.txt_annual_interest;
      AppCompatTextView txtAnnualInterest = ViewBindings.findChildViewById(rootView, id);
      if (txtAnnualInterest == null) {
        break missingId;
      }

      id = R.id.txt_currency_value;
      AppCompatTextView txtCurrencyValue = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrencyValue == null) {
        break missingId;
      }

      id = R.id.txt_effective_annual_interest;
      AppCompatTextView txtEffectiveAnnualInterest = ViewBindings.findChildViewById(rootView, id);
      if (txtEffectiveAnnualInterest == null) {
        break missingId;
      }

      id = R.id.txt_loan_amount;
      AppCompatTextView txtLoanAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtLoanAmount == null) {
        break missingId;
      }

      id = R.id.txt_loan_type;
      AppCompatTextView txtLoanType = ViewBindings.findChildViewById(rootView, id);
      if (txtLoanType == null) {
        break missingId;
      }

      id = R.id.txt_term;
      AppCompatTextView txtTerm = ViewBindings.findChildViewById(rootView, id);
      if (txtTerm == null) {
        break missingId;
      }

      // The two terms text views and the two checkboxes are looked up separately; bind does not
      // relate them to each other, and a missing one fails on its own ID.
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

      // Reached only when all fifteen lookups succeed. The cast needs rootView to be a
      // RelativeLayout.
      return new ActivityProvideRocketLineBinding((RelativeLayout) rootView, btnBack, btnNext,
          checkboxTermFirst, checkboxTermSecond, frameContainer, layMain, txtAnnualInterest,
          txtCurrencyValue, txtEffectiveAnnualInterest, txtLoanAmount, txtLoanType, txtTerm,
          txtTermsAndConditionFirst, txtTermsAndConditionSecond, txtTitle);
    }
    // Example: if btn_next and txt_title are both missing, btn_next is checked first, so the
    // message names something like package:id/btn_next and txt_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
