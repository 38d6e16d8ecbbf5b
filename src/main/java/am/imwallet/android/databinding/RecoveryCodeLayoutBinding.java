/*
 * Binds the recovery_code_layout views under a ConstraintLayout root: two buttons, a Material text
 * input field with its TextInputLayout, and two guidelines. inflate builds the tree from that
 * layout and calls bind. bind looks each view up by ID and throws a NullPointerException naming
 * the first ID that is missing. Fields are final and are set once in the private constructor.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class RecoveryCodeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnRecovery;

  @NonNull
  public final AppCompatButton btnResendCode;

  /**
   * Named codeFiled to match the code_filed ID it is bound from.
   */
  @NonNull
  public final TextInputEditText codeFiled;

  /**
   * The guidelines are required like the other views, so bind fails if guideline_bottom or
   * guideline_top is absent.
   */
  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final TextInputLayout textInputLayout;

  private RecoveryCodeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnRecovery, @NonNull AppCompatButton btnResendCode,
      @NonNull TextInputEditText codeFiled, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineTop, @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.btnRecovery = btnRecovery;
    this.btnResendCode = btnResendCode;
    this.codeFiled = codeFiled;
    this.guidelineBottom = guidelineBottom;
    this.guidelineTop = guidelineTop;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecoveryCodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecoveryCodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching happens in the next step, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.recovery_code_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecoveryCodeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btn_recovery, btn_resend_code, code_filed, guideline_bottom,
    // guideline_top, text_input_layout. id is updated before each one, so a break leaves id on the
    // first missing view.
    missingId: {
      id = R.id.btn_recovery;
      AppCompatButton btnRecovery = ViewBindings.findChildViewById(rootView, id);
      if (btnRecovery == null) {
        break missingId;
      }

      id = R.id.btn_resend_code;
      AppCompatButton btnResendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnResendCode == null) {
        break missingId;
      }

      id = R.id.code_filed;
      TextInputEditText codeFiled = ViewBindings.findChildViewById(rootView, id);
      if (codeFiled == null) {
        break missingId;
      }

      id = R.id.guideline_bottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new RecoveryCodeLayoutBinding((ConstraintLayout) rootView, btnRecovery, btnResendCode,
          codeFiled, guidelineBottom, guidelineTop, textInputLayout);
    }
    // Reached only through a break. getResourceName converts the failing ID to its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
