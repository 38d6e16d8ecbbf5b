/*
 * Wraps the order-card bank payment screen and gives typed access to its back and pay buttons,
 * card-type image, layout container, card detail inputs and amount labels. inflate loads
 * activity_order_card_bank_payment, optionally attaches it, and passes the root to bind. bind
 * finds each required id in turn and throws a NullPointerException naming the first one absent.
 * Otherwise it builds the binding through the private constructor.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("ALL")
public final class ActivityOrderCardBankPaymentBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; its LinearLayout type relies on the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Uses the app's own Button class, while the EditText fields below are android.widget.EditText,
   * unlike the bank info binding.
   */
  @NonNull
  public final Button btnPay;

  @NonNull
  public final ImageView imgCardType;

  @NonNull
  public final LinearLayout layMain;

  @NonNull
  public final AppCompatTextView txtBankName;

  @NonNull
  public final EditText txtCardNumber;

  @NonNull
  public final EditText txtCvc;

  @NonNull
  public final AppCompatTextView txtCvcInfo;

  @NonNull
  public final EditText txtNameSurname;

  @NonNull
  public final AppCompatTextView txtTotalAmount;

  @NonNull
  public final AppCompatTextView txtTotalAmountValue;

  @NonNull
  public final EditText txtValidity;

  /**
   * Only bind calls this, after all twelve lookups pass. Several parameters share the EditText or
   * AppCompatTextView type, so swapping two would still compile and mis-wire fields.
   */
  private ActivityOrderCardBankPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull Button btnPay, @NonNull ImageView imgCardType,
      @NonNull LinearLayout layMain, @NonNull AppCompatTextView txtBankName,
      @NonNull EditText txtCardNumber, @NonNull EditText txtCvc,
      @NonNull AppCompatTextView txtCvcInfo, @NonNull EditText txtNameSurname,
      @NonNull AppCompatTextView txtTotalAmount, @NonNull AppCompatTextView txtTotalAmountValue,
      @NonNull EditText txtValidity) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnPay = btnPay;
    this.imgCardType = imgCardType;
    this.layMain = layMain;
    this.txtBankName = txtBankName;
    this.txtCardNumber = txtCardNumber;
    this.txtCvc = txtCvc;
    this.txtCvcInfo = txtCvcInfo;
    this.txtNameSurname = txtNameSurname;
    this.txtTotalAmount = txtTotalAmount;
    this.txtTotalAmountValue = txtTotalAmountValue;
    this.txtValidity = txtValidity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is neither attached nor sized for any container.
   */
  @NonNull
  public static ActivityOrderCardBankPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderCardBankPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so the returned root is the layout's own top view
    // even when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_order_card_bank_payment, parent, false);
    // True requires a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in declared order, and the root is cast to LinearLayout only after all of them
   * succeed.
   */
  @NonNull
  public static ActivityOrderCardBankPaymentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Breaking out of this block skips the return and lands on the error path, where id names the
    // failed view.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.img_card_type;
      ImageView imgCardType = ViewBindings.findChildViewById(rootView, id);
      if (imgCardType == null) {
        break missingId;
      }

      id = R.id.lay_main;
      LinearLayout layMain = ViewBindings.findChildViewById(rootView, id);
      if (layMain == null) {
        break missingId;
      }

      id = R.id.txt_bank_name;
      AppCompatTextView txtBankName = ViewBindings.findChildViewById(rootView, id);
      if (txtBankName == null) {
        break missingId;
      }

      id = R.id.txt_card_number;
      // A view with txt_card_number that is not an EditText throws a ClassCastException here,
      // because the generic result is cast to the variable's type.
      EditText txtCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtCardNumber == null) {
        break missingId;
      }

      id = R.id.txt_cvc;
      EditText txtCvc = ViewBindings.findChildViewById(rootView, id);
      if (txtCvc == null) {
        break missingId;
      }

      id = R.id.txt_cvc_info;
      AppCompatTextView txtCvcInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtCvcInfo == null) {
        break missingId;
      }

      id = R.id.txt_name_surname;
      EditText txtNameSurname = ViewBindings.findChildViewById(rootView, id);
      if (txtNameSurname == null) {
        break missingId;
      }

      id = R.id.txt_total_amount;
      AppCompatTextView txtTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalAmount == null) {
        break missingId;
      }

      id = R.id.txt_total_amount_value;
      AppCompatTextView txtTotalAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalAmountValue == null) {
        break missingId;
      }

      id = R.id.txt_validity;
      EditText txtValidity = ViewBindings.findChildViewById(rootView, id);
      if (txtValidity == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The argument order must match the constructor's
      // parameters one for one.
      return new ActivityOrderCardBankPaymentBinding((LinearLayout) rootView, btnBack, btnPay,
          imgCardType, layMain, txtBankName, txtCardNumber, txtCvc, txtCvcInfo, txtNameSurname,
          txtTotalAmount, txtTotalAmountValue, txtValidity);
    }
    // Converts the last assigned id into its package:type/entry resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
