/*
 * Binds the password_recovery_fragment layout: six views found directly under a RelativeLayout
 * root, plus a nested PasswordRecoveryLayoutBinding for the recovery_container include. The
 * inflate overloads inflate the layout and pass its root to bind. bind walks the ids in a fixed
 * order, hands the container's children to PasswordRecoveryLayoutBinding.bind, and throws on the
 * first view it cannot find. Both buttons are the app's own am.imwallet.android.view.Button type,
 * not the platform widget.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PasswordRecoveryFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnGetCode;

  @NonNull
  public final Button btnResendCode;

  @NonNull
  public final RelativeLayout doNotGetLay;

  @NonNull
  public final LinearLayout getCodeLay;

  @NonNull
  public final ScrollView recoverCodeLay;

  /**
   * Not a view but the binding of the included container, so its own seventeen views are reached
   * through it, for example recoveryContainer.send.
   */
  @NonNull
  public final PasswordRecoveryLayoutBinding recoveryContainer;

  @NonNull
  public final AppCompatTextView txtNumber;

  private PasswordRecoveryFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnGetCode, @NonNull Button btnResendCode,
      @NonNull RelativeLayout doNotGetLay, @NonNull LinearLayout getCodeLay,
      @NonNull ScrollView recoverCodeLay, @NonNull PasswordRecoveryLayoutBinding recoveryContainer,
      @NonNull AppCompatTextView txtNumber) {
    this.rootView = rootView;
    this.btnGetCode = btnGetCode;
    this.btnResendCode = btnResendCode;
    this.doNotGetLay = doNotGetLay;
    this.getCodeLay = getCodeLay;
    this.recoverCodeLay = recoverCodeLay;
    this.recoveryContainer = recoveryContainer;
    this.txtNumber = txtNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordRecoveryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordRecoveryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind always runs on the new root; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.password_recovery_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordRecoveryFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_get_code;
      Button btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.btn_resend_code;
      Button btnResendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnResendCode == null) {
        break missingId;
      }

      id = R.id.do_not_get_lay;
      RelativeLayout doNotGetLay = ViewBindings.findChildViewById(rootView, id);
      if (doNotGetLay == null) {
        break missingId;
      }

      id = R.id.get_code_lay;
      LinearLayout getCodeLay = ViewBindings.findChildViewById(rootView, id);
      if (getCodeLay == null) {
        break missingId;
      }

      id = R.id.recover_code_lay;
      ScrollView recoverCodeLay = ViewBindings.findChildViewById(rootView, id);
      if (recoverCodeLay == null) {
        break missingId;
      }

      id = R.id.recovery_container;
      // Looked up as a plain View because only the nested binding needs its type, and that bind
      // casts it to LinearLayout.
      View recoveryContainer = ViewBindings.findChildViewById(rootView, id);
      if (recoveryContainer == null) {
        break missingId;
      }
      // Runs before txt_number is checked. If a child of the container is missing, the nested bind
      // throws with that child's id, and a missing txt_number is not reported in the same call.
      PasswordRecoveryLayoutBinding binding_recoveryContainer = PasswordRecoveryLayoutBinding.bind(recoveryContainer);

      id = R.id.txt_number;
      AppCompatTextView txtNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtNumber == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root must be a RelativeLayout or this
      // cast throws.
      return new PasswordRecoveryFragmentBinding((RelativeLayout) rootView, btnGetCode,
          btnResendCode, doNotGetLay, getCodeLay, recoverCodeLay, binding_recoveryContainer,
          txtNumber);
    }
    // id holds whichever R.id was being checked at the break, for example R.id.get_code_lay when
    // the three views before it exist and it does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
