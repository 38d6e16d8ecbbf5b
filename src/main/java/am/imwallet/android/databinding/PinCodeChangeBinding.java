/*
 * Holds typed references to the views of the pin_code_change layout, so callers need not look them
 * up by ID. The inflate methods build the view tree from that layout and pass it to bind. bind
 * finds each required child by ID in a fixed order and throws a NullPointerException naming the
 * first ID it cannot find. The binding keeps the root LinearLayout, a button, a nested binding for
 * lay_weak_password, two groups of six PinEditText fields and a text view, all set once in the
 * constructor.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;
import am.imwallet.android.view.PinEditText;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PinCodeChangeBinding implements ViewBinding {
  /**
   * The root is kept private and is exposed only through getRoot, which narrows the ViewBinding
   * return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final LayWeakPasswordBinding layWeakPassword;

  /**
   * pinCode1 to pinCode6 map to pin_code_1 through pin_code_6, and pinCodeNew1 to pinCodeNew6 map
   * to pin_code_new_1 through pin_code_new_6, in the order bind looks them up.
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

  @NonNull
  public final PinEditText pinCodeNew1;

  @NonNull
  public final PinEditText pinCodeNew2;

  @NonNull
  public final PinEditText pinCodeNew3;

  @NonNull
  public final PinEditText pinCodeNew4;

  @NonNull
  public final PinEditText pinCodeNew5;

  @NonNull
  public final PinEditText pinCodeNew6;

  @NonNull
  public final AppCompatTextView txtNewPin;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private PinCodeChangeBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull LayWeakPasswordBinding layWeakPassword, @NonNull PinEditText pinCode1,
      @NonNull PinEditText pinCode2, @NonNull PinEditText pinCode3, @NonNull PinEditText pinCode4,
      @NonNull PinEditText pinCode5, @NonNull PinEditText pinCode6,
      @NonNull PinEditText pinCodeNew1, @NonNull PinEditText pinCodeNew2,
      @NonNull PinEditText pinCodeNew3, @NonNull PinEditText pinCodeNew4,
      @NonNull PinEditText pinCodeNew5, @NonNull PinEditText pinCodeNew6,
      @NonNull AppCompatTextView txtNewPin) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.layWeakPassword = layWeakPassword;
    this.pinCode1 = pinCode1;
    this.pinCode2 = pinCode2;
    this.pinCode3 = pinCode3;
    this.pinCode4 = pinCode4;
    this.pinCode5 = pinCode5;
    this.pinCode6 = pinCode6;
    this.pinCodeNew1 = pinCodeNew1;
    this.pinCodeNew2 = pinCodeNew2;
    this.pinCodeNew3 = pinCodeNew3;
    this.pinCodeNew4 = pinCodeNew4;
    this.pinCodeNew5 = pinCodeNew5;
    this.pinCodeNew6 = pinCodeNew6;
    this.txtNewPin = txtNewPin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinCodeChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container and is not
    // attached; add getRoot to a container yourself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinCodeChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root, and
    // false keeps the inflater from attaching it. Attaching is done just below, and when
    // attachToParent is true the parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.pin_code_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinCodeChangeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before the lookup, so when a lookup returns null the break
    // leaves id holding exactly the missing ID. For example, if btn_save is found but
    // lay_weak_password is absent, id equals R.id.lay_weak_password at the break, and the message
    // names that resource.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.lay_weak_password;
      View layWeakPassword = ViewBindings.findChildViewById(rootView, id);
      if (layWeakPassword == null) {
        break missingId;
      }
      // Built only after the include view has been found, so the nested binding never receives
      // null.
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

      id = R.id.pin_code_new_1;
      PinEditText pinCodeNew1 = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeNew1 == null) {
        break missingId;
      }

      id = R.id.pin_code_new_2;
      PinEditText pinCodeNew2 = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeNew2 == null) {
        break missingId;
      }

      id = R.id.pin_code_new_3;
      PinEditText pinCodeNew3 = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeNew3 == null) {
        break missingId;
      }

      id = R.id.pin_code_new_4;
      PinEditText pinCodeNew4 = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeNew4 == null) {
        break missingId;
      }

      id = R.id.pin_code_new_5;
      PinEditText pinCodeNew5 = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeNew5 == null) {
        break missingId;
      }

      id = R.id.pin_code_new_6;
      PinEditText pinCodeNew6 = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeNew6 == null) {
        break missingId;
      }

      id = R.id.txt_new_pin;
      AppCompatTextView txtNewPin = ViewBindings.findChildViewById(rootView, id);
      if (txtNewPin == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root type fails with a
      // ClassCastException here, after all the lookups have succeeded.
      return new PinCodeChangeBinding((LinearLayout) rootView, btnSave, binding_layWeakPassword,
          pinCode1, pinCode2, pinCode3, pinCode4, pinCode5, pinCode6, pinCodeNew1, pinCodeNew2,
          pinCodeNew3, pinCodeNew4, pinCodeNew5, pinCodeNew6, txtNewPin);
    }
    // Reached only by a break. getResourceName turns the numeric ID into its readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
