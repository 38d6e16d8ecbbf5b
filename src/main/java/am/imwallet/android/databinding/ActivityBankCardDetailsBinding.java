/*
 * Gives typed, final references to the views of the activity_bank_card_details layout, so screen
 * code can reach each widget without its own lookups. A caller gets an instance only through
 * inflate or bind. inflate builds the view tree from the layout and passes its root to bind. bind
 * looks up every listed child by id, wraps two included sub-layouts in their own binding objects,
 * and passes all results to the private constructor. If any id is absent, bind stops at the first
 * missing one and throws, so a binding that is returned has every field filled.
 */
package am.imwallet.android.databinding;

import am.idram.library.databinding.LoaderViewBinding;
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances are built only through the private constructor, which only bind calls, and all fields
 * are final. Once a binding exists, its view references never change; re-inflating the layout
 * needs a new binding.
 */
public final class ActivityBankCardDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AddToGooglepayButtonBinding addToGooglePayButton;

  @NonNull
  public final RecyclerView bankCardRecycleView;

  @NonNull
  public final ImageView blockCardArrowImg;

  @NonNull
  public final ImageView blockCardArrowImgSecond;

  @NonNull
  public final CheckBox boxConfirmDelivery;

  /**
   * The declared type is the app's own am.imwallet.android.view.Button, not android.widget.Button.
   * Because the generic lookup result is cast when it is assigned, a layout that declares a
   * different class under btn_activate fails in bind with ClassCastException.
   */
  @NonNull
  public final Button btnActivate;

  /**
   * Despite the name, this is held as an ImageView, so only ImageView and View methods are
   * available on it without a cast.
   */
  @NonNull
  public final ImageView btnBack;

  /**
   * This uses the same app-specific Button class as btnActivate, with the same ClassCastException
   * rule if the layout's element type differs.
   */
  @NonNull
  public final Button btnPayOrTransfer;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView imgCardDetail;

  @NonNull
  public final ImageView imgCreditLine;

  @NonNull
  public final ImageView imgDebt;

  @NonNull
  public final ImageView imgPlus;

  @NonNull
  public final ImageView imgTopup;

  @NonNull
  public final LinearLayout layAccountNumber;

  @NonNull
  public final LinearLayout layAddToGooglePay;

  @NonNull
  public final LinearLayout layAlias;

  @NonNull
  public final RelativeLayout layApplyCreditLine;

  @NonNull
  public final LinearLayout layAvailableBalance;

  /**
   * This and layBlockUnblockCardSecond are separate views with separate ids, and both are
   * required. Nothing in this binding chooses which one is shown; visibility is left to the
   * caller.
   */
  @NonNull
  public final RelativeLayout layBlockUnblockCard;

  @NonNull
  public final RelativeLayout layBlockUnblockCardSecond;

  @NonNull
  public final RelativeLayout layCardDetails;

  @NonNull
  public final LinearLayout layCardTypeFirst;

  @NonNull
  public final LinearLayout layCardTypeSecond;

  @NonNull
  public final LinearLayout layCashoutAtm;

  @NonNull
  public final LinearLayout layCashoutBankBranch;

  @NonNull
  public final LinearLayout layConfirmAgreement;

  @NonNull
  public final LinearLayout layInterestRate;

  @NonNull
  public final LinearLayout layMain;

  @NonNull
  public final RelativeLayout layPaymentTerm;

  @NonNull
  public final RelativeLayout layRequisites;

  @NonNull
  public final LinearLayout layStatusActivate;

  /**
   * The First and Second variants, here and in layCardType and txtTransactionHistory, are bound
   * independently. Updating one does not touch the other.
   */
  @NonNull
  public final RelativeLayout layTransactionHistoryFirst;

  @NonNull
  public final RelativeLayout layTransactionHistorySecond;

  @NonNull
  public final RelativeLayout layUsedCreditLine;

  @NonNull
  public final LoaderViewBinding progressBar;

  @NonNull
  public final AppCompatTextView txtAccountBalance;

  @NonNull
  public final AppCompatTextView txtAccountBalanceValue;

  @NonNull
  public final AppCompatTextView txtAccountCategoryName;

  @NonNull
  public final AppCompatTextView txtAccountNumber;

  @NonNull
  public final AppCompatTextView txtAccountNumberValue;

  @NonNull
  public final AppCompatTextView txtAnnualInterest;

  @NonNull
  public final AppCompatTextView txtAnnualInterestValue;

  @NonNull
  public final AppCompatTextView txtAvailableBalance;

  @NonNull
  public final AppCompatTextView txtAvailableBalanceValue;

  @NonNull
  public final AppCompatTextView txtBlockUnblockCard;

  @NonNull
  public final AppCompatTextView txtBlockUnblockCardSecond;

  @NonNull
  public final AppCompatTextView txtCardDetails;

  @NonNull
  public final AppCompatTextView txtCashout;

  @NonNull
  public final AppCompatTextView txtCashoutAtm;

  @NonNull
  public final AppCompatTextView txtCashoutAtmValue;

  @NonNull
  public final AppCompatTextView txtCashoutValue;

  @NonNull
  public final AppCompatTextView txtCreditLine;

  @NonNull
  public final AppCompatTextView txtCreditLineValue;

  @NonNull
  public final AppCompatTextView txtDebt;

  @NonNull
  public final AppCompatTextView txtDebtValue;

  @NonNull
  public final AppCompatTextView txtIdbankAlias;

  @NonNull
  public final AppCompatTextView txtIdbankAliasValue;

  @NonNull
  public final AppCompatTextView txtPaymentTerm;

  @NonNull
  public final AppCompatTextView txtPaymentTermValue;

  @NonNull
  public final AppCompatTextView txtRequisites;

  @NonNull
  public final AppCompatTextView txtStatusActivateInfo;

  @NonNull
  public final AppCompatTextView txtTitle;

  @NonNull
  public final AppCompatTextView txtTransactionHistoryFirst;

  @NonNull
  public final AppCompatTextView txtTransactionHistorySecond;

  @NonNull
  public final AppCompatTextView txtUsedCreditLine;

  @NonNull
  public final AppCompatTextView txtUsedCreditLineValue;

  /**
   * The parameters are positional, and many have the same type. Swapping two AppCompatTextView or
   * LinearLayout arguments in the call from bind would compile, yet wire fields to the wrong
   * views, so parameter order must match the call exactly. No argument is checked here, because
   * bind only calls this after every lookup has returned non-null.
   */
  private ActivityBankCardDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull AddToGooglepayButtonBinding addToGooglePayButton,
      @NonNull RecyclerView bankCardRecycleView, @NonNull ImageView blockCardArrowImg,
      @NonNull ImageView blockCardArrowImgSecond, @NonNull CheckBox boxConfirmDelivery,
      @NonNull Button btnActivate, @NonNull ImageView btnBack, @NonNull Button btnPayOrTransfer,
      @NonNull FrameLayout frameContainer, @NonNull ImageView imgCardDetail,
      @NonNull ImageView imgCreditLine, @NonNull ImageView imgDebt, @NonNull ImageView imgPlus,
      @NonNull ImageView imgTopup, @NonNull LinearLayout layAccountNumber,
      @NonNull LinearLayout layAddToGooglePay, @NonNull LinearLayout layAlias,
      @NonNull RelativeLayout layApplyCreditLine, @NonNull LinearLayout layAvailableBalance,
      @NonNull RelativeLayout layBlockUnblockCard,
      @NonNull RelativeLayout layBlockUnblockCardSecond, @NonNull RelativeLayout layCardDetails,
      @NonNull LinearLayout layCardTypeFirst, @NonNull LinearLayout layCardTypeSecond,
      @NonNull LinearLayout layCashoutAtm, @NonNull LinearLayout layCashoutBankBranch,
      @NonNull LinearLayout layConfirmAgreement, @NonNull LinearLayout layInterestRate,
      @NonNull LinearLayout layMain, @NonNull RelativeLayout layPaymentTerm,
      @NonNull RelativeLayout layRequisites, @NonNull LinearLayout layStatusActivate,
      @NonNull RelativeLayout layTransactionHistoryFirst,
      @NonNull RelativeLayout layTransactionHistorySecond,
      @NonNull RelativeLayout layUsedCreditLine, @NonNull LoaderViewBinding progressBar,
      @NonNull AppCompatTextView txtAccountBalance,
      @NonNull AppCompatTextView txtAccountBalanceValue,
      @NonNull AppCompatTextView txtAccountCategoryName, @NonNull AppCompatTextView txtAccountNumber,
      @NonNull AppCompatTextView txtAccountNumberValue, @NonNull AppCompatTextView txtAnnualInterest,
      @NonNull AppCompatTextView txtAnnualInterestValue,
      @NonNull AppCompatTextView txtAvailableBalance,
      @NonNull AppCompatTextView txtAvailableBalanceValue,
      @NonNull AppCompatTextView txtBlockUnblockCard,
      @NonNull AppCompatTextView txtBlockUnblockCardSecond,
      @NonNull AppCompatTextView txtCardDetails, @NonNull AppCompatTextView txtCashout,
      @NonNull AppCompatTextView txtCashoutAtm, @NonNull AppCompatTextView txtCashoutAtmValue,
      @NonNull AppCompatTextView txtCashoutValue, @NonNull AppCompatTextView txtCreditLine,
      @NonNull AppCompatTextView txtCreditLineValue, @NonNull AppCompatTextView txtDebt,
      @NonNull AppCompatTextView txtDebtValue, @NonNull AppCompatTextView txtIdbankAlias,
      @NonNull AppCompatTextView txtIdbankAliasValue, @NonNull AppCompatTextView txtPaymentTerm,
      @NonNull AppCompatTextView txtPaymentTermValue, @NonNull AppCompatTextView txtRequisites,
      @NonNull AppCompatTextView txtStatusActivateInfo, @NonNull AppCompatTextView txtTitle,
      @NonNull AppCompatTextView txtTransactionHistoryFirst,
      @NonNull AppCompatTextView txtTransactionHistorySecond, @NonNull AppCompatTextView txtUsedCreditLine,
      @NonNull AppCompatTextView txtUsedCreditLineValue) {
    // Each final field is assigned exactly once here. Java requires that, or the class does not
    // compile.
    this.rootView = rootView;
    this.addToGooglePayButton = addToGooglePayButton;
    this.bankCardRecycleView = bankCardRecycleView;
    this.blockCardArrowImg = blockCardArrowImg;
    this.blockCardArrowImgSecond = blockCardArrowImgSecond;
    this.boxConfirmDelivery = boxConfirmDelivery;
    this.btnActivate = btnActivate;
    this.btnBack = btnBack;
    this.btnPayOrTransfer = btnPayOrTransfer;
    this.frameContainer = frameContainer;
    this.imgCardDetail = imgCardDetail;
    this.imgCreditLine = imgCreditLine;
    this.imgDebt = imgDebt;
    this.imgPlus = imgPlus;
    this.imgTopup = imgTopup;
    this.layAccountNumber = layAccountNumber;
    this.layAddToGooglePay = layAddToGooglePay;
    this.layAlias = layAlias;
    this.layApplyCreditLine = layApplyCreditLine;
    this.layAvailableBalance = layAvailableBalance;
    this.layBlockUnblockCard = layBlockUnblockCard;
    this.layBlockUnblockCardSecond = layBlockUnblockCardSecond;
    this.layCardDetails = layCardDetails;
    this.layCardTypeFirst = layCardTypeFirst;
    this.layCardTypeSecond = layCardTypeSecond;
    this.layCashoutAtm = layCashoutAtm;
    this.layCashoutBankBranch = layCashoutBankBranch;
    this.layConfirmAgreement = layConfirmAgreement;
    this.layInterestRate = layInterestRate;
    this.layMain = layMain;
    this.layPaymentTerm = layPaymentTerm;
    this.layRequisites = layRequisites;
    this.layStatusActivate = layStatusActivate;
    this.layTransactionHistoryFirst = layTransactionHistoryFirst;
    this.layTransactionHistorySecond = layTransactionHistorySecond;
    this.layUsedCreditLine = layUsedCreditLine;
    this.progressBar = progressBar;
    this.txtAccountBalance = txtAccountBalance;
    this.txtAccountBalanceValue = txtAccountBalanceValue;
    this.txtAccountCategoryName = txtAccountCategoryName;
    this.txtAccountNumber = txtAccountNumber;
    this.txtAccountNumberValue = txtAccountNumberValue;
    this.txtAnnualInterest = txtAnnualInterest;
    this.txtAnnualInterestValue = txtAnnualInterestValue;
    this.txtAvailableBalance = txtAvailableBalance;
    this.txtAvailableBalanceValue = txtAvailableBalanceValue;
    this.txtBlockUnblockCard = txtBlockUnblockCard;
    this.txtBlockUnblockCardSecond = txtBlockUnblockCardSecond;
    this.txtCardDetails = txtCardDetails;
    this.txtCashout = txtCashout;
    this.txtCashoutAtm = txtCashoutAtm;
    this.txtCashoutAtmValue = txtCashoutAtmValue;
    this.txtCashoutValue = txtCashoutValue;
    this.txtCreditLine = txtCreditLine;
    this.txtCreditLineValue = txtCreditLineValue;
    this.txtDebt = txtDebt;
    this.txtDebtValue = txtDebtValue;
    this.txtIdbankAlias = txtIdbankAlias;
    this.txtIdbankAliasValue = txtIdbankAliasValue;
    this.txtPaymentTerm = txtPaymentTerm;
    this.txtPaymentTermValue = txtPaymentTermValue;
    this.txtRequisites = txtRequisites;
    this.txtStatusActivateInfo = txtStatusActivateInfo;
    this.txtTitle = txtTitle;
    this.txtTransactionHistoryFirst = txtTransactionHistoryFirst;
    this.txtTransactionHistorySecond = txtTransactionHistorySecond;
    this.txtUsedCreditLine = txtUsedCreditLine;
    this.txtUsedCreditLineValue = txtUsedCreditLineValue;
  }

  /**
   * This implements ViewBinding.getRoot. An activity typically passes the result to
   * setContentView. It is the same view that bind received, so it is also the view that inflate
   * may have added to a parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * This is the short form used when there is no parent yet. It passes a null parent and false, so
   * the inflated root gets no layout params from a container and is not attached anywhere. The
   * caller must place getRoot() on screen itself.
   */
  @NonNull
  public static ActivityBankCardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, or parent.addView throws
   * NullPointerException. A non-null parent with false still matters: the inflater uses it to
   * build layout params for the root without adding the root.
   */
  @NonNull
  public static ActivityBankCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here on purpose, even when attaching. LayoutInflater.inflate with
    // attachToRoot true returns the parent instead of the inflated view, and bind needs the
    // layout's own RelativeLayout root.
    View root = inflater.inflate(R.layout.activity_bank_card_details, parent, false);
    if (attachToParent) {
      // The view is added before bind runs. So if bind throws because a view is missing, the
      // inflated root has already been placed in parent.
      parent.addView(root);
    }
    // The binding is made from the freshly inflated root. Every lookup in bind therefore searches
    // only this layout's tree, not the parent's other children.
    return bind(root);
  }

  /**
   * bind can also be called directly on a view tree that was inflated elsewhere, for example with
   * setContentView(int). In that case the tree must contain every required id, and its root must
   * be a RelativeLayout. Lookups run in a fixed order, and the first failure decides the
   * exception.
   */
  @NonNull
  public static ActivityBankCardDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // missingId labels a plain block, not a loop. A break jumps to the first statement after the
    // block, the resource-name lookup and throw. The block's last statement is a return, so the
    // throw is reached only through a break.
    missingId: {
      id = R.id.add_to_google_pay_button;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself.
      // It returns null when no descendant has the id, and that null is what triggers the break.
      View addToGooglePayButton = ViewBindings.findChildViewById(rootView, id);
      if (addToGooglePayButton == null) {
        break missingId;
      }
      // The included layout gets its own binding as soon as its root is found, before the
      // remaining lookups. If a later lookup fails, this object is simply discarded.
      AddToGooglepayButtonBinding binding_addToGooglePayButton = AddToGooglepayButtonBinding.bind(addToGooglePayButton);

      // Lookups run in field order. When several ids are absent, only the first one in this
      // sequence is reported. For example, if both lay_alias and txt_title are missing, the
      // message names lay_alias.
      id = R.id.bank_card_recycle_view;
      RecyclerView bankCardRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (bankCardRecycleView == null) {
        break missingId;
      }

      id = R.id.block_card_arrow_img;
      ImageView blockCardArrowImg = ViewBindings.findChildViewById(rootView, id);
      if (blockCardArrowImg == null) {
        break missingId;
      }

      id = R.id.block_card_arrow_img_second;
      ImageView blockCardArrowImgSecond = ViewBindings.findChildViewById(rootView, id);
      if (blockCardArrowImgSecond == null) {
        break missingId;
      }

      id = R.id.box_confirm_delivery;
      CheckBox boxConfirmDelivery = ViewBindings.findChildViewById(rootView, id);
      if (boxConfirmDelivery == null) {
        break missingId;
      }

      id = R.id.btn_activate;
      // The unchecked generic result is cast to the app's Button type on assignment. A mismatched
      // element class throws ClassCastException here, not the missing-view exception.
      Button btnActivate = ViewBindings.findChildViewById(rootView, id);
      if (btnActivate == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_pay_or_transfer;
      // Same rule as btnActivate: the view under btn_pay_or_transfer must be the app's Button
      // class, or the assignment's cast fails.
      Button btnPayOrTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnPayOrTransfer == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.img_card_detail;
      ImageView imgCardDetail = ViewBindings.findChildViewById(rootView, id);
      if (imgCardDetail == null) {
        break missingId;
      }

      id = R.id.img_credit_line;
      ImageView imgCreditLine = ViewBindings.findChildViewById(rootView, id);
      if (imgCreditLine == null) {
        break missingId;
      }

      id = R.id.img_debt;
      ImageView imgDebt = ViewBindings.findChildViewById(rootView, id);
      if (imgDebt == null) {
        break missingId;
      }

      id = R.id.img_plus;
      ImageView imgPlus = ViewBindings.findChildViewById(rootView, id);
      if (imgPlus == null) {
        break missingId;
      }

      id = R.id.img_topup;
      ImageView imgTopup = ViewBindings.findChildViewById(rootView, id);
      if (imgTopup == null) {
        break missingId;
      }

      id = R.id.lay_account_number;
      LinearLayout layAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (layAccountNumber == null) {
        break missingId;
      }

      id = R.id.lay_add_to_google_pay;
      LinearLayout layAddToGooglePay = ViewBindings.findChildViewById(rootView, id);
      if (layAddToGooglePay == null) {
        break missingId;
      }

      id = R.id.lay_alias;
      LinearLayout layAlias = ViewBindings.findChildViewById(rootView, id);
      if (layAlias == null) {
        break missingId;
      }

      id = R.id.lay_apply_credit_line;
      RelativeLayout layApplyCreditLine = ViewBindings.findChildViewById(rootView, id);
      if (layApplyCreditLine == null) {
        break missingId;
      }

      id = R.id.lay_available_balance;
      LinearLayout layAvailableBalance = ViewBindings.findChildViewById(rootView, id);
      if (layAvailableBalance == null) {
        break missingId;
      }

      id = R.id.lay_block_unblock_card;
      RelativeLayout layBlockUnblockCard = ViewBindings.findChildViewById(rootView, id);
      if (layBlockUnblockCard == null) {
        break missingId;
      }

      id = R.id.lay_block_unblock_card_second;
      // Both block/unblock containers must be present even if only one is ever shown. A layout
      // variant that drops either id would make bind throw for this whole screen.
      RelativeLayout layBlockUnblockCardSecond = ViewBindings.findChildViewById(rootView, id);
      if (layBlockUnblockCardSecond == null) {
        break missingId;
      }

      id = R.id.lay_card_details;
      RelativeLayout layCardDetails = ViewBindings.findChildViewById(rootView, id);
      if (layCardDetails == null) {
        break missingId;
      }

      id = R.id.lay_card_type_first;
      LinearLayout layCardTypeFirst = ViewBindings.findChildViewById(rootView, id);
      if (layCardTypeFirst == null) {
        break missingId;
      }

      id = R.id.lay_card_type_second;
      LinearLayout layCardTypeSecond = ViewBindings.findChildViewById(rootView, id);
      if (layCardTypeSecond == null) {
        break missingId;
      }

      id = R.id.lay_cashout_atm;
      LinearLayout layCashoutAtm = ViewBindings.findChildViewById(rootView, id);
      if (layCashoutAtm == null) {
        break missingId;
      }

      id = R.id.lay_cashout_bank_branch;
      LinearLayout layCashoutBankBranch = ViewBindings.findChildViewById(rootView, id);
      if (layCashoutBankBranch == null) {
        break missingId;
      }

      id = R.id.lay_confirm_agreement;
      LinearLayout layConfirmAgreement = ViewBindings.findChildViewById(rootView, id);
      if (layConfirmAgreement == null) {
        break missingId;
      }

      id = R.id.lay_interest_rate;
      LinearLayout layInterestRate = ViewBindings.findChildViewById(rootView, id);
      if (layInterestRate == null) {
        break missingId;
      }

      id = R.id.lay_main;
      // lay_main is looked up like any other descendant. Its position in the hierarchy does not
      // matter to bind, as long as it sits somewhere under rootView.
      LinearLayout layMain = ViewBindings.findChildViewById(rootView, id);
      if (layMain == null) {
        break missingId;
      }

      id = R.id.lay_payment_term;
      RelativeLayout layPaymentTerm = ViewBindings.findChildViewById(rootView, id);
      if (layPaymentTerm == null) {
        break missingId;
      }

      id = R.id.lay_requisites;
      RelativeLayout layRequisites = ViewBindings.findChildViewById(rootView, id);
      if (layRequisites == null) {
        break missingId;
      }

      id = R.id.lay_status_activate;
      LinearLayout layStatusActivate = ViewBindings.findChildViewById(rootView, id);
      if (layStatusActivate == null) {
        break missingId;
      }

      id = R.id.lay_transaction_history_first;
      RelativeLayout layTransactionHistoryFirst = ViewBindings.findChildViewById(rootView, id);
      if (layTransactionHistoryFirst == null) {
        break missingId;
      }

      id = R.id.lay_transaction_history_second;
      RelativeLayout layTransactionHistorySecond = ViewBindings.findChildViewById(rootView, id);
      if (layTransactionHistorySecond == null) {
        break missingId;
      }

      id = R.id.lay_used_credit_line;
      RelativeLayout layUsedCreditLine = ViewBindings.findChildViewById(rootView, id);
      if (layUsedCreditLine == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // The loader's root is fetched as a plain View because its concrete type is left to
      // LoaderViewBinding. Only the null check happens here.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Only the nested binding is kept, and it is what the progressBar field holds. Code that
      // needs the loader's root view must go through this binding.
      LoaderViewBinding binding_progressBar = LoaderViewBinding.bind(progressBar);

      id = R.id.txt_account_balance;
      // From here on, every lookup expects an AppCompatTextView. A plain TextView under one of
      // these ids would fail the assignment's cast with ClassCastException.
      AppCompatTextView txtAccountBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountBalance == null) {
        break missingId;
      }

      id = R.id.txt_account_balance_value;
      AppCompatTextView txtAccountBalanceValue = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountBalanceValue == null) {
        break missingId;
      }

      id = R.id.txt_account_category_name;
      AppCompatTextView txtAccountCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountCategoryName == null) {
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

      id = R.id.txt_available_balance;
      AppCompatTextView txtAvailableBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtAvailableBalance == null) {
        break missingId;
      }

      id = R.id.txt_available_balance_value;
      AppCompatTextView txtAvailableBalanceValue = ViewBindings.findChildViewById(rootView, id);
      if (txtAvailableBalanceValue == null) {
        break missingId;
      }

      id = R.id.txt_block_unblock_card;
      AppCompatTextView txtBlockUnblockCard = ViewBindings.findChildViewById(rootView, id);
      if (txtBlockUnblockCard == null) {
        break missingId;
      }

      id = R.id.txt_block_unblock_card_second;
      // This second block/unblock text pairs with layBlockUnblockCardSecond and is just as
      // required. Its absence is reported as txt_block_unblock_card_second.
      AppCompatTextView txtBlockUnblockCardSecond = ViewBindings.findChildViewById(rootView, id);
      if (txtBlockUnblockCardSecond == null) {
        break missingId;
      }

      id = R.id.txt_card_details;
      AppCompatTextView txtCardDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtCardDetails == null) {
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

      id = R.id.txt_credit_line;
      AppCompatTextView txtCreditLine = ViewBindings.findChildViewById(rootView, id);
      if (txtCreditLine == null) {
        break missingId;
      }

      id = R.id.txt_credit_line_value;
      AppCompatTextView txtCreditLineValue = ViewBindings.findChildViewById(rootView, id);
      if (txtCreditLineValue == null) {
        break missingId;
      }

      id = R.id.txt_debt;
      AppCompatTextView txtDebt = ViewBindings.findChildViewById(rootView, id);
      if (txtDebt == null) {
        break missingId;
      }

      id = R.id.txt_debt_value;
      AppCompatTextView txtDebtValue = ViewBindings.findChildViewById(rootView, id);
      if (txtDebtValue == null) {
        break missingId;
      }

      id = R.id.txt_idbank_alias;
      AppCompatTextView txtIdbankAlias = ViewBindings.findChildViewById(rootView, id);
      if (txtIdbankAlias == null) {
        break missingId;
      }

      id = R.id.txt_idbank_alias_value;
      AppCompatTextView txtIdbankAliasValue = ViewBindings.findChildViewById(rootView, id);
      if (txtIdbankAliasValue == null) {
        break missingId;
      }

      id = R.id.txt_payment_term;
      AppCompatTextView txtPaymentTerm = ViewBindings.findChildViewById(rootView, id);
      if (txtPaymentTerm == null) {
        break missingId;
      }

      id = R.id.txt_payment_term_value;
      AppCompatTextView txtPaymentTermValue = ViewBindings.findChildViewById(rootView, id);
      if (txtPaymentTermValue == null) {
        break missingId;
      }

      id = R.id.txt_requisites;
      AppCompatTextView txtRequisites = ViewBindings.findChildViewById(rootView, id);
      if (txtRequisites == null) {
        break missingId;
      }

      id = R.id.txt_status_activate_info;
      AppCompatTextView txtStatusActivateInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtStatusActivateInfo == null) {
        break missingId;
      }

      id = R.id.txt_title;
      // txt_title is one of the last lookups. Failures in any earlier id are reported first, so
      // fixing one missing id can reveal the next.
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_transaction_history_first;
      AppCompatTextView txtTransactionHistoryFirst = ViewBindings.findChildViewById(rootView, id);
      if (txtTransactionHistoryFirst == null) {
        break missingId;
      }

      id = R.id.txt_transaction_history_second;
      AppCompatTextView txtTransactionHistorySecond = ViewBindings.findChildViewById(rootView, id);
      if (txtTransactionHistorySecond == null) {
        break missingId;
      }

      id = R.id.txt_used_credit_line;
      AppCompatTextView txtUsedCreditLine = ViewBindings.findChildViewById(rootView, id);
      if (txtUsedCreditLine == null) {
        break missingId;
      }

      id = R.id.txt_used_credit_line_value;
      // This is the final lookup. Reaching the return below means every id in the sequence
      // resolved to a non-null view.
      AppCompatTextView txtUsedCreditLineValue = ViewBindings.findChildViewById(rootView, id);
      if (txtUsedCreditLineValue == null) {
        break missingId;
      }

      // rootView arrives typed as View and is cast here, after all lookups, so a wrong root type
      // surfaces only once every child was found. Arguments follow the constructor's parameter
      // order one for one. The two nested bindings are passed in place of their raw views.
      return new ActivityBankCardDetailsBinding((RelativeLayout) rootView, binding_addToGooglePayButton,
          bankCardRecycleView, blockCardArrowImg, blockCardArrowImgSecond, boxConfirmDelivery,
          btnActivate, btnBack, btnPayOrTransfer, frameContainer, imgCardDetail, imgCreditLine,
          imgDebt, imgPlus, imgTopup, layAccountNumber, layAddToGooglePay, layAlias,
          layApplyCreditLine, layAvailableBalance, layBlockUnblockCard, layBlockUnblockCardSecond,
          layCardDetails, layCardTypeFirst, layCardTypeSecond, layCashoutAtm, layCashoutBankBranch,
          layConfirmAgreement, layInterestRate, layMain, layPaymentTerm, layRequisites,
          layStatusActivate, layTransactionHistoryFirst, layTransactionHistorySecond,
          layUsedCreditLine, binding_progressBar, txtAccountBalance, txtAccountBalanceValue,
          txtAccountCategoryName, txtAccountNumber, txtAccountNumberValue, txtAnnualInterest,
          txtAnnualInterestValue, txtAvailableBalance, txtAvailableBalanceValue,
          txtBlockUnblockCard, txtBlockUnblockCardSecond, txtCardDetails, txtCashout,
          txtCashoutAtm, txtCashoutAtmValue, txtCashoutValue, txtCreditLine, txtCreditLineValue,
          txtDebt, txtDebtValue, txtIdbankAlias, txtIdbankAliasValue, txtPaymentTerm,
          txtPaymentTermValue, txtRequisites, txtStatusActivateInfo, txtTitle,
          txtTransactionHistoryFirst, txtTransactionHistorySecond, txtUsedCreditLine,
          txtUsedCreditLineValue);
    }
    // id still holds the constant assigned just before the failing lookup, so the name matches the
    // view that was absent. getResourceName returns the full form package:type/entry, for example
    // a string ending in id/txt_title.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the resource name, not as a
    // checked exception. Callers that want to handle a malformed layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
