/*
 * Wraps the payment_detail_search layout: a LinearLayout root holding an EditText and three
 * buttons of the app's own Button class from am.imwallet.android.view, each kept in a final field.
 * The inflate overloads inflate the layout without attaching it, add it to the parent when asked,
 * and then call bind. bind looks up the four ids in order and throws a NullPointerException naming
 * the first missing one.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaymentDetailSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCode;

  @NonNull
  public final Button btnPhone;

  @NonNull
  public final EditText infoField;

  @NonNull
  public final Button payButton;

  private PaymentDetailSearchBinding(@NonNull LinearLayout rootView, @NonNull Button btnCode,
      @NonNull Button btnPhone, @NonNull EditText infoField, @NonNull Button payButton) {
    this.rootView = rootView;
    this.btnCode = btnCode;
    this.btnPhone = btnPhone;
    this.infoField = infoField;
    this.payButton = payButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentDetailSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentDetailSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching happens next, so that inflate returns
    // the layout root for bind.
    View root = inflater.inflate(R.layout.payment_detail_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentDetailSearchBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id still in "id".
    int id;
    missingId: {
      // If both btn_code and pay_button are missing, the message names btn_code, since it is
      // checked first.
      id = R.id.btn_code;
      Button btnCode = ViewBindings.findChildViewById(rootView, id);
      if (btnCode == null) {
        break missingId;
      }

      id = R.id.btn_phone;
      Button btnPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnPhone == null) {
        break missingId;
      }

      id = R.id.info_field;
      EditText infoField = ViewBindings.findChildViewById(rootView, id);
      if (infoField == null) {
        break missingId;
      }

      id = R.id.pay_button;
      Button payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups; a root of another class
      // throws ClassCastException here.
      return new PaymentDetailSearchBinding((LinearLayout) rootView, btnCode, btnPhone, infoField,
          payButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
