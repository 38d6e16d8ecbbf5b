/*
 * Binds the login_pass layout, whose root is a LinearLayout, to typed fields. inflate produces the
 * view tree and passes it to bind, which resolves five views by ID. bind either returns a complete
 * binding or throws a NullPointerException naming the first missing ID. Two button types are used:
 * the platform Button for loginButton and the app's own Button for restorePasswordButton.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoginPassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final EditText passField;

  /**
   * Fully qualified because the simple name Button already refers to the imported platform class.
   */
  @NonNull
  public final am.imwallet.android.view.Button restorePasswordButton;

  @NonNull
  public final AppCompatTextView txtWrongCodeInfo;

  @NonNull
  public final AppCompatTextView windowTitleLabel;

  /**
   * Private; instances exist only once bind has found every view.
   */
  private LoginPassBinding(@NonNull LinearLayout rootView, @NonNull Button loginButton,
      @NonNull EditText passField,
      @NonNull am.imwallet.android.view.Button restorePasswordButton,
      @NonNull AppCompatTextView txtWrongCodeInfo, @NonNull AppCompatTextView windowTitleLabel) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.passField = passField;
    this.restorePasswordButton = restorePasswordButton;
    this.txtWrongCodeInfo = txtWrongCodeInfo;
    this.windowTitleLabel = windowTitleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only to derive layout parameters; attaching is a separate step.
    View root = inflater.inflate(R.layout.login_pass, parent, false);
    // Needs a non-null parent when true; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginPassBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the constructor call; id then holds the ID that was just
    // looked up and not found.
    missingId: {
      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.pass_field;
      EditText passField = ViewBindings.findChildViewById(rootView, id);
      if (passField == null) {
        break missingId;
      }

      id = R.id.restore_password_button;
      // The declared type fixes the cast, so a view with this ID of another class throws
      // ClassCastException.
      am.imwallet.android.view.Button restorePasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (restorePasswordButton == null) {
        break missingId;
      }

      id = R.id.txt_wrong_code_info;
      AppCompatTextView txtWrongCodeInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtWrongCodeInfo == null) {
        break missingId;
      }

      id = R.id.window_title_label;
      AppCompatTextView windowTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (windowTitleLabel == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type fails here.
      return new LoginPassBinding((LinearLayout) rootView, loginButton, passField,
          restorePasswordButton, txtWrongCodeInfo, windowTitleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
