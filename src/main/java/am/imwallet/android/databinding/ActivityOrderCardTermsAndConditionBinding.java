/*
 * Gives typed access to the views of the order-card terms-and-conditions layout: a back button, a
 * next button, two confirmation checkboxes, a main container and three text views. Inflating the
 * layout or wrapping an existing view both go through bind, which resolves each required child by
 * id before the private constructor runs. Its fields are final and set once, and getRoot supplies
 * the root to place on screen. Each view is therefore resolved exactly once, at binding time.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityOrderCardTermsAndConditionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * This is the project's own Button class, not the platform widget, so the view in the layout
   * with this id must be that class or a subclass of it.
   */
  @NonNull
  public final Button btnNext;

  @NonNull
  public final CheckBox checkboxConfirmOrderCardFirst;

  @NonNull
  public final CheckBox checkboxConfirmOrderCardSecond;

  @NonNull
  public final LinearLayout layMain;

  @NonNull
  public final AppCompatTextView txtFirstTermsAndCondition;

  @NonNull
  public final AppCompatTextView txtSecondTermsAndCondition;

  @NonNull
  public final AppCompatTextView txtSmsInfo;

  /**
   * The parameter order must match the argument order in bind; two of the parameters are CheckBox
   * and three are AppCompatTextView, so swapping two of the same type still compiles but binds the
   * wrong views.
   */
  private ActivityOrderCardTermsAndConditionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull Button btnNext,
      @NonNull CheckBox checkboxConfirmOrderCardFirst,
      @NonNull CheckBox checkboxConfirmOrderCardSecond, @NonNull LinearLayout layMain,
      @NonNull AppCompatTextView txtFirstTermsAndCondition,
      @NonNull AppCompatTextView txtSecondTermsAndCondition,
      @NonNull AppCompatTextView txtSmsInfo) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.checkboxConfirmOrderCardFirst = checkboxConfirmOrderCardFirst;
    this.checkboxConfirmOrderCardSecond = checkboxConfirmOrderCardSecond;
    this.layMain = layMain;
    this.txtFirstTermsAndCondition = txtFirstTermsAndCondition;
    this.txtSecondTermsAndCondition = txtSecondTermsAndCondition;
    this.txtSmsInfo = txtSmsInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderCardTermsAndConditionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root receives no parent-based layout params and is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderCardTermsAndConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent with attachToRoot false gives the root layout params suited to parent
    // while this method decides on attachment; attachToParent true needs a non-null parent because
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_order_card_terms_and_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderCardTermsAndConditionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_next;
      // The value is cast to the project's Button at this assignment, so a plain platform button
      // under btn_next throws ClassCastException here rather than falling through to the
      // missing-view error.
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.checkbox_confirm_order_card_first;
      CheckBox checkboxConfirmOrderCardFirst = ViewBindings.findChildViewById(rootView, id);
      if (checkboxConfirmOrderCardFirst == null) {
        break missingId;
      }

      id = R.id.checkbox_confirm_order_card_second;
      CheckBox checkboxConfirmOrderCardSecond = ViewBindings.findChildViewById(rootView, id);
      if (checkboxConfirmOrderCardSecond == null) {
        break missingId;
      }

      id = R.id.lay_main;
      LinearLayout layMain = ViewBindings.findChildViewById(rootView, id);
      if (layMain == null) {
        break missingId;
      }

      id = R.id.txt_first_terms_and_condition;
      AppCompatTextView txtFirstTermsAndCondition = ViewBindings.findChildViewById(rootView, id);
      if (txtFirstTermsAndCondition == null) {
        break missingId;
      }

      id = R.id.txt_second_terms_and_condition;
      AppCompatTextView txtSecondTermsAndCondition = ViewBindings.findChildViewById(rootView, id);
      if (txtSecondTermsAndCondition == null) {
        break missingId;
      }

      id = R.id.txt_sms_info;
      AppCompatTextView txtSmsInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtSmsInfo == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException.
      return new ActivityOrderCardTermsAndConditionBinding((LinearLayout) rootView, btnBack, btnNext,
          checkboxConfirmOrderCardFirst, checkboxConfirmOrderCardSecond, layMain,
          txtFirstTermsAndCondition, txtSecondTermsAndCondition, txtSmsInfo);
    }
    // Example: if both checkboxes were absent, the break comes at
    // checkbox_confirm_order_card_first because lookups follow alphabetical id order, and id still
    // holds that value, so only that view is named in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
