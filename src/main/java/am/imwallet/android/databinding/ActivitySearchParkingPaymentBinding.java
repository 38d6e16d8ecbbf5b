/*
 * Gives typed access to the activity_search_parking_payment layout, whose LinearLayout root holds
 * a TextInputLayout, the Button type from the app's view package and a plain EditText. Both
 * inflate overloads pass the inflated root to bind. bind resolves the three children in the order
 * info_field_lay, pay_button, pin_code_field. A missing child stops binding with a
 * NullPointerException that names its resource, so any returned instance has every field set.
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

import com.google.android.material.textfield.TextInputLayout;

public final class ActivitySearchParkingPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout infoFieldLay;

  @NonNull
  public final Button payButton;

  @NonNull
  public final EditText pinCodeField;

  private ActivitySearchParkingPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout infoFieldLay, @NonNull Button payButton,
      @NonNull EditText pinCodeField) {
    this.rootView = rootView;
    this.infoFieldLay = infoFieldLay;
    this.payButton = payButton;
    this.pinCodeField = pinCodeField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchParkingPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // layout_ attributes on the root are not applied here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchParkingPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search_parking_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchParkingPaymentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.info_field_lay;
      TextInputLayout infoFieldLay = ViewBindings.findChildViewById(rootView, id);
      if (infoFieldLay == null) {
        break missingId;
      }

      id = R.id.pay_button;
      Button payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.pin_code_field;
      EditText pinCodeField = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeField == null) {
        break missingId;
      }

      return new ActivitySearchParkingPaymentBinding((LinearLayout) rootView, infoFieldLay,
          payButton, pinCodeField);
    }
    // id still holds the lookup that failed. For example, if only pay_button is absent,
    // info_field_lay has passed and the message carries the package-qualified name of pay_button
    // as returned by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
