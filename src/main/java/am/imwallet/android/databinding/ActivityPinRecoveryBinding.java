/*
 * Binds the PIN recovery layout to typed references to its mobile-number text, message text, send
 * button and title. inflate builds the tree from R.layout.activity_pin_recovery and can add it to
 * a parent. It then calls bind, which requires all four views and returns a holder whose fields
 * never change.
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

public final class ActivityPinRecoveryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView mobileNumber;

  @NonNull
  public final AppCompatTextView passwordRecoveryMessage;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final AppCompatTextView windowTitleLabel;

  private ActivityPinRecoveryBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView mobileNumber,
      @NonNull AppCompatTextView passwordRecoveryMessage, @NonNull Button sendButton,
      @NonNull AppCompatTextView windowTitleLabel) {
    this.rootView = rootView;
    this.mobileNumber = mobileNumber;
    this.passwordRecoveryMessage = passwordRecoveryMessage;
    this.sendButton = sendButton;
    this.windowTitleLabel = windowTitleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPinRecoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPinRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated view rather than the parent, so bind receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.activity_pin_recovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPinRecoveryBinding bind(@NonNull View rootView) {
    // Keeps the ID of the first missing view so the error can name it.
    int id;
    // The four lookups run in field order, and the first null jumps past the return to the error
    // path with id still set. For example, if only send_button is absent, id equals
    // R.id.send_button and the message names that entry.
    missingId: {
      id = R.id.mobile_number;
      AppCompatTextView mobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumber == null) {
        break missingId;
      }

      id = R.id.password_recovery_message;
      AppCompatTextView passwordRecoveryMessage = ViewBindings.findChildViewById(rootView, id);
      if (passwordRecoveryMessage == null) {
        break missingId;
      }

      id = R.id.send_button;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.window_title_label;
      AppCompatTextView windowTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (windowTitleLabel == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Binding a view of another type
      // throws ClassCastException here, after every lookup has succeeded.
      return new ActivityPinRecoveryBinding((LinearLayout) rootView, mobileNumber,
          passwordRecoveryMessage, sendButton, windowTitleLabel);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
