/*
 * Gives typed access to the views of the order-card code-verification layout: a back button, a
 * verify button, two containers, two text views and a code input. Every path to an instance passes
 * through bind, which resolves each child by id before the private constructor stores them in
 * final fields. getRoot returns the root for display. The button and the input use the project's
 * own view classes, so the layout must declare those classes under these ids.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;
import am.imwallet.android.view.EditText;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityOrderCardVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnVerify;

  @NonNull
  public final LinearLayout layMain;

  @NonNull
  public final LinearLayout laySsn;

  @NonNull
  public final AppCompatTextView txtPhoneNumber;

  @NonNull
  public final AppCompatTextView txtPhoneNumberInfo;

  /**
   * This is the project's EditText, not the platform one, so a plain platform EditText under
   * txt_verify_code fails the cast in bind.
   */
  @NonNull
  public final EditText txtVerifyCode;

  /**
   * Several parameters share a type (two LinearLayout, two AppCompatTextView), so the argument
   * order in bind must match here or views are silently crossed.
   */
  private ActivityOrderCardVerifyCodeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull Button btnVerify, @NonNull LinearLayout layMain,
      @NonNull LinearLayout laySsn, @NonNull AppCompatTextView txtPhoneNumber,
      @NonNull AppCompatTextView txtPhoneNumberInfo, @NonNull EditText txtVerifyCode) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnVerify = btnVerify;
    this.layMain = layMain;
    this.laySsn = laySsn;
    this.txtPhoneNumber = txtPhoneNumber;
    this.txtPhoneNumberInfo = txtPhoneNumberInfo;
    this.txtVerifyCode = txtVerifyCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderCardVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container; the root gets no layout params from a parent and the caller must
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderCardVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params matching parent
    // while this method handles attachment; attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.activity_order_card_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderCardVerifyCodeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_verify;
      Button btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.lay_main;
      LinearLayout layMain = ViewBindings.findChildViewById(rootView, id);
      if (layMain == null) {
        break missingId;
      }

      id = R.id.lay_ssn;
      LinearLayout laySsn = ViewBindings.findChildViewById(rootView, id);
      if (laySsn == null) {
        break missingId;
      }

      id = R.id.txt_phone_number;
      AppCompatTextView txtPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtPhoneNumber == null) {
        break missingId;
      }

      id = R.id.txt_phone_number_info;
      AppCompatTextView txtPhoneNumberInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtPhoneNumberInfo == null) {
        break missingId;
      }

      id = R.id.txt_verify_code;
      // The cast to the project's EditText happens at this assignment, so a view of another class
      // throws ClassCastException instead of counting as missing.
      EditText txtVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (txtVerifyCode == null) {
        break missingId;
      }

      return new ActivityOrderCardVerifyCodeBinding((LinearLayout) rootView, btnBack, btnVerify,
          layMain, laySsn, txtPhoneNumber, txtPhoneNumberInfo, txtVerifyCode);
    }
    // Example: if txt_phone_number_info is absent, id holds R.id.txt_phone_number_info when the
    // break occurs, so the message names that view in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
