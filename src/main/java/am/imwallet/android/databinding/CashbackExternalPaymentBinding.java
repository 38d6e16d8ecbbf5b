/*
 * Holds typed references to the views of the cashback_external_payment layout, whose root is a
 * RelativeLayout. Both inflate overloads inflate that layout and pass it to bind, which can also
 * be called directly on a tree inflated elsewhere. bind looks up fifteen child views by id in a
 * fixed order and hands them to the private constructor, so a binding exists only when all of them
 * were found. Several fields use the app's own view classes instead of platform widgets, so the
 * layout must declare matching types.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.BlockedSelectionEditText;
import am.imwallet.android.view.Button;
import am.imwallet.android.view.InputField;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

public final class CashbackExternalPaymentBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout choosePaymentTypeLay;

  @NonNull
  public final TextInputLayout debtAmountLay;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout headerLay;

  @NonNull
  public final ImageView imgPaymentType;

  @NonNull
  public final InputField notesField;

  @NonNull
  public final AppCompatTextView serviceTitle;

  /**
   * Button here is am.imwallet.android.view.Button from the imports, not the platform widget of
   * the same name.
   */
  @NonNull
  public final Button transferButton;

  @NonNull
  public final BlockedSelectionEditText txtAmount;

  @NonNull
  public final AppCompatTextView txtBalance;

  @NonNull
  public final AppCompatTextView txtCommission;

  @NonNull
  public final AppCompatTextView txtPaymentType;

  @NonNull
  public final EditText txtTip;

  @NonNull
  public final AppCompatTextView txtTotalMoney;

  private CashbackExternalPaymentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull LinearLayout choosePaymentTypeLay, @NonNull TextInputLayout debtAmountLay,
      @NonNull FrameLayout frameContainer, @NonNull LinearLayout headerLay,
      @NonNull ImageView imgPaymentType, @NonNull InputField notesField,
      @NonNull AppCompatTextView serviceTitle, @NonNull Button transferButton,
      @NonNull BlockedSelectionEditText txtAmount, @NonNull AppCompatTextView txtBalance,
      @NonNull AppCompatTextView txtCommission, @NonNull AppCompatTextView txtPaymentType,
      @NonNull EditText txtTip, @NonNull AppCompatTextView txtTotalMoney) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.choosePaymentTypeLay = choosePaymentTypeLay;
    this.debtAmountLay = debtAmountLay;
    this.frameContainer = frameContainer;
    this.headerLay = headerLay;
    this.imgPaymentType = imgPaymentType;
    this.notesField = notesField;
    this.serviceTitle = serviceTitle;
    this.transferButton = transferButton;
    this.txtAmount = txtAmount;
    this.txtBalance = txtBalance;
    this.txtCommission = txtCommission;
    this.txtPaymentType = txtPaymentType;
    this.txtTip = txtTip;
    this.txtTotalMoney = txtTotalMoney;
  }

  /**
   * Required by ViewBinding; the narrowed RelativeLayout return type saves callers a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashbackExternalPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and is left unattached
    // for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashbackExternalPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed to the inflater even when attaching, so the parent only supplies layout
    // params and the attach happens by hand below; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.cashback_external_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks that every required child exists, so a layout that lacks one fails at inflation
    // rather than on later field use.
    return bind(root);
  }

  @NonNull
  public static CashbackExternalPaymentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Lookup stops at the first gap: if both btn_back and txt_tip are missing, only btn_back is
      // reported.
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

      id = R.id.img_payment_type;
      ImageView imgPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (imgPaymentType == null) {
        break missingId;
      }

      id = R.id.notes_field;
      InputField notesField = ViewBindings.findChildViewById(rootView, id);
      if (notesField == null) {
        break missingId;
      }

      id = R.id.service_title;
      AppCompatTextView serviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitle == null) {
        break missingId;
      }

      id = R.id.transfer_button;
      Button transferButton = ViewBindings.findChildViewById(rootView, id);
      if (transferButton == null) {
        break missingId;
      }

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

      id = R.id.txt_commission;
      AppCompatTextView txtCommission = ViewBindings.findChildViewById(rootView, id);
      if (txtCommission == null) {
        break missingId;
      }

      id = R.id.txt_payment_type;
      AppCompatTextView txtPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (txtPaymentType == null) {
        break missingId;
      }

      // For example, if txt_tip is absent, the thirteen earlier lookups succeed, id holds
      // R.id.txt_tip when the break runs, and the exception names txt_tip.
      id = R.id.txt_tip;
      EditText txtTip = ViewBindings.findChildViewById(rootView, id);
      if (txtTip == null) {
        break missingId;
      }

      id = R.id.txt_total_money;
      AppCompatTextView txtTotalMoney = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalMoney == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeeded; the cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new CashbackExternalPaymentBinding((RelativeLayout) rootView, btnBack,
          choosePaymentTypeLay, debtAmountLay, frameContainer, headerLay, imgPaymentType, notesField,
          serviceTitle, transferButton, txtAmount, txtBalance, txtCommission, txtPaymentType, txtTip,
          txtTotalMoney);
    }
    // getResourceName turns the numeric id back into its resource name, so the message shows which
    // view is missing rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
