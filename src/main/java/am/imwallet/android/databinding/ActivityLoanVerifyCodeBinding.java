/*
 * Holds typed references to the loan code-verification screen's views: two Buttons and an EditText
 * of the app's own view classes, two text views and an inner RelativeLayout, all under a
 * RelativeLayout root. Callers either inflate the layout, which creates the tree and passes it on
 * to bind, or call bind on a tree they already have. Either way bind resolves all six children
 * before the constructor runs, and a missing child ends in a NullPointerException naming it, so no
 * field is null.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;
import am.imwallet.android.view.EditText;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityLoanVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnResendCode;

  @NonNull
  public final Button btnVerify;

  @NonNull
  public final RelativeLayout doNotGetLay;

  @NonNull
  public final EditText mobileField;

  @NonNull
  public final AppCompatTextView serviceTitle;

  @NonNull
  public final AppCompatTextView txtPhoneNumber;

  private ActivityLoanVerifyCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnResendCode, @NonNull Button btnVerify,
      @NonNull RelativeLayout doNotGetLay, @NonNull EditText mobileField,
      @NonNull AppCompatTextView serviceTitle, @NonNull AppCompatTextView txtPhoneNumber) {
    this.rootView = rootView;
    this.btnResendCode = btnResendCode;
    this.btnVerify = btnVerify;
    this.doNotGetLay = doNotGetLay;
    this.mobileField = mobileField;
    this.serviceTitle = serviceTitle;
    this.txtPhoneNumber = txtPhoneNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoanVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes have nothing to be resolved against, and
    // the view comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoanVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the view is added below instead, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_loan_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoanVerifyCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The six lookups run in declaration order, and on the first null control jumps past the
    // return with id still set to that view's id. For example, if mobile_field is absent,
    // btn_resend_code, btn_verify and do_not_get_lay are found first, and the error names
    // mobile_field.
    missingId: {
      id = R.id.btn_resend_code;
      Button btnResendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnResendCode == null) {
        break missingId;
      }

      id = R.id.btn_verify;
      Button btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.do_not_get_lay;
      RelativeLayout doNotGetLay = ViewBindings.findChildViewById(rootView, id);
      if (doNotGetLay == null) {
        break missingId;
      }

      id = R.id.mobile_field;
      // EditText here is the app's own class from its view package, so a view of another class
      // under this id fails with a ClassCastException on assignment instead of returning null.
      EditText mobileField = ViewBindings.findChildViewById(rootView, id);
      if (mobileField == null) {
        break missingId;
      }

      id = R.id.service_title;
      AppCompatTextView serviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitle == null) {
        break missingId;
      }

      id = R.id.txt_phone_number;
      AppCompatTextView txtPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtPhoneNumber == null) {
        break missingId;
      }

      return new ActivityLoanVerifyCodeBinding((RelativeLayout) rootView, btnResendCode, btnVerify,
          doNotGetLay, mobileField, serviceTitle, txtPhoneNumber);
    }
    // getResourceName turns the int id into its full resource name, ending in id/ and the entry,
    // so the message names the view in the layout instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
