/*
 * Maps the education_service_params_type_4 layout onto an object with a LinearLayout root and five
 * EditText inputs, including a payer name field. inflate creates the view tree under an optional
 * parent and passes the root to bind. bind resolves every input by id and builds the instance
 * through the private constructor. The fields are final, so the binding is tied to one view tree
 * for life.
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

public final class EducationServiceParamsType4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root itself, cast in bind, not a separate child of it.
   */
  @NonNull
  public final LinearLayout schoolLayoutTypeLayout;

  @NonNull
  public final EditText serviceNotes;

  @NonNull
  public final EditText servicePayerNameSurname;

  @NonNull
  public final EditText servicePupilNameSurname;

  @NonNull
  public final EditText serviceSelectBranches;

  @NonNull
  public final EditText serviceSelectPurpose;

  private EducationServiceParamsType4Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout schoolLayoutTypeLayout, @NonNull EditText serviceNotes,
      @NonNull EditText servicePayerNameSurname, @NonNull EditText servicePupilNameSurname,
      @NonNull EditText serviceSelectBranches, @NonNull EditText serviceSelectPurpose) {
    this.rootView = rootView;
    this.schoolLayoutTypeLayout = schoolLayoutTypeLayout;
    this.serviceNotes = serviceNotes;
    this.servicePayerNameSurname = servicePayerNameSurname;
    this.servicePupilNameSurname = servicePupilNameSurname;
    this.serviceSelectBranches = serviceSelectBranches;
    this.serviceSelectPurpose = serviceSelectPurpose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationServiceParamsType4Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationServiceParamsType4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching; the root is added below only if asked.
    View root = inflater.inflate(R.layout.education_service_params_type_4, parent, false);
    // Calling with attachToParent true and a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationServiceParamsType4Binding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Throws ClassCastException if the root view is some other type than LinearLayout.
      LinearLayout schoolLayoutTypeLayout = (LinearLayout) rootView;

      id = R.id.service_notes;
      // The order of these checks decides which id is reported when several views are missing:
      // service_notes first, service_select_purpose last.
      EditText serviceNotes = ViewBindings.findChildViewById(rootView, id);
      if (serviceNotes == null) {
        break missingId;
      }

      id = R.id.service_payer_name_surname;
      EditText servicePayerNameSurname = ViewBindings.findChildViewById(rootView, id);
      if (servicePayerNameSurname == null) {
        break missingId;
      }

      id = R.id.service_pupil_name_surname;
      EditText servicePupilNameSurname = ViewBindings.findChildViewById(rootView, id);
      if (servicePupilNameSurname == null) {
        break missingId;
      }

      id = R.id.service_select_branches;
      EditText serviceSelectBranches = ViewBindings.findChildViewById(rootView, id);
      if (serviceSelectBranches == null) {
        break missingId;
      }

      id = R.id.service_select_purpose;
      EditText serviceSelectPurpose = ViewBindings.findChildViewById(rootView, id);
      if (serviceSelectPurpose == null) {
        break missingId;
      }

      // Every lookup has returned a view by this point, which is what makes the @NonNull fields
      // hold.
      return new EducationServiceParamsType4Binding((LinearLayout) rootView,
          schoolLayoutTypeLayout, serviceNotes, servicePayerNameSurname, servicePupilNameSurname,
          serviceSelectBranches, serviceSelectPurpose);
    }
    // The resource name, of the form package:type/entry, makes the exception show which id was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
