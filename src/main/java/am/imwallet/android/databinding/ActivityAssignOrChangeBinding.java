/*
 * Collects the views of the activity_assign_or_change layout into one object, so callers use typed
 * final fields instead of repeated findViewById calls. Both inflate overloads build the layout and
 * pass its root to bind, and bind can also be called directly on a layout that is already
 * inflated. bind looks up sixteen child views in a fixed order and calls the constructor only
 * after every one is found, so no field of a finished binding is null. If any lookup fails, no
 * binding is produced and a NullPointerException names the first id that was not found.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

public final class ActivityAssignOrChangeBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts whatever root it receives to RelativeLayout, so a layout
   * with a different root type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Typed as the app's own Button from am.imwallet.android.view, not the platform widget, so the
   * view under btn_get_code must be that class or a subclass for the lookup in bind to succeed.
   */
  @NonNull
  public final Button btnGetCode;

  @NonNull
  public final CheckBox checkboxTerm;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextInputLayout layCode;

  @NonNull
  public final LinearLayout layMain;

  @NonNull
  public final TextInputLayout layPhoneNumber;

  @NonNull
  public final LinearLayout layVerifiedMobileInfo;

  @NonNull
  public final AppCompatTextView txtAliasInfo;

  @NonNull
  public final EditText txtCode;

  @NonNull
  public final EditText txtMobileNumber;

  @NonNull
  public final AppCompatTextView txtPhoneNumberInfo;

  @NonNull
  public final AppCompatTextView txtTermsAndCondition;

  @NonNull
  public final AppCompatTextView txtTitle;

  @NonNull
  public final AppCompatTextView txtVerifiedMobileInfo;

  @NonNull
  public final AppCompatTextView txtVerifiedMobileValue;

  /**
   * Private, so instances come only from bind, which reaches this call only after it has a
   * non-null view for every parameter.
   */
  private ActivityAssignOrChangeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull Button btnGetCode, @NonNull CheckBox checkboxTerm,
      @NonNull FrameLayout frameContainer, @NonNull TextInputLayout layCode,
      @NonNull LinearLayout layMain, @NonNull TextInputLayout layPhoneNumber,
      @NonNull LinearLayout layVerifiedMobileInfo, @NonNull AppCompatTextView txtAliasInfo,
      @NonNull EditText txtCode, @NonNull EditText txtMobileNumber,
      @NonNull AppCompatTextView txtPhoneNumberInfo, @NonNull AppCompatTextView txtTermsAndCondition,
      @NonNull AppCompatTextView txtTitle, @NonNull AppCompatTextView txtVerifiedMobileInfo,
      @NonNull AppCompatTextView txtVerifiedMobileValue) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnGetCode = btnGetCode;
    this.checkboxTerm = checkboxTerm;
    this.frameContainer = frameContainer;
    this.layCode = layCode;
    this.layMain = layMain;
    this.layPhoneNumber = layPhoneNumber;
    this.layVerifiedMobileInfo = layVerifiedMobileInfo;
    this.txtAliasInfo = txtAliasInfo;
    this.txtCode = txtCode;
    this.txtMobileNumber = txtMobileNumber;
    this.txtPhoneNumberInfo = txtPhoneNumberInfo;
    this.txtTermsAndCondition = txtTermsAndCondition;
    this.txtTitle = txtTitle;
    this.txtVerifiedMobileInfo = txtVerifiedMobileInfo;
    this.txtVerifiedMobileValue = txtVerifiedMobileValue;
  }

  /**
   * Returns the same root that bind received, narrowed to RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and the caller must put getRoot into
   * the view tree itself.
   */
  @NonNull
  public static ActivityAssignOrChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent, because addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityAssignOrChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to the parent while
    // the attach step is left to the addView call below, so bind always gets the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_assign_or_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssignOrChangeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each successful lookup falls through to the next one; the first null jumps past the return
    // to the throw, with id still holding the id that failed. Because of this, the lookup order
    // decides which view is reported when several are missing.
    missingId: {
      id = R.id.btn_back;
      // findChildViewById searches the views under rootView, not rootView itself. The result is
      // cast to the declared type, so a view with this id but a different class throws
      // ClassCastException rather than being reported as missing.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_get_code;
      Button btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.checkbox_term;
      CheckBox checkboxTerm = ViewBindings.findChildViewById(rootView, id);
      if (checkboxTerm == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.lay_code;
      TextInputLayout layCode = ViewBindings.findChildViewById(rootView, id);
      if (layCode == null) {
        break missingId;
      }

      id = R.id.lay_main;
      LinearLayout layMain = ViewBindings.findChildViewById(rootView, id);
      if (layMain == null) {
        break missingId;
      }

      id = R.id.lay_phone_number;
      TextInputLayout layPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (layPhoneNumber == null) {
        break missingId;
      }

      id = R.id.lay_verified_mobile_info;
      LinearLayout layVerifiedMobileInfo = ViewBindings.findChildViewById(rootView, id);
      if (layVerifiedMobileInfo == null) {
        break missingId;
      }

      id = R.id.txt_alias_info;
      AppCompatTextView txtAliasInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtAliasInfo == null) {
        break missingId;
      }

      id = R.id.txt_code;
      EditText txtCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCode == null) {
        break missingId;
      }

      id = R.id.txt_mobile_number;
      EditText txtMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtMobileNumber == null) {
        break missingId;
      }

      id = R.id.txt_phone_number_info;
      AppCompatTextView txtPhoneNumberInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtPhoneNumberInfo == null) {
        break missingId;
      }

      id = R.id.txt_terms_and_condition;
      AppCompatTextView txtTermsAndCondition = ViewBindings.findChildViewById(rootView, id);
      if (txtTermsAndCondition == null) {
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

      // Reached only after all sixteen lookups have returned views.
      return new ActivityAssignOrChangeBinding((RelativeLayout) rootView, btnBack, btnGetCode,
          checkboxTerm, frameContainer, layCode, layMain, layPhoneNumber, layVerifiedMobileInfo,
          txtAliasInfo, txtCode, txtMobileNumber, txtPhoneNumberInfo, txtTermsAndCondition, txtTitle,
          txtVerifiedMobileInfo, txtVerifiedMobileValue);
    }
    // getResourceName turns the numeric id into its full resource name; for example, a missing
    // txt_code is reported by a name ending in id/txt_code.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull promise of bind, so callers never receive a binding with
    // only some of its views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
