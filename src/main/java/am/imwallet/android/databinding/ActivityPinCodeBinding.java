/*
 * Holds typed references to the views of the activity_pin_code layout, whose root is a
 * RelativeLayout. Inflate builds the tree and passes its root to bind. Bind looks up thirteen
 * children by id in a fixed order, including six PinEditText fields and two included sub-layouts
 * that it wraps in their own binding objects. Only if all thirteen are found does the private
 * constructor run, so every field of an instance is non-null. The first absent id aborts binding
 * with a NullPointerException that names it.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.PinEditText;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPinCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnPinNext;

  /**
   * Holds the LayWeakPasswordBinding built from the view found under lay_weak_password, not that
   * view itself.
   */
  @NonNull
  public final LayWeakPasswordBinding layWeakPassword;

  /**
   * pinCode1 through pinCode6 map to ids pin_code_1 to pin_code_6 and are looked up in that order.
   * If pin_code_4 is missing, the first three are found and then dropped, and the error names
   * pin_code_4.
   */
  @NonNull
  public final PinEditText pinCode1;

  @NonNull
  public final PinEditText pinCode2;

  @NonNull
  public final PinEditText pinCode3;

  @NonNull
  public final PinEditText pinCode4;

  @NonNull
  public final PinEditText pinCode5;

  @NonNull
  public final PinEditText pinCode6;

  /**
   * Written with its full package name because the simple name Button already refers to the
   * imported android.widget.Button used for btnPinNext.
   */
  @NonNull
  public final am.imwallet.android.view.Button restorePinButton;

  @NonNull
  public final Toolbar1Binding toolbar;

  @NonNull
  public final AppCompatTextView txtInfo;

  @NonNull
  public final AppCompatTextView txtWrongCodeInfo;

  @NonNull
  public final AppCompatTextView windowTitleLabel;

  private ActivityPinCodeBinding(@NonNull RelativeLayout rootView, @NonNull Button btnPinNext,
      @NonNull LayWeakPasswordBinding layWeakPassword, @NonNull PinEditText pinCode1,
      @NonNull PinEditText pinCode2, @NonNull PinEditText pinCode3, @NonNull PinEditText pinCode4,
      @NonNull PinEditText pinCode5, @NonNull PinEditText pinCode6,
      @NonNull am.imwallet.android.view.Button restorePinButton, @NonNull Toolbar1Binding toolbar,
      @NonNull AppCompatTextView txtInfo, @NonNull AppCompatTextView txtWrongCodeInfo,
      @NonNull AppCompatTextView windowTitleLabel) {
    this.rootView = rootView;
    this.btnPinNext = btnPinNext;
    this.layWeakPassword = layWeakPassword;
    this.pinCode1 = pinCode1;
    this.pinCode2 = pinCode2;
    this.pinCode3 = pinCode3;
    this.pinCode4 = pinCode4;
    this.pinCode5 = pinCode5;
    this.pinCode6 = pinCode6;
    this.restorePinButton = restorePinButton;
    this.toolbar = toolbar;
    this.txtInfo = txtInfo;
    this.txtWrongCodeInfo = txtWrongCodeInfo;
    this.windowTitleLabel = windowTitleLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPinCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPinCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params; attaching happens in the next step, and
    // a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_pin_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPinCodeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    // Each lookup first stores its id, so on a break the id variable names the one view that
    // stopped binding.
    missingId: {
      id = R.id.btn_pin_next;
      Button btnPinNext = ViewBindings.findChildViewById(rootView, id);
      if (btnPinNext == null) {
        break missingId;
      }

      id = R.id.lay_weak_password;
      View layWeakPassword = ViewBindings.findChildViewById(rootView, id);
      if (layWeakPassword == null) {
        break missingId;
      }
      // The included view is wrapped right after its null check, so any exception from the nested
      // bind propagates before the remaining ids are searched.
      LayWeakPasswordBinding binding_layWeakPassword = LayWeakPasswordBinding.bind(layWeakPassword);

      id = R.id.pin_code_1;
      PinEditText pinCode1 = ViewBindings.findChildViewById(rootView, id);
      if (pinCode1 == null) {
        break missingId;
      }

      id = R.id.pin_code_2;
      PinEditText pinCode2 = ViewBindings.findChildViewById(rootView, id);
      if (pinCode2 == null) {
        break missingId;
      }

      id = R.id.pin_code_3;
      PinEditText pinCode3 = ViewBindings.findChildViewById(rootView, id);
      if (pinCode3 == null) {
        break missingId;
      }

      id = R.id.pin_code_4;
      PinEditText pinCode4 = ViewBindings.findChildViewById(rootView, id);
      if (pinCode4 == null) {
        break missingId;
      }

      id = R.id.pin_code_5;
      PinEditText pinCode5 = ViewBindings.findChildViewById(rootView, id);
      if (pinCode5 == null) {
        break missingId;
      }

      id = R.id.pin_code_6;
      PinEditText pinCode6 = ViewBindings.findChildViewById(rootView, id);
      if (pinCode6 == null) {
        break missingId;
      }

      id = R.id.restore_pin_button;
      am.imwallet.android.view.Button restorePinButton = ViewBindings.findChildViewById(rootView, id);
      if (restorePinButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Same pattern as lay_weak_password: the view found under R.id.toolbar is wrapped in
      // Toolbar1Binding and only that wrapper is stored.
      Toolbar1Binding binding_toolbar = Toolbar1Binding.bind(toolbar);

      id = R.id.txt_info;
      AppCompatTextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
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

      // The cast requires the layout's root to be a RelativeLayout; any other type throws
      // ClassCastException here even though every child was found.
      return new ActivityPinCodeBinding((RelativeLayout) rootView, btnPinNext,
          binding_layWeakPassword, pinCode1, pinCode2, pinCode3, pinCode4, pinCode5, pinCode6,
          restorePinButton, binding_toolbar, txtInfo, txtWrongCodeInfo, windowTitleLabel);
    }
    // Reached only by a break; getResourceName turns the numeric id into its resource name so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
