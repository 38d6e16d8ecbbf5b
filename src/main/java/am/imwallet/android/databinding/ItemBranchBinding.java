/*
 * Gives typed access to the views of the item_branch layout. One of the inflate methods builds the
 * view tree and hands it to bind, or a caller passes an already inflated tree straight to bind.
 * bind looks up each required child by its resource ID in a fixed order, and only when all are
 * found does it call the private constructor, which stores them in final fields. The first absent
 * view ends the lookup with a NullPointerException that names its ID. The root LinearLayout also
 * serves as layIdramContact, so getRoot and that field return the same object, and a binding stays
 * tied to the one tree it was built from.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds one inflated item_branch tree. Instances come only from bind, since the constructor is
 * private.
 */
public final class ItemBranchBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot; it is the same object as layIdramContact.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgLocation;

    @NonNull
    public final ImageView imgNavigation;

    @NonNull
    public final ImageView imgOrderTaxi;

    @NonNull
    public final ImageView imgPhone;

    @NonNull
    public final RelativeLayout layAddress;

    @NonNull
    public final RelativeLayout layContact;

    @NonNull
    public final LinearLayout layDirection;

    /**
     * Not looked up by ID: bind sets it to the root view itself, so it is never a separate child
     * of the root.
     */
    @NonNull
    public final LinearLayout layIdramContact;

    @NonNull
    public final RelativeLayout layIdramShareHolderMessage;

    @NonNull
    public final RelativeLayout layNavigation;

    @NonNull
    public final RelativeLayout layOrderTaxo;

    @NonNull
    public final AppCompatTextView txtAddress;

    @NonNull
    public final AppCompatTextView txtAddressInfo;

    @NonNull
    public final AppCompatTextView txtContactUs;

    @NonNull
    public final AppCompatTextView txtDirectInfo;

    @NonNull
    public final AppCompatTextView txtDistanceInfo;

    @NonNull
    public final AppCompatTextView txtPhone;

    @NonNull
    public final AppCompatTextView txtTitle;

    @NonNull
    public final AppCompatTextView txtWorkingHours;

    @NonNull
    public final AppCompatTextView txtWorkingHoursInfo;

    /**
     * Reached only from bind, which passes each view only after checking that it is non-null; the
     * arguments follow the field order.
     */
    private ItemBranchBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgLocation,
            @NonNull ImageView imgNavigation, @NonNull ImageView imgOrderTaxi,
            @NonNull ImageView imgPhone, @NonNull RelativeLayout layAddress,
            @NonNull RelativeLayout layContact, @NonNull LinearLayout layDirection,
            @NonNull LinearLayout layIdramContact,
            @NonNull RelativeLayout layIdramShareHolderMessage,
            @NonNull RelativeLayout layNavigation, @NonNull RelativeLayout layOrderTaxo,
            @NonNull AppCompatTextView txtAddress, @NonNull AppCompatTextView txtAddressInfo,
            @NonNull AppCompatTextView txtContactUs, @NonNull AppCompatTextView txtDirectInfo,
            @NonNull AppCompatTextView txtDistanceInfo, @NonNull AppCompatTextView txtPhone,
            @NonNull AppCompatTextView txtTitle, @NonNull AppCompatTextView txtWorkingHours,
            @NonNull AppCompatTextView txtWorkingHoursInfo) {
        this.rootView = rootView;
        this.imgLocation = imgLocation;
        this.imgNavigation = imgNavigation;
        this.imgOrderTaxi = imgOrderTaxi;
        this.imgPhone = imgPhone;
        this.layAddress = layAddress;
        this.layContact = layContact;
        this.layDirection = layDirection;
        this.layIdramContact = layIdramContact;
        this.layIdramShareHolderMessage = layIdramShareHolderMessage;
        this.layNavigation = layNavigation;
        this.layOrderTaxo = layOrderTaxo;
        this.txtAddress = txtAddress;
        this.txtAddressInfo = txtAddressInfo;
        this.txtContactUs = txtContactUs;
        this.txtDirectInfo = txtDirectInfo;
        this.txtDistanceInfo = txtDistanceInfo;
        this.txtPhone = txtPhone;
        this.txtTitle = txtTitle;
        this.txtWorkingHours = txtWorkingHours;
        this.txtWorkingHoursInfo = txtWorkingHoursInfo;
    }

    /**
     * Returns the LinearLayout that the tree starts at, narrowing the View return type of
     * ViewBinding so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root's layout params are not resolved
     * against any container; the caller adds the tree wherever it is needed.
     */
    @NonNull
    public static ItemBranchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater only so the root's layout attributes are resolved against
     * it. Attaching is always false there and is done by hand afterwards, so bind receives the
     * item root rather than the parent. When attachToParent is true the parent must be non-null,
     * because addView is called on it.
     */
    @NonNull
    public static ItemBranchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_branch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each required child in the fixed order below and builds the binding only when every
     * one is present. Before each lookup, id is set to the ID being sought, so when a lookup
     * returns null and the break leaves the labeled block, id still names the missing view. For
     * example, if img_phone is absent, the three earlier lookups succeed and the message names
     * img_phone. The labeled block lets every failure share the one throw at the end.
     */
    @NonNull
    public static ItemBranchBinding bind(@NonNull View rootView) {
        // Holds the ID most recently sought; it is read only after a break, to name the absent
        // view.
        int id;
        missingId: {
            id = R.id.img_location;
            ImageView imgLocation = ViewBindings.findChildViewById(rootView, id);
            if (imgLocation == null) {
                break missingId;
            }

            id = R.id.img_navigation;
            ImageView imgNavigation = ViewBindings.findChildViewById(rootView, id);
            if (imgNavigation == null) {
                break missingId;
            }

            id = R.id.img_order_taxi;
            ImageView imgOrderTaxi = ViewBindings.findChildViewById(rootView, id);
            if (imgOrderTaxi == null) {
                break missingId;
            }

            id = R.id.img_phone;
            ImageView imgPhone = ViewBindings.findChildViewById(rootView, id);
            if (imgPhone == null) {
                break missingId;
            }

            id = R.id.lay_address;
            RelativeLayout layAddress = ViewBindings.findChildViewById(rootView, id);
            if (layAddress == null) {
                break missingId;
            }

            id = R.id.lay_contact;
            RelativeLayout layContact = ViewBindings.findChildViewById(rootView, id);
            if (layContact == null) {
                break missingId;
            }

            id = R.id.lay_direction;
            LinearLayout layDirection = ViewBindings.findChildViewById(rootView, id);
            if (layDirection == null) {
                break missingId;
            }

            // The root itself serves as layIdramContact, so no lookup is made and id is not
            // updated. A root that is not a LinearLayout fails here with ClassCastException rather
            // than with the missing-view exception.
            LinearLayout layIdramContact = (LinearLayout) rootView;

            id = R.id.lay_idram_share_holder_message;
            RelativeLayout layIdramShareHolderMessage = ViewBindings.findChildViewById(rootView, id);
            if (layIdramShareHolderMessage == null) {
                break missingId;
            }

            id = R.id.lay_navigation;
            RelativeLayout layNavigation = ViewBindings.findChildViewById(rootView, id);
            if (layNavigation == null) {
                break missingId;
            }

            id = R.id.lay_order_taxo;
            RelativeLayout layOrderTaxo = ViewBindings.findChildViewById(rootView, id);
            if (layOrderTaxo == null) {
                break missingId;
            }

            id = R.id.txt_address;
            AppCompatTextView txtAddress = ViewBindings.findChildViewById(rootView, id);
            if (txtAddress == null) {
                break missingId;
            }

            id = R.id.txt_address_info;
            AppCompatTextView txtAddressInfo = ViewBindings.findChildViewById(rootView, id);
            if (txtAddressInfo == null) {
                break missingId;
            }

            id = R.id.txt_contact_us;
            AppCompatTextView txtContactUs = ViewBindings.findChildViewById(rootView, id);
            if (txtContactUs == null) {
                break missingId;
            }

            id = R.id.txt_direct_info;
            AppCompatTextView txtDirectInfo = ViewBindings.findChildViewById(rootView, id);
            if (txtDirectInfo == null) {
                break missingId;
            }

            id = R.id.txt_distance_info;
            AppCompatTextView txtDistanceInfo = ViewBindings.findChildViewById(rootView, id);
            if (txtDistanceInfo == null) {
                break missingId;
            }

            id = R.id.txt_phone;
            AppCompatTextView txtPhone = ViewBindings.findChildViewById(rootView, id);
            if (txtPhone == null) {
                break missingId;
            }

            id = R.id.txt_title;
            AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.txt_working_hours;
            AppCompatTextView txtWorkingHours = ViewBindings.findChildViewById(rootView, id);
            if (txtWorkingHours == null) {
                break missingId;
            }

            id = R.id.txt_working_hours_info;
            AppCompatTextView txtWorkingHoursInfo = ViewBindings.findChildViewById(rootView, id);
            if (txtWorkingHoursInfo == null) {
                break missingId;
            }

            // Reached only when all nineteen lookups returned views. The root is cast again for
            // the rootView field, so rootView and layIdramContact are the same object.
            return new ItemBranchBinding((LinearLayout) rootView, imgLocation, imgNavigation,
                    imgOrderTaxi, imgPhone, layAddress, layContact, layDirection, layIdramContact,
                    layIdramShareHolderMessage, layNavigation, layOrderTaxo, txtAddress,
                    txtAddressInfo, txtContactUs, txtDirectInfo, txtDistanceInfo, txtPhone,
                    txtTitle, txtWorkingHours, txtWorkingHoursInfo);
        }
        // Converts the numeric ID into its package-qualified resource name, so the message says
        // which view the tree lacks.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view is reported as soon as a tree lacking any required child is bound, not
        // later when one of the fields is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
