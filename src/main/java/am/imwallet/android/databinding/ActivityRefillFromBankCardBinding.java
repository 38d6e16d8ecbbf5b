/*
 * Binds the activity_refill_from_bank_card layout. It exposes a payment type row and image, a
 * frame container, the moneyField input, a transfer button and two text labels for bank name and
 * card number. Construction always goes through bind, whether reached from inflate or called
 * directly on an existing tree. bind looks up all seven children in a fixed order and throws on
 * the first one missing, so a returned binding never lacks a view.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;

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

public final class ActivityRefillFromBankCardBinding implements ViewBinding {
  /**
   * getRoot returns this same reference, and every other field is looked up beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout choosePaymentTypeLay;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView imgPaymentType;

  @NonNull
  public final EditText moneyField;

  @NonNull
  public final Button transferButton;

  @NonNull
  public final AppCompatTextView txtBankName;

  /**
   * Unlike the same-named field in the refill card binding, this is a text label, not an EditText.
   */
  @NonNull
  public final AppCompatTextView txtCardNumber;

  private ActivityRefillFromBankCardBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout choosePaymentTypeLay, @NonNull FrameLayout frameContainer,
      @NonNull ImageView imgPaymentType, @NonNull EditText moneyField,
      @NonNull Button transferButton, @NonNull AppCompatTextView txtBankName,
      @NonNull AppCompatTextView txtCardNumber) {
    this.rootView = rootView;
    this.choosePaymentTypeLay = choosePaymentTypeLay;
    this.frameContainer = frameContainer;
    this.imgPaymentType = imgPaymentType;
    this.moneyField = moneyField;
    this.transferButton = transferButton;
    this.txtBankName = txtBankName;
    this.txtCardNumber = txtCardNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRefillFromBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attach, so the caller must add getRoot() to a
    // window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefillFromBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_refill_from_bank_card, parent, false);
    // Manual addView after a detached inflate. With attachToParent true and a null parent, this
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRefillFromBankCardBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first, then looks up the view and breaks out on null. That order is what
    // lets the message below name the missing view.
    missingId: {
      id = R.id.choose_payment_type_lay;
      LinearLayout choosePaymentTypeLay = ViewBindings.findChildViewById(rootView, id);
      if (choosePaymentTypeLay == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.img_payment_type;
      ImageView imgPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (imgPaymentType == null) {
        break missingId;
      }

      id = R.id.money_field;
      EditText moneyField = ViewBindings.findChildViewById(rootView, id);
      if (moneyField == null) {
        break missingId;
      }

      id = R.id.transfer_button;
      Button transferButton = ViewBindings.findChildViewById(rootView, id);
      if (transferButton == null) {
        break missingId;
      }

      id = R.id.txt_bank_name;
      AppCompatTextView txtBankName = ViewBindings.findChildViewById(rootView, id);
      if (txtBankName == null) {
        break missingId;
      }

      id = R.id.txt_card_number;
      AppCompatTextView txtCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtCardNumber == null) {
        break missingId;
      }

      // All seven lookups have passed; the root must be a RelativeLayout for this cast to succeed.
      return new ActivityRefillFromBankCardBinding((RelativeLayout) rootView, choosePaymentTypeLay,
          frameContainer, imgPaymentType, moneyField, transferButton, txtBankName, txtCardNumber);
    }
    // Reached only through a break. For a missing money_field, the message ends in id/money_field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
