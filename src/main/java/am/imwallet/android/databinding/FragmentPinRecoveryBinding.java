/*
 * Binds the tree from R.layout.fragment_pin_recovery to an object with direct references to its
 * text views and button, either by inflating the layout and running bind, or by calling bind on an
 * existing tree. The container field is not looked up like the others; it is the root itself. This
 * means bind searches for only four IDs and throws on the first one that is missing.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPinRecoveryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, taken from the root rather than found by ID, so getRoot and this
   * field are interchangeable.
   */
  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final AppCompatTextView mobileNumber;

  @NonNull
  public final AppCompatTextView passwordRecoveryMessage;

  @NonNull
  public final AppCompatButton sendButton;

  @NonNull
  public final AppCompatTextView windowTitleLabel;

  private FragmentPinRecoveryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainContainer, @NonNull AppCompatTextView mobileNumber,
      @NonNull AppCompatTextView passwordRecoveryMessage, @NonNull AppCompatButton sendButton,
      @NonNull AppCompatTextView windowTitleLabel) {
    this.rootView = rootView;
    this.mainContainer = mainContainer;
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
  public static FragmentPinRecoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPinRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout parameters; when
    // attachToParent is true, attaching happens just after.
    View root = inflater.inflate(R.layout.fragment_pin_recovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPinRecoveryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Cast first, so a root that is not a LinearLayout fails here with ClassCastException before
      // any child is searched for.
      LinearLayout mainContainer = (LinearLayout) rootView;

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
      AppCompatButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.window_title_label;
      AppCompatTextView windowTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (windowTitleLabel == null) {
        break missingId;
      }

      // rootView and mainContainer are passed the same instance.
      return new FragmentPinRecoveryBinding((LinearLayout) rootView, mainContainer, mobileNumber,
          passwordRecoveryMessage, sendButton, windowTitleLabel);
    }
    // id still holds the failed lookup, for example send_button, so the resource name in the
    // message points at that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
