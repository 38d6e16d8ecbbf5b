/*
 * Wraps one screen's layout, a LinearLayout root holding two check boxes, a confirm button, a
 * switch and a text view, in an object whose public final fields point at those child views.
 * Either inflate overload builds the view tree and passes it to bind(), or a caller with an
 * existing tree calls bind() directly. bind() finds every required child or throws, so a returned
 * object never holds a null view.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityClientFatcaInformationBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot(), which ViewBinding requires; bind() casts the root
   * to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox boxConfirmFirst;

  @NonNull
  public final CheckBox boxConfirmSecond;

  /**
   * This is the app's own am.imwallet.android.view.Button, not the framework widget, so the view
   * at btn_confirm must be that class or the assignment in bind() fails with a ClassCastException.
   */
  @NonNull
  public final Button btnConfirm;

  /**
   * Bound from R.id.switch_1.
   */
  @NonNull
  public final Switch switch1;

  @NonNull
  public final AppCompatTextView txtSecondTermsAndCondition;

  private ActivityClientFatcaInformationBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox boxConfirmFirst, @NonNull CheckBox boxConfirmSecond,
      @NonNull Button btnConfirm, @NonNull Switch switch1,
      @NonNull AppCompatTextView txtSecondTermsAndCondition) {
    this.rootView = rootView;
    this.boxConfirmFirst = boxConfirmFirst;
    this.boxConfirmSecond = boxConfirmSecond;
    this.btnConfirm = btnConfirm;
    this.switch1 = switch1;
    this.txtSecondTermsAndCondition = txtSecondTermsAndCondition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClientFatcaInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater builds no layout parameters for the root element, so the
    // container it is later added to must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClientFatcaInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a given parent only supplies layout parameters and
    // inflate returns the new view, not the parent; attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_client_fatca_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClientFatcaInformationBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // Any failed lookup breaks straight to the throw with id still set to the ID that failed: if
    // box_confirm_first is found but box_confirm_second is not, the message names
    // box_confirm_second and the button, switch and text view are never looked up.
    missingId: {
      id = R.id.box_confirm_first;
      CheckBox boxConfirmFirst = ViewBindings.findChildViewById(rootView, id);
      if (boxConfirmFirst == null) {
        break missingId;
      }

      id = R.id.box_confirm_second;
      CheckBox boxConfirmSecond = ViewBindings.findChildViewById(rootView, id);
      if (boxConfirmSecond == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.switch_1;
      Switch switch1 = ViewBindings.findChildViewById(rootView, id);
      if (switch1 == null) {
        break missingId;
      }

      id = R.id.txt_second_terms_and_condition;
      AppCompatTextView txtSecondTermsAndCondition = ViewBindings.findChildViewById(rootView, id);
      if (txtSecondTermsAndCondition == null) {
        break missingId;
      }

      return new ActivityClientFatcaInformationBinding((LinearLayout) rootView, boxConfirmFirst,
          boxConfirmSecond, btnConfirm, switch1, txtSecondTermsAndCondition);
    }
    // getResourceName turns the numeric ID into its package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
