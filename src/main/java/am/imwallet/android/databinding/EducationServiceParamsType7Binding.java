/*
 * Binds the education_service_params_type_7 layout, a LinearLayout root with three EditText
 * inputs, to typed fields. inflate creates the tree and passes the root to bind. bind checks each
 * id in turn and then calls the private constructor. bind can also wrap a tree inflated by other
 * means, as long as its ids match.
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

public final class EducationServiceParamsType7Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set to the root itself in bind, not found as a child.
   */
  @NonNull
  public final LinearLayout schoolLayoutTypeLayout;

  @NonNull
  public final EditText serviceNotes;

  @NonNull
  public final EditText servicePupilNameSurname;

  @NonNull
  public final EditText serviceSelectBranches;

  private EducationServiceParamsType7Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout schoolLayoutTypeLayout, @NonNull EditText serviceNotes,
      @NonNull EditText servicePupilNameSurname, @NonNull EditText serviceSelectBranches) {
    this.rootView = rootView;
    this.schoolLayoutTypeLayout = schoolLayoutTypeLayout;
    this.serviceNotes = serviceNotes;
    this.servicePupilNameSurname = servicePupilNameSurname;
    this.serviceSelectBranches = serviceSelectBranches;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationServiceParamsType7Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationServiceParamsType7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params.
    View root = inflater.inflate(R.layout.education_service_params_type_7, parent, false);
    // A null parent with attachToParent true throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationServiceParamsType7Binding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The cast fails with ClassCastException when the root is not a LinearLayout.
      LinearLayout schoolLayoutTypeLayout = (LinearLayout) rootView;

      id = R.id.service_notes;
      // service_notes is checked first, then pupil name, then branches. The first one absent is
      // the only one reported.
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

      // By now all three lookups succeeded, so every field is non-null.
      return new EducationServiceParamsType7Binding((LinearLayout) rootView,
          schoolLayoutTypeLayout, serviceNotes, servicePupilNameSurname, serviceSelectBranches);
    }
    // The package:type/entry name shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
