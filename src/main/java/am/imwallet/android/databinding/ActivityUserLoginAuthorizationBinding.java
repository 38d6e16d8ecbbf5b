/*
 * Gives typed access to the activity_user_login_authorization layout: four Switch controls, six
 * RelativeLayout rows, seven AppCompatTextView labels and a nested Toolbar4Binding for the toolbar
 * subtree. Inflating always runs through bind, which looks up every id in a fixed order. It leaves
 * a labeled block at the first id not found and turns that id into a NullPointerException message.
 * The toolbar is the one child not stored as a view: it is found as a plain View and wrapped by
 * Toolbar4Binding.bind before the constructor takes it. All references are final and set once, so
 * they describe the tree as it stood when bind ran.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityUserLoginAuthorizationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the platform android.widget.Switch, so the view under this id must be assignable to
   * that class or bind throws ClassCastException.
   */
  @NonNull
  public final Switch allowScreenshotsSwitch;

  @NonNull
  public final Switch confirmPaymentsWithPinCodeSwitch;

  @NonNull
  public final RelativeLayout layAllowScreenShot;

  @NonNull
  public final RelativeLayout layConfirmPaymentsWithPinCode;

  @NonNull
  public final RelativeLayout layOpenAppWithPin;

  @NonNull
  public final RelativeLayout layRecoverPassword;

  @NonNull
  public final RelativeLayout layRecoverPinCode;

  @NonNull
  public final RelativeLayout layTouchIdForPinCodeKey;

  @NonNull
  public final Switch openAppWithPinCodeSwitch;

  /**
   * Holds the object returned by Toolbar4Binding.bind for the toolbar view, not the toolbar view
   * itself.
   */
  @NonNull
  public final Toolbar4Binding toolbar;

  @NonNull
  public final Switch touchIdForPinCodeKeySwitch;

  @NonNull
  public final AppCompatTextView txtAllowScreenShots;

  @NonNull
  public final AppCompatTextView txtConfirmPaymentsWithPinCode;

  @NonNull
  public final AppCompatTextView txtOpenAppWithPinCode;

  @NonNull
  public final AppCompatTextView txtPassword;

  @NonNull
  public final AppCompatTextView txtPasswordInfo;

  @NonNull
  public final AppCompatTextView txtPinCode;

  @NonNull
  public final AppCompatTextView txtTouchIdForPinCodeKey;

  /**
   * Private, so bind is the only way to build an instance, and every one of the eighteen fields
   * has passed its null check.
   */
  private ActivityUserLoginAuthorizationBinding(@NonNull RelativeLayout rootView,
      @NonNull Switch allowScreenshotsSwitch, @NonNull Switch confirmPaymentsWithPinCodeSwitch,
      @NonNull RelativeLayout layAllowScreenShot,
      @NonNull RelativeLayout layConfirmPaymentsWithPinCode,
      @NonNull RelativeLayout layOpenAppWithPin, @NonNull RelativeLayout layRecoverPassword,
      @NonNull RelativeLayout layRecoverPinCode, @NonNull RelativeLayout layTouchIdForPinCodeKey,
      @NonNull Switch openAppWithPinCodeSwitch, @NonNull Toolbar4Binding toolbar,
      @NonNull Switch touchIdForPinCodeKeySwitch, @NonNull AppCompatTextView txtAllowScreenShots,
      @NonNull AppCompatTextView txtConfirmPaymentsWithPinCode,
      @NonNull AppCompatTextView txtOpenAppWithPinCode, @NonNull AppCompatTextView txtPassword,
      @NonNull AppCompatTextView txtPasswordInfo, @NonNull AppCompatTextView txtPinCode,
      @NonNull AppCompatTextView txtTouchIdForPinCodeKey) {
    this.rootView = rootView;
    this.allowScreenshotsSwitch = allowScreenshotsSwitch;
    this.confirmPaymentsWithPinCodeSwitch = confirmPaymentsWithPinCodeSwitch;
    this.layAllowScreenShot = layAllowScreenShot;
    this.layConfirmPaymentsWithPinCode = layConfirmPaymentsWithPinCode;
    this.layOpenAppWithPin = layOpenAppWithPin;
    this.layRecoverPassword = layRecoverPassword;
    this.layRecoverPinCode = layRecoverPinCode;
    this.layTouchIdForPinCodeKey = layTouchIdForPinCodeKey;
    this.openAppWithPinCodeSwitch = openAppWithPinCodeSwitch;
    this.toolbar = toolbar;
    this.touchIdForPinCodeKeySwitch = touchIdForPinCodeKeySwitch;
    this.txtAllowScreenShots = txtAllowScreenShots;
    this.txtConfirmPaymentsWithPinCode = txtConfirmPaymentsWithPinCode;
    this.txtOpenAppWithPinCode = txtOpenAppWithPinCode;
    this.txtPassword = txtPassword;
    this.txtPasswordInfo = txtPasswordInfo;
    this.txtPinCode = txtPinCode;
    this.txtTouchIdForPinCodeKey = txtTouchIdForPinCodeKey;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserLoginAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserLoginAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root; with true it would return
    // the parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_user_login_authorization, parent, false);
    // A true flag requires a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserLoginAuthorizationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each block step assigns id before looking it up, so after a break id names the first missing
    // view. Later ids are never checked, which means a layout missing both txt_password and
    // txt_pin_code reports only txt_password.
    missingId: {
      id = R.id.allow_screenshots_switch;
      // findChildViewById searches rootView's descendants. The generic result is cast at this
      // assignment, so a wrong view class throws ClassCastException rather than being treated as
      // missing.
      Switch allowScreenshotsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (allowScreenshotsSwitch == null) {
        break missingId;
      }

      id = R.id.confirm_payments_with_pin_code_switch;
      Switch confirmPaymentsWithPinCodeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (confirmPaymentsWithPinCodeSwitch == null) {
        break missingId;
      }

      id = R.id.lay_allow_screen_shot;
      RelativeLayout layAllowScreenShot = ViewBindings.findChildViewById(rootView, id);
      if (layAllowScreenShot == null) {
        break missingId;
      }

      id = R.id.lay_confirm_payments_with_pin_code;
      RelativeLayout layConfirmPaymentsWithPinCode = ViewBindings.findChildViewById(rootView, id);
      if (layConfirmPaymentsWithPinCode == null) {
        break missingId;
      }

      id = R.id.lay_open_app_with_pin;
      RelativeLayout layOpenAppWithPin = ViewBindings.findChildViewById(rootView, id);
      if (layOpenAppWithPin == null) {
        break missingId;
      }

      id = R.id.lay_recover_password;
      RelativeLayout layRecoverPassword = ViewBindings.findChildViewById(rootView, id);
      if (layRecoverPassword == null) {
        break missingId;
      }

      id = R.id.lay_recover_pin_code;
      RelativeLayout layRecoverPinCode = ViewBindings.findChildViewById(rootView, id);
      if (layRecoverPinCode == null) {
        break missingId;
      }

      id = R.id.lay_touch_id_for_pin_code_key;
      RelativeLayout layTouchIdForPinCodeKey = ViewBindings.findChildViewById(rootView, id);
      if (layTouchIdForPinCodeKey == null) {
        break missingId;
      }

      id = R.id.open_app_with_pin_code_switch;
      Switch openAppWithPinCodeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (openAppWithPinCodeSwitch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Kept as a plain View because it is only handed to Toolbar4Binding.bind, which builds its
      // own binding from that subtree; the toolbar's inner views are not looked up in this method.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so whatever Toolbar4Binding.bind does on bad input
      // happens before touch_id_for_pin_code_key_switch and the text views are checked.
      Toolbar4Binding binding_toolbar = Toolbar4Binding.bind(toolbar);

      id = R.id.touch_id_for_pin_code_key_switch;
      Switch touchIdForPinCodeKeySwitch = ViewBindings.findChildViewById(rootView, id);
      if (touchIdForPinCodeKeySwitch == null) {
        break missingId;
      }

      id = R.id.txt_allow_screen_shots;
      AppCompatTextView txtAllowScreenShots = ViewBindings.findChildViewById(rootView, id);
      if (txtAllowScreenShots == null) {
        break missingId;
      }

      id = R.id.txt_confirm_payments_with_pin_code;
      AppCompatTextView txtConfirmPaymentsWithPinCode = ViewBindings.findChildViewById(rootView, id);
      if (txtConfirmPaymentsWithPinCode == null) {
        break missingId;
      }

      id = R.id.txt_open_app_with_pin_code;
      AppCompatTextView txtOpenAppWithPinCode = ViewBindings.findChildViewById(rootView, id);
      if (txtOpenAppWithPinCode == null) {
        break missingId;
      }

      id = R.id.txt_password;
      AppCompatTextView txtPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtPassword == null) {
        break missingId;
      }

      id = R.id.txt_password_info;
      AppCompatTextView txtPasswordInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtPasswordInfo == null) {
        break missingId;
      }

      id = R.id.txt_pin_code;
      AppCompatTextView txtPinCode = ViewBindings.findChildViewById(rootView, id);
      if (txtPinCode == null) {
        break missingId;
      }

      id = R.id.txt_touch_id_for_pin_code_key;
      AppCompatTextView txtTouchIdForPinCodeKey = ViewBindings.findChildViewById(rootView, id);
      if (txtTouchIdForPinCodeKey == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast still requires the layout root to be a
      // RelativeLayout.
      return new ActivityUserLoginAuthorizationBinding((RelativeLayout) rootView,
          allowScreenshotsSwitch, confirmPaymentsWithPinCodeSwitch, layAllowScreenShot,
          layConfirmPaymentsWithPinCode, layOpenAppWithPin, layRecoverPassword, layRecoverPinCode,
          layTouchIdForPinCodeKey, openAppWithPinCodeSwitch, binding_toolbar,
          touchIdForPinCodeKeySwitch, txtAllowScreenShots, txtConfirmPaymentsWithPinCode,
          txtOpenAppWithPinCode, txtPassword, txtPasswordInfo, txtPinCode, txtTouchIdForPinCodeKey);
    }
    // getResourceName maps the stored numeric id back to its full resource name, so a missing
    // txt_pin_code yields a message ending in id/txt_pin_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
