/*
 * Gives typed access to the views of the activity_verification_code_syncronization layout. inflate
 * builds the view tree and hands its root to bind, which looks up nine views by id in a fixed
 * order and passes them, with the LinearLayout root, to the private constructor. Every instance
 * therefore comes from bind and holds only views that were found, and its fields never change
 * afterwards. The first view not found ends bind with a NullPointerException naming that view's
 * resource.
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

public final class ActivityVerificationCodeSyncronizationBinding implements ViewBinding {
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
  public final LinearLayout laySsn;

  @NonNull
  public final AppCompatTextView txtPhoneNumber;

  @NonNull
  public final AppCompatTextView txtPhoneNumberInfo;

  @NonNull
  public final AppCompatTextView txtTitle;

  @NonNull
  public final EditText txtVerifyCode;

  private ActivityVerificationCodeSyncronizationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull Button btnResendCode, @NonNull Button btnVerify,
      @NonNull LinearLayout layMain, @NonNull LinearLayout laySsn,
      @NonNull AppCompatTextView txtPhoneNumber, @NonNull AppCompatTextView txtPhoneNumberInfo,
      @NonNull AppCompatTextView txtTitle, @NonNull EditText txtVerifyCode) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnResendCode = btnResendCode;
    this.btnVerify = btnVerify;
    this.layMain = layMain;
    this.laySsn = laySsn;
    this.txtPhoneNumber = txtPhoneNumber;
    this.txtPhoneNumberInfo = txtPhoneNumberInfo;
    this.txtTitle = txtTitle;
    this.txtVerifyCode = txtVerifyCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerificationCodeSyncronizationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not generated from any container, so the tree
    // is detached and the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerificationCodeSyncronizationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because LayoutInflater would then return the
    // parent instead of the inflated root that bind needs. parent is still passed so that layout
    // params are generated for it.
    View root = inflater.inflate(R.layout.activity_verification_code_syncronization, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerificationCodeSyncronizationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each step stores its id before the lookup, so a break leaves id on the view that was
    // missing. If both lay_main and txt_title are absent, the message names lay_main because it is
    // checked first.
    missingId: {
      id = R.id.btn_back;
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

      id = R.id.txt_title;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_verify_code;
      EditText txtVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (txtVerifyCode == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast requires the layout's root to be a
      // LinearLayout, or it throws a ClassCastException.
      return new ActivityVerificationCodeSyncronizationBinding((LinearLayout) rootView, btnBack,
          btnResendCode, btnVerify, layMain, laySsn, txtPhoneNumber, txtPhoneNumberInfo, txtTitle,
          txtVerifyCode);
    }
    // Turns the numeric id into a name of the form package:id/entry, so the message shows which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
