/*
 * Holds typed references to the views of the activity_pin_and_pass layout, whose root is a
 * LinearLayout with three Switch and five RelativeLayout children. Both inflate overloads build
 * the view tree from that layout and pass its root to bind. Bind resolves every child by id and is
 * the only caller of the private constructor, so each instance holds all eight views plus the
 * root. A layout lacking any one of them fails with a NullPointerException naming the absent id
 * instead of yielding a partly filled object.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPinAndPassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch confirmPaymentSwith;

  @NonNull
  public final RelativeLayout confirmPaymentWithPinLay;

  @NonNull
  public final Switch openAppSwitch;

  @NonNull
  public final RelativeLayout openAppWithPinLay;

  @NonNull
  public final RelativeLayout passwordLay;

  @NonNull
  public final RelativeLayout pinLay;

  @NonNull
  public final RelativeLayout touchIdLay;

  @NonNull
  public final Switch touchSwitch;

  /**
   * Private, so instances come only from bind, after every reference has been checked for null.
   */
  private ActivityPinAndPassBinding(@NonNull LinearLayout rootView,
      @NonNull Switch confirmPaymentSwith, @NonNull RelativeLayout confirmPaymentWithPinLay,
      @NonNull Switch openAppSwitch, @NonNull RelativeLayout openAppWithPinLay,
      @NonNull RelativeLayout passwordLay, @NonNull RelativeLayout pinLay,
      @NonNull RelativeLayout touchIdLay, @NonNull Switch touchSwitch) {
    this.rootView = rootView;
    this.confirmPaymentSwith = confirmPaymentSwith;
    this.confirmPaymentWithPinLay = confirmPaymentWithPinLay;
    this.openAppSwitch = openAppSwitch;
    this.openAppWithPinLay = openAppWithPinLay;
    this.passwordLay = passwordLay;
    this.pinLay = pinLay;
    this.touchIdLay = touchIdLay;
    this.touchSwitch = touchSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPinAndPassBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating without a parent: the root gets no parent-derived layout params and is not
    // added to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPinAndPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater use parent only for the root's layout params and return the
    // layout's own root, which is what bind needs; attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_pin_and_pass, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPinAndPassBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    // The variable id always holds the id of the latest lookup, so after a break it names exactly
    // the first view that was not found, and later views are never searched.
    missingId: {
      id = R.id.confirm_payment_swith;
      Switch confirmPaymentSwith = ViewBindings.findChildViewById(rootView, id);
      if (confirmPaymentSwith == null) {
        break missingId;
      }

      id = R.id.confirm_payment_with_pin_lay;
      RelativeLayout confirmPaymentWithPinLay = ViewBindings.findChildViewById(rootView, id);
      if (confirmPaymentWithPinLay == null) {
        break missingId;
      }

      id = R.id.open_app_switch;
      Switch openAppSwitch = ViewBindings.findChildViewById(rootView, id);
      if (openAppSwitch == null) {
        break missingId;
      }

      id = R.id.open_app_with_pin_lay;
      RelativeLayout openAppWithPinLay = ViewBindings.findChildViewById(rootView, id);
      if (openAppWithPinLay == null) {
        break missingId;
      }

      id = R.id.password_lay;
      RelativeLayout passwordLay = ViewBindings.findChildViewById(rootView, id);
      if (passwordLay == null) {
        break missingId;
      }

      id = R.id.pin_lay;
      RelativeLayout pinLay = ViewBindings.findChildViewById(rootView, id);
      if (pinLay == null) {
        break missingId;
      }

      id = R.id.touch_id_lay;
      RelativeLayout touchIdLay = ViewBindings.findChildViewById(rootView, id);
      if (touchIdLay == null) {
        break missingId;
      }

      id = R.id.touch_switch;
      Switch touchSwitch = ViewBindings.findChildViewById(rootView, id);
      if (touchSwitch == null) {
        break missingId;
      }

      return new ActivityPinAndPassBinding((LinearLayout) rootView, confirmPaymentSwith,
          confirmPaymentWithPinLay, openAppSwitch, openAppWithPinLay, passwordLay, pinLay,
          touchIdLay, touchSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
