/*
 * Binds the education_service_params_type_8 layout, a LinearLayout root with five EditText inputs
 * for pupil, parents, tag group, branches and notes. Both inflate overloads build the view tree
 * and pass the root to bind. bind resolves every input by id before the private constructor stores
 * them. All fields are final and refer to the one tree passed to bind.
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

public final class EducationServiceParamsType8Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same LinearLayout as rootView, because bind casts the root rather than looking it up.
   */
  @NonNull
  public final LinearLayout schoolLayoutTypeLayout;

  @NonNull
  public final EditText serviceNotes;

  @NonNull
  public final EditText servicePupilNameSurname;

  @NonNull
  public final EditText servicePupilParentsName;

  @NonNull
  public final EditText servicePupilTagGroup;

  @NonNull
  public final EditText serviceSelectBranches;

  private EducationServiceParamsType8Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout schoolLayoutTypeLayout, @NonNull EditText serviceNotes,
      @NonNull EditText servicePupilNameSurname, @NonNull EditText servicePupilParentsName,
      @NonNull EditText servicePupilTagGroup, @NonNull EditText serviceSelectBranches) {
    this.rootView = rootView;
    this.schoolLayoutTypeLayout = schoolLayoutTypeLayout;
    this.serviceNotes = serviceNotes;
    this.servicePupilNameSurname = servicePupilNameSurname;
    this.servicePupilParentsName = servicePupilParentsName;
    this.servicePupilTagGroup = servicePupilTagGroup;
    this.serviceSelectBranches = serviceSelectBranches;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationServiceParamsType8Binding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationServiceParamsType8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; parent only provides layout params, and the root is
    // added below if asked.
    View root = inflater.inflate(R.layout.education_service_params_type_8, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationServiceParamsType8Binding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Throws ClassCastException if the inflated root is not a LinearLayout.
      LinearLayout schoolLayoutTypeLayout = (LinearLayout) rootView;

      id = R.id.service_notes;
      // The lookups go in this order and stop at the first null. If service_pupil_tag_group and
      // service_select_branches are both missing, only the tag group id is reported.
      EditText serviceNotes = ViewBindings.findChildViewById(rootView, id);
      if (serviceNotes == null) {
        break missingId;
      }

      id = R.id.service_pupil_name_surname;
      EditText servicePupilNameSurname = ViewBindings.findChildViewById(rootView, id);
      if (servicePupilNameSurname == null) {
        break missingId;
      }

      id = R.id.service_pupil_parents_name;
      EditText servicePupilParentsName = ViewBindings.findChildViewById(rootView, id);
      if (servicePupilParentsName == null) {
        break missingId;
      }

      id = R.id.service_pupil_tag_group;
      EditText servicePupilTagGroup = ViewBindings.findChildViewById(rootView, id);
      if (servicePupilTagGroup == null) {
        break missingId;
      }

      id = R.id.service_select_branches;
      EditText serviceSelectBranches = ViewBindings.findChildViewById(rootView, id);
      if (serviceSelectBranches == null) {
        break missingId;
      }

      // Reached only after all five inputs were found, matching the @NonNull fields.
      return new EducationServiceParamsType8Binding((LinearLayout) rootView,
          schoolLayoutTypeLayout, serviceNotes, servicePupilNameSurname, servicePupilParentsName,
          servicePupilTagGroup, serviceSelectBranches);
    }
    // getResourceName gives a package:type/entry string, e.g. ending in
    // id/service_pupil_tag_group, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
