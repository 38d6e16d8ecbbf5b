/*
 * Binds the item_country layout's root ConstraintLayout and its six required children to final
 * fields. The one-argument inflate forwards a null parent and false. The three-argument inflate
 * inflates without attaching, adds the root to the parent only when asked, and then passes it to
 * bind. bind checks the children in a fixed order and builds the binding only if all six are
 * present; otherwise it throws with the resource name of the first absent id.
 */
package am.idram.library.databinding;

import am.idram.library.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCountryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View countryCodeDivider;

    @NonNull
    public final AppCompatTextView countryCodeTv;

    @NonNull
    public final View countryNameDivider;

    @NonNull
    public final AppCompatTextView countryNameTv;

    /**
     * Guideline comes from ConstraintLayout and is looked up like any other child, so bind fails
     * without it too.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final AppCompatImageView selectedImg;

    /**
     * Called only from bind, after every reference has been checked for null.
     */
    private ItemCountryBinding(@NonNull ConstraintLayout rootView,
            @NonNull View countryCodeDivider, @NonNull AppCompatTextView countryCodeTv,
            @NonNull View countryNameDivider, @NonNull AppCompatTextView countryNameTv,
            @NonNull Guideline guideline, @NonNull AppCompatImageView selectedImg) {
        this.rootView = rootView;
        this.countryCodeDivider = countryCodeDivider;
        this.countryCodeTv = countryCodeTv;
        this.countryNameDivider = countryNameDivider;
        this.countryNameTv = countryNameTv;
        this.guideline = guideline;
        this.selectedImg = selectedImg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root passed to bind, unchanged on every call.
        return rootView;
    }

    @NonNull
    public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent nothing is attached, and the caller adds the root wherever it is needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent for layout params but never attaches here, so attaching
        // happens in exactly one place.
        View root = inflater.inflate(R.layout.item_country, parent, false);
        // A true flag with a null parent throws a NullPointerException at addView, so callers pass
        // true only together with a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCountryBinding bind(@NonNull View rootView) {
        // Looks up each required child; the id of the first missing one is reported.
        int id;
        // If only selected_img is absent, the five earlier lookups succeed and the break leaves id
        // at selected_img, which is the name the message reports.
        missingId: {
            id = R.id.country_code_divider;
            View countryCodeDivider = ViewBindings.findChildViewById(rootView, id);
            if (countryCodeDivider == null) {
                break missingId;
            }

            id = R.id.country_code_tv;
            AppCompatTextView countryCodeTv = ViewBindings.findChildViewById(rootView, id);
            if (countryCodeTv == null) {
                break missingId;
            }

            id = R.id.country_name_divider;
            View countryNameDivider = ViewBindings.findChildViewById(rootView, id);
            if (countryNameDivider == null) {
                break missingId;
            }

            id = R.id.country_name_tv;
            AppCompatTextView countryNameTv = ViewBindings.findChildViewById(rootView, id);
            if (countryNameTv == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.selected_img;
            AppCompatImageView selectedImg = ViewBindings.findChildViewById(rootView, id);
            if (selectedImg == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root; any other type throws ClassCastException
            // even when all children were found.
            return new ItemCountryBinding((ConstraintLayout) rootView, countryCodeDivider,
                    countryCodeTv, countryNameDivider, countryNameTv, guideline, selectedImg);
        }
        // Resolves the last id tried into its full resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
