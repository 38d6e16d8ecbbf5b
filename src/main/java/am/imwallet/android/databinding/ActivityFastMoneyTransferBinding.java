/*
 * Binds the fast money transfer screen's layout to typed fields so that callers can reach its
 * views without doing their own lookups. Both inflate overloads build the view tree from
 * R.layout.activity_fast_money_transfer and pass it to bind. bind looks up each of the 28 child
 * views by id in a fixed order and fails on the first one that is absent. Only bind calls the
 * private constructor, so every instance holds a RelativeLayout root and a non-null reference in
 * every field, and none of them change afterwards.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.BlockedSelectionEditText;
import am.imwallet.android.view.Button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Implements ViewBinding so that code which only knows the interface can still reach the root
 * through getRoot().
 */
public final class ActivityFastMoneyTransferBinding implements ViewBinding {
  /**
   * Top of the inflated tree; it is kept private and exposed only through getRoot(), which narrows
   * the return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is assigned once, from bind's lookup under the id with the same name in
   * snake case, for example bookmark_title_field_container here, and is never null in a built
   * instance.
   */
  @NonNull
  public final LinearLayout bookmarkTitleFieldContainer;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final LinearLayout choosePaymentTypeLay;

  @NonNull
  public final RelativeLayout currencyLay;

  @NonNull
  public final LinearLayout customerInfoContainer;

  @NonNull
  public final LinearLayout customerInfoLay;

  @NonNull
  public final TextInputLayout debtAmountLay;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout headerLay;

  @NonNull
  public final AppCompatImageButton imgFavorite;

  @NonNull
  public final ImageView imgPayment;

  @NonNull
  public final ImageView imgPaymentType;

  @NonNull
  public final LinearLayout incomingCentralLay;

  @NonNull
  public final AppCompatTextView serviceTitle;

  @NonNull
  public final AppCompatTextView serviceTitleHead;

  @NonNull
  public final BlockedSelectionEditText txtAmount;

  @NonNull
  public final AppCompatTextView txtAmountCurrencyCalculation;

  @NonNull
  public final AppCompatTextView txtBalance;

  @NonNull
  public final AppCompatTextView txtCommission;

  @NonNull
  public final AppCompatTextView txtCurrency;

  @NonNull
  public final AppCompatTextView txtCurrencyRate;

  @NonNull
  public final AppCompatTextView txtIncomingTitle;

  @NonNull
  public final AppCompatTextView txtInformationSummary;

  @NonNull
  public final AppCompatTextView txtNoAccount;

  @NonNull
  public final AppCompatTextView txtPayment;

  @NonNull
  public final AppCompatTextView txtPaymentType;

  @NonNull
  public final AppCompatTextView txtTotalMoney;

  /**
   * Private and reached only from bind after every lookup has succeeded, so it never receives a
   * null argument and simply stores each reference.
   */
  private ActivityFastMoneyTransferBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bookmarkTitleFieldContainer, @NonNull ImageView btnBack,
      @NonNull Button btnConfirm, @NonNull LinearLayout choosePaymentTypeLay,
      @NonNull RelativeLayout currencyLay, @NonNull LinearLayout customerInfoContainer,
      @NonNull LinearLayout customerInfoLay, @NonNull TextInputLayout debtAmountLay,
      @NonNull FrameLayout frameContainer, @NonNull LinearLayout headerLay,
      @NonNull AppCompatImageButton imgFavorite, @NonNull ImageView imgPayment,
      @NonNull ImageView imgPaymentType, @NonNull LinearLayout incomingCentralLay,
      @NonNull AppCompatTextView serviceTitle, @NonNull AppCompatTextView serviceTitleHead,
      @NonNull BlockedSelectionEditText txtAmount,
      @NonNull AppCompatTextView txtAmountCurrencyCalculation,
      @NonNull AppCompatTextView txtBalance, @NonNull AppCompatTextView txtCommission,
      @NonNull AppCompatTextView txtCurrency, @NonNull AppCompatTextView txtCurrencyRate,
      @NonNull AppCompatTextView txtIncomingTitle, @NonNull AppCompatTextView txtInformationSummary,
      @NonNull AppCompatTextView txtNoAccount, @NonNull AppCompatTextView txtPayment,
      @NonNull AppCompatTextView txtPaymentType, @NonNull AppCompatTextView txtTotalMoney) {
    this.rootView = rootView;
    this.bookmarkTitleFieldContainer = bookmarkTitleFieldContainer;
    this.btnBack = btnBack;
    this.btnConfirm = btnConfirm;
    this.choosePaymentTypeLay = choosePaymentTypeLay;
    this.currencyLay = currencyLay;
    this.customerInfoContainer = customerInfoContainer;
    this.customerInfoLay = customerInfoLay;
    this.debtAmountLay = debtAmountLay;
    this.frameContainer = frameContainer;
    this.headerLay = headerLay;
    this.imgFavorite = imgFavorite;
    this.imgPayment = imgPayment;
    this.imgPaymentType = imgPaymentType;
    this.incomingCentralLay = incomingCentralLay;
    this.serviceTitle = serviceTitle;
    this.serviceTitleHead = serviceTitleHead;
    this.txtAmount = txtAmount;
    this.txtAmountCurrencyCalculation = txtAmountCurrencyCalculation;
    this.txtBalance = txtBalance;
    this.txtCommission = txtCommission;
    this.txtCurrency = txtCurrency;
    this.txtCurrencyRate = txtCurrencyRate;
    this.txtIncomingTitle = txtIncomingTitle;
    this.txtInformationSummary = txtInformationSummary;
    this.txtNoAccount = txtNoAccount;
    this.txtPayment = txtPayment;
    this.txtPaymentType = txtPaymentType;
    this.txtTotalMoney = txtTotalMoney;
  }

  /**
   * Returns the same RelativeLayout object that bind received, so views added to or removed from
   * it show up in the bound tree.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment, so LayoutInflater does not resolve the root's layout
   * params against any container.
   */
  @NonNull
  public static ActivityFastMoneyTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFastMoneyTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller asks to attach. The parent is
    // passed only so that the root's layout params are built for it. Attaching is left to addView,
    // so the returned root is the inflated layout rather than the parent.
    View root = inflater.inflate(R.layout.activity_fast_money_transfer, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a tree that is already inflated. rootView must be a RelativeLayout and contain a view
   * for every id below, or the method throws instead of returning.
   */
  @NonNull
  public static ActivityFastMoneyTransferBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out so that id can be reported.
    int id;
    // Labeled block: break missingId skips the return and jumps to the error code, with id still
    // holding the id that failed. Lookups run in field order, so when several views are missing
    // only the first is reported. For example, if both btn_confirm and txt_total_money are absent,
    // the message names btn_confirm.
    missingId: {
      id = R.id.bookmark_title_field_container;
      // findChildViewById hands back the view typed as the variable. A view of another class under
      // this id throws ClassCastException at this assignment rather than reaching the null check.
      LinearLayout bookmarkTitleFieldContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkTitleFieldContainer == null) {
        break missingId;
      }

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

      id = R.id.choose_payment_type_lay;
      LinearLayout choosePaymentTypeLay = ViewBindings.findChildViewById(rootView, id);
      if (choosePaymentTypeLay == null) {
        break missingId;
      }

      id = R.id.currency_lay;
      RelativeLayout currencyLay = ViewBindings.findChildViewById(rootView, id);
      if (currencyLay == null) {
        break missingId;
      }

      id = R.id.customer_info_container;
      LinearLayout customerInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (customerInfoContainer == null) {
        break missingId;
      }

      id = R.id.customer_info_lay;
      LinearLayout customerInfoLay = ViewBindings.findChildViewById(rootView, id);
      if (customerInfoLay == null) {
        break missingId;
      }

      id = R.id.debt_amount_lay;
      TextInputLayout debtAmountLay = ViewBindings.findChildViewById(rootView, id);
      if (debtAmountLay == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.header_lay;
      LinearLayout headerLay = ViewBindings.findChildViewById(rootView, id);
      if (headerLay == null) {
        break missingId;
      }

      id = R.id.img_favorite;
      AppCompatImageButton imgFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imgFavorite == null) {
        break missingId;
      }

      id = R.id.img_payment;
      ImageView imgPayment = ViewBindings.findChildViewById(rootView, id);
      if (imgPayment == null) {
        break missingId;
      }

      id = R.id.img_payment_type;
      ImageView imgPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (imgPaymentType == null) {
        break missingId;
      }

      id = R.id.incoming_central_lay;
      LinearLayout incomingCentralLay = ViewBindings.findChildViewById(rootView, id);
      if (incomingCentralLay == null) {
        break missingId;
      }

      id = R.id.service_title;
      AppCompatTextView serviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitle == null) {
        break missingId;
      }

      id = R.id.service_title_head;
      AppCompatTextView serviceTitleHead = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitleHead == null) {
        break missingId;
      }

      id = R.id.txt_amount;
      // The same cast applies here: the layout must hold a BlockedSelectionEditText, or a subclass
      // of it, under txt_amount.
      BlockedSelectionEditText txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txt_amount_currency_calculation;
      AppCompatTextView txtAmountCurrencyCalculation = ViewBindings.findChildViewById(rootView, id);
      if (txtAmountCurrencyCalculation == null) {
        break missingId;
      }

      id = R.id.txt_balance;
      AppCompatTextView txtBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtBalance == null) {
        break missingId;
      }

      id = R.id.txt_commission;
      AppCompatTextView txtCommission = ViewBindings.findChildViewById(rootView, id);
      if (txtCommission == null) {
        break missingId;
      }

      id = R.id.txt_currency;
      AppCompatTextView txtCurrency = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrency == null) {
        break missingId;
      }

      id = R.id.txt_currency_rate;
      AppCompatTextView txtCurrencyRate = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrencyRate == null) {
        break missingId;
      }

      id = R.id.txt_incoming_title;
      AppCompatTextView txtIncomingTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtIncomingTitle == null) {
        break missingId;
      }

      id = R.id.txt_information_summary;
      AppCompatTextView txtInformationSummary = ViewBindings.findChildViewById(rootView, id);
      if (txtInformationSummary == null) {
        break missingId;
      }

      id = R.id.txt_no_account;
      AppCompatTextView txtNoAccount = ViewBindings.findChildViewById(rootView, id);
      if (txtNoAccount == null) {
        break missingId;
      }

      id = R.id.txt_payment;
      AppCompatTextView txtPayment = ViewBindings.findChildViewById(rootView, id);
      if (txtPayment == null) {
        break missingId;
      }

      id = R.id.txt_payment_type;
      AppCompatTextView txtPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (txtPaymentType == null) {
        break missingId;
      }

      id = R.id.txt_total_money;
      AppCompatTextView txtTotalMoney = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalMoney == null) {
        break missingId;
      }

      // This cast is reached only after all 28 lookups succeed. A root that is not a
      // RelativeLayout throws ClassCastException here, not the missing-view error.
      return new ActivityFastMoneyTransferBinding((RelativeLayout) rootView,
          bookmarkTitleFieldContainer, btnBack, btnConfirm, choosePaymentTypeLay, currencyLay,
          customerInfoContainer, customerInfoLay, debtAmountLay, frameContainer, headerLay,
          imgFavorite, imgPayment, imgPaymentType, incomingCentralLay, serviceTitle,
          serviceTitleHead, txtAmount, txtAmountCurrencyCalculation, txtBalance, txtCommission,
          txtCurrency, txtCurrencyRate, txtIncomingTitle, txtInformationSummary, txtNoAccount,
          txtPayment, txtPaymentType, txtTotalMoney);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, so a missing
    // txt_balance yields a message ending in id/txt_balance.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns null, which keeps its @NonNull result true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
