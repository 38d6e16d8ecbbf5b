/*
 * Gives typed, final references to the views of the activity_apply_loan_personal_info layout.
 * Either inflate overload creates the view tree and passes its root to bind. bind looks up twelve
 * child views by ID and builds the instance through the private constructor only when every one is
 * found. Callers may also call bind directly on a tree they inflated themselves. The root must be
 * a RelativeLayout, and since all fields are final, an instance stays tied to the one tree it was
 * bound to.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;
import am.imwallet.android.view.EditText;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityApplyLoanPersonalInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view object that bind received, cast
   * to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Typed as the app's own Button class rather than android.widget.Button, so the view under
   * btn_next must be that class or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final Button btnNext;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout layMain;

  @NonNull
  public final LinearLayout layPersonalInformation;

  /**
   * The three EditText fields use the app's EditText type, so each matching view in the layout
   * must be that class or a subclass of it.
   */
  @NonNull
  public final EditText txtEducation;

  @NonNull
  public final EditText txtFamilyNumber;

  @NonNull
  public final EditText txtMaritalStatus;

  @NonNull
  public final AppCompatTextView txtSmsInfo;

  @NonNull
  public final AppCompatTextView txtTitle;

  @NonNull
  public final AppCompatTextView txtUserEmail;

  @NonNull
  public final AppCompatTextView txtUserPhone;

  /**
   * Private so instances come only from bind, which has already checked every argument for null
   * before calling here.
   */
  private ActivityApplyLoanPersonalInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBack, @NonNull Button btnNext, @NonNull FrameLayout frameContainer,
      @NonNull LinearLayout layMain, @NonNull LinearLayout layPersonalInformation,
      @NonNull EditText txtEducation, @NonNull EditText txtFamilyNumber,
      @NonNull EditText txtMaritalStatus, @NonNull AppCompatTextView txtSmsInfo,
      @NonNull AppCompatTextView txtTitle, @NonNull AppCompatTextView txtUserEmail,
      @NonNull AppCompatTextView txtUserPhone) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.frameContainer = frameContainer;
    this.layMain = layMain;
    this.layPersonalInformation = layPersonalInformation;
    this.txtEducation = txtEducation;
    this.txtFamilyNumber = txtFamilyNumber;
    this.txtMaritalStatus = txtMaritalStatus;
    this.txtSmsInfo = txtSmsInfo;
    this.txtTitle = txtTitle;
    this.txtUserEmail = txtUserEmail;
    this.txtUserPhone = txtUserPhone;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers get the concrete root type
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is attached nowhere; the
   * caller decides where it goes.
   */
  @NonNull
  public static ActivityApplyLoanPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyLoanPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from parent, and the returned view is the layout's own root. With attach set to true, the
    // inflater would return parent instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_apply_loan_personal_info, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyLoanPersonalInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the ID reported in the exception.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are missing the exception names the
      // earliest one. For example, with both btn_next and txt_title absent it reports btn_next.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.lay_main;
      LinearLayout layMain = ViewBindings.findChildViewById(rootView, id);
      if (layMain == null) {
        break missingId;
      }

      id = R.id.lay_personal_information;
      LinearLayout layPersonalInformation = ViewBindings.findChildViewById(rootView, id);
      if (layPersonalInformation == null) {
        break missingId;
      }

      id = R.id.txt_education;
      EditText txtEducation = ViewBindings.findChildViewById(rootView, id);
      if (txtEducation == null) {
        break missingId;
      }

      id = R.id.txt_family_number;
      EditText txtFamilyNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtFamilyNumber == null) {
        break missingId;
      }

      id = R.id.txt_marital_status;
      EditText txtMaritalStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtMaritalStatus == null) {
        break missingId;
      }

      id = R.id.txt_sms_info;
      AppCompatTextView txtSmsInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtSmsInfo == null) {
        break missingId;
      }

      id = R.id.txt_title;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_user_email;
      AppCompatTextView txtUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtUserEmail == null) {
        break missingId;
      }

      id = R.id.txt_user_phone;
      AppCompatTextView txtUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtUserPhone == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast throws ClassCastException if the
      // layout's root view is not a RelativeLayout.
      return new ActivityApplyLoanPersonalInfoBinding((RelativeLayout) rootView, btnBack, btnNext,
          frameContainer, layMain, layPersonalInformation, txtEducation, txtFamilyNumber,
          txtMaritalStatus, txtSmsInfo, txtTitle, txtUserEmail, txtUserPhone);
    }
    // Turns the numeric ID into its full resource name, of the form package:id/entry, so the
    // message names the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
