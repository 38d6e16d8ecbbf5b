/*
 * Binds the education_service_params_type_5 layout, a LinearLayout root with two EditText inputs,
 * to typed fields. inflate builds the tree and calls bind. bind finds both inputs by id before the
 * private constructor stores them.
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

public final class EducationServiceParamsType5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, not a child view.
   */
  @NonNull
  public final LinearLayout schoolLayoutTypeLayout;

  @NonNull
  public final EditText serviceChildNameSurname;

  @NonNull
  public final EditText serviceNotes;

  private EducationServiceParamsType5Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout schoolLayoutTypeLayout, @NonNull EditText serviceChildNameSurname,
      @NonNull EditText serviceNotes) {
    this.rootView = rootView;
    this.schoolLayoutTypeLayout = schoolLayoutTypeLayout;
    this.serviceChildNameSurname = serviceChildNameSurname;
    this.serviceNotes = serviceNotes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationServiceParamsType5Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationServiceParamsType5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and parent only shapes layout params.
    View root = inflater.inflate(R.layout.education_service_params_type_5, parent, false);
    // A true flag with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationServiceParamsType5Binding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // ClassCastException results if the root is not a LinearLayout.
      LinearLayout schoolLayoutTypeLayout = (LinearLayout) rootView;

      id = R.id.service_child_name_surname;
      // service_child_name_surname is checked first, so it is the one reported when both inputs
      // are missing.
      EditText serviceChildNameSurname = ViewBindings.findChildViewById(rootView, id);
      if (serviceChildNameSurname == null) {
        break missingId;
      }

      id = R.id.service_notes;
      EditText serviceNotes = ViewBindings.findChildViewById(rootView, id);
      if (serviceNotes == null) {
        break missingId;
      }

      return new EducationServiceParamsType5Binding((LinearLayout) rootView,
          schoolLayoutTypeLayout, serviceChildNameSurname, serviceNotes);
    }
    // Converts the failing id to a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
