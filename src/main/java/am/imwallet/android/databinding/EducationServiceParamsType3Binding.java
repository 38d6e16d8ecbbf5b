/*
 * Ties the education_service_params_type_3 layout to typed fields: a LinearLayout root and five
 * EditText inputs, one of them service_personal_code. The inflate overloads create the tree and
 * delegate to bind, which resolves each input by id and passes it to the private constructor. A
 * binding is immutable once built, and bind works on any root whose children carry these ids.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EducationServiceParamsType3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set from the root view in bind, so it and getRoot return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout schoolLayoutTypeLayout;

  @NonNull
  public final EditText serviceGradeNumber;

  @NonNull
  public final EditText serviceNotes;

  @NonNull
  public final EditText servicePersonalCode;

  @NonNull
  public final EditText servicePupilNameSurname;

  @NonNull
  public final EditText serviceSelectPurpose;

  private EducationServiceParamsType3Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout schoolLayoutTypeLayout, @NonNull EditText serviceGradeNumber,
      @NonNull EditText serviceNotes, @NonNull EditText servicePersonalCode,
      @NonNull EditText servicePupilNameSurname, @NonNull EditText serviceSelectPurpose) {
    this.rootView = rootView;
    this.schoolLayoutTypeLayout = schoolLayoutTypeLayout;
    this.serviceGradeNumber = serviceGradeNumber;
    this.serviceNotes = serviceNotes;
    this.servicePersonalCode = servicePersonalCode;
    this.servicePupilNameSurname = servicePupilNameSurname;
    this.serviceSelectPurpose = serviceSelectPurpose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationServiceParamsType3Binding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new root detached and without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationServiceParamsType3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; parent only shapes the layout params here.
    View root = inflater.inflate(R.layout.education_service_params_type_3, parent, false);
    // A true flag with a null parent makes the addView call fail with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationServiceParamsType3Binding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Casting the root throws ClassCastException if the layout's top element is not a
      // LinearLayout.
      LinearLayout schoolLayoutTypeLayout = (LinearLayout) rootView;

      id = R.id.service_grade_number;
      // Each id is stored in id before its lookup, so after a break id still names the view that
      // was not found.
      EditText serviceGradeNumber = ViewBindings.findChildViewById(rootView, id);
      if (serviceGradeNumber == null) {
        break missingId;
      }

      id = R.id.service_notes;
      EditText serviceNotes = ViewBindings.findChildViewById(rootView, id);
      if (serviceNotes == null) {
        break missingId;
      }

      id = R.id.service_personal_code;
      EditText servicePersonalCode = ViewBindings.findChildViewById(rootView, id);
      if (servicePersonalCode == null) {
        break missingId;
      }

      id = R.id.service_pupil_name_surname;
      EditText servicePupilNameSurname = ViewBindings.findChildViewById(rootView, id);
      if (servicePupilNameSurname == null) {
        break missingId;
      }

      id = R.id.service_select_purpose;
      EditText serviceSelectPurpose = ViewBindings.findChildViewById(rootView, id);
      if (serviceSelectPurpose == null) {
        break missingId;
      }

      // Only reached after all five lookups succeed, so no field is ever null.
      return new EducationServiceParamsType3Binding((LinearLayout) rootView,
          schoolLayoutTypeLayout, serviceGradeNumber, serviceNotes, servicePersonalCode,
          servicePupilNameSurname, serviceSelectPurpose);
    }
    // For a missing service_personal_code, the message ends with its resource name, e.g.
    // id/service_personal_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
