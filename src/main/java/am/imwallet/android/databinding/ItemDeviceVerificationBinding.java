/*
 * Gives typed access to the item_device_verification layout: a RelativeLayout root holding two
 * text views and two image views. bind looks up all four by resource ID in order and calls the
 * private constructor only once each one is found. The first missing view ends binding with a
 * NullPointerException that names its ID. No field aliases the root, so getRoot is the only way to
 * reach it.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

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

public final class ItemDeviceVerificationBinding implements ViewBinding {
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

    private ItemDeviceVerificationBinding(@NonNull RelativeLayout rootView,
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
    public static ItemDeviceVerificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used only to resolve layout params during inflation. Attaching happens by hand
     * afterwards and needs a non-null parent.
     */
    @NonNull
    public static ItemDeviceVerificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_device_verification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order description_tv, ic_arrow_right, logo_img, title_tv. If logo_img is
     * missing, the first two lookups succeed and the exception names logo_img. The root is cast to
     * RelativeLayout only at the end, after every lookup.
     */
    @NonNull
    public static ItemDeviceVerificationBinding bind(@NonNull View rootView) {
        int id;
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

            return new ItemDeviceVerificationBinding((RelativeLayout) rootView, descriptionTv,
                    icArrowRight, logoImg, titleTv);
        }
        // Runs only after a break, when id holds the ID whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
