/*
 * Binds the views of the payment_view layout to typed fields, so callers can reach each child
 * without their own findViewById calls. A caller either inflates the layout through one of the
 * inflate methods or passes an already inflated root to bind. Both paths end in bind, which looks
 * up each of the 71 child ids in a fixed order and only then calls the private constructor. The
 * resulting object holds final references that never change, so it stays tied to that one view
 * tree. If any id is absent, no binding is built; a NullPointerException names the first missing
 * id instead.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.BlockedSelectionEditText;
import am.imwallet.android.view.Button;
import am.imwallet.android.view.RocketLineView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds one reference per required view of a single inflated payment_view tree. Instances come
 * only from bind, because the constructor is private, so every field is set from a view that was
 * actually found. The object belongs to that tree: inflating again yields a new binding with new
 * views, and the old one keeps pointing at the old tree.
 */
public final class PaymentViewBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout there. Every public field is a view found below
   * it, and getRoot hands it back so the caller can attach or show the whole tree.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field here, it is final and assigned once in the constructor. Callers may
   * change the view's state but cannot swap the reference, so a re-inflated layout needs a new
   * binding.
   */
  @NonNull
  public final RelativeLayout amountLay;

  /**
   * Both btn_action and btn_action_v2 are required lookups in bind. Both ids must be present in
   * the layout for bind to succeed, whichever button the caller goes on to use.
   */
  @NonNull
  public final AppCompatButton btnAction;

  @NonNull
  public final AppCompatButton btnActionV2;

  /**
   * Typed as the project's am.imwallet.android.view.Button, not android.widget.Button or
   * AppCompatButton, as is btnTipPercent. The view under that id must be that class, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Button btnTipAmount;

  @NonNull
  public final Button btnTipPercent;

  @NonNull
  public final LinearLayout chooseCommissionAccountTypeLay;

  @NonNull
  public final LinearLayout choosePaymentTypeLay;

  @NonNull
  public final LinearLayout chooseToAccountTypeLay;

  /**
   * Held only as View, so just base View methods such as setVisibility are available without a
   * cast. The same holds for paymentTypeDivider and toAccountDivider.
   */
  @NonNull
  public final View commissionAccountDivider;

  @NonNull
  public final LinearLayout commissionLay;

  @NonNull
  public final RelativeLayout currencyLay;

  /**
   * A Material TextInputLayout, looked up on its own. bind does not check how it relates to any
   * edit field in the tree.
   */
  @NonNull
  public final TextInputLayout debtAmountLay;

  @NonNull
  public final LinearLayout debtAmountParentLay;

  @NonNull
  public final LinearLayout exchangeRateLay;

  @NonNull
  public final ImageView imgCommisionAccountChooser;

  @NonNull
  public final ImageView imgCommissionAccountPaymentType;

  @NonNull
  public final ImageView imgPaymantInfoIcon;

  @NonNull
  public final ImageView imgPaymentType;

  @NonNull
  public final ImageView imgToAccountChooser;

  @NonNull
  public final ImageView imgToAccountPaymentType;

  @NonNull
  public final LinearLayout layCommisionStepRatingInfo;

  @NonNull
  public final LinearLayout layInfo;

  @NonNull
  public final RelativeLayout notesLay;

  @NonNull
  public final LinearLayout paymentChooserLay;

  @NonNull
  public final LinearLayout paymentDetailsParentLay;

  @NonNull
  public final View paymentTypeDivider;

  @NonNull
  public final LinearLayout rocketLineLay;

  /**
   * Typed as the project's RocketLineView, so the layout must inflate that custom class under
   * rocket_line_view.
   */
  @NonNull
  public final RocketLineView rocketLineView;

  @NonNull
  public final LinearLayout serviceLay;

  /**
   * bind only finds this RecyclerView. Any adapter it shows must be attached by the caller, since
   * nothing in this class sets one.
   */
  @NonNull
  public final RecyclerView suggestNotesRecyclerView;

  @NonNull
  public final RelativeLayout tip10PercentLay;

  @NonNull
  public final RelativeLayout tip15PercentLay;

  @NonNull
  public final RelativeLayout tip5PercentLay;

  @NonNull
  public final RelativeLayout tipAmountLay;

  @NonNull
  public final LinearLayout tipOptionsLay;

  @NonNull
  public final RelativeLayout tipTypesLay;

  @NonNull
  public final LinearLayout tipsMainLay;

  @NonNull
  public final View toAccountDivider;

  @NonNull
  public final LinearLayout totalDueLay;

  @NonNull
  public final LinearLayout totalLay;

  @NonNull
  public final LinearLayout transferCommissionLay;

  @NonNull
  public final LinearLayout transferToAccountLay;

  @NonNull
  public final AppCompatTextView txtBalance;

  @NonNull
  public final AppCompatTextView txtCommissionAccountBalance;

  @NonNull
  public final AppCompatTextView txtCommissionAccountChooserTitle;

  @NonNull
  public final AppCompatTextView txtCommissionAccountPaymentType;

  @NonNull
  public final AppCompatTextView txtCurrency;

  /**
   * Typed as the project's BlockedSelectionEditText rather than AppCompatEditText, as is
   * txtServiceAmount. A plainer class under that id makes bind throw ClassCastException.
   */
  @NonNull
  public final BlockedSelectionEditText txtDebtAmount;

  @NonNull
  public final AppCompatTextView txtDebtAmountCurrency;

  @NonNull
  public final AppCompatTextView txtDebtCommission;

  @NonNull
  public final AppCompatTextView txtDefaultLabel;

  @NonNull
  public final AppCompatTextView txtDueText;

  @NonNull
  public final AppCompatTextView txtExchangeRate;

  @NonNull
  public final AppCompatTextView txtInfoNotes;

  @NonNull
  public final AppCompatTextView txtPaymentChooserTitle;

  /**
   * A plain TextView, unlike most text fields here, which are AppCompatTextView. The same holds
   * for txtStepRatingCommissionInfo, so code must not assume AppCompatTextView methods on these
   * two.
   */
  @NonNull
  public final TextView txtPaymentInfo;

  /**
   * An AppCompatEditText, like txtTip. These are the two editable fields that are not
   * BlockedSelectionEditText.
   */
  @NonNull
  public final AppCompatEditText txtPaymentNotes;

  @NonNull
  public final AppCompatTextView txtPaymentType;

  @NonNull
  public final BlockedSelectionEditText txtServiceAmount;

  @NonNull
  public final AppCompatTextView txtServicesCommission;

  @NonNull
  public final TextView txtStepRatingCommissionInfo;

  @NonNull
  public final AppCompatEditText txtTip;

  @NonNull
  public final AppCompatTextView txtTip10;

  @NonNull
  public final AppCompatTextView txtTip15;

  @NonNull
  public final AppCompatTextView txtTip5;

  @NonNull
  public final AppCompatTextView txtTipCurrency;

  @NonNull
  public final AppCompatTextView txtToAccountBalance;

  @NonNull
  public final AppCompatTextView txtToAccountChooserTitle;

  @NonNull
  public final AppCompatTextView txtToAccountPaymentType;

  @NonNull
  public final AppCompatTextView txtTotalDue;

  @NonNull
  public final AppCompatTextView txtTotalMoney;

  private PaymentViewBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout amountLay,
      @NonNull AppCompatButton btnAction, @NonNull AppCompatButton btnActionV2,
      @NonNull Button btnTipAmount, @NonNull Button btnTipPercent,
      @NonNull LinearLayout chooseCommissionAccountTypeLay,
      @NonNull LinearLayout choosePaymentTypeLay, @NonNull LinearLayout chooseToAccountTypeLay,
      @NonNull View commissionAccountDivider, @NonNull LinearLayout commissionLay,
      @NonNull RelativeLayout currencyLay, @NonNull TextInputLayout debtAmountLay,
      @NonNull LinearLayout debtAmountParentLay, @NonNull LinearLayout exchangeRateLay,
      @NonNull ImageView imgCommisionAccountChooser,
      @NonNull ImageView imgCommissionAccountPaymentType, @NonNull ImageView imgPaymantInfoIcon,
      @NonNull ImageView imgPaymentType, @NonNull ImageView imgToAccountChooser,
      @NonNull ImageView imgToAccountPaymentType, @NonNull LinearLayout layCommisionStepRatingInfo,
      @NonNull LinearLayout layInfo, @NonNull RelativeLayout notesLay,
      @NonNull LinearLayout paymentChooserLay, @NonNull LinearLayout paymentDetailsParentLay,
      @NonNull View paymentTypeDivider, @NonNull LinearLayout rocketLineLay,
      @NonNull RocketLineView rocketLineView, @NonNull LinearLayout serviceLay,
      @NonNull RecyclerView suggestNotesRecyclerView, @NonNull RelativeLayout tip10PercentLay,
      @NonNull RelativeLayout tip15PercentLay, @NonNull RelativeLayout tip5PercentLay,
      @NonNull RelativeLayout tipAmountLay, @NonNull LinearLayout tipOptionsLay,
      @NonNull RelativeLayout tipTypesLay, @NonNull LinearLayout tipsMainLay,
      @NonNull View toAccountDivider, @NonNull LinearLayout totalDueLay,
      @NonNull LinearLayout totalLay, @NonNull LinearLayout transferCommissionLay,
      @NonNull LinearLayout transferToAccountLay, @NonNull AppCompatTextView txtBalance,
      @NonNull AppCompatTextView txtCommissionAccountBalance,
      @NonNull AppCompatTextView txtCommissionAccountChooserTitle,
      @NonNull AppCompatTextView txtCommissionAccountPaymentType,
      @NonNull AppCompatTextView txtCurrency, @NonNull BlockedSelectionEditText txtDebtAmount,
      @NonNull AppCompatTextView txtDebtAmountCurrency, @NonNull AppCompatTextView txtDebtCommission,
      @NonNull AppCompatTextView txtDefaultLabel, @NonNull AppCompatTextView txtDueText,
      @NonNull AppCompatTextView txtExchangeRate, @NonNull AppCompatTextView txtInfoNotes,
      @NonNull AppCompatTextView txtPaymentChooserTitle, @NonNull TextView txtPaymentInfo,
      @NonNull AppCompatEditText txtPaymentNotes, @NonNull AppCompatTextView txtPaymentType,
      @NonNull BlockedSelectionEditText txtServiceAmount,
      @NonNull AppCompatTextView txtServicesCommission, @NonNull TextView txtStepRatingCommissionInfo,
      @NonNull AppCompatEditText txtTip, @NonNull AppCompatTextView txtTip10,
      @NonNull AppCompatTextView txtTip15, @NonNull AppCompatTextView txtTip5,
      @NonNull AppCompatTextView txtTipCurrency, @NonNull AppCompatTextView txtToAccountBalance,
      @NonNull AppCompatTextView txtToAccountChooserTitle,
      @NonNull AppCompatTextView txtToAccountPaymentType, @NonNull AppCompatTextView txtTotalDue,
      @NonNull AppCompatTextView txtTotalMoney) {
    // Plain assignments in parameter order. rootView comes first and is the only private field.
    this.rootView = rootView;
    this.amountLay = amountLay;
    this.btnAction = btnAction;
    this.btnActionV2 = btnActionV2;
    this.btnTipAmount = btnTipAmount;
    this.btnTipPercent = btnTipPercent;
    this.chooseCommissionAccountTypeLay = chooseCommissionAccountTypeLay;
    this.choosePaymentTypeLay = choosePaymentTypeLay;
    this.chooseToAccountTypeLay = chooseToAccountTypeLay;
    this.commissionAccountDivider = commissionAccountDivider;
    this.commissionLay = commissionLay;
    this.currencyLay = currencyLay;
    this.debtAmountLay = debtAmountLay;
    this.debtAmountParentLay = debtAmountParentLay;
    this.exchangeRateLay = exchangeRateLay;
    this.imgCommisionAccountChooser = imgCommisionAccountChooser;
    this.imgCommissionAccountPaymentType = imgCommissionAccountPaymentType;
    this.imgPaymantInfoIcon = imgPaymantInfoIcon;
    this.imgPaymentType = imgPaymentType;
    this.imgToAccountChooser = imgToAccountChooser;
    this.imgToAccountPaymentType = imgToAccountPaymentType;
    this.layCommisionStepRatingInfo = layCommisionStepRatingInfo;
    this.layInfo = layInfo;
    this.notesLay = notesLay;
    this.paymentChooserLay = paymentChooserLay;
    this.paymentDetailsParentLay = paymentDetailsParentLay;
    this.paymentTypeDivider = paymentTypeDivider;
    this.rocketLineLay = rocketLineLay;
    this.rocketLineView = rocketLineView;
    this.serviceLay = serviceLay;
    this.suggestNotesRecyclerView = suggestNotesRecyclerView;
    this.tip10PercentLay = tip10PercentLay;
    this.tip15PercentLay = tip15PercentLay;
    this.tip5PercentLay = tip5PercentLay;
    this.tipAmountLay = tipAmountLay;
    this.tipOptionsLay = tipOptionsLay;
    this.tipTypesLay = tipTypesLay;
    this.tipsMainLay = tipsMainLay;
    this.toAccountDivider = toAccountDivider;
    this.totalDueLay = totalDueLay;
    this.totalLay = totalLay;
    this.transferCommissionLay = transferCommissionLay;
    this.transferToAccountLay = transferToAccountLay;
    this.txtBalance = txtBalance;
    this.txtCommissionAccountBalance = txtCommissionAccountBalance;
    this.txtCommissionAccountChooserTitle = txtCommissionAccountChooserTitle;
    this.txtCommissionAccountPaymentType = txtCommissionAccountPaymentType;
    this.txtCurrency = txtCurrency;
    this.txtDebtAmount = txtDebtAmount;
    this.txtDebtAmountCurrency = txtDebtAmountCurrency;
    this.txtDebtCommission = txtDebtCommission;
    this.txtDefaultLabel = txtDefaultLabel;
    this.txtDueText = txtDueText;
    this.txtExchangeRate = txtExchangeRate;
    this.txtInfoNotes = txtInfoNotes;
    this.txtPaymentChooserTitle = txtPaymentChooserTitle;
    this.txtPaymentInfo = txtPaymentInfo;
    this.txtPaymentNotes = txtPaymentNotes;
    this.txtPaymentType = txtPaymentType;
    this.txtServiceAmount = txtServiceAmount;
    this.txtServicesCommission = txtServicesCommission;
    this.txtStepRatingCommissionInfo = txtStepRatingCommissionInfo;
    this.txtTip = txtTip;
    this.txtTip10 = txtTip10;
    this.txtTip15 = txtTip15;
    this.txtTip5 = txtTip5;
    this.txtTipCurrency = txtTipCurrency;
    this.txtToAccountBalance = txtToAccountBalance;
    this.txtToAccountChooserTitle = txtToAccountChooserTitle;
    this.txtToAccountPaymentType = txtToAccountPaymentType;
    this.txtTotalDue = txtTotalDue;
    this.txtTotalMoney = txtTotalMoney;
  }

  /**
   * Meets ViewBinding.getRoot with the narrower LinearLayout type, which Java allows as a
   * covariant return. It returns the same object given to bind, so in the inflate path it is the
   * layout's top view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Short form for callers that will place the returned root themselves.
   */
  @NonNull
  public static PaymentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has nothing to build LayoutParams from, so the root's
    // layout_ attributes are not applied until the view is added with params of its own.
    // attachToParent is false, so the null parent is never used for addView.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates payment_view and binds it. When attachToParent is true, parent must be non-null,
   * because addView is then called on it and a null parent throws NullPointerException there.
   */
  @NonNull
  public static PaymentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when the caller asked to attach. With true, LayoutInflater returns the
    // parent rather than the layout's own root, and bind needs that root. The parent is still
    // passed so the root gets LayoutParams of the parent's type.
    View root = inflater.inflate(R.layout.payment_view, parent, false);
    // Attaching by hand keeps root as the layout's top view while still adding it to parent.
    // addView runs before bind, so if bind then throws, the root is already a child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Hands all lookups to bind, so both inflate forms share its checks and its exception.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the payment_view ids, not only one returned by inflate.
   * rootView must itself be a LinearLayout. Otherwise the cast when the binding is built throws
   * ClassCastException, and that happens only after every lookup has passed.
   */
  @NonNull
  public static PaymentViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The labeled block replaces a chain of nested ifs. Each lookup sets id before searching, so a
    // break leaves id holding exactly the id that failed, and the code after the block reads it.
    // The only way out of the block other than a break is the return, reached when all 71 lookups
    // are non-null.
    missingId: {
      // Lookups run in the same order as the fields, sorted by name. The first absent id ends the
      // search, so when several are missing, only the earliest in this order is reported.
      id = R.id.amount_lay;
      // findChildViewById returns null when no view under rootView carries the id. Its result type
      // is inferred from the assignment, so a view of another class under this id throws
      // ClassCastException here instead of reaching the null check.
      RelativeLayout amountLay = ViewBindings.findChildViewById(rootView, id);
      if (amountLay == null) {
        break missingId;
      }

      id = R.id.btn_action;
      AppCompatButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      // Worked case: if the layout lacks btn_action_v2, the first two lookups return views and id
      // becomes R.id.btn_action_v2. This lookup returns null, and the break skips the constructor
      // call. The message after the block then names btn_action_v2, and later ids are never
      // searched.
      id = R.id.btn_action_v2;
      AppCompatButton btnActionV2 = ViewBindings.findChildViewById(rootView, id);
      if (btnActionV2 == null) {
        break missingId;
      }

      id = R.id.btn_tip_amount;
      Button btnTipAmount = ViewBindings.findChildViewById(rootView, id);
      if (btnTipAmount == null) {
        break missingId;
      }

      id = R.id.btn_tip_percent;
      Button btnTipPercent = ViewBindings.findChildViewById(rootView, id);
      if (btnTipPercent == null) {
        break missingId;
      }

      id = R.id.choose_commission_account_type_lay;
      LinearLayout chooseCommissionAccountTypeLay = ViewBindings.findChildViewById(rootView, id);
      if (chooseCommissionAccountTypeLay == null) {
        break missingId;
      }

      id = R.id.choose_payment_type_lay;
      LinearLayout choosePaymentTypeLay = ViewBindings.findChildViewById(rootView, id);
      if (choosePaymentTypeLay == null) {
        break missingId;
      }

      id = R.id.choose_to_account_type_lay;
      LinearLayout chooseToAccountTypeLay = ViewBindings.findChildViewById(rootView, id);
      if (chooseToAccountTypeLay == null) {
        break missingId;
      }

      id = R.id.commission_account_divider;
      View commissionAccountDivider = ViewBindings.findChildViewById(rootView, id);
      if (commissionAccountDivider == null) {
        break missingId;
      }

      id = R.id.commission_lay;
      LinearLayout commissionLay = ViewBindings.findChildViewById(rootView, id);
      if (commissionLay == null) {
        break missingId;
      }

      id = R.id.currency_lay;
      RelativeLayout currencyLay = ViewBindings.findChildViewById(rootView, id);
      if (currencyLay == null) {
        break missingId;
      }

      id = R.id.debt_amount_lay;
      TextInputLayout debtAmountLay = ViewBindings.findChildViewById(rootView, id);
      if (debtAmountLay == null) {
        break missingId;
      }

      id = R.id.debt_amount_parent_lay;
      LinearLayout debtAmountParentLay = ViewBindings.findChildViewById(rootView, id);
      if (debtAmountParentLay == null) {
        break missingId;
      }

      id = R.id.exchange_rate_lay;
      LinearLayout exchangeRateLay = ViewBindings.findChildViewById(rootView, id);
      if (exchangeRateLay == null) {
        break missingId;
      }

      id = R.id.img_commision_account_chooser;
      ImageView imgCommisionAccountChooser = ViewBindings.findChildViewById(rootView, id);
      if (imgCommisionAccountChooser == null) {
        break missingId;
      }

      id = R.id.img_commission_account_payment_type;
      ImageView imgCommissionAccountPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (imgCommissionAccountPaymentType == null) {
        break missingId;
      }

      id = R.id.img_paymant_info_icon;
      ImageView imgPaymantInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgPaymantInfoIcon == null) {
        break missingId;
      }

      id = R.id.img_payment_type;
      ImageView imgPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (imgPaymentType == null) {
        break missingId;
      }

      id = R.id.img_to_account_chooser;
      ImageView imgToAccountChooser = ViewBindings.findChildViewById(rootView, id);
      if (imgToAccountChooser == null) {
        break missingId;
      }

      id = R.id.img_to_account_payment_type;
      ImageView imgToAccountPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (imgToAccountPaymentType == null) {
        break missingId;
      }

      id = R.id.lay_commision_step_rating_info;
      LinearLayout layCommisionStepRatingInfo = ViewBindings.findChildViewById(rootView, id);
      if (layCommisionStepRatingInfo == null) {
        break missingId;
      }

      id = R.id.lay_info;
      LinearLayout layInfo = ViewBindings.findChildViewById(rootView, id);
      if (layInfo == null) {
        break missingId;
      }

      id = R.id.notes_lay;
      RelativeLayout notesLay = ViewBindings.findChildViewById(rootView, id);
      if (notesLay == null) {
        break missingId;
      }

      id = R.id.payment_chooser_lay;
      LinearLayout paymentChooserLay = ViewBindings.findChildViewById(rootView, id);
      if (paymentChooserLay == null) {
        break missingId;
      }

      id = R.id.payment_details_parent_lay;
      LinearLayout paymentDetailsParentLay = ViewBindings.findChildViewById(rootView, id);
      if (paymentDetailsParentLay == null) {
        break missingId;
      }

      id = R.id.payment_type_divider;
      View paymentTypeDivider = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeDivider == null) {
        break missingId;
      }

      id = R.id.rocket_line_lay;
      LinearLayout rocketLineLay = ViewBindings.findChildViewById(rootView, id);
      if (rocketLineLay == null) {
        break missingId;
      }

      // Custom view constructors run while the layout is inflated, which precedes bind. Any
      // failure inside RocketLineView itself therefore surfaces from LayoutInflater, not from this
      // lookup.
      id = R.id.rocket_line_view;
      RocketLineView rocketLineView = ViewBindings.findChildViewById(rootView, id);
      if (rocketLineView == null) {
        break missingId;
      }

      id = R.id.service_lay;
      LinearLayout serviceLay = ViewBindings.findChildViewById(rootView, id);
      if (serviceLay == null) {
        break missingId;
      }

      id = R.id.suggest_notes_recycler_view;
      RecyclerView suggestNotesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (suggestNotesRecyclerView == null) {
        break missingId;
      }

      id = R.id.tip_10_percent_lay;
      RelativeLayout tip10PercentLay = ViewBindings.findChildViewById(rootView, id);
      if (tip10PercentLay == null) {
        break missingId;
      }

      id = R.id.tip_15_percent_lay;
      RelativeLayout tip15PercentLay = ViewBindings.findChildViewById(rootView, id);
      if (tip15PercentLay == null) {
        break missingId;
      }

      id = R.id.tip_5_percent_lay;
      RelativeLayout tip5PercentLay = ViewBindings.findChildViewById(rootView, id);
      if (tip5PercentLay == null) {
        break missingId;
      }

      id = R.id.tip_amount_lay;
      RelativeLayout tipAmountLay = ViewBindings.findChildViewById(rootView, id);
      if (tipAmountLay == null) {
        break missingId;
      }

      id = R.id.tip_options_lay;
      LinearLayout tipOptionsLay = ViewBindings.findChildViewById(rootView, id);
      if (tipOptionsLay == null) {
        break missingId;
      }

      id = R.id.tip_types_lay;
      RelativeLayout tipTypesLay = ViewBindings.findChildViewById(rootView, id);
      if (tipTypesLay == null) {
        break missingId;
      }

      id = R.id.tips_main_lay;
      LinearLayout tipsMainLay = ViewBindings.findChildViewById(rootView, id);
      if (tipsMainLay == null) {
        break missingId;
      }

      id = R.id.to_account_divider;
      View toAccountDivider = ViewBindings.findChildViewById(rootView, id);
      if (toAccountDivider == null) {
        break missingId;
      }

      id = R.id.total_due_lay;
      LinearLayout totalDueLay = ViewBindings.findChildViewById(rootView, id);
      if (totalDueLay == null) {
        break missingId;
      }

      id = R.id.total_lay;
      LinearLayout totalLay = ViewBindings.findChildViewById(rootView, id);
      if (totalLay == null) {
        break missingId;
      }

      id = R.id.transfer_commission_lay;
      LinearLayout transferCommissionLay = ViewBindings.findChildViewById(rootView, id);
      if (transferCommissionLay == null) {
        break missingId;
      }

      id = R.id.transfer_to_account_lay;
      LinearLayout transferToAccountLay = ViewBindings.findChildViewById(rootView, id);
      if (transferToAccountLay == null) {
        break missingId;
      }

      id = R.id.txt_balance;
      AppCompatTextView txtBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtBalance == null) {
        break missingId;
      }

      id = R.id.txt_commission_account_balance;
      AppCompatTextView txtCommissionAccountBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtCommissionAccountBalance == null) {
        break missingId;
      }

      id = R.id.txt_commission_account_chooser_title;
      AppCompatTextView txtCommissionAccountChooserTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtCommissionAccountChooserTitle == null) {
        break missingId;
      }

      id = R.id.txt_commission_account_payment_type;
      AppCompatTextView txtCommissionAccountPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (txtCommissionAccountPaymentType == null) {
        break missingId;
      }

      id = R.id.txt_currency;
      AppCompatTextView txtCurrency = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrency == null) {
        break missingId;
      }

      id = R.id.txt_debt_amount;
      BlockedSelectionEditText txtDebtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtDebtAmount == null) {
        break missingId;
      }

      id = R.id.txt_debt_amount_currency;
      AppCompatTextView txtDebtAmountCurrency = ViewBindings.findChildViewById(rootView, id);
      if (txtDebtAmountCurrency == null) {
        break missingId;
      }

      id = R.id.txt_debt_commission;
      AppCompatTextView txtDebtCommission = ViewBindings.findChildViewById(rootView, id);
      if (txtDebtCommission == null) {
        break missingId;
      }

      id = R.id.txt_default_label;
      AppCompatTextView txtDefaultLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtDefaultLabel == null) {
        break missingId;
      }

      id = R.id.txt_due_text;
      AppCompatTextView txtDueText = ViewBindings.findChildViewById(rootView, id);
      if (txtDueText == null) {
        break missingId;
      }

      id = R.id.txt_exchange_rate;
      AppCompatTextView txtExchangeRate = ViewBindings.findChildViewById(rootView, id);
      if (txtExchangeRate == null) {
        break missingId;
      }

      id = R.id.txt_info_notes;
      AppCompatTextView txtInfoNotes = ViewBindings.findChildViewById(rootView, id);
      if (txtInfoNotes == null) {
        break missingId;
      }

      id = R.id.txt_payment_chooser_title;
      AppCompatTextView txtPaymentChooserTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtPaymentChooserTitle == null) {
        break missingId;
      }

      id = R.id.txt_payment_info;
      TextView txtPaymentInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtPaymentInfo == null) {
        break missingId;
      }

      id = R.id.txt_payment_notes;
      AppCompatEditText txtPaymentNotes = ViewBindings.findChildViewById(rootView, id);
      if (txtPaymentNotes == null) {
        break missingId;
      }

      id = R.id.txt_payment_type;
      AppCompatTextView txtPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (txtPaymentType == null) {
        break missingId;
      }

      id = R.id.txt_service_amount;
      BlockedSelectionEditText txtServiceAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtServiceAmount == null) {
        break missingId;
      }

      id = R.id.txt_services_commission;
      AppCompatTextView txtServicesCommission = ViewBindings.findChildViewById(rootView, id);
      if (txtServicesCommission == null) {
        break missingId;
      }

      id = R.id.txt_step_rating_commission_info;
      TextView txtStepRatingCommissionInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtStepRatingCommissionInfo == null) {
        break missingId;
      }

      id = R.id.txt_tip;
      AppCompatEditText txtTip = ViewBindings.findChildViewById(rootView, id);
      if (txtTip == null) {
        break missingId;
      }

      id = R.id.txt_tip_10;
      AppCompatTextView txtTip10 = ViewBindings.findChildViewById(rootView, id);
      if (txtTip10 == null) {
        break missingId;
      }

      id = R.id.txt_tip_15;
      AppCompatTextView txtTip15 = ViewBindings.findChildViewById(rootView, id);
      if (txtTip15 == null) {
        break missingId;
      }

      id = R.id.txt_tip_5;
      AppCompatTextView txtTip5 = ViewBindings.findChildViewById(rootView, id);
      if (txtTip5 == null) {
        break missingId;
      }

      id = R.id.txt_tip_currency;
      AppCompatTextView txtTipCurrency = ViewBindings.findChildViewById(rootView, id);
      if (txtTipCurrency == null) {
        break missingId;
      }

      id = R.id.txt_to_account_balance;
      AppCompatTextView txtToAccountBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtToAccountBalance == null) {
        break missingId;
      }

      id = R.id.txt_to_account_chooser_title;
      AppCompatTextView txtToAccountChooserTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtToAccountChooserTitle == null) {
        break missingId;
      }

      id = R.id.txt_to_account_payment_type;
      AppCompatTextView txtToAccountPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (txtToAccountPaymentType == null) {
        break missingId;
      }

      id = R.id.txt_total_due;
      AppCompatTextView txtTotalDue = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalDue == null) {
        break missingId;
      }

      // Last lookup. Once it passes, every local above is known to be non-null, which is what
      // makes the constructor's @NonNull parameters hold.
      id = R.id.txt_total_money;
      AppCompatTextView txtTotalMoney = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalMoney == null) {
        break missingId;
      }

      // The cast is the only check on rootView's own type. Arguments must match the constructor's
      // parameter order. Many of them share AppCompatTextView or LinearLayout, so a swapped pair
      // would compile and bind views to the wrong fields.
      return new PaymentViewBinding((LinearLayout) rootView, amountLay, btnAction, btnActionV2,
          btnTipAmount, btnTipPercent, chooseCommissionAccountTypeLay, choosePaymentTypeLay,
          chooseToAccountTypeLay, commissionAccountDivider, commissionLay, currencyLay,
          debtAmountLay, debtAmountParentLay, exchangeRateLay, imgCommisionAccountChooser,
          imgCommissionAccountPaymentType, imgPaymantInfoIcon, imgPaymentType, imgToAccountChooser,
          imgToAccountPaymentType, layCommisionStepRatingInfo, layInfo, notesLay, paymentChooserLay,
          paymentDetailsParentLay, paymentTypeDivider, rocketLineLay, rocketLineView, serviceLay,
          suggestNotesRecyclerView, tip10PercentLay, tip15PercentLay, tip5PercentLay, tipAmountLay,
          tipOptionsLay, tipTypesLay, tipsMainLay, toAccountDivider, totalDueLay, totalLay,
          transferCommissionLay, transferToAccountLay, txtBalance, txtCommissionAccountBalance,
          txtCommissionAccountChooserTitle, txtCommissionAccountPaymentType, txtCurrency,
          txtDebtAmount, txtDebtAmountCurrency, txtDebtCommission, txtDefaultLabel, txtDueText,
          txtExchangeRate, txtInfoNotes, txtPaymentChooserTitle, txtPaymentInfo, txtPaymentNotes,
          txtPaymentType, txtServiceAmount, txtServicesCommission, txtStepRatingCommissionInfo,
          txtTip, txtTip10, txtTip15, txtTip5, txtTipCurrency, txtToAccountBalance,
          txtToAccountChooserTitle, txtToAccountPaymentType, txtTotalDue, txtTotalMoney);
    }
    // Reached only by a break, with id holding the failed lookup. getResourceName turns it into
    // the package:type/entry form, ending for example in id/btn_action_v2, so the message shows
    // the layout id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned, because the constructor never ran on this path. The
    // message carries the resource name, so the error points at the layout id that must be
    // present.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
