/*
 * Binds the education_service_params_type_2 layout, a LinearLayout root holding five EditText
 * fields, to one object with a typed field per view. Either inflate overload builds the view tree
 * and passes its root to bind. bind looks up each field by id and hands them all to the private
 * constructor. bind can also be called on a tree inflated elsewhere. Every field is final and set
 * once, so a binding keeps pointing at the views it was built from.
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

public final class EducationServiceParamsType2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind casts the root itself instead of looking up a
   * child.
   */
  @NonNull
  public final LinearLayout schoolLayoutTypeLayout;

  @NonNull
  public final EditText serviceGradeNumber;

  @NonNull
  public final EditText serviceNotes;

  @NonNull
  public final EditText servicePupilNameSurname;

  @NonNull
  public final EditText serviceSelectBranches;

  @NonNull
  public final EditText serviceSelectPurpose;

  private EducationServiceParamsType2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout schoolLayoutTypeLayout, @NonNull EditText serviceGradeNumber,
      @NonNull EditText serviceNotes, @NonNull EditText servicePupilNameSurname,
      @NonNull EditText serviceSelectBranches, @NonNull EditText serviceSelectPurpose) {
    this.rootView = rootView;
    this.schoolLayoutTypeLayout = schoolLayoutTypeLayout;
    this.serviceGradeNumber = serviceGradeNumber;
    this.serviceNotes = serviceNotes;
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
  public static EducationServiceParamsType2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationServiceParamsType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params; attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.education_service_params_type_2, parent, false);
    // If attachToParent is true while parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationServiceParamsType2Binding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The cast throws ClassCastException when the given root is not a LinearLayout.
      LinearLayout schoolLayoutTypeLayout = (LinearLayout) rootView;

      id = R.id.service_grade_number;
      // Lookups run in this order and stop at the first null. If service_notes and
      // service_select_purpose are both absent, only service_notes is reported.
      EditText serviceGradeNumber = ViewBindings.findChildViewById(rootView, id);
      if (serviceGradeNumber == null) {
        break missingId;
      }

      id = R.id.service_notes;
      EditText serviceNotes = ViewBindings.findChildViewById(rootView, id);
      if (serviceNotes == null) {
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

      // Reached only when all five lookups found a view, which is what backs the @NonNull fields.
      return new EducationServiceParamsType2Binding((LinearLayout) rootView,
          schoolLayoutTypeLayout, serviceGradeNumber, serviceNotes, servicePupilNameSurname,
          serviceSelectBranches, serviceSelectPurpose);
    }
    // getResourceName turns the numeric id into a package:type/entry name ending in, say,
    // id/service_notes, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
