/*
 * Binds the item_device_verification_chooser layout, a RelativeLayout root with two text views and
 * two image views, to final fields. inflate builds the view tree without attaching, optionally
 * adds it to the parent, and delegates to bind. bind resolves the four children by id before
 * constructing the object. A missing child stops bind with a NullPointerException naming that id,
 * so a returned binding has every field set.
 */
package am.idram.library.databinding;

import am.idram.library.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemDeviceVerificationChooserBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatTextView descriptionTv;

    @NonNull
    public final AppCompatImageView icArrowRight;

    @NonNull
    public final AppCompatImageView logoImg;

    @NonNull
    public final AppCompatTextView titleTv;

    /**
     * Private, so bind is the only way to obtain an instance, and it passes only non-null views.
     */
    private ItemDeviceVerificationChooserBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatTextView descriptionTv, @NonNull AppCompatImageView icArrowRight,
            @NonNull AppCompatImageView logoImg, @NonNull AppCompatTextView titleTv) {
        this.rootView = rootView;
        this.descriptionTv = descriptionTv;
        this.icArrowRight = icArrowRight;
        this.logoImg = logoImg;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDeviceVerificationChooserBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Equivalent to passing a null parent and false, which leaves attaching to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDeviceVerificationChooserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never left to the inflater; it is done below only when the flag is set.
        View root = inflater.inflate(R.layout.item_device_verification_chooser, parent, false);
        // Requires a non-null parent when true, since addView is called on it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDeviceVerificationChooserBinding bind(@NonNull View rootView) {
        // Looks up each required child; the id of the first missing one is reported.
        int id;
        // Lookups run in the order description_tv, ic_arrow_right, logo_img, title_tv. If both
        // logo_img and title_tv are absent, id is left at logo_img, because the break happens
        // before title_tv is tried.
        missingId: {
            id = R.id.description_tv;
            AppCompatTextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
            if (descriptionTv == null) {
                break missingId;
            }

            id = R.id.ic_arrow_right;
            AppCompatImageView icArrowRight = ViewBindings.findChildViewById(rootView, id);
            if (icArrowRight == null) {
                break missingId;
            }

            id = R.id.logo_img;
            AppCompatImageView logoImg = ViewBindings.findChildViewById(rootView, id);
            if (logoImg == null) {
                break missingId;
            }

            id = R.id.title_tv;
            AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException after all
            // lookups succeeded.
            return new ItemDeviceVerificationChooserBinding((RelativeLayout) rootView, descriptionTv,
                    icArrowRight, logoImg, titleTv);
        }
        // Turns the last assigned id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
