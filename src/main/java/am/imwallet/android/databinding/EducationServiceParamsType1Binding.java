/*
 * Binds the education_service_params_type_1 layout, whose LinearLayout root also serves as
 * schoolLayoutTypeLayout, to three EditText fields. inflate passes the root to bind, which builds
 * the binding only when all three EditText IDs are found.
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

public final class EducationServiceParamsType1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind assigns the root to both, so changes made through either
   * reference affect the one view.
   */
  @NonNull
  public final LinearLayout schoolLayoutTypeLayout;

  @NonNull
  public final EditText serviceGradeNumber;

  @NonNull
  public final EditText serviceNotes;

  @NonNull
  public final EditText servicePupilNameSurname;

  private EducationServiceParamsType1Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout schoolLayoutTypeLayout, @NonNull EditText serviceGradeNumber,
      @NonNull EditText serviceNotes, @NonNull EditText servicePupilNameSurname) {
    this.rootView = rootView;
    this.schoolLayoutTypeLayout = schoolLayoutTypeLayout;
    this.serviceGradeNumber = serviceGradeNumber;
    this.serviceNotes = serviceNotes;
    this.servicePupilNameSurname = servicePupilNameSurname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationServiceParamsType1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationServiceParamsType1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.education_service_params_type_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationServiceParamsType1Binding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its ID in "id".
    int id;
    missingId: {
      // The root is cast before any ID is checked, so a root that is not a LinearLayout fails here
      // with ClassCastException rather than with a missing-view error. No lookup is needed because
      // this reference is the root itself.
      LinearLayout schoolLayoutTypeLayout = (LinearLayout) rootView;

      id = R.id.service_grade_number;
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

      // Repeats the earlier cast on the same object, so it cannot fail at this point.
      return new EducationServiceParamsType1Binding((LinearLayout) rootView,
          schoolLayoutTypeLayout, serviceGradeNumber, serviceNotes, servicePupilNameSurname);
    }
    // Every break comes after an assignment to id, so the message names the first missing
    // EditText; it ends in id/service_notes when only that one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
