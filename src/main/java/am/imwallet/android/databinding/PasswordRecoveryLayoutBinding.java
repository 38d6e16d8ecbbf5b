/*
 * Binds the password_recovery_layout: a LinearLayout holding a code field, a new-password field
 * and its TextInputLayout, a send button, a title and a message. It also holds two parallel sets
 * of five text views tagged digit, lower letter, more symbol, symbol and upper letter, one set
 * with an animate prefix. A nested LayWeakPasswordBinding covers the lay_weak_password include.
 * The layout is reached either on its own through inflate or, as the recovery_container include,
 * through PasswordRecoveryFragmentBinding, which calls bind here directly; bind checks seventeen
 * ids in order and returns only when every one resolves.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

public final class PasswordRecoveryLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText codeField;

  /**
   * txtNewPass is a separate field found by its own id lookup, so code that needs the edit text
   * should use that field rather than reaching into this layout.
   */
  @NonNull
  public final TextInputLayout layNewPass;

  /**
   * Holds the binding for the lay_weak_password include rather than the view; its root and
   * children come from LayWeakPasswordBinding.
   */
  @NonNull
  public final LayWeakPasswordBinding layWeakPassword;

  @NonNull
  public final AppCompatTextView passwordRecoveryMessage;

  /**
   * AppCompatButton here, whereas PasswordRecoveryBinding types its send view as
   * android.widget.Button, so the same id name maps to differently typed fields in the two
   * bindings.
   */
  @NonNull
  public final AppCompatButton send;

  /**
   * The five txtAnimate fields pair one to one with the five txt fields below by suffix: digit,
   * lower letter, more symbol, symbol, upper letter.
   */
  @NonNull
  public final AppCompatTextView txtAnimateDigit;

  @NonNull
  public final AppCompatTextView txtAnimateLowerLetter;

  @NonNull
  public final AppCompatTextView txtAnimateMoreSymbol;

  @NonNull
  public final AppCompatTextView txtAnimateSymbol;

  @NonNull
  public final AppCompatTextView txtAnimateUpperLetter;

  @NonNull
  public final AppCompatTextView txtDigit;

  @NonNull
  public final AppCompatTextView txtLowerLetter;

  @NonNull
  public final AppCompatTextView txtMoreSymbol;

  @NonNull
  public final AppCompatEditText txtNewPass;

  @NonNull
  public final AppCompatTextView txtSymbol;

  @NonNull
  public final AppCompatTextView txtUpperLetter;

  @NonNull
  public final AppCompatTextView windowTitleLabel;

  /**
   * Private, so instances exist only after bind has resolved all seventeen ids; parameters follow
   * field order, and bind passes them in that same order.
   */
  private PasswordRecoveryLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText codeField, @NonNull TextInputLayout layNewPass,
      @NonNull LayWeakPasswordBinding layWeakPassword,
      @NonNull AppCompatTextView passwordRecoveryMessage, @NonNull AppCompatButton send,
      @NonNull AppCompatTextView txtAnimateDigit, @NonNull AppCompatTextView txtAnimateLowerLetter,
      @NonNull AppCompatTextView txtAnimateMoreSymbol, @NonNull AppCompatTextView txtAnimateSymbol,
      @NonNull AppCompatTextView txtAnimateUpperLetter, @NonNull AppCompatTextView txtDigit,
      @NonNull AppCompatTextView txtLowerLetter, @NonNull AppCompatTextView txtMoreSymbol,
      @NonNull AppCompatEditText txtNewPass, @NonNull AppCompatTextView txtSymbol,
      @NonNull AppCompatTextView txtUpperLetter, @NonNull AppCompatTextView windowTitleLabel) {
    this.rootView = rootView;
    this.codeField = codeField;
    this.layNewPass = layNewPass;
    this.layWeakPassword = layWeakPassword;
    this.passwordRecoveryMessage = passwordRecoveryMessage;
    this.send = send;
    this.txtAnimateDigit = txtAnimateDigit;
    this.txtAnimateLowerLetter = txtAnimateLowerLetter;
    this.txtAnimateMoreSymbol = txtAnimateMoreSymbol;
    this.txtAnimateSymbol = txtAnimateSymbol;
    this.txtAnimateUpperLetter = txtAnimateUpperLetter;
    this.txtDigit = txtDigit;
    this.txtLowerLetter = txtLowerLetter;
    this.txtMoreSymbol = txtMoreSymbol;
    this.txtNewPass = txtNewPass;
    this.txtSymbol = txtSymbol;
    this.txtUpperLetter = txtUpperLetter;
    this.windowTitleLabel = windowTitleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordRecoveryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordRecoveryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the same bind call handles both cases; with attachToParent true the
    // parent must not be null.
    View root = inflater.inflate(R.layout.password_recovery_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordRecoveryLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.code_field;
      AppCompatEditText codeField = ViewBindings.findChildViewById(rootView, id);
      if (codeField == null) {
        break missingId;
      }

      id = R.id.lay_new_pass;
      TextInputLayout layNewPass = ViewBindings.findChildViewById(rootView, id);
      if (layNewPass == null) {
        break missingId;
      }

      id = R.id.lay_weak_password;
      // Typed as View because only the nested binding uses it.
      View layWeakPassword = ViewBindings.findChildViewById(rootView, id);
      if (layWeakPassword == null) {
        break missingId;
      }
      // Called at once, before password_recovery_message and the later ids are checked; if it
      // throws, none of the remaining lookups run.
      LayWeakPasswordBinding binding_layWeakPassword = LayWeakPasswordBinding.bind(layWeakPassword);

      id = R.id.password_recovery_message;
      AppCompatTextView passwordRecoveryMessage = ViewBindings.findChildViewById(rootView, id);
      if (passwordRecoveryMessage == null) {
        break missingId;
      }

      // R.id.send is also used by PasswordRecoveryBinding; the lookup only searches below
      // rootView, so each binding finds the button in its own layout.
      id = R.id.send;
      AppCompatButton send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.txt_animate_digit;
      AppCompatTextView txtAnimateDigit = ViewBindings.findChildViewById(rootView, id);
      if (txtAnimateDigit == null) {
        break missingId;
      }

      id = R.id.txt_animate_lower_letter;
      AppCompatTextView txtAnimateLowerLetter = ViewBindings.findChildViewById(rootView, id);
      if (txtAnimateLowerLetter == null) {
        break missingId;
      }

      id = R.id.txt_animate_more_symbol;
      AppCompatTextView txtAnimateMoreSymbol = ViewBindings.findChildViewById(rootView, id);
      if (txtAnimateMoreSymbol == null) {
        break missingId;
      }

      id = R.id.txt_animate_symbol;
      AppCompatTextView txtAnimateSymbol = ViewBindings.findChildViewById(rootView, id);
      if (txtAnimateSymbol == null) {
        break missingId;
      }

      id = R.id.txt_animate_upper_letter;
      AppCompatTextView txtAnimateUpperLetter = ViewBindings.findChildViewById(rootView, id);
      if (txtAnimateUpperLetter == null) {
        break missingId;
      }

      id = R.id.txt_digit;
      AppCompatTextView txtDigit = ViewBindings.findChildViewById(rootView, id);
      if (txtDigit == null) {
        break missingId;
      }

      id = R.id.txt_lower_letter;
      AppCompatTextView txtLowerLetter = ViewBindings.findChildViewById(rootView, id);
      if (txtLowerLetter == null) {
        break missingId;
      }

      id = R.id.txt_more_symbol;
      AppCompatTextView txtMoreSymbol = ViewBindings.findChildViewById(rootView, id);
      if (txtMoreSymbol == null) {
        break missingId;
      }

      // Checked after txt_more_symbol, so if both txt_new_pass and an earlier id are missing, the
      // error names only the earlier one.
      id = R.id.txt_new_pass;
      AppCompatEditText txtNewPass = ViewBindings.findChildViewById(rootView, id);
      if (txtNewPass == null) {
        break missingId;
      }

      id = R.id.txt_symbol;
      AppCompatTextView txtSymbol = ViewBindings.findChildViewById(rootView, id);
      if (txtSymbol == null) {
        break missingId;
      }

      id = R.id.txt_upper_letter;
      AppCompatTextView txtUpperLetter = ViewBindings.findChildViewById(rootView, id);
      if (txtUpperLetter == null) {
        break missingId;
      }

      id = R.id.window_title_label;
      AppCompatTextView windowTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (windowTitleLabel == null) {
        break missingId;
      }

      // All seventeen lookups passed; the root is cast to LinearLayout, so a different root type
      // throws ClassCastException here.
      return new PasswordRecoveryLayoutBinding((LinearLayout) rootView, codeField, layNewPass,
          binding_layWeakPassword, passwordRecoveryMessage, send, txtAnimateDigit,
          txtAnimateLowerLetter, txtAnimateMoreSymbol, txtAnimateSymbol, txtAnimateUpperLetter,
          txtDigit, txtLowerLetter, txtMoreSymbol, txtNewPass, txtSymbol, txtUpperLetter,
          windowTitleLabel);
    }
    // Example: with code_field and lay_new_pass present but lay_weak_password absent, id holds
    // R.id.lay_weak_password and the thrown message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
