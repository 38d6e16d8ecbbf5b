/*
 * Binds the activity_verify_new_pass layout: a LinearLayout root with a password field inside a
 * TextInputLayout, a send button, an included weak-password section, ten txt-prefixed text views
 * and a title label. inflate builds the tree and passes the root to bind. bind finds fifteen views
 * by id in a fixed order, binds the included section through LayWeakPasswordBinding, and gives
 * everything to the private constructor. Fields are set only there and never change. The first
 * view not found ends bind with a NullPointerException naming its id.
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

import com.google.android.material.textfield.TextInputLayout;

public final class ActivityVerifyNewPassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout layNewPass;

  /**
   * Holds the binding of the included layout rather than a View, so its views are reached through
   * this object.
   */
  @NonNull
  public final LayWeakPasswordBinding layWeakPassword;

  @NonNull
  public final EditText passField;

  @NonNull
  public final Button send;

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
  public final AppCompatTextView txtSymbol;

  @NonNull
  public final AppCompatTextView txtUpperLetter;

  @NonNull
  public final AppCompatTextView windowTitleLabel;

  /**
   * Private, so instances come only from bind, after every argument has been found.
   */
  private ActivityVerifyNewPassBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout layNewPass, @NonNull LayWeakPasswordBinding layWeakPassword,
      @NonNull EditText passField, @NonNull Button send,
      @NonNull AppCompatTextView txtAnimateDigit,
      @NonNull AppCompatTextView txtAnimateLowerLetter,
      @NonNull AppCompatTextView txtAnimateMoreSymbol,
      @NonNull AppCompatTextView txtAnimateSymbol,
      @NonNull AppCompatTextView txtAnimateUpperLetter, @NonNull AppCompatTextView txtDigit,
      @NonNull AppCompatTextView txtLowerLetter, @NonNull AppCompatTextView txtMoreSymbol,
      @NonNull AppCompatTextView txtSymbol, @NonNull AppCompatTextView txtUpperLetter,
      @NonNull AppCompatTextView windowTitleLabel) {
    this.rootView = rootView;
    this.layNewPass = layNewPass;
    this.layWeakPassword = layWeakPassword;
    this.passField = passField;
    this.send = send;
    this.txtAnimateDigit = txtAnimateDigit;
    this.txtAnimateLowerLetter = txtAnimateLowerLetter;
    this.txtAnimateMoreSymbol = txtAnimateMoreSymbol;
    this.txtAnimateSymbol = txtAnimateSymbol;
    this.txtAnimateUpperLetter = txtAnimateUpperLetter;
    this.txtDigit = txtDigit;
    this.txtLowerLetter = txtLowerLetter;
    this.txtMoreSymbol = txtMoreSymbol;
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
  public static ActivityVerifyNewPassBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and its layout params are not generated
    // from a container. The caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyNewPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because LayoutInflater would then return the
    // parent rather than the inflated root that bind must receive. parent is still passed so the
    // root gets layout params for it.
    View root = inflater.inflate(R.layout.activity_verify_new_pass, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyNewPassBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Every step sets id before the lookup, so a break leaves id on the missing view. With both
    // pass_field and txt_symbol absent, the message names pass_field because it is checked
    // earlier.
    missingId: {
      id = R.id.lay_new_pass;
      // findChildViewById searches under rootView, not rootView itself. A view with this id but
      // another type fails the cast to TextInputLayout.
      TextInputLayout layNewPass = ViewBindings.findChildViewById(rootView, id);
      if (layNewPass == null) {
        break missingId;
      }

      id = R.id.lay_weak_password;
      View layWeakPassword = ViewBindings.findChildViewById(rootView, id);
      if (layWeakPassword == null) {
        break missingId;
      }
      // The included section is bound right after its view is found and before pass_field is
      // looked up. The constructor receives this binding object in place of the raw view.
      LayWeakPasswordBinding binding_layWeakPassword = LayWeakPasswordBinding.bind(layWeakPassword);

      id = R.id.pass_field;
      EditText passField = ViewBindings.findChildViewById(rootView, id);
      if (passField == null) {
        break missingId;
      }

      id = R.id.send;
      Button send = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all fifteen lookups succeed. The cast requires the layout root to be a
      // LinearLayout.
      return new ActivityVerifyNewPassBinding((LinearLayout) rootView, layNewPass,
          binding_layWeakPassword, passField, send, txtAnimateDigit, txtAnimateLowerLetter,
          txtAnimateMoreSymbol, txtAnimateSymbol, txtAnimateUpperLetter, txtDigit, txtLowerLetter,
          txtMoreSymbol, txtSymbol, txtUpperLetter, windowTitleLabel);
    }
    // The id is turned into package:id/entry form, so the message names the missing view rather
    // than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
