/*
 * Wraps the other_activity_view layout, a LinearLayout root holding a find button, two EditText
 * fields, the TextInputLayout around each, and a RecyclerView. Both inflate overloads build the
 * hierarchy and pass its root to bind. Callers can also give bind an already inflated view. bind
 * resolves every child once, so the public fields can then be read with no further lookups. If any
 * child is absent, it throws a NullPointerException naming the first absent id.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

public final class OtherActivityViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnFind;

    @NonNull
    public final EditText infoField;

    @NonNull
    public final TextInputLayout infoFieldLay;

    @NonNull
    public final EditText secondaryField;

    @NonNull
    public final TextInputLayout secondaryFieldLay;

    @NonNull
    public final RecyclerView utilityPaymentRecyclerView;

    /**
     * Only bind calls this, after every argument has passed its null check, so no field of a
     * returned binding is null.
     */
    private OtherActivityViewBinding(@NonNull LinearLayout rootView, @NonNull Button btnFind,
            @NonNull EditText infoField, @NonNull TextInputLayout infoFieldLay,
            @NonNull EditText secondaryField, @NonNull TextInputLayout secondaryFieldLay,
            @NonNull RecyclerView utilityPaymentRecyclerView) {
        this.rootView = rootView;
        this.btnFind = btnFind;
        this.infoField = infoField;
        this.infoFieldLay = infoFieldLay;
        this.secondaryField = secondaryField;
        this.secondaryFieldLay = secondaryFieldLay;
        this.utilityPaymentRecyclerView = utilityPaymentRecyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OtherActivityViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is
        // attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OtherActivityViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the inflater can build layout params for the root; attaching
        // is always deferred to the addView below, which requires parent to be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.other_activity_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OtherActivityViewBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        // A break on the first null lookup skips the constructor and falls through to the throw;
        // lookups run in field order, so if btn_find and info_field are both absent the message
        // names btn_find.
        missingId: {
            id = R.id.btn_find;
            Button btnFind = ViewBindings.findChildViewById(rootView, id);
            if (btnFind == null) {
                break missingId;
            }

            id = R.id.info_field;
            EditText infoField = ViewBindings.findChildViewById(rootView, id);
            if (infoField == null) {
                break missingId;
            }

            id = R.id.info_field_lay;
            TextInputLayout infoFieldLay = ViewBindings.findChildViewById(rootView, id);
            if (infoFieldLay == null) {
                break missingId;
            }

            id = R.id.secondary_field;
            EditText secondaryField = ViewBindings.findChildViewById(rootView, id);
            if (secondaryField == null) {
                break missingId;
            }

            id = R.id.secondary_field_lay;
            TextInputLayout secondaryFieldLay = ViewBindings.findChildViewById(rootView, id);
            if (secondaryFieldLay == null) {
                break missingId;
            }

            id = R.id.utility_payment_recycler_view;
            RecyclerView utilityPaymentRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (utilityPaymentRecyclerView == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other root type fails this cast with a
            // ClassCastException rather than the missing-view message.
            return new OtherActivityViewBinding((LinearLayout) rootView, btnFind, infoField,
                    infoFieldLay, secondaryField, secondaryFieldLay, utilityPaymentRecyclerView);
        }
        // id still holds the value set just before the failed lookup, and getResourceName renders
        // it as a package:type/entry string.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
