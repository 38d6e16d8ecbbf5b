/*
 * Wraps the activity_password_recovery_confirmation layout, exposing only its LinearLayout root.
 * No child views are looked up, so bind cannot fail on an absent ID.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ActivityPasswordRecoveryConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityPasswordRecoveryConfirmationBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordRecoveryConfirmationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordRecoveryConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params here and is attached to only below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_password_recovery_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordRecoveryConfirmationBinding bind(@NonNull View rootView) {
    // This explicit check is the only validation in bind. A null root fails with the message
    // "rootView", and a root that is not a LinearLayout fails at the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityPasswordRecoveryConfirmationBinding((LinearLayout) rootView);
  }
}
