/*
 * Holds typed references to the views of the credit line info screen layout, so callers can reach
 * each view without looking up ids again. There are two ways in: inflate the layout through one of
 * the inflate overloads, or pass an already inflated root to bind. Both end in bind, which looks
 * up each required child by id in a fixed order and calls the private constructor only after every
 * lookup succeeds. If any lookup fails, no binding is built and bind throws with the resource name
 * of the first id it could not find. The toolbar part is exposed as a nested Toolbar4Binding
 * rather than as a plain view.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private; every view field is final and
 * set once, so a binding keeps the views that existed under the root when bind ran.
 */
public final class ActivityCreditLineInfoBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; it is the same object as fragmentContainer, because
   * bind casts the root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final CheckBox checkboxTermFirst;

  @NonNull
  public final CheckBox checkboxTermSecond;

  @NonNull
  public final AppCompatTextView chosedCardAccountBalance;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final LinearLayoutCompat creditLineDisableLayout;

  @NonNull
  public final AppCompatTextView creditLineDisabledDescription;

  @NonNull
  public final AppCompatTextView creditLineDisabledTitle;

  /**
   * Not found by id: bind fills it by casting the root view itself, so it always equals what
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout fragmentContainer;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView imgCardType;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final LinearLayout layCard;

  @NonNull
  public final LinearLayout layCardChooser;

  @NonNull
  public final LinearLayout layCreditLineFirstThirdCase;

  @NonNull
  public final RelativeLayout layCreditLineOrderCardCase;

  @NonNull
  public final LinearLayout layGrecePeriod;

  @NonNull
  public final LinearLayout layMain;

  @NonNull
  public final LinearLayout layMonthlyMandatoryTurnover;

  @NonNull
  public final AppCompatTextView learnMoreTxt;

  @NonNull
  public final AppCompatTextView txtAnnualNoimalInterestRate;

  @NonNull
  public final AppCompatTextView txtChosedCardAccountNumber;

  @NonNull
  public final AppCompatTextView txtCurrencyValue;

  @NonNull
  public final AppCompatTextView txtDuration;

  @NonNull
  public final AppCompatTextView txtEffectiveAnnualInterest;

  @NonNull
  public final AppCompatTextView txtGracePeriod;

  @NonNull
  public final AppCompatTextView txtGracePeriodTitle;

  @NonNull
  public final AppCompatTextView txtLoanAmountValue;

  @NonNull
  public final AppCompatTextView txtMonthlyPeriodTurnover;

  @NonNull
  public final AppCompatTextView txtMonthlyPeriodTurnoverTitle;

  @NonNull
  public final AppCompatTextView txtOrderCardCaseClickInfo;

  @NonNull
  public final AppCompatTextView txtOrderCardCaseInfo;

  @NonNull
  public final AppCompatTextView txtOrderCardCaseMoreInfo;

  @NonNull
  public final AppCompatTextView txtTermsAndConditionFirst;

  @NonNull
  public final AppCompatTextView txtTermsAndConditionSecond;

  /**
   * Nested binding over the view with id txt_toolbar, built by Toolbar4Binding.bind; the toolbar's
   * own children are reached through this object, not through fields of this class.
   */
  @NonNull
  public final Toolbar4Binding txtToolbar;

  private ActivityCreditLineInfoBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNext,
      @NonNull CheckBox checkboxTermFirst, @NonNull CheckBox checkboxTermSecond,
      @NonNull AppCompatTextView chosedCardAccountBalance, @NonNull ComposeView composeView,
      @NonNull LinearLayoutCompat creditLineDisableLayout,
      @NonNull AppCompatTextView creditLineDisabledDescription,
      @NonNull AppCompatTextView creditLineDisabledTitle, @NonNull RelativeLayout fragmentContainer,
      @NonNull FrameLayout frameContainer, @NonNull ImageView imgCardType, @NonNull ImageView imgInfo,
      @NonNull LinearLayout layCard, @NonNull LinearLayout layCardChooser,
      @NonNull LinearLayout layCreditLineFirstThirdCase, @NonNull RelativeLayout layCreditLineOrderCardCase,
      @NonNull LinearLayout layGrecePeriod, @NonNull LinearLayout layMain,
      @NonNull LinearLayout layMonthlyMandatoryTurnover, @NonNull AppCompatTextView learnMoreTxt,
      @NonNull AppCompatTextView txtAnnualNoimalInterestRate,
      @NonNull AppCompatTextView txtChosedCardAccountNumber, @NonNull AppCompatTextView txtCurrencyValue,
      @NonNull AppCompatTextView txtDuration, @NonNull AppCompatTextView txtEffectiveAnnualInterest,
      @NonNull AppCompatTextView txtGracePeriod, @NonNull AppCompatTextView txtGracePeriodTitle,
      @NonNull AppCompatTextView txtLoanAmountValue,
      @NonNull AppCompatTextView txtMonthlyPeriodTurnover,
      @NonNull AppCompatTextView txtMonthlyPeriodTurnoverTitle,
      @NonNull AppCompatTextView txtOrderCardCaseClickInfo,
      @NonNull AppCompatTextView txtOrderCardCaseInfo,
      @NonNull AppCompatTextView txtOrderCardCaseMoreInfo,
      @NonNull AppCompatTextView txtTermsAndConditionFirst,
      @NonNull AppCompatTextView txtTermsAndConditionSecond, @NonNull Toolbar4Binding txtToolbar) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.checkboxTermFirst = checkboxTermFirst;
    this.checkboxTermSecond = checkboxTermSecond;
    this.chosedCardAccountBalance = chosedCardAccountBalance;
    this.composeView = composeView;
    this.creditLineDisableLayout = creditLineDisableLayout;
    this.creditLineDisabledDescription = creditLineDisabledDescription;
    this.creditLineDisabledTitle = creditLineDisabledTitle;
    this.fragmentContainer = fragmentContainer;
    this.frameContainer = frameContainer;
    this.imgCardType = imgCardType;
    this.imgInfo = imgInfo;
    this.layCard = layCard;
    this.layCardChooser = layCardChooser;
    this.layCreditLineFirstThirdCase = layCreditLineFirstThirdCase;
    this.layCreditLineOrderCardCase = layCreditLineOrderCardCase;
    this.layGrecePeriod = layGrecePeriod;
    this.layMain = layMain;
    this.layMonthlyMandatoryTurnover = layMonthlyMandatoryTurnover;
    this.learnMoreTxt = learnMoreTxt;
    this.txtAnnualNoimalInterestRate = txtAnnualNoimalInterestRate;
    this.txtChosedCardAccountNumber = txtChosedCardAccountNumber;
    this.txtCurrencyValue = txtCurrencyValue;
    this.txtDuration = txtDuration;
    this.txtEffectiveAnnualInterest = txtEffectiveAnnualInterest;
    this.txtGracePeriod = txtGracePeriod;
    this.txtGracePeriodTitle = txtGracePeriodTitle;
    this.txtLoanAmountValue = txtLoanAmountValue;
    this.txtMonthlyPeriodTurnover = txtMonthlyPeriodTurnover;
    this.txtMonthlyPeriodTurnoverTitle = txtMonthlyPeriodTurnoverTitle;
    this.txtOrderCardCaseClickInfo = txtOrderCardCaseClickInfo;
    this.txtOrderCardCaseInfo = txtOrderCardCaseInfo;
    this.txtOrderCardCaseMoreInfo = txtOrderCardCaseMoreInfo;
    this.txtTermsAndConditionFirst = txtTermsAndConditionFirst;
    this.txtTermsAndConditionSecond = txtTermsAndConditionSecond;
    this.txtToolbar = txtToolbar;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to RelativeLayout, so callers get the
   * root's real type without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent: no parent layout params are applied to the root, and
   * nothing is attached.
   */
  @NonNull
  public static ActivityCreditLineInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must not be null, because parent.addView is
   * called on it directly.
   */
  @NonNull
  public static ActivityCreditLineInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed to the inflater even when attaching, because with true the inflater returns
    // the parent rather than the new root, and bind would then receive the wrong view; the parent
    // still supplies layout params for the root here.
    View root = inflater.inflate(R.layout.activity_credit_line_info, parent, false);
    if (attachToParent) {
      // Attaching happens by hand after inflation, so the root keeps the layout params made from
      // parent and becomes its last child.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root from any source, such as a layout inflated elsewhere; the root must be a
   * RelativeLayout, or the casts further down throw ClassCastException.
   */
  @NonNull
  public static ActivityCreditLineInfoBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step, so that on failure it names exactly the view that
    // was missing.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the throw at its end. Lookups run in the order written, so if both btn_next and img_info
    // are absent, only btn_next is reported.
    missingId: {
      id = R.id.btn_next;
      // findChildViewById returns null when no view with this id exists under the root. Its result
      // type is taken from the variable, so a view with the right id but of another class fails
      // with ClassCastException at this assignment rather than with the missing-id message.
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

      id = R.id.chosed_card_account_balance;
      AppCompatTextView chosedCardAccountBalance = ViewBindings.findChildViewById(rootView, id);
      if (chosedCardAccountBalance == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // Typed as LinearLayoutCompat, not LinearLayout as the other lay_ containers are; a change
      // of view class in the layout must be matched in this declaration and in the field.
      id = R.id.credit_line_disable_layout;
      LinearLayoutCompat creditLineDisableLayout = ViewBindings.findChildViewById(rootView, id);
      if (creditLineDisableLayout == null) {
        break missingId;
      }

      id = R.id.credit_line_disabled_description;
      AppCompatTextView creditLineDisabledDescription = ViewBindings.findChildViewById(rootView, id);
      if (creditLineDisabledDescription == null) {
        break missingId;
      }

      id = R.id.credit_line_disabled_title;
      AppCompatTextView creditLineDisabledTitle = ViewBindings.findChildViewById(rootView, id);
      if (creditLineDisabledTitle == null) {
        break missingId;
      }

      // No lookup here: the root itself serves as the fragment container, so this step cannot fail
      // and does not change id.
      RelativeLayout fragmentContainer = (RelativeLayout) rootView;

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.img_card_type;
      ImageView imgCardType = ViewBindings.findChildViewById(rootView, id);
      if (imgCardType == null) {
        break missingId;
      }

      id = R.id.img_info;
      ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.lay_card;
      LinearLayout layCard = ViewBindings.findChildViewById(rootView, id);
      if (layCard == null) {
        break missingId;
      }

      id = R.id.lay_card_chooser;
      LinearLayout layCardChooser = ViewBindings.findChildViewById(rootView, id);
      if (layCardChooser == null) {
        break missingId;
      }

      id = R.id.lay_credit_line_first_third_case;
      LinearLayout layCreditLineFirstThirdCase = ViewBindings.findChildViewById(rootView, id);
      if (layCreditLineFirstThirdCase == null) {
        break missingId;
      }

      id = R.id.lay_credit_line_order_card_case;
      RelativeLayout layCreditLineOrderCardCase = ViewBindings.findChildViewById(rootView, id);
      if (layCreditLineOrderCardCase == null) {
        break missingId;
      }

      id = R.id.lay_grece_period;
      LinearLayout layGrecePeriod = ViewBindings.findChildViewById(rootView, id);
      if (layGrecePeriod == null) {
        break missingId;
      }

      id = R.id.lay_main;
      LinearLayout layMain = ViewBindings.findChildViewById(rootView, id);
      if (layMain == null) {
        break missingId;
      }

      id = R.id.lay_monthly_mandatory_turnover;
      LinearLayout layMonthlyMandatoryTurnover = ViewBindings.findChildViewById(rootView, id);
      if (layMonthlyMandatoryTurnover == null) {
        break missingId;
      }

      id = R.id.learn_more_txt;
      AppCompatTextView learnMoreTxt = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreTxt == null) {
        break missingId;
      }

      id = R.id.txt_annual_noimal_interest_rate;
      AppCompatTextView txtAnnualNoimalInterestRate = ViewBindings.findChildViewById(rootView, id);
      if (txtAnnualNoimalInterestRate == null) {
        break missingId;
      }

      id = R.id.txt_chosed_card_account_number;
      AppCompatTextView txtChosedCardAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtChosedCardAccountNumber == null) {
        break missingId;
      }

      id = R.id.txt_currency_value;
      AppCompatTextView txtCurrencyValue = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrencyValue == null) {
        break missingId;
      }

      id = R.id.txt_duration;
      AppCompatTextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txt_effective_annual_interest;
      AppCompatTextView txtEffectiveAnnualInterest = ViewBindings.findChildViewById(rootView, id);
      if (txtEffectiveAnnualInterest == null) {
        break missingId;
      }

      id = R.id.txt_grace_period;
      AppCompatTextView txtGracePeriod = ViewBindings.findChildViewById(rootView, id);
      if (txtGracePeriod == null) {
        break missingId;
      }

      id = R.id.txt_grace_period_title;
      AppCompatTextView txtGracePeriodTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtGracePeriodTitle == null) {
        break missingId;
      }

      id = R.id.txt_loan_amount_value;
      AppCompatTextView txtLoanAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (txtLoanAmountValue == null) {
        break missingId;
      }

      id = R.id.txt_monthly_period_turnover;
      AppCompatTextView txtMonthlyPeriodTurnover = ViewBindings.findChildViewById(rootView, id);
      if (txtMonthlyPeriodTurnover == null) {
        break missingId;
      }

      id = R.id.txt_monthly_period_turnover_title;
      AppCompatTextView txtMonthlyPeriodTurnoverTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtMonthlyPeriodTurnoverTitle == null) {
        break missingId;
      }

      id = R.id.txt_order_card_case_click_info;
      AppCompatTextView txtOrderCardCaseClickInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderCardCaseClickInfo == null) {
        break missingId;
      }

      id = R.id.txt_order_card_case_info;
      AppCompatTextView txtOrderCardCaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderCardCaseInfo == null) {
        break missingId;
      }

      id = R.id.txt_order_card_case_more_info;
      AppCompatTextView txtOrderCardCaseMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderCardCaseMoreInfo == null) {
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

      // Last required lookup; id still holds this value if the toolbar view is the one missing.
      id = R.id.txt_toolbar;
      // Found as a plain View, because its own children are resolved by Toolbar4Binding.bind just
      // below, not by this class.
      View txtToolbar = ViewBindings.findChildViewById(rootView, id);
      if (txtToolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar view is found; any exception thrown inside
      // Toolbar4Binding.bind leaves this method unchanged, and no outer binding is returned.
      Toolbar4Binding binding = Toolbar4Binding.bind(txtToolbar);

      // Reached only when every lookup above succeeded. The root is passed both as the root and,
      // through fragmentContainer, as a named view.
      return new ActivityCreditLineInfoBinding((RelativeLayout) rootView, btnNext,
          checkboxTermFirst, checkboxTermSecond, chosedCardAccountBalance, composeView,
          creditLineDisableLayout, creditLineDisabledDescription, creditLineDisabledTitle,
          fragmentContainer, frameContainer, imgCardType, imgInfo, layCard, layCardChooser,
          layCreditLineFirstThirdCase, layCreditLineOrderCardCase, layGrecePeriod, layMain,
          layMonthlyMandatoryTurnover, learnMoreTxt, txtAnnualNoimalInterestRate,
          txtChosedCardAccountNumber, txtCurrencyValue, txtDuration, txtEffectiveAnnualInterest,
          txtGracePeriod, txtGracePeriodTitle, txtLoanAmountValue, txtMonthlyPeriodTurnover,
          txtMonthlyPeriodTurnoverTitle, txtOrderCardCaseClickInfo, txtOrderCardCaseInfo,
          txtOrderCardCaseMoreInfo, txtTermsAndConditionFirst, txtTermsAndConditionSecond, binding);
    }
    // getResourceName gives the full package:type/entry form, e.g. <package>:id/btn_next when id
    // still holds R.id.btn_next, so the message names the view exactly.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view ends in this same NullPointerException type; only the message differs,
    // ending with the resource name built above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
