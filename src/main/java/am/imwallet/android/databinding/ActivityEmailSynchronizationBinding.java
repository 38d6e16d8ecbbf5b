/*
 * Binds the email synchronization layout, nine child views plus its LinearLayout root, to public
 * final fields. Both inflate overloads build the view tree and pass it to bind. bind looks up
 * every child by ID, then calls the private constructor, the only place the fields are set.
 * Callers get either a complete binding or a NullPointerException naming the first absent view.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;
import am.imwallet.android.view.EditText;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityEmailSynchronizationBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnResendCode;

  @NonNull
  public final Button btnVerifyCode;

  @NonNull
  public final Button btnVerifyEmail;

  @NonNull
  public final LinearLayout layCodeVerification;

  @NonNull
  public final LinearLayout layEmailVerification;

  @NonNull
  public final LinearLayout layMain;

  @NonNull
  public final EditText txtEmail;

  @NonNull
  public final EditText txtVerificationCode;

  /**
   * The parameter order must match the order of arguments in bind's constructor call. Views of the
   * same type, such as the three Button fields, would otherwise be swapped without any compile
   * error.
   */
  private ActivityEmailSynchronizationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull Button btnResendCode, @NonNull Button btnVerifyCode,
      @NonNull Button btnVerifyEmail, @NonNull LinearLayout layCodeVerification,
      @NonNull LinearLayout layEmailVerification, @NonNull LinearLayout layMain,
      @NonNull EditText txtEmail, @NonNull EditText txtVerificationCode) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnResendCode = btnResendCode;
    this.btnVerifyCode = btnVerifyCode;
    this.btnVerifyEmail = btnVerifyEmail;
    this.layCodeVerification = layCodeVerification;
    this.layEmailVerification = layEmailVerification;
    this.layMain = layMain;
    this.txtEmail = txtEmail;
    this.txtVerificationCode = txtVerificationCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmailSynchronizationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent, so the returned root has no
    // container layout params and is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailSynchronizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only shapes the root's layout params.
    // Attachment happens only through the explicit addView below, and that call fails if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.activity_email_synchronization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmailSynchronizationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID most recently searched for. A failed lookup breaks out with id still
    // naming that view. For example, if txt_email is missing, the seven lookups before it succeed,
    // txt_verification_code is never searched, and the error reports txt_email.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_resend_code;
      Button btnResendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnResendCode == null) {
        break missingId;
      }

      id = R.id.btn_verify_code;
      Button btnVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyCode == null) {
        break missingId;
      }

      id = R.id.btn_verify_email;
      Button btnVerifyEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyEmail == null) {
        break missingId;
      }

      id = R.id.lay_code_verification;
      LinearLayout layCodeVerification = ViewBindings.findChildViewById(rootView, id);
      if (layCodeVerification == null) {
        break missingId;
      }

      id = R.id.lay_email_verification;
      LinearLayout layEmailVerification = ViewBindings.findChildViewById(rootView, id);
      if (layEmailVerification == null) {
        break missingId;
      }

      id = R.id.lay_main;
      LinearLayout layMain = ViewBindings.findChildViewById(rootView, id);
      if (layMain == null) {
        break missingId;
      }

      id = R.id.txt_email;
      EditText txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txt_verification_code;
      EditText txtVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (txtVerificationCode == null) {
        break missingId;
      }

      // Casting rootView needs the inflated layout's root to be a LinearLayout. A different root
      // type throws ClassCastException instead of the missing-view error.
      return new ActivityEmailSynchronizationBinding((LinearLayout) rootView, btnBack, btnResendCode,
          btnVerifyCode, btnVerifyEmail, layCodeVerification, layEmailVerification, layMain,
          txtEmail, txtVerificationCode);
    }
    // Runs only when a break left the block. It resolves id to its resource name, so the
    // NullPointerException message identifies the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
