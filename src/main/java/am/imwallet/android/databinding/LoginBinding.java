/*
 * Gives code direct handles to the views of the login layout. The view tree comes from one of the
 * inflate methods, or an existing root can be passed to bind. bind resolves six child views by ID
 * in declaration order and throws a NullPointerException naming the first ID it cannot find. The
 * root must be a RelativeLayout, and getRoot returns it.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

public final class LoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatEditText codeField;

  @NonNull
  public final TextInputLayout codeLay;

  @NonNull
  public final FrameLayout frameContainer;

  /**
   * The app's own Button type from am.imwallet.android.view, per the import, not the platform
   * widget.
   */
  @NonNull
  public final Button loginButton;

  @NonNull
  public final AppCompatEditText mobileField;

  @NonNull
  public final AppCompatTextView windowTitleLabel;

  /**
   * Reached only from bind, so every field is set to a non-null view.
   */
  private LoginBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatEditText codeField,
      @NonNull TextInputLayout codeLay, @NonNull FrameLayout frameContainer,
      @NonNull Button loginButton, @NonNull AppCompatEditText mobileField,
      @NonNull AppCompatTextView windowTitleLabel) {
    this.rootView = rootView;
    this.codeField = codeField;
    this.codeLay = codeLay;
    this.frameContainer = frameContainer;
    this.loginButton = loginButton;
    this.mobileField = mobileField;
    this.windowTitleLabel = windowTitleLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root's layout parameters come only from the layout file,
    // without defaults generated by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false is passed so the inflater returns the layout root itself; attaching, when asked for,
    // happens on the next lines.
    View root = inflater.inflate(R.layout.login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the ID that failed. For
    // example, if frame_container is missing, code_field and code_lay are found first and the
    // message names frame_container.
    missingId: {
      id = R.id.code_field;
      AppCompatEditText codeField = ViewBindings.findChildViewById(rootView, id);
      if (codeField == null) {
        break missingId;
      }

      id = R.id.code_lay;
      TextInputLayout codeLay = ViewBindings.findChildViewById(rootView, id);
      if (codeLay == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.login_button;
      // The assignment target decides the cast applied to the found view. A view with this ID that
      // is not an am.imwallet.android.view.Button fails with ClassCastException.
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.mobile_field;
      AppCompatEditText mobileField = ViewBindings.findChildViewById(rootView, id);
      if (mobileField == null) {
        break missingId;
      }

      id = R.id.window_title_label;
      AppCompatTextView windowTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (windowTitleLabel == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws.
      return new LoginBinding((RelativeLayout) rootView, codeField, codeLay, frameContainer,
          loginButton, mobileField, windowTitleLabel);
    }
    // Converts the failing numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
