/*
 * Binds the views of the device verification layout, whose root is a RelativeLayout, to typed
 * final fields. A caller gets a binding either from inflate, which creates the tree and then calls
 * bind, or from bind on an existing tree. bind resolves nine required child ids in a fixed order.
 * It builds the binding only when all of them are found and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so bind is the only way to get an instance and every field it holds
 * is non-null.
 */
public final class ActivityDeviceVerificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnVerify;

  @NonNull
  public final AppCompatImageView imgMore;

  @NonNull
  public final LinearLayoutCompat layMoreInfo;

  @NonNull
  public final AppCompatTextView txtDescription;

  @NonNull
  public final AppCompatTextView txtMoreInfo;

  @NonNull
  public final AppCompatTextView txtResendCode;

  @NonNull
  public final AppCompatTextView txtTitle;

  @NonNull
  public final AppCompatTextView txtTryAnotherWay;

  /**
   * The only editable view here: the lookup must find an AppCompatEditText, otherwise the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatEditText txtVerifyCode;

  private ActivityDeviceVerificationBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnVerify, @NonNull AppCompatImageView imgMore,
      @NonNull LinearLayoutCompat layMoreInfo, @NonNull AppCompatTextView txtDescription,
      @NonNull AppCompatTextView txtMoreInfo, @NonNull AppCompatTextView txtResendCode,
      @NonNull AppCompatTextView txtTitle, @NonNull AppCompatTextView txtTryAnotherWay,
      @NonNull AppCompatEditText txtVerifyCode) {
    this.rootView = rootView;
    this.btnVerify = btnVerify;
    this.imgMore = imgMore;
    this.layMoreInfo = layMoreInfo;
    this.txtDescription = txtDescription;
    this.txtMoreInfo = txtMoreInfo;
    this.txtResendCode = txtResendCode;
    this.txtTitle = txtTitle;
    this.txtTryAnotherWay = txtTryAnotherWay;
    this.txtVerifyCode = txtVerifyCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout parameters; it is attached below by addView, and only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in declaration order and stops at the first absent one. Example: if btn_verify and
   * img_more resolve but lay_more_info does not, the message names lay_more_info whatever the
   * remaining ids hold.
   */
  @NonNull
  public static ActivityDeviceVerificationBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_verify;
      AppCompatButton btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.img_more;
      AppCompatImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.lay_more_info;
      LinearLayoutCompat layMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (layMoreInfo == null) {
        break missingId;
      }

      id = R.id.txt_description;
      AppCompatTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txt_more_info;
      AppCompatTextView txtMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtMoreInfo == null) {
        break missingId;
      }

      id = R.id.txt_resend_code;
      AppCompatTextView txtResendCode = ViewBindings.findChildViewById(rootView, id);
      if (txtResendCode == null) {
        break missingId;
      }

      id = R.id.txt_title;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_try_another_way;
      AppCompatTextView txtTryAnotherWay = ViewBindings.findChildViewById(rootView, id);
      if (txtTryAnotherWay == null) {
        break missingId;
      }

      id = R.id.txt_verify_code;
      AppCompatEditText txtVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (txtVerifyCode == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views; casting the root requires a
      // RelativeLayout at the top of the layout.
      return new ActivityDeviceVerificationBinding((RelativeLayout) rootView, btnVerify, imgMore,
          layMoreInfo, txtDescription, txtMoreInfo, txtResendCode, txtTitle, txtTryAnotherWay,
          txtVerifyCode);
    }
    // Only a break reaches here, so id is the failing id, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
