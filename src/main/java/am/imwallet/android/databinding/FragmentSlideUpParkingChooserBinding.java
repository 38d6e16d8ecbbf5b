/*
 * Binds the fragment_slide_up_parking_chooser layout into nine typed child fields plus its
 * LinearLayout root. These are two RelativeLayouts with two plain Views, a close ImageView, a
 * RecyclerView, an AppCompatEditText, and two AppCompatTextViews for the tab labels. An instance
 * comes from inflate, which inflates the layout and optionally attaches it, or from bind on an
 * existing root. bind fetches the children in field order and fails fast with a
 * NullPointerException that names the first missing ID. Otherwise it passes them all to the
 * private constructor. The instance keeps only these references and does no lookups afterward.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSlideUpParkingChooserBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout bankLay;

    /**
     * Typed only as View, so View-specific behavior needs a cast.
     */
    @NonNull
    public final View bankSelectView;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final RecyclerView chooserRecyclerView;

    @NonNull
    public final RelativeLayout organisationLay;

    @NonNull
    public final View organisationSelectView;

    /**
     * This is AppCompatEditText, which extends EditText. Code shared with the loan chooser's plain
     * EditText can use the EditText type to handle both.
     */
    @NonNull
    public final AppCompatEditText searchField;

    /**
     * The two tab labels are independent fields. The binding itself tracks no selected tab.
     */
    @NonNull
    public final AppCompatTextView txtFirstTab;

    @NonNull
    public final AppCompatTextView txtSecondTab;

    /**
     * Reached only from bind, once all nine children have been found and checked for null.
     */
    private FragmentSlideUpParkingChooserBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout bankLay, @NonNull View bankSelectView, @NonNull ImageView btnClose,
            @NonNull RecyclerView chooserRecyclerView, @NonNull RelativeLayout organisationLay,
            @NonNull View organisationSelectView, @NonNull AppCompatEditText searchField,
            @NonNull AppCompatTextView txtFirstTab, @NonNull AppCompatTextView txtSecondTab) {
        this.rootView = rootView;
        this.bankLay = bankLay;
        this.bankSelectView = bankSelectView;
        this.btnClose = btnClose;
        this.chooserRecyclerView = chooserRecyclerView;
        this.organisationLay = organisationLay;
        this.organisationSelectView = organisationSelectView;
        this.searchField = searchField;
        this.txtFirstTab = txtFirstTab;
        this.txtSecondTab = txtSecondTab;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSlideUpParkingChooserBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into LayoutParams, and the
        // root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSlideUpParkingChooserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root proper LayoutParams.
        // Attaching is left to the branch below.
        View root = inflater.inflate(R.layout.fragment_slide_up_parking_chooser, parent, false);
        // When this is true, parent must be non-null because addView is called on it. The root
        // becomes the parent's last child.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the root is attached, so a missing ID throws while the root is still in
        // the parent.
        return bind(root);
    }

    @NonNull
    public static FragmentSlideUpParkingChooserBinding bind(@NonNull View rootView) {
        // CollectedInfo is assigned before each lookup, so on a break it identifies the view that
        // was missing.
        int CollectedInfo;
        // Any null lookup breaks out of this labeled block, which skips the return and reaches the
        // throw.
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
            // A view with this ID of a different type causes a ClassCastException here, not a null
            // result.
            AppCompatEditText searchField = ViewBindings.findChildViewById(rootView, CollectedInfo);
            if (searchField == null) {
                break missingId;
            }

            CollectedInfo = R.id.txt_first_tab;
            AppCompatTextView txtFirstTab = ViewBindings.findChildViewById(rootView, CollectedInfo);
            if (txtFirstTab == null) {
                break missingId;
            }

            CollectedInfo = R.id.txt_second_tab;
            AppCompatTextView txtSecondTab = ViewBindings.findChildViewById(rootView, CollectedInfo);
            if (txtSecondTab == null) {
                break missingId;
            }

            // The root cast is done last, so missing children are reported before a wrong root
            // type would be.
            return new FragmentSlideUpParkingChooserBinding((LinearLayout) rootView, bankLay,
                    bankSelectView, btnClose, chooserRecyclerView, organisationLay,
                    organisationSelectView, searchField, txtFirstTab, txtSecondTab);
        }
        // Example: if txt_second_tab is absent, the first eight lookups succeed and CollectedInfo
        // equals R.id.txt_second_tab. The message ends with that resource's name.
        String resourceName = rootView.getResources().getResourceName(CollectedInfo);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
