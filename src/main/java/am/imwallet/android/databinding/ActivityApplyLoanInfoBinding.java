/*
 * Binds the loan application summary screen layout to typed fields. The inflate methods build the
 * view tree from the layout resource and hand its root to bind; callers may also bind a root they
 * already have. bind resolves each required child by ID in a fixed order. It either returns one
 * object holding all of them or throws a NullPointerException naming the first ID that had no
 * matching view. After construction the binding only exposes these references and the root.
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

public final class ActivityApplyLoanInfoBinding implements ViewBinding {
  /**
   * The layout root, kept private and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Public fields mirror the layout's IDs in camel case, e.g. txtEffectiveAnnualInterest from
   * R.id.txt_effective_annual_interest. Each is set once by the constructor and never null.
   */
  @NonNull
  public final ImageView btnBack;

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

  /**
   * Private constructor. bind reaches it only when every one of the fourteen child lookups
   * succeeded.
   */
  private ActivityApplyLoanInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBack, @NonNull Button btnNext, @NonNull CheckBox checkboxTermFirst,
      @NonNull CheckBox checkboxTermSecond, @NonNull FrameLayout frameContainer,
      @NonNull LinearLayout layMain, @NonNull AppCompatTextView txtAnnualInterest,
      @NonNull AppCompatTextView txtCurrencyValue,
      @NonNull AppCompatTextView txtEffectiveAnnualInterest,
      @NonNull AppCompatTextView txtLoanAmount, @NonNull AppCompatTextView txtLoanType,
      @NonNull AppCompatTextView txtTerm, @NonNull AppCompatTextView txtTermsAndConditionFirst,
      @NonNull AppCompatTextView txtTermsAndConditionSecond) {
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
  }

  /**
   * Returns the root as a RelativeLayout, the type bind casts it to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand that inflates with no parent and no attachment, leaving the caller to place the
   * returned root.
   */
  @NonNull
  public static ActivityApplyLoanInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyLoanInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Attachment, when requested, is done by addView
    // below, so the root is added to the parent at most once.
    View root = inflater.inflate(R.layout.activity_apply_loan_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflated tree goes through the same checks as a root passed to bind directly.
    return bind(root);
  }

  /**
   * Resolves each child under the root one at a time. The order of lookups decides which ID is
   * reported when several are missing: the earliest in this sequence wins.
   */
  @NonNull
  public static ActivityApplyLoanInfoBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it holds exactly the ID that returned
    // null.
    int id;
    // Labeled block: every break jumps past the return to the error path after the block.
    missingId: {
      id = R.id.btn_back;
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

      // The root must be a RelativeLayout. A different root type passes all lookups but fails on
      // this cast with ClassCastException.
      return new ActivityApplyLoanInfoBinding((RelativeLayout) rootView, btnBack, btnNext,
          checkboxTermFirst, checkboxTermSecond, frameContainer, layMain, txtAnnualInterest,
          txtCurrencyValue, txtEffectiveAnnualInterest, txtLoanAmount, txtLoanType, txtTerm,
          txtTermsAndConditionFirst, txtTermsAndConditionSecond);
    }
    // Converts the int ID into its resource name, e.g. one ending in id/btn_next if the next
    // button is absent, so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the rule that a returned binding has all of its fields set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
