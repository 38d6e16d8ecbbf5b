/*
 * Binds one inflated layout to typed references: its LinearLayout root and three required EditText
 * children. The inflate overloads build the view tree and hand it to bind, and callers that
 * already hold a view call bind directly. bind resolves each child by ID once and throws if one is
 * missing, so any instance that exists has non-null references for all of them.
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

/**
 * The type Education service params type 9 binding.
 */
public final class EducationServiceParamsType9Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView, since bind fills it by casting the root rather than by an ID
     * lookup.
     */
    @NonNull
    public final LinearLayout schoolLayoutTypeLayout;

    @NonNull
    public final EditText serviceGradeNumber;

    @NonNull
    public final EditText serviceNotes;

    @NonNull
    public final EditText servicePupilNameSurname;

    private EducationServiceParamsType9Binding(@NonNull LinearLayout rootView,
                                               @NonNull LinearLayout schoolLayoutTypeLayout,
                                               @NonNull EditText serviceGradeNumber,
                                               @NonNull EditText serviceNotes,
                                               @NonNull EditText servicePupilNameSurname) {
        this.rootView = rootView;
        this.schoolLayoutTypeLayout = schoolLayoutTypeLayout;
        this.serviceGradeNumber = serviceGradeNumber;
        this.serviceNotes = serviceNotes;
        this.servicePupilNameSurname = servicePupilNameSurname;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EducationServiceParamsType9Binding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is built without parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EducationServiceParamsType9Binding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent,
                                                             boolean attachToParent) {
        // attachToRoot is always false here and the view is attached by hand below, while parent
        // still lends its layout params. With attachToParent true, parent must be non-null or
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.education_service_params_type_9,
                parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EducationServiceParamsType9Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This cast runs before any child lookup, so a root that is not a LinearLayout fails
            // with ClassCastException first.
            LinearLayout schoolLayoutTypeLayout = (LinearLayout) rootView;

            // id is set before each search, so after a break it still holds the ID that was not
            // found. Checks stop at the first miss, and that is the only one reported.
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

            return new EducationServiceParamsType9Binding((LinearLayout) rootView, schoolLayoutTypeLayout,
                    serviceGradeNumber, serviceNotes, servicePupilNameSurname);
        }
        // The numeric ID is turned into its resource name for the message; no partial binding is
        // ever returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
