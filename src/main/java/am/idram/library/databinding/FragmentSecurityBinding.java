/*
 * Binds the security settings screen's layout to typed fields so callers can reach each view
 * without looking it up by id. Callers either inflate the layout through one of the two inflate
 * methods or hand an existing root view to bind. Both paths end in bind, which finds every view in
 * a fixed order and either returns a fully populated instance or throws on the first id it cannot
 * find. The toolbar is wrapped in its own binding rather than held as a raw view, and the root is
 * a NestedScrollView.
 */
package am.idram.library.databinding;

import am.idram.library.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds one final reference per view in the layout, set once in the constructor and never
 * reassigned, so a caller can cache the binding for as long as the view tree lives.
 */
public final class FragmentSecurityBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView changePasswordTv;
  @NonNull
  public final AppCompatTextView changePinCodeTv;
  @NonNull
  public final AppCompatButton deleteBtn;
  @NonNull
  public final AppCompatTextView faceIdDescriptionTv;
  @NonNull
  public final SwitchCompat faceIdSwitch;
  @NonNull
  public final AppCompatTextView loginOptionsDescriptionTv;
  @NonNull
  public final SwitchCompat loginOptionsSwitch;
  @NonNull
  public final AppCompatTextView loginOptionsTitleTv;
  @NonNull
  public final AppCompatTextView operationConfirmationDescriptionTv;
  @NonNull
  public final SwitchCompat operationConfirmationSwitch;
  @NonNull
  public final AppCompatTextView operationConfirmationTitleTv;
  @NonNull
  public final LinearLayoutCompat passwordLayout;
  @NonNull
  public final AppCompatTextView passwordTitleTv;
  @NonNull
  public final LinearLayoutCompat pinCodeLayout;
  @NonNull
  public final AppCompatTextView pinCodeTitleTv;
  @NonNull
  public final AppCompatTextView recoverPasswordTv;
  @NonNull
  public final AppCompatTextView recoverPinCodeTv;
  @NonNull
  public final AppCompatTextView titleTv;
  /**
   * Unlike the other fields this is a binding for the toolbar's own view tree, so its children are
   * reached as toolbar.someView rather than through this class.
   */
  @NonNull
  public final ToolbarBinding toolbar;
  /**
   * Kept private and exposed through getRoot so the root's type is fixed as NestedScrollView for
   * callers.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Private, so bind is the only way to build an instance, and bind calls this only after every
   * lookup has succeeded; no field can end up null.
   */
  private FragmentSecurityBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView changePasswordTv, @NonNull AppCompatTextView changePinCodeTv,
      @NonNull AppCompatButton deleteBtn, @NonNull AppCompatTextView faceIdDescriptionTv,
      @NonNull SwitchCompat faceIdSwitch, @NonNull AppCompatTextView loginOptionsDescriptionTv,
      @NonNull SwitchCompat loginOptionsSwitch, @NonNull AppCompatTextView loginOptionsTitleTv,
      @NonNull AppCompatTextView operationConfirmationDescriptionTv,
      @NonNull SwitchCompat operationConfirmationSwitch,
      @NonNull AppCompatTextView operationConfirmationTitleTv,
      @NonNull LinearLayoutCompat passwordLayout, @NonNull AppCompatTextView passwordTitleTv,
      @NonNull LinearLayoutCompat pinCodeLayout, @NonNull AppCompatTextView pinCodeTitleTv,
      @NonNull AppCompatTextView recoverPasswordTv, @NonNull AppCompatTextView recoverPinCodeTv,
      @NonNull AppCompatTextView titleTv, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.changePasswordTv = changePasswordTv;
    this.changePinCodeTv = changePinCodeTv;
    this.deleteBtn = deleteBtn;
    this.faceIdDescriptionTv = faceIdDescriptionTv;
    this.faceIdSwitch = faceIdSwitch;
    this.loginOptionsDescriptionTv = loginOptionsDescriptionTv;
    this.loginOptionsSwitch = loginOptionsSwitch;
    this.loginOptionsTitleTv = loginOptionsTitleTv;
    this.operationConfirmationDescriptionTv = operationConfirmationDescriptionTv;
    this.operationConfirmationSwitch = operationConfirmationSwitch;
    this.operationConfirmationTitleTv = operationConfirmationTitleTv;
    this.passwordLayout = passwordLayout;
    this.passwordTitleTv = passwordTitleTv;
    this.pinCodeLayout = pinCodeLayout;
    this.pinCodeTitleTv = pinCodeTitleTv;
    this.recoverPasswordTv = recoverPasswordTv;
    this.recoverPinCodeTv = recoverPinCodeTv;
    this.titleTv = titleTv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so layout_
    // attributes on the root element are not applied until the view is later added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters are built for that container, but
    // attaching is left to the next step so the inflater returns the root itself and not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_security, parent, false);
    if (attachToParent) {
      // Adding the root here instead of in inflate keeps the returned view equal to the layout
      // root that bind expects.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecurityBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so it still holds the id of the failed lookup after a
    // break.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first gap. For example, if change_password_tv
      // is present but change_pin_code_tv is not, id holds change_pin_code_tv when the block is
      // left and the message names that view.
      id = R.id.change_password_tv;
      // ViewBindings.findChildViewById searches below the given root for the id and returns null
      // when nothing matches; the generic return type is assigned straight to the declared widget
      // type.
      AppCompatTextView changePasswordTv = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordTv == null) {
        break missingId;
      }

      id = R.id.change_pin_code_tv;
      AppCompatTextView changePinCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (changePinCodeTv == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      AppCompatButton deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.face_id_description_tv;
      AppCompatTextView faceIdDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (faceIdDescriptionTv == null) {
        break missingId;
      }

      id = R.id.face_id_switch;
      SwitchCompat faceIdSwitch = ViewBindings.findChildViewById(rootView, id);
      if (faceIdSwitch == null) {
        break missingId;
      }

      id = R.id.login_options_description_tv;
      AppCompatTextView loginOptionsDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (loginOptionsDescriptionTv == null) {
        break missingId;
      }

      id = R.id.login_options_switch;
      SwitchCompat loginOptionsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (loginOptionsSwitch == null) {
        break missingId;
      }

      id = R.id.login_options_title_tv;
      AppCompatTextView loginOptionsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (loginOptionsTitleTv == null) {
        break missingId;
      }

      id = R.id.operation_confirmation_description_tv;
      AppCompatTextView operationConfirmationDescriptionTv =
          ViewBindings.findChildViewById(rootView, id);
      if (operationConfirmationDescriptionTv == null) {
        break missingId;
      }

      id = R.id.operation_confirmation_switch;
      SwitchCompat operationConfirmationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (operationConfirmationSwitch == null) {
        break missingId;
      }

      id = R.id.operation_confirmation_title_tv;
      AppCompatTextView operationConfirmationTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (operationConfirmationTitleTv == null) {
        break missingId;
      }

      id = R.id.password_layout;
      LinearLayoutCompat passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.password_title_tv;
      AppCompatTextView passwordTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (passwordTitleTv == null) {
        break missingId;
      }

      id = R.id.pin_code_layout;
      LinearLayoutCompat pinCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeLayout == null) {
        break missingId;
      }

      id = R.id.pin_code_title_tv;
      AppCompatTextView pinCodeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeTitleTv == null) {
        break missingId;
      }

      id = R.id.recover_password_tv;
      AppCompatTextView recoverPasswordTv = ViewBindings.findChildViewById(rootView, id);
      if (recoverPasswordTv == null) {
        break missingId;
      }

      id = R.id.recover_pin_code_tv;
      AppCompatTextView recoverPinCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (recoverPinCodeTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar comes from an included layout, so it is found as a plain View and its children
      // are bound by ToolbarBinding.bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Only reached when every lookup above succeeded; the cast throws ClassCastException if the
      // given root is not a NestedScrollView.
      return new FragmentSecurityBinding((NestedScrollView) rootView, changePasswordTv,
          changePinCodeTv, deleteBtn, faceIdDescriptionTv, faceIdSwitch, loginOptionsDescriptionTv,
          loginOptionsSwitch, loginOptionsTitleTv, operationConfirmationDescriptionTv,
          operationConfirmationSwitch, operationConfirmationTitleTv, passwordLayout,
          passwordTitleTv, pinCodeLayout, pinCodeTitleTv, recoverPasswordTv, recoverPinCodeTv,
          titleTv, binding_toolbar);
    }
    // Resources.getResourceName gives the full package:type/entry name, which makes the message
    // point at the exact id in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no partly filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
