/*
 * Binds the activity_registration_info layout to a send button and three text labels: a number, a
 * public agreement text and a window title. Both inflate overloads end in bind, which finds the
 * four children in a fixed order. It returns a binding only when all are present and otherwise
 * throws with the name of the first missing ID. The root is a LinearLayout.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityRegistrationInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final AppCompatTextView txtNumber;

  @NonNull
  public final AppCompatTextView txtPublicAgreement;

  @NonNull
  public final AppCompatTextView windowTitleLabel;

  private ActivityRegistrationInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnSend,
      @NonNull AppCompatTextView txtNumber, @NonNull AppCompatTextView txtPublicAgreement,
      @NonNull AppCompatTextView windowTitleLabel) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.txtNumber = txtNumber;
    this.txtPublicAgreement = txtPublicAgreement;
    this.windowTitleLabel = windowTitleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegistrationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate; the returned root has no parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistrationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_registration_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegistrationInfoBinding bind(@NonNull View rootView) {
    int id;
    // If txt_public_agreement is absent, the break fires there and window_title_label is never
    // looked up. The exception then reports only txt_public_agreement.
    missingId: {
      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.txt_number;
      AppCompatTextView txtNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtNumber == null) {
        break missingId;
      }

      id = R.id.txt_public_agreement;
      AppCompatTextView txtPublicAgreement = ViewBindings.findChildViewById(rootView, id);
      if (txtPublicAgreement == null) {
        break missingId;
      }

      id = R.id.window_title_label;
      AppCompatTextView windowTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (windowTitleLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if bind was handed a root that is not a LinearLayout, even
      // though every child was found.
      return new ActivityRegistrationInfoBinding((LinearLayout) rootView, btnSend, txtNumber,
          txtPublicAgreement, windowTitleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
