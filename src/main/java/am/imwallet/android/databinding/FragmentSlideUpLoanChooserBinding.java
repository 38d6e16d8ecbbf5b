/*
 * Binds the fragment_slide_up_loan_chooser layout into typed final fields: a close ImageView, a
 * RecyclerView, a search EditText, two RelativeLayouts and two plain Views. Both inflate overloads
 * end in bind, and bind finds the seven children in field order. If any child is missing, bind
 * throws a NullPointerException that names the ID it was looking for. Otherwise it wraps them
 * together with the LinearLayout root.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSlideUpLoanChooserBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout bankLay;

    /**
     * This is typed only as View, so callers can use only View methods on it unless they cast.
     */
    @NonNull
    public final View bankSelectView;

    @NonNull
    public final ImageView btnClose;

    /**
     * The binding sets no adapter or layout manager. It only holds the RecyclerView found in the
     * layout.
     */
    @NonNull
    public final RecyclerView chooserRecyclerView;

    @NonNull
    public final RelativeLayout organisationLay;

    @NonNull
    public final View organisationSelectView;

    @NonNull
    public final EditText searchField;

    /**
     * Only bind calls this constructor, and only after every argument has passed its null check.
     */
    private FragmentSlideUpLoanChooserBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout bankLay, @NonNull View bankSelectView, @NonNull ImageView btnClose,
            @NonNull RecyclerView chooserRecyclerView, @NonNull RelativeLayout organisationLay,
            @NonNull View organisationSelectView, @NonNull EditText searchField) {
        this.rootView = rootView;
        this.bankLay = bankLay;
        this.bankSelectView = bankSelectView;
        this.btnClose = btnClose;
        this.chooserRecyclerView = chooserRecyclerView;
        this.organisationLay = organisationLay;
        this.organisationSelectView = organisationSelectView;
        this.searchField = searchField;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSlideUpLoanChooserBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root is neither attached nor given LayoutParams from its layout_
        // attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSlideUpLoanChooserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here, so the parent is used only to build LayoutParams. Attaching
        // happens separately below.
        View root = inflater.inflate(R.layout.fragment_slide_up_loan_chooser, parent, false);
        // This path calls addView on parent, so passing true with a null parent is not allowed.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSlideUpLoanChooserBinding bind(@NonNull View rootView) {
        // CollectedInfo is reassigned before each lookup, so the throw below reports whichever ID
        // failed first.
        int CollectedInfo;
        missingId: {
            CollectedInfo = R.id.bank_lay;
            RelativeLayout bankLay = ViewBindings.findChildViewById(rootView, CollectedInfo);
            if (bankLay == null) {
                break missingId;
            }

            CollectedInfo = R.id.bank_select_view;
            View bankSelectView = ViewBindings.findChildViewById(rootView, CollectedInfo);
            if (bankSelectView == null) {
                break missingId;
            }

            CollectedInfo = R.id.btn_close;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, CollectedInfo);
            if (btnClose == null) {
                break missingId;
            }

            CollectedInfo = R.id.chooser_recycler_view;
            // A view with this ID that is not a RecyclerView causes a ClassCastException here, not
            // a null result.
            RecyclerView chooserRecyclerView = ViewBindings.findChildViewById(rootView, CollectedInfo);
            if (chooserRecyclerView == null) {
                break missingId;
            }

            CollectedInfo = R.id.organisation_lay;
            RelativeLayout organisationLay = ViewBindings.findChildViewById(rootView, CollectedInfo);
            if (organisationLay == null) {
                break missingId;
            }

            CollectedInfo = R.id.organisation_select_view;
            View organisationSelectView = ViewBindings.findChildViewById(rootView, CollectedInfo);
            if (organisationSelectView == null) {
                break missingId;
            }

            CollectedInfo = R.id.search_field;
            EditText searchField = ViewBindings.findChildViewById(rootView, CollectedInfo);
            if (searchField == null) {
                break missingId;
            }

            // The root cast happens last, so a missing child is reported before a wrong root type
            // would be.
            return new FragmentSlideUpLoanChooserBinding((LinearLayout) rootView, bankLay,
                    bankSelectView, btnClose, chooserRecyclerView, organisationLay,
                    organisationSelectView, searchField);
        }
        // Example: if search_field is missing, six lookups succeed first, and the message ends
        // with the name of R.id.search_field.
        String resourceName = rootView.getResources().getResourceName(CollectedInfo);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
