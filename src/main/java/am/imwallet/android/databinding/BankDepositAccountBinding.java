/*
 * Wraps a view tree inflated from the bank_deposit_account layout in an object whose public final
 * fields are typed references to the named child views, so callers reach them without repeated
 * lookups. Either inflate overload builds the tree with a LayoutInflater, optionally attaches it
 * to a parent, and hands it to bind. bind looks up each id in turn and calls the private
 * constructor only when all of them are found; otherwise it throws and names the first id that was
 * absent. Once built, an instance only holds these references and never changes them.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

public final class BankDepositAccountBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as RelativeLayout so callers
   * need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public field here, never null: bind reaches the constructor only after each lookup
   * has returned a view.
   */
  @NonNull
  public final RelativeLayout amountLay;

  @NonNull
  public final LinearLayout bookmarkTitleFieldContainer;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout choosePaymentTypeLay;

  @NonNull
  public final LinearLayout customerInfoContainer;

  @NonNull
  public final TextInputLayout debtAmountLay;

  @NonNull
  public final RelativeLayout debtDetailsParentLay;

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
  public final LinearLayout lastPaymentContainer;

  @NonNull
  public final LinearLayout layCurrencyRate;

  @NonNull
  public final AppCompatTextView serviceTitle;

  /**
   * Typed as the app's own Button class from am.imwallet.android.view, not the platform widget, so
   * the view at transfer_button must be that class or a subclass.
   */
  @NonNull
  public final Button transferButton;

  @NonNull
  public final AppCompatTextView txtAccountId;

  @NonNull
  public final AppCompatTextView txtAccountNumber;

  @NonNull
  public final AppCompatTextView txtAccountNumberInfo;

  /**
   * The view at txt_amount must be a BlockedSelectionEditText; a plain EditText there would fail
   * the cast when bind assigns it.
   */
  @NonNull
  public final BlockedSelectionEditText txtAmount;

  @NonNull
  public final AppCompatTextView txtBalance;

  @NonNull
  public final AppCompatTextView txtBankName;

  @NonNull
  public final AppCompatTextView txtCommission;

  @NonNull
  public final AppCompatTextView txtCurrencyRate;

  @NonNull
  public final AppCompatTextView txtCurrencyRateValue;

  @NonNull
  public final AppCompatTextView txtDebtAmountCurrency;

  /**
   * Declared as a plain TextView, unlike its AppCompatTextView siblings, so only TextView methods
   * are reachable on it without a cast.
   */
  @NonNull
  public final TextView txtDefaultLabel;

  @NonNull
  public final AppCompatTextView txtDepositCurrency;

  @NonNull
  public final AppCompatTextView txtDepositCurrencyInfo;

  @NonNull
  public final AppCompatTextView txtPayment;

  @NonNull
  public final AppCompatTextView txtPaymentType;

  @NonNull
  public final AppCompatTextView txtTotalMoney;

  private BankDepositAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout amountLay, @NonNull LinearLayout bookmarkTitleFieldContainer,
      @NonNull ImageView btnBack, @NonNull LinearLayout choosePaymentTypeLay,
      @NonNull LinearLayout customerInfoContainer, @NonNull TextInputLayout debtAmountLay,
      @NonNull RelativeLayout debtDetailsParentLay, @NonNull FrameLayout frameContainer,
      @NonNull LinearLayout headerLay, @NonNull AppCompatImageButton imgFavorite,
      @NonNull ImageView imgPayment, @NonNull ImageView imgPaymentType,
      @NonNull LinearLayout lastPaymentContainer, @NonNull LinearLayout layCurrencyRate,
      @NonNull AppCompatTextView serviceTitle, @NonNull Button transferButton,
      @NonNull AppCompatTextView txtAccountId, @NonNull AppCompatTextView txtAccountNumber,
      @NonNull AppCompatTextView txtAccountNumberInfo, @NonNull BlockedSelectionEditText txtAmount,
      @NonNull AppCompatTextView txtBalance, @NonNull AppCompatTextView txtBankName,
      @NonNull AppCompatTextView txtCommission, @NonNull AppCompatTextView txtCurrencyRate,
      @NonNull AppCompatTextView txtCurrencyRateValue,
      @NonNull AppCompatTextView txtDebtAmountCurrency, @NonNull TextView txtDefaultLabel,
      @NonNull AppCompatTextView txtDepositCurrency,
      @NonNull AppCompatTextView txtDepositCurrencyInfo, @NonNull AppCompatTextView txtPayment,
      @NonNull AppCompatTextView txtPaymentType, @NonNull AppCompatTextView txtTotalMoney) {
    // All fields are final, so a binding points at the same views for its whole lifetime; a
    // re-inflated layout needs a new binding.
    this.rootView = rootView;
    this.amountLay = amountLay;
    this.bookmarkTitleFieldContainer = bookmarkTitleFieldContainer;
    this.btnBack = btnBack;
    this.choosePaymentTypeLay = choosePaymentTypeLay;
    this.customerInfoContainer = customerInfoContainer;
    this.debtAmountLay = debtAmountLay;
    this.debtDetailsParentLay = debtDetailsParentLay;
    this.frameContainer = frameContainer;
    this.headerLay = headerLay;
    this.imgFavorite = imgFavorite;
    this.imgPayment = imgPayment;
    this.imgPaymentType = imgPaymentType;
    this.lastPaymentContainer = lastPaymentContainer;
    this.layCurrencyRate = layCurrencyRate;
    this.serviceTitle = serviceTitle;
    this.transferButton = transferButton;
    this.txtAccountId = txtAccountId;
    this.txtAccountNumber = txtAccountNumber;
    this.txtAccountNumberInfo = txtAccountNumberInfo;
    this.txtAmount = txtAmount;
    this.txtBalance = txtBalance;
    this.txtBankName = txtBankName;
    this.txtCommission = txtCommission;
    this.txtCurrencyRate = txtCurrencyRate;
    this.txtCurrencyRateValue = txtCurrencyRateValue;
    this.txtDebtAmountCurrency = txtDebtAmountCurrency;
    this.txtDefaultLabel = txtDefaultLabel;
    this.txtDepositCurrency = txtDepositCurrency;
    this.txtDepositCurrencyInfo = txtDepositCurrencyInfo;
    this.txtPayment = txtPayment;
    this.txtPaymentType = txtPaymentType;
    this.txtTotalMoney = txtTotalMoney;
  }

  /**
   * Narrows the View return type of the ViewBinding interface to the layout's actual root class.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container.
   */
  @NonNull
  public static BankDepositAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is called directly to add the
   * root.
   */
  @NonNull
  public static BankDepositAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // the parent, while the actual attach is done separately below so that root is always the
    // layout's own root, not the parent.
    View root = inflater.inflate(R.layout.bank_deposit_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs the same way whether or not the root was just attached.
    return bind(root);
  }

  /**
   * Accepts any view already inflated from this layout; rootView must be a RelativeLayout or the
   * final cast throws ClassCastException.
   */
  @NonNull
  public static BankDepositAccountBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // not found.
    int id;
    // A break out of this labelled block skips the return and falls through to the throw after it.
    missingId: {
      // Each lookup searches the views below rootView; the result is cast to the declared field
      // type at the assignment, so a view of the wrong class throws ClassCastException there
      // rather than returning null.
      id = R.id.amount_lay;
      RelativeLayout amountLay = ViewBindings.findChildViewById(rootView, id);
      if (amountLay == null) {
        break missingId;
      }

      // Lookups run in a fixed order and stop at the first null, so if several ids are absent only
      // the earliest one is reported.
      id = R.id.bookmark_title_field_container;
      LinearLayout bookmarkTitleFieldContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkTitleFieldContainer == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.choose_payment_type_lay;
      LinearLayout choosePaymentTypeLay = ViewBindings.findChildViewById(rootView, id);
      if (choosePaymentTypeLay == null) {
        break missingId;
      }

      id = R.id.customer_info_container;
      LinearLayout customerInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (customerInfoContainer == null) {
        break missingId;
      }

      id = R.id.debt_amount_lay;
      TextInputLayout debtAmountLay = ViewBindings.findChildViewById(rootView, id);
      if (debtAmountLay == null) {
        break missingId;
      }

      id = R.id.debt_details_parent_lay;
      RelativeLayout debtDetailsParentLay = ViewBindings.findChildViewById(rootView, id);
      if (debtDetailsParentLay == null) {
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

      id = R.id.last_payment_container;
      LinearLayout lastPaymentContainer = ViewBindings.findChildViewById(rootView, id);
      if (lastPaymentContainer == null) {
        break missingId;
      }

      id = R.id.lay_currency_rate;
      LinearLayout layCurrencyRate = ViewBindings.findChildViewById(rootView, id);
      if (layCurrencyRate == null) {
        break missingId;
      }

      id = R.id.service_title;
      AppCompatTextView serviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitle == null) {
        break missingId;
      }

      // The type check on assignment applies here to the app's Button class, as described at the
      // field.
      id = R.id.transfer_button;
      Button transferButton = ViewBindings.findChildViewById(rootView, id);
      if (transferButton == null) {
        break missingId;
      }

      id = R.id.txt_account_id;
      AppCompatTextView txtAccountId = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountId == null) {
        break missingId;
      }

      id = R.id.txt_account_number;
      AppCompatTextView txtAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountNumber == null) {
        break missingId;
      }

      id = R.id.txt_account_number_info;
      AppCompatTextView txtAccountNumberInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountNumberInfo == null) {
        break missingId;
      }

      // Same pattern; a missing txt_amount leaves id set to R.id.txt_amount when control reaches
      // the throw.
      id = R.id.txt_amount;
      BlockedSelectionEditText txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txt_balance;
      AppCompatTextView txtBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtBalance == null) {
        break missingId;
      }

      id = R.id.txt_bank_name;
      AppCompatTextView txtBankName = ViewBindings.findChildViewById(rootView, id);
      if (txtBankName == null) {
        break missingId;
      }

      id = R.id.txt_commission;
      AppCompatTextView txtCommission = ViewBindings.findChildViewById(rootView, id);
      if (txtCommission == null) {
        break missingId;
      }

      id = R.id.txt_currency_rate;
      AppCompatTextView txtCurrencyRate = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrencyRate == null) {
        break missingId;
      }

      id = R.id.txt_currency_rate_value;
      AppCompatTextView txtCurrencyRateValue = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrencyRateValue == null) {
        break missingId;
      }

      id = R.id.txt_debt_amount_currency;
      AppCompatTextView txtDebtAmountCurrency = ViewBindings.findChildViewById(rootView, id);
      if (txtDebtAmountCurrency == null) {
        break missingId;
      }

      id = R.id.txt_default_label;
      TextView txtDefaultLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtDefaultLabel == null) {
        break missingId;
      }

      id = R.id.txt_deposit_currency;
      AppCompatTextView txtDepositCurrency = ViewBindings.findChildViewById(rootView, id);
      if (txtDepositCurrency == null) {
        break missingId;
      }

      id = R.id.txt_deposit_currency_info;
      AppCompatTextView txtDepositCurrencyInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtDepositCurrencyInfo == null) {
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

      // Reached only when all lookups succeeded; the cast ties the binding to a RelativeLayout
      // root.
      return new BankDepositAccountBinding((RelativeLayout) rootView, amountLay,
          bookmarkTitleFieldContainer, btnBack, choosePaymentTypeLay, customerInfoContainer,
          debtAmountLay, debtDetailsParentLay, frameContainer, headerLay, imgFavorite, imgPayment,
          imgPaymentType, lastPaymentContainer, layCurrencyRate, serviceTitle, transferButton,
          txtAccountId, txtAccountNumber, txtAccountNumberInfo, txtAmount, txtBalance, txtBankName,
          txtCommission, txtCurrencyRate, txtCurrencyRateValue, txtDebtAmountCurrency,
          txtDefaultLabel, txtDepositCurrency, txtDepositCurrencyInfo, txtPayment, txtPaymentType,
          txtTotalMoney);
    }
    // getResourceName turns the numeric id into its full name; for example, if txt_balance was
    // absent, the message ends with "id/txt_balance".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with some fields
    // unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
