/*
 * Binds the education_service_params_type_6 layout, a LinearLayout root with four EditText inputs,
 * including a parent name and a passport data field. The inflate overloads build the tree and pass
 * its root to bind. bind resolves each input by id and gives them to the private constructor. A
 * binding's fields are final and point at one view tree.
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

public final class EducationServiceParamsType6Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root view itself, cast in bind, so it and getRoot are one object.
   */
  @NonNull
  public final LinearLayout schoolLayoutTypeLayout;

  @NonNull
  public final EditText serviceChildNameSurname;

  @NonNull
  public final EditText serviceNotes;

  @NonNull
  public final EditText serviceParentNameSurname;

  @NonNull
  public final EditText servicePassportData;

  private EducationServiceParamsType6Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout schoolLayoutTypeLayout, @NonNull EditText serviceChildNameSurname,
      @NonNull EditText serviceNotes, @NonNull EditText serviceParentNameSurname,
      @NonNull EditText servicePassportData) {
    this.rootView = rootView;
    this.schoolLayoutTypeLayout = schoolLayoutTypeLayout;
    this.serviceChildNameSurname = serviceChildNameSurname;
    this.serviceNotes = serviceNotes;
    this.serviceParentNameSurname = serviceParentNameSurname;
    this.servicePassportData = servicePassportData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationServiceParamsType6Binding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationServiceParamsType6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout params come from parent; attaching is left to the check below.
    View root = inflater.inflate(R.layout.education_service_params_type_6, parent, false);
    // With attachToParent true and parent null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationServiceParamsType6Binding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Throws ClassCastException if the root is not a LinearLayout.
      LinearLayout schoolLayoutTypeLayout = (LinearLayout) rootView;

      id = R.id.service_child_name_surname;
      // The four lookups run in a fixed order and stop at the first miss. With service_notes and
      // service_passport_data both absent, only service_notes is named.
      EditText serviceChildNameSurname = ViewBindings.findChildViewById(rootView, id);
      if (serviceChildNameSurname == null) {
        break missingId;
      }

      id = R.id.service_notes;
      EditText serviceNotes = ViewBindings.findChildViewById(rootView, id);
      if (serviceNotes == null) {
        break missingId;
      }

      id = R.id.service_parent_name_surname;
      EditText serviceParentNameSurname = ViewBindings.findChildViewById(rootView, id);
      if (serviceParentNameSurname == null) {
        break missingId;
      }

      id = R.id.service_passport_data;
      EditText servicePassportData = ViewBindings.findChildViewById(rootView, id);
      if (servicePassportData == null) {
        break missingId;
      }

      // Reached only once all four inputs were found.
      return new EducationServiceParamsType6Binding((LinearLayout) rootView,
          schoolLayoutTypeLayout, serviceChildNameSurname, serviceNotes, serviceParentNameSurname,
          servicePassportData);
    }
    // For a missing service_parent_name_surname, the message ends in
    // id/service_parent_name_surname.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
