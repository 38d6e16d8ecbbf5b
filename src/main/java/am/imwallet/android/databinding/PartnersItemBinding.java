/*
 * Binds the partners_item layout, a RelativeLayout holding two ImageViews and an
 * AppCompatTextView. The inflate overloads build the hierarchy and pass its root to bind. bind
 * looks up the three children by id and takes the root itself as mobileLay. It returns a binding
 * with no null field, or throws a NullPointerException naming the first child id it could not
 * find.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PartnersItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgArrowRight;

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final RelativeLayout mobileLay;

    @NonNull
    public final AppCompatTextView txtName;

    /**
     * bind passes the same RelativeLayout as both rootView and mobileLay, so getRoot and mobileLay
     * refer to one object.
     */
    private PartnersItemBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imgArrowRight, @NonNull ImageView imgIcon,
            @NonNull RelativeLayout mobileLay, @NonNull AppCompatTextView txtName) {
        this.rootView = rootView;
        this.imgArrowRight = imgArrowRight;
        this.imgIcon = imgIcon;
        this.mobileLay = mobileLay;
        this.txtName = txtName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PartnersItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PartnersItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A true attachToParent requires a non-null parent, because addView is then called on it.
        View root = inflater.inflate(R.layout.partners_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PartnersItemBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        // Lookups run in the order written and the first null breaks to the throw; if img_icon and
        // txt_name are both absent, the message names img_icon.
        missingId: {
            id = R.id.img_arrow_right;
            ImageView imgArrowRight = ViewBindings.findChildViewById(rootView, id);
            if (imgArrowRight == null) {
                break missingId;
            }

            id = R.id.img_icon;
            ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgIcon == null) {
                break missingId;
            }

            // mobileLay is the root view itself, so it is taken by cast rather than by id and can
            // never be reported missing; id keeps the img_icon value until txt_name overwrites it.
            RelativeLayout mobileLay = (RelativeLayout) rootView;

            id = R.id.txt_name;
            AppCompatTextView txtName = ViewBindings.findChildViewById(rootView, id);
            if (txtName == null) {
                break missingId;
            }

            return new PartnersItemBinding((RelativeLayout) rootView, imgArrowRight, imgIcon,
                    mobileLay, txtName);
        }
        // getResourceName turns the id set just before the failed lookup into a package:type/entry
        // string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
