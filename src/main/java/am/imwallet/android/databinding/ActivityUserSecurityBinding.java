/*
 * Binds the activity_user_security layout: one Switch, three RelativeLayout rows, four TextView
 * labels and a nested Toolbar4Binding. inflate passes the layout root to bind. bind looks up each
 * id in order, wraps the toolbar view with Toolbar4Binding.bind, and either builds the binding or
 * throws naming the first id it could not find. The fields are final and set once through the
 * private constructor.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityUserSecurityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Switch allowScreenshotsSwitch;

  @NonNull
  public final RelativeLayout layAllowScreenShot;

  @NonNull
  public final RelativeLayout layRecoverPassword;

  @NonNull
  public final RelativeLayout layRecoverPinCode;

  /**
   * Holds the result of Toolbar4Binding.bind for the toolbar view, not the view itself.
   */
  @NonNull
  public final Toolbar4Binding toolbar;

  /**
   * Declared as plain TextView, so any TextView subclass under this id passes the assignment cast
   * in bind.
   */
  @NonNull
  public final TextView txtAllowScreenShots;

  @NonNull
  public final TextView txtPassword;

  @NonNull
  public final TextView txtPasswordInfo;

  @NonNull
  public final TextView txtPinCode;

  /**
   * Only bind calls this, after all nine lookups have returned non-null.
   */
  private ActivityUserSecurityBinding(@NonNull RelativeLayout rootView,
      @NonNull Switch allowScreenshotsSwitch, @NonNull RelativeLayout layAllowScreenShot,
      @NonNull RelativeLayout layRecoverPassword, @NonNull RelativeLayout layRecoverPinCode,
      @NonNull Toolbar4Binding toolbar, @NonNull TextView txtAllowScreenShots,
      @NonNull TextView txtPassword, @NonNull TextView txtPasswordInfo,
      @NonNull TextView txtPinCode) {
    this.rootView = rootView;
    this.allowScreenshotsSwitch = allowScreenshotsSwitch;
    this.layAllowScreenShot = layAllowScreenShot;
    this.layRecoverPassword = layRecoverPassword;
    this.layRecoverPinCode = layRecoverPinCode;
    this.toolbar = toolbar;
    this.txtAllowScreenShots = txtAllowScreenShots;
    this.txtPassword = txtPassword;
    this.txtPasswordInfo = txtPasswordInfo;
    this.txtPinCode = txtPinCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; the parent, if any, only
    // provides layout params.
    View root = inflater.inflate(R.layout.activity_user_security, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserSecurityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before every lookup, so on a break it still identifies the view that was
    // missing. With lay_recover_password and txt_password both absent, only lay_recover_password
    // is reported.
    missingId: {
      id = R.id.allow_screenshots_switch;
      Switch allowScreenshotsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (allowScreenshotsSwitch == null) {
        break missingId;
      }

      id = R.id.lay_allow_screen_shot;
      RelativeLayout layAllowScreenShot = ViewBindings.findChildViewById(rootView, id);
      if (layAllowScreenShot == null) {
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

      id = R.id.toolbar;
      // Looked up as a plain View because it is only passed to Toolbar4Binding.bind, which handles
      // the toolbar's own children.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      Toolbar4Binding binding_toolbar = Toolbar4Binding.bind(toolbar);

      id = R.id.txt_allow_screen_shots;
      TextView txtAllowScreenShots = ViewBindings.findChildViewById(rootView, id);
      if (txtAllowScreenShots == null) {
        break missingId;
      }

      id = R.id.txt_password;
      TextView txtPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtPassword == null) {
        break missingId;
      }

      id = R.id.txt_password_info;
      TextView txtPasswordInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtPasswordInfo == null) {
        break missingId;
      }

      id = R.id.txt_pin_code;
      TextView txtPinCode = ViewBindings.findChildViewById(rootView, id);
      if (txtPinCode == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout or this cast throws, after all lookups have
      // succeeded.
      return new ActivityUserSecurityBinding((RelativeLayout) rootView, allowScreenshotsSwitch,
          layAllowScreenShot, layRecoverPassword, layRecoverPinCode, binding_toolbar,
          txtAllowScreenShots, txtPassword, txtPasswordInfo, txtPinCode);
    }
    // getResourceName turns the numeric id into its full resource name, so the thrown message
    // names the view, such as one ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
