/*
 * Connects the mobile_change layout, which has a RelativeLayout root, to typed fields: a mobile
 * input with its TextInputLayout, confirm and resend-code buttons, a RelativeLayout, and three
 * text labels. inflate creates the tree and calls bind. bind finds eight child views by ID in a
 * fixed order and throws a NullPointerException with the resource name of the first missing one,
 * so a returned binding always has every field set.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

public final class MobileChangeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView bottomTxtInfo;

  /**
   * Both buttons use the app's own Button class imported from am.imwallet.android.view.
   */
  @NonNull
  public final Button btnResendCode;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final RelativeLayout doNotGetLay;

  @NonNull
  public final AppCompatTextView mobileChangeMessage;

  /**
   * Fully qualified app EditText; no EditText is imported, so the simple name is not available.
   */
  @NonNull
  public final am.imwallet.android.view.EditText mobileField;

  @NonNull
  public final TextInputLayout mobileLay;

  @NonNull
  public final AppCompatTextView numberForVerification;

  /**
   * Only bind calls this, after all eight lookups succeed.
   */
  private MobileChangeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView bottomTxtInfo, @NonNull Button btnResendCode,
      @NonNull Button confirmButton, @NonNull RelativeLayout doNotGetLay,
      @NonNull AppCompatTextView mobileChangeMessage,
      @NonNull am.imwallet.android.view.EditText mobileField,
      @NonNull TextInputLayout mobileLay, @NonNull AppCompatTextView numberForVerification) {
    this.rootView = rootView;
    this.bottomTxtInfo = bottomTxtInfo;
    this.btnResendCode = btnResendCode;
    this.confirmButton = confirmButton;
    this.doNotGetLay = doNotGetLay;
    this.mobileChangeMessage = mobileChangeMessage;
    this.mobileField = mobileField;
    this.mobileLay = mobileLay;
    this.numberForVerification = numberForVerification;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MobileChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MobileChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; the optional attach follows.
    View root = inflater.inflate(R.layout.mobile_change, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MobileChangeBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in this order. For example, with both mobile_field and mobile_lay missing, the
    // break comes at mobile_field and the message names it.
    missingId: {
      id = R.id.bottom_txt_info;
      AppCompatTextView bottomTxtInfo = ViewBindings.findChildViewById(rootView, id);
      if (bottomTxtInfo == null) {
        break missingId;
      }

      id = R.id.btn_resend_code;
      Button btnResendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnResendCode == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.do_not_get_lay;
      RelativeLayout doNotGetLay = ViewBindings.findChildViewById(rootView, id);
      if (doNotGetLay == null) {
        break missingId;
      }

      id = R.id.mobile_change_message;
      AppCompatTextView mobileChangeMessage = ViewBindings.findChildViewById(rootView, id);
      if (mobileChangeMessage == null) {
        break missingId;
      }

      id = R.id.mobile_field;
      // The generic lookup casts to the declared type, so a view of a different class throws
      // ClassCastException instead of the missing-view exception.
      am.imwallet.android.view.EditText mobileField = ViewBindings.findChildViewById(rootView, id);
      if (mobileField == null) {
        break missingId;
      }

      id = R.id.mobile_lay;
      TextInputLayout mobileLay = ViewBindings.findChildViewById(rootView, id);
      if (mobileLay == null) {
        break missingId;
      }

      id = R.id.number_for_verification;
      AppCompatTextView numberForVerification = ViewBindings.findChildViewById(rootView, id);
      if (numberForVerification == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new MobileChangeBinding((RelativeLayout) rootView, bottomTxtInfo, btnResendCode,
          confirmButton, doNotGetLay, mobileChangeMessage, mobileField, mobileLay,
          numberForVerification);
    }
    // getResourceName gives the full name of the failing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
