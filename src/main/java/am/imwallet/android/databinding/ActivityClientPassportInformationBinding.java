/*
 * Wraps a screen whose LinearLayout root holds a confirm button, an inner LinearLayout and a set
 * of text views, and exposes each as a public final field. The inflate overloads create the view
 * tree from R.layout.activity_client_passport_information and hand it to bind(), while a caller
 * that already has the tree calls bind() directly. bind() looks the fifteen children up in a fixed
 * order and either returns a fully populated object or throws naming the first ID it could not
 * find. The object keeps no other state; the fields are only references into the view tree.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityClientPassportInformationBinding implements ViewBinding {
  /**
   * Returned by getRoot(); bind() casts the root to LinearLayout, so the layout's top element must
   * be that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The app's own am.imwallet.android.view.Button class, not android.widget.Button; the view at
   * btn_confirm must be an instance of it.
   */
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final AppCompatTextView citizenshipValue;

  @NonNull
  public final AppCompatTextView dateOfBirthValue;

  @NonNull
  public final AppCompatTextView dateOfExpiryValue;

  @NonNull
  public final AppCompatTextView dateOfIssueValue;

  @NonNull
  public final AppCompatTextView firstNameValue;

  @NonNull
  public final AppCompatTextView issuingAuthorityValue;

  @NonNull
  public final AppCompatTextView lastNameValue;

  /**
   * A LinearLayout inside the tree, separate from rootView even though both have the same type;
   * getRoot() returns the outer one, this field the inner one.
   */
  @NonNull
  public final LinearLayout layMain;

  @NonNull
  public final AppCompatTextView middleNameValue;

  @NonNull
  public final AppCompatTextView passportNumberValue;

  /**
   * Bound from R.id.registration_address, a different ID from registrationAddressValue at
   * R.id.registration_address_value; both are required and checked separately.
   */
  @NonNull
  public final AppCompatTextView registrationAddress;

  @NonNull
  public final AppCompatTextView registrationAddressValue;

  @NonNull
  public final AppCompatTextView residencyValue;

  @NonNull
  public final AppCompatTextView ssnValue;

  /**
   * Private, so instances come only from bind(), which has already checked every argument for
   * null.
   */
  private ActivityClientPassportInformationBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirm, @NonNull AppCompatTextView citizenshipValue,
      @NonNull AppCompatTextView dateOfBirthValue, @NonNull AppCompatTextView dateOfExpiryValue,
      @NonNull AppCompatTextView dateOfIssueValue, @NonNull AppCompatTextView firstNameValue,
      @NonNull AppCompatTextView issuingAuthorityValue, @NonNull AppCompatTextView lastNameValue,
      @NonNull LinearLayout layMain, @NonNull AppCompatTextView middleNameValue,
      @NonNull AppCompatTextView passportNumberValue,
      @NonNull AppCompatTextView registrationAddress,
      @NonNull AppCompatTextView registrationAddressValue,
      @NonNull AppCompatTextView residencyValue, @NonNull AppCompatTextView ssnValue) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.citizenshipValue = citizenshipValue;
    this.dateOfBirthValue = dateOfBirthValue;
    this.dateOfExpiryValue = dateOfExpiryValue;
    this.dateOfIssueValue = dateOfIssueValue;
    this.firstNameValue = firstNameValue;
    this.issuingAuthorityValue = issuingAuthorityValue;
    this.lastNameValue = lastNameValue;
    this.layMain = layMain;
    this.middleNameValue = middleNameValue;
    this.passportNumberValue = passportNumberValue;
    this.registrationAddress = registrationAddress;
    this.registrationAddressValue = registrationAddressValue;
    this.residencyValue = residencyValue;
    this.ssnValue = ssnValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClientPassportInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClientPassportInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new view rather than the parent; attaching,
    // if asked for, is the separate addView below.
    View root = inflater.inflate(R.layout.activity_client_passport_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClientPassportInformationBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // Each null result breaks out of this labeled block, skipping the return and reaching the
    // throw with id holding the ID that failed. For example, if the first eight lookups succeed
    // and lay_main is missing, the message names lay_main and the remaining six IDs are not
    // searched.
    missingId: {
      id = R.id.btn_confirm;
      // findChildViewById is generic and its result is cast to the declared type on assignment, so
      // a view of the wrong class at this ID throws ClassCastException here instead of breaking to
      // the missing-view message.
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.citizenship_value;
      AppCompatTextView citizenshipValue = ViewBindings.findChildViewById(rootView, id);
      if (citizenshipValue == null) {
        break missingId;
      }

      id = R.id.date_of_birth_value;
      AppCompatTextView dateOfBirthValue = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirthValue == null) {
        break missingId;
      }

      id = R.id.date_of_expiry_value;
      AppCompatTextView dateOfExpiryValue = ViewBindings.findChildViewById(rootView, id);
      if (dateOfExpiryValue == null) {
        break missingId;
      }

      id = R.id.date_of_issue_value;
      AppCompatTextView dateOfIssueValue = ViewBindings.findChildViewById(rootView, id);
      if (dateOfIssueValue == null) {
        break missingId;
      }

      id = R.id.first_name_value;
      AppCompatTextView firstNameValue = ViewBindings.findChildViewById(rootView, id);
      if (firstNameValue == null) {
        break missingId;
      }

      id = R.id.issuing_authority_value;
      AppCompatTextView issuingAuthorityValue = ViewBindings.findChildViewById(rootView, id);
      if (issuingAuthorityValue == null) {
        break missingId;
      }

      id = R.id.last_name_value;
      AppCompatTextView lastNameValue = ViewBindings.findChildViewById(rootView, id);
      if (lastNameValue == null) {
        break missingId;
      }

      id = R.id.lay_main;
      // The search covers the descendants of rootView, so this inner layout is found wherever it
      // sits in the tree, not only as a direct child.
      LinearLayout layMain = ViewBindings.findChildViewById(rootView, id);
      if (layMain == null) {
        break missingId;
      }

      id = R.id.middle_name_value;
      AppCompatTextView middleNameValue = ViewBindings.findChildViewById(rootView, id);
      if (middleNameValue == null) {
        break missingId;
      }

      id = R.id.passport_number_value;
      AppCompatTextView passportNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (passportNumberValue == null) {
        break missingId;
      }

      id = R.id.registration_address;
      AppCompatTextView registrationAddress = ViewBindings.findChildViewById(rootView, id);
      if (registrationAddress == null) {
        break missingId;
      }

      id = R.id.registration_address_value;
      AppCompatTextView registrationAddressValue = ViewBindings.findChildViewById(rootView, id);
      if (registrationAddressValue == null) {
        break missingId;
      }

      id = R.id.residency_value;
      AppCompatTextView residencyValue = ViewBindings.findChildViewById(rootView, id);
      if (residencyValue == null) {
        break missingId;
      }

      id = R.id.ssn_value;
      AppCompatTextView ssnValue = ViewBindings.findChildViewById(rootView, id);
      if (ssnValue == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the cast still needs rootView to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new ActivityClientPassportInformationBinding((LinearLayout) rootView, btnConfirm,
          citizenshipValue, dateOfBirthValue, dateOfExpiryValue, dateOfIssueValue, firstNameValue,
          issuingAuthorityValue, lastNameValue, layMain, middleNameValue, passportNumberValue,
          registrationAddress, registrationAddressValue, residencyValue, ssnValue);
    }
    // Resolves the failed numeric ID to its resource name so the exception says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
