/*
 * Binds the activity_verify_alias_code layout. inflate builds the view tree and hands the root to
 * bind, which finds ten views by id in a fixed order and gives them, with the LinearLayout root,
 * to the private constructor. All fields are set once there, so an instance from bind holds only
 * views that were found. The first view not found ends bind with a NullPointerException naming its
 * resource id, and no binding is returned.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityVerifyAliasCodeBinding implements ViewBinding {
  /**
   * Private, so the root is reached through getRoot, which narrows ViewBinding's View return type
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnResendCode;

  @NonNull
  public final Button btnVerify;

  @NonNull
  public final LinearLayout layMain;

  @NonNull
  public final LinearLayout layVerifiedMobileInfo;

  @NonNull
  public final AppCompatTextView txtPhoneNumberInfo;

  @NonNull
  public final AppCompatTextView txtTitle;

  @NonNull
  public final AppCompatTextView txtVerifiedMobileInfo;

  @NonNull
  public final AppCompatTextView txtVerifiedMobileValue;

  @NonNull
  public final EditText txtVerifyCode;

  private ActivityVerifyAliasCodeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull Button btnResendCode, @NonNull Button btnVerify,
      @NonNull LinearLayout layMain, @NonNull LinearLayout layVerifiedMobileInfo,
      @NonNull AppCompatTextView txtPhoneNumberInfo, @NonNull AppCompatTextView txtTitle,
      @NonNull AppCompatTextView txtVerifiedMobileInfo,
      @NonNull AppCompatTextView txtVerifiedMobileValue, @NonNull EditText txtVerifyCode) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnResendCode = btnResendCode;
    this.btnVerify = btnVerify;
    this.layMain = layMain;
    this.layVerifiedMobileInfo = layVerifiedMobileInfo;
    this.txtPhoneNumberInfo = txtPhoneNumberInfo;
    this.txtTitle = txtTitle;
    this.txtVerifiedMobileInfo = txtVerifiedMobileInfo;
    this.txtVerifiedMobileValue = txtVerifiedMobileValue;
    this.txtVerifyCode = txtVerifyCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyAliasCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and gets no layout params from a container. The
    // caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyAliasCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, since LayoutInflater would otherwise return the
    // parent instead of the inflated root that bind expects. parent is still passed so the root's
    // layout params fit it, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_verify_alias_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyAliasCodeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each step stores its id before the lookup, so breaking out leaves id on the missing view. If
    // both btn_verify and txt_title are absent, the message names btn_verify because it is checked
    // first.
    missingId: {
      id = R.id.btn_back;
      // Searches the views under rootView, not rootView itself. A view with this id but another
      // type would fail the cast to ImageView.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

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

      id = R.id.lay_main;
      LinearLayout layMain = ViewBindings.findChildViewById(rootView, id);
      if (layMain == null) {
        break missingId;
      }

      id = R.id.lay_verified_mobile_info;
      LinearLayout layVerifiedMobileInfo = ViewBindings.findChildViewById(rootView, id);
      if (layVerifiedMobileInfo == null) {
        break missingId;
      }

      id = R.id.txt_phone_number_info;
      AppCompatTextView txtPhoneNumberInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtPhoneNumberInfo == null) {
        break missingId;
      }

      id = R.id.txt_title;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_verified_mobile_info;
      AppCompatTextView txtVerifiedMobileInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtVerifiedMobileInfo == null) {
        break missingId;
      }

      id = R.id.txt_verified_mobile_value;
      AppCompatTextView txtVerifiedMobileValue = ViewBindings.findChildViewById(rootView, id);
      if (txtVerifiedMobileValue == null) {
        break missingId;
      }

      id = R.id.txt_verify_code;
      EditText txtVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (txtVerifyCode == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The layout's root must be a LinearLayout for
      // this cast.
      return new ActivityVerifyAliasCodeBinding((LinearLayout) rootView, btnBack, btnResendCode,
          btnVerify, layMain, layVerifiedMobileInfo, txtPhoneNumberInfo, txtTitle,
          txtVerifiedMobileInfo, txtVerifiedMobileValue, txtVerifyCode);
    }
    // getResourceName turns the id into package:id/entry form, so the message names the missing
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
