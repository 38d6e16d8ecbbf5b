/*
 * Binds the views of the activty_transfer_bank_account layout, a RelativeLayout root with
 * twenty-eight required children, to typed final fields. The static inflate methods inflate the
 * layout and pass its root to bind, and bind can also be called directly on a view already
 * inflated from it. bind looks up each child id in the order listed, stops and throws at the first
 * one missing, and otherwise hands all the views to the private constructor. The instance holds
 * only references, so a view later removed from the tree stays in its field.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.BlockedSelectionEditText;
import am.imwallet.android.view.Button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

public final class ActivtyTransferBankAccountBinding implements ViewBinding {
  /**
   * Private and returned by getRoot. Its RelativeLayout type matches the cast in bind, so a root
   * of any other type fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Typed as the app's own Button from its view package, not android.widget.Button. The view with
   * id btn_transfer must be that class, or bind fails with ClassCastException.
   */
  @NonNull
  public final Button btnTransfer;

  @NonNull
  public final TextInputLayout debtAmountLay;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout headerLay;

  @NonNull
  public final ImageView imgArrowDown;

  @NonNull
  public final ImageView imgPaymentIncomeType;

  @NonNull
  public final ImageView imgPaymentOutgoingType;

  @NonNull
  public final AppCompatTextView incomeAccountBalance;

  @NonNull
  public final LinearLayout layCalculateRate;

  @NonNull
  public final LinearLayout layCommisionStepRatingInfo;

  @NonNull
  public final TextInputLayout layCurrency;

  @NonNull
  public final LinearLayout layIncomeChoose;

  @NonNull
  public final LinearLayout layIncomingAccount;

  @NonNull
  public final LinearLayout layOutgoingAccount;

  @NonNull
  public final LinearLayout layOutgoingChoose;

  @NonNull
  public final AppCompatTextView outgoingAccountBalance;

  @NonNull
  public final AppCompatTextView serviceTitle;

  /**
   * Typed as BlockedSelectionEditText from the app's view package, so the amount field in the
   * layout must use that class and not a plain EditText.
   */
  @NonNull
  public final BlockedSelectionEditText txtAmount;

  @NonNull
  public final AppCompatTextView txtCalculatedAmount;

  /**
   * A plain EditText, unlike txtAmount, so any EditText under txt_currency passes the type check
   * in bind.
   */
  @NonNull
  public final EditText txtCurrency;

  @NonNull
  public final AppCompatTextView txtDebtCommission;

  @NonNull
  public final AppCompatTextView txtDefaultCurrency;

  @NonNull
  public final AppCompatTextView txtIncomeAccountNumber;

  @NonNull
  public final AppCompatTextView txtOutgoingAccountNumber;

  @NonNull
  public final AppCompatTextView txtRateInfo;

  /**
   * Declared as TextView, not AppCompatTextView like its neighbours, so any TextView subclass
   * under this id passes the cast in bind.
   */
  @NonNull
  public final TextView txtStepRatingCommissionInfo;

  @NonNull
  public final AppCompatTextView txtTotalMoney;

  private ActivtyTransferBankAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBack, @NonNull Button btnTransfer,
      @NonNull TextInputLayout debtAmountLay, @NonNull FrameLayout frameContainer,
      @NonNull LinearLayout headerLay, @NonNull ImageView imgArrowDown,
      @NonNull ImageView imgPaymentIncomeType, @NonNull ImageView imgPaymentOutgoingType,
      @NonNull AppCompatTextView incomeAccountBalance, @NonNull LinearLayout layCalculateRate,
      @NonNull LinearLayout layCommisionStepRatingInfo, @NonNull TextInputLayout layCurrency,
      @NonNull LinearLayout layIncomeChoose, @NonNull LinearLayout layIncomingAccount,
      @NonNull LinearLayout layOutgoingAccount, @NonNull LinearLayout layOutgoingChoose,
      @NonNull AppCompatTextView outgoingAccountBalance, @NonNull AppCompatTextView serviceTitle,
      @NonNull BlockedSelectionEditText txtAmount, @NonNull AppCompatTextView txtCalculatedAmount,
      @NonNull EditText txtCurrency, @NonNull AppCompatTextView txtDebtCommission,
      @NonNull AppCompatTextView txtDefaultCurrency,
      @NonNull AppCompatTextView txtIncomeAccountNumber,
      @NonNull AppCompatTextView txtOutgoingAccountNumber, @NonNull AppCompatTextView txtRateInfo,
      @NonNull TextView txtStepRatingCommissionInfo, @NonNull AppCompatTextView txtTotalMoney) {
    // Stores each view as given with no checks; bind has already rejected nulls before calling
    // here.
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnTransfer = btnTransfer;
    this.debtAmountLay = debtAmountLay;
    this.frameContainer = frameContainer;
    this.headerLay = headerLay;
    this.imgArrowDown = imgArrowDown;
    this.imgPaymentIncomeType = imgPaymentIncomeType;
    this.imgPaymentOutgoingType = imgPaymentOutgoingType;
    this.incomeAccountBalance = incomeAccountBalance;
    this.layCalculateRate = layCalculateRate;
    this.layCommisionStepRatingInfo = layCommisionStepRatingInfo;
    this.layCurrency = layCurrency;
    this.layIncomeChoose = layIncomeChoose;
    this.layIncomingAccount = layIncomingAccount;
    this.layOutgoingAccount = layOutgoingAccount;
    this.layOutgoingChoose = layOutgoingChoose;
    this.outgoingAccountBalance = outgoingAccountBalance;
    this.serviceTitle = serviceTitle;
    this.txtAmount = txtAmount;
    this.txtCalculatedAmount = txtCalculatedAmount;
    this.txtCurrency = txtCurrency;
    this.txtDebtCommission = txtDebtCommission;
    this.txtDefaultCurrency = txtDefaultCurrency;
    this.txtIncomeAccountNumber = txtIncomeAccountNumber;
    this.txtOutgoingAccountNumber = txtOutgoingAccountNumber;
    this.txtRateInfo = txtRateInfo;
    this.txtStepRatingCommissionInfo = txtStepRatingCommissionInfo;
    this.txtTotalMoney = txtTotalMoney;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivtyTransferBankAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivtyTransferBankAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching. With true, LayoutInflater.inflate would
    // return parent rather than the layout root, and bind would search the wrong view. Passing
    // parent still gives the root layout params that fit that container.
    View root = inflater.inflate(R.layout.activty_transfer_bank_account, parent, false);
    if (attachToParent) {
      // Attaching by hand needs a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivtyTransferBankAccountBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single exit for failed lookups. Each step sets id first, so a break
    // leaves id on the first missing view. For example, if every view through
    // lay_commision_step_rating_info is found but lay_currency is absent, the lookups stop there.
    // Later ids are never checked, and the message ends with that view's resource name, of the
    // form package:id/lay_currency.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_transfer;
      // findChildViewById is generic, so the type is checked when its result is assigned here. A
      // view of the wrong class under this id throws ClassCastException instead of breaking out to
      // the missing-view message.
      Button btnTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnTransfer == null) {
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

      id = R.id.img_arrow_down;
      ImageView imgArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowDown == null) {
        break missingId;
      }

      id = R.id.img_payment_income_type;
      ImageView imgPaymentIncomeType = ViewBindings.findChildViewById(rootView, id);
      if (imgPaymentIncomeType == null) {
        break missingId;
      }

      id = R.id.img_payment_outgoing_type;
      ImageView imgPaymentOutgoingType = ViewBindings.findChildViewById(rootView, id);
      if (imgPaymentOutgoingType == null) {
        break missingId;
      }

      id = R.id.income_account_balance;
      AppCompatTextView incomeAccountBalance = ViewBindings.findChildViewById(rootView, id);
      if (incomeAccountBalance == null) {
        break missingId;
      }

      id = R.id.lay_calculate_rate;
      LinearLayout layCalculateRate = ViewBindings.findChildViewById(rootView, id);
      if (layCalculateRate == null) {
        break missingId;
      }

      id = R.id.lay_commision_step_rating_info;
      LinearLayout layCommisionStepRatingInfo = ViewBindings.findChildViewById(rootView, id);
      if (layCommisionStepRatingInfo == null) {
        break missingId;
      }

      id = R.id.lay_currency;
      TextInputLayout layCurrency = ViewBindings.findChildViewById(rootView, id);
      if (layCurrency == null) {
        break missingId;
      }

      id = R.id.lay_income_choose;
      LinearLayout layIncomeChoose = ViewBindings.findChildViewById(rootView, id);
      if (layIncomeChoose == null) {
        break missingId;
      }

      id = R.id.lay_incoming_account;
      LinearLayout layIncomingAccount = ViewBindings.findChildViewById(rootView, id);
      if (layIncomingAccount == null) {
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

      id = R.id.service_title;
      AppCompatTextView serviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitle == null) {
        break missingId;
      }

      id = R.id.txt_amount;
      BlockedSelectionEditText txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txt_calculated_amount;
      AppCompatTextView txtCalculatedAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtCalculatedAmount == null) {
        break missingId;
      }

      id = R.id.txt_currency;
      EditText txtCurrency = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrency == null) {
        break missingId;
      }

      id = R.id.txt_debt_commission;
      AppCompatTextView txtDebtCommission = ViewBindings.findChildViewById(rootView, id);
      if (txtDebtCommission == null) {
        break missingId;
      }

      id = R.id.txt_default_currency;
      AppCompatTextView txtDefaultCurrency = ViewBindings.findChildViewById(rootView, id);
      if (txtDefaultCurrency == null) {
        break missingId;
      }

      id = R.id.txt_income_account_number;
      AppCompatTextView txtIncomeAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtIncomeAccountNumber == null) {
        break missingId;
      }

      id = R.id.txt_outgoing_account_number;
      AppCompatTextView txtOutgoingAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtOutgoingAccountNumber == null) {
        break missingId;
      }

      id = R.id.txt_rate_info;
      AppCompatTextView txtRateInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtRateInfo == null) {
        break missingId;
      }

      id = R.id.txt_step_rating_commission_info;
      TextView txtStepRatingCommissionInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtStepRatingCommissionInfo == null) {
        break missingId;
      }

      id = R.id.txt_total_money;
      AppCompatTextView txtTotalMoney = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalMoney == null) {
        break missingId;
      }

      // Reached only when all twenty-eight lookups succeed. The arguments must follow the
      // constructor's parameter order. Many share a type, such as the AppCompatTextView fields, so
      // swapping two of them still compiles but wires the wrong view into a field.
      return new ActivtyTransferBankAccountBinding((RelativeLayout) rootView, btnBack, btnTransfer,
          debtAmountLay, frameContainer, headerLay, imgArrowDown, imgPaymentIncomeType,
          imgPaymentOutgoingType, incomeAccountBalance, layCalculateRate, layCommisionStepRatingInfo,
          layCurrency, layIncomeChoose, layIncomingAccount, layOutgoingAccount, layOutgoingChoose,
          outgoingAccountBalance, serviceTitle, txtAmount, txtCalculatedAmount, txtCurrency,
          txtDebtCommission, txtDefaultCurrency, txtIncomeAccountNumber, txtOutgoingAccountNumber,
          txtRateInfo, txtStepRatingCommissionInfo, txtTotalMoney);
    }
    // Reached only through a break; getResourceName turns the int id into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
