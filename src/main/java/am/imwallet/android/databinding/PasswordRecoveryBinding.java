/*
 * Holds typed references to the four views of the password_recovery layout, so callers can reach
 * them without their own id lookups. Callers either use one of the inflate overloads, which both
 * end in bind, or pass an already inflated root to bind directly. bind checks each required id in
 * turn and builds the object only when every view is found.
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

public final class PasswordRecoveryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView mobileField;

  @NonNull
  public final AppCompatTextView passwordRecoveryMessage;

  @NonNull
  public final Button send;

  @NonNull
  public final AppCompatTextView windowTitleLabel;

  private PasswordRecoveryBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView mobileField, @NonNull AppCompatTextView passwordRecoveryMessage,
      @NonNull Button send, @NonNull AppCompatTextView windowTitleLabel) {
    this.rootView = rootView;
    this.mobileField = mobileField;
    this.passwordRecoveryMessage = passwordRecoveryMessage;
    this.send = send;
    this.windowTitleLabel = windowTitleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordRecoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params and attaching is done by
    // hand below; this way bind sees the inflated root in both cases. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.password_recovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordRecoveryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.mobile_field;
      AppCompatTextView mobileField = ViewBindings.findChildViewById(rootView, id);
      if (mobileField == null) {
        break missingId;
      }

      id = R.id.password_recovery_message;
      AppCompatTextView passwordRecoveryMessage = ViewBindings.findChildViewById(rootView, id);
      if (passwordRecoveryMessage == null) {
        break missingId;
      }

      id = R.id.send;
      Button send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.window_title_label;
      AppCompatTextView windowTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (windowTitleLabel == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other root type fails this cast with
      // ClassCastException rather than the missing-view error.
      return new PasswordRecoveryBinding((LinearLayout) rootView, mobileField,
          passwordRecoveryMessage, send, windowTitleLabel);
    }
    // Example: if mobile_field is found but password_recovery_message is not, id still holds
    // R.id.password_recovery_message, so the message names that view by a resource name of the
    // form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
