/*
 * Holds a typed reference to each view of the fragment_add_child_school_info layout, so callers
 * reach the views through fields instead of repeated lookups. The inflate overloads load the
 * layout and pass its root to bind. bind resolves each required child by ID, wraps the included
 * progress_bar layout in its own LoaderViewBinding, and builds the instance only when every lookup
 * succeeds. A missing view stops the lookups and throws a NullPointerException naming that
 * resource, so this class and the layout file must change together.
 */
package am.idram.library.databinding;

import am.idram.library.R;
import am.idram.library.util.CustomInputLayout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Every field is final and filled only by the private constructor, which only bind calls, so a
 * constructed instance never holds a null view reference.
 */
public final class FragmentAddChildSchoolInfoBinding implements ViewBinding {

    /**
     * The view passed to bind, kept private and exposed through getRoot; bind casts it to
     * RelativeLayout before storing it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView backImg;

    @NonNull
    public final AppCompatTextView birthdayInfoTv;

    @NonNull
    public final LinearLayoutCompat birthdayLayout;

    @NonNull
    public final AppCompatTextView birthdayTitleTv;

    @NonNull
    public final AppCompatTextView birthdayTv;

    @NonNull
    public final AppCompatImageView cityImg;

    @NonNull
    public final AppCompatImageView documentImg;

    @NonNull
    public final AppCompatTextView documentTitleTv;

    @NonNull
    public final FrameLayout frameLayout;

    /**
     * A ConstraintLayout Group, which changes the visibility of the views it references together
     * rather than holding them as children.
     */
    @NonNull
    public final Group iconRightGroup;

    /**
     * A FragmentContainerView hosts a fragment instead of plain child views, so the code that uses
     * this binding fills it through a fragment transaction.
     */
    @NonNull
    public final FragmentContainerView photoChooserContainer;

    /**
     * This is the binding of an included layout, not a view; its root and children are reached
     * through this object.
     */
    @NonNull
    public final LoaderViewBinding progressBar;

    @NonNull
    public final AppCompatImageView regionImg;

    @NonNull
    public final AppCompatImageView removeImg;

    @NonNull
    public final FrameLayout removeLayout;

    @NonNull
    public final View schoolCityDivider;

    /**
     * The school country, region, city and name fields each appear as a CustomInputLayout with its
     * own TextInputEditText, and all but the name also have a divider View; each is a separate
     * field, so renaming one in the layout affects only its own lookup.
     */
    @NonNull
    public final TextInputEditText schoolCityEdt;

    @NonNull
    public final CustomInputLayout schoolCityLayout;

    @NonNull
    public final View schoolCountryDivider;

    @NonNull
    public final TextInputEditText schoolCountryEdt;

    @NonNull
    public final CustomInputLayout schoolCountryLayout;

    @NonNull
    public final AppCompatImageView schoolImg;

    @NonNull
    public final AppCompatTextView schoolInfoTv;

    @NonNull
    public final TextInputEditText schoolNameEdt;

    @NonNull
    public final CustomInputLayout schoolNameLayout;

    @NonNull
    public final View schoolRegionDivider;

    @NonNull
    public final TextInputEditText schoolRegionEdt;

    @NonNull
    public final CustomInputLayout schoolRegionLayout;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final AppCompatButton submitButton;

    @NonNull
    public final AppCompatTextView tapToAddTitleTv;

    @NonNull
    public final AppCompatTextView titleTv;

    /**
     * Private so that instances come only from bind, after every view has been checked for null.
     */
    private FragmentAddChildSchoolInfoBinding(
            @NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView backImg,
            @NonNull AppCompatTextView birthdayInfoTv,
            @NonNull LinearLayoutCompat birthdayLayout,
            @NonNull AppCompatTextView birthdayTitleTv,
            @NonNull AppCompatTextView birthdayTv,
            @NonNull AppCompatImageView cityImg,
            @NonNull AppCompatImageView documentImg,
            @NonNull AppCompatTextView documentTitleTv,
            @NonNull FrameLayout frameLayout,
            @NonNull Group iconRightGroup,
            @NonNull FragmentContainerView photoChooserContainer,
            @NonNull LoaderViewBinding progressBar,
            @NonNull AppCompatImageView regionImg,
            @NonNull AppCompatImageView removeImg,
            @NonNull FrameLayout removeLayout,
            @NonNull View schoolCityDivider,
            @NonNull TextInputEditText schoolCityEdt,
            @NonNull CustomInputLayout schoolCityLayout,
            @NonNull View schoolCountryDivider,
            @NonNull TextInputEditText schoolCountryEdt,
            @NonNull CustomInputLayout schoolCountryLayout,
            @NonNull AppCompatImageView schoolImg,
            @NonNull AppCompatTextView schoolInfoTv,
            @NonNull TextInputEditText schoolNameEdt,
            @NonNull CustomInputLayout schoolNameLayout,
            @NonNull View schoolRegionDivider,
            @NonNull TextInputEditText schoolRegionEdt,
            @NonNull CustomInputLayout schoolRegionLayout,
            @NonNull ScrollView scrollView,
            @NonNull AppCompatButton submitButton,
            @NonNull AppCompatTextView tapToAddTitleTv,
            @NonNull AppCompatTextView titleTv
    ) {
        this.rootView = rootView;
        this.backImg = backImg;
        this.birthdayInfoTv = birthdayInfoTv;
        this.birthdayLayout = birthdayLayout;
        this.birthdayTitleTv = birthdayTitleTv;
        this.birthdayTv = birthdayTv;
        this.cityImg = cityImg;
        this.documentImg = documentImg;
        this.documentTitleTv = documentTitleTv;
        this.frameLayout = frameLayout;
        this.iconRightGroup = iconRightGroup;
        this.photoChooserContainer = photoChooserContainer;
        this.progressBar = progressBar;
        this.regionImg = regionImg;
        this.removeImg = removeImg;
        this.removeLayout = removeLayout;
        this.schoolCityDivider = schoolCityDivider;
        this.schoolCityEdt = schoolCityEdt;
        this.schoolCityLayout = schoolCityLayout;
        this.schoolCountryDivider = schoolCountryDivider;
        this.schoolCountryEdt = schoolCountryEdt;
        this.schoolCountryLayout = schoolCountryLayout;
        this.schoolImg = schoolImg;
        this.schoolInfoTv = schoolInfoTv;
        this.schoolNameEdt = schoolNameEdt;
        this.schoolNameLayout = schoolNameLayout;
        this.schoolRegionDivider = schoolRegionDivider;
        this.schoolRegionEdt = schoolRegionEdt;
        this.schoolRegionLayout = schoolRegionLayout;
        this.scrollView = scrollView;
        this.submitButton = submitButton;
        this.tapToAddTitleTv = tapToAddTitleTv;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the layout's outermost view; when inflate attaches to a parent, this is the
        // child that was added, not the parent.
        return rootView;
    }

    @NonNull
    public static FragmentAddChildSchoolInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to resolve the root's layout attributes
        // against, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAddChildSchoolInfoBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflates detached on purpose: attaching through the inflater would make it return parent
        // rather than the layout root that bind needs. Passing parent still gives the root layout
        // params suited to that container, and the addView below does the attaching.
        View root = inflater.inflate(R.layout.fragment_add_child_school_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths end here, so inflated and pre-existing views go through the same
        // checks.
        return bind(root);
    }

    @NonNull
    public static FragmentAddChildSchoolInfoBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the ID of the
        // lookup that failed.
        int id;
        // Each step assigns id and then breaks out of this block on null; reaching the return
        // means every view was found. Example: if back_img exists but birthday_info_tv does not,
        // the break leaves id equal to R.id.birthday_info_tv, and the exception below names that
        // resource.
        missingId:
        {
            id = R.id.back_img;
            // findChildViewById searches below rootView for a view with this ID and returns null
            // when none matches.
            AppCompatImageView backImg = ViewBindings.findChildViewById(rootView, id);
            if (backImg == null) {
                break missingId;
            }

            id = R.id.birthday_info_tv;
            AppCompatTextView birthdayInfoTv = ViewBindings.findChildViewById(rootView, id);
            if (birthdayInfoTv == null) {
                break missingId;
            }

            id = R.id.birthday_layout;
            LinearLayoutCompat birthdayLayout = ViewBindings.findChildViewById(rootView, id);
            if (birthdayLayout == null) {
                break missingId;
            }

            id = R.id.birthday_title_tv;
            AppCompatTextView birthdayTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (birthdayTitleTv == null) {
                break missingId;
            }

            id = R.id.birthday_tv;
            AppCompatTextView birthdayTv = ViewBindings.findChildViewById(rootView, id);
            if (birthdayTv == null) {
                break missingId;
            }

            id = R.id.city_img;
            AppCompatImageView cityImg = ViewBindings.findChildViewById(rootView, id);
            if (cityImg == null) {
                break missingId;
            }

            id = R.id.document_img;
            AppCompatImageView documentImg = ViewBindings.findChildViewById(rootView, id);
            if (documentImg == null) {
                break missingId;
            }

            id = R.id.document_title_tv;
            AppCompatTextView documentTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (documentTitleTv == null) {
                break missingId;
            }

            id = R.id.frame_layout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.icon_right_group;
            Group iconRightGroup = ViewBindings.findChildViewById(rootView, id);
            if (iconRightGroup == null) {
                break missingId;
            }

            id = R.id.photo_chooser_container;
            FragmentContainerView photoChooserContainer = ViewBindings.findChildViewById(rootView, id);
            if (photoChooserContainer == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            // Looked up as a plain View because this ID marks the root of an included layout;
            // LoaderViewBinding.bind then resolves that layout's own children.
            View progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            // Runs only after the null check, so LoaderViewBinding.bind never receives null.
            LoaderViewBinding binding_progressBar = LoaderViewBinding.bind(progressBar);

            id = R.id.region_img;
            AppCompatImageView regionImg = ViewBindings.findChildViewById(rootView, id);
            if (regionImg == null) {
                break missingId;
            }

            id = R.id.remove_img;
            AppCompatImageView removeImg = ViewBindings.findChildViewById(rootView, id);
            if (removeImg == null) {
                break missingId;
            }

            id = R.id.remove_layout;
            FrameLayout removeLayout = ViewBindings.findChildViewById(rootView, id);
            if (removeLayout == null) {
                break missingId;
            }

            id = R.id.school_city_divider;
            View schoolCityDivider = ViewBindings.findChildViewById(rootView, id);
            if (schoolCityDivider == null) {
                break missingId;
            }

            id = R.id.school_city_edt;
            TextInputEditText schoolCityEdt = ViewBindings.findChildViewById(rootView, id);
            if (schoolCityEdt == null) {
                break missingId;
            }

            id = R.id.school_city_layout;
            CustomInputLayout schoolCityLayout = ViewBindings.findChildViewById(rootView, id);
            if (schoolCityLayout == null) {
                break missingId;
            }

            id = R.id.school_country_divider;
            View schoolCountryDivider = ViewBindings.findChildViewById(rootView, id);
            if (schoolCountryDivider == null) {
                break missingId;
            }

            id = R.id.school_country_edt;
            TextInputEditText schoolCountryEdt = ViewBindings.findChildViewById(rootView, id);
            if (schoolCountryEdt == null) {
                break missingId;
            }

            id = R.id.school_country_layout;
            CustomInputLayout schoolCountryLayout = ViewBindings.findChildViewById(rootView, id);
            if (schoolCountryLayout == null) {
                break missingId;
            }

            id = R.id.school_img;
            AppCompatImageView schoolImg = ViewBindings.findChildViewById(rootView, id);
            if (schoolImg == null) {
                break missingId;
            }

            id = R.id.school_info_tv;
            AppCompatTextView schoolInfoTv = ViewBindings.findChildViewById(rootView, id);
            if (schoolInfoTv == null) {
                break missingId;
            }

            id = R.id.school_name_edt;
            TextInputEditText schoolNameEdt = ViewBindings.findChildViewById(rootView, id);
            if (schoolNameEdt == null) {
                break missingId;
            }

            id = R.id.school_name_layout;
            CustomInputLayout schoolNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (schoolNameLayout == null) {
                break missingId;
            }

            id = R.id.school_region_divider;
            View schoolRegionDivider = ViewBindings.findChildViewById(rootView, id);
            if (schoolRegionDivider == null) {
                break missingId;
            }

            id = R.id.school_region_edt;
            TextInputEditText schoolRegionEdt = ViewBindings.findChildViewById(rootView, id);
            if (schoolRegionEdt == null) {
                break missingId;
            }

            id = R.id.school_region_layout;
            CustomInputLayout schoolRegionLayout = ViewBindings.findChildViewById(rootView, id);
            if (schoolRegionLayout == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.submit_button;
            AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.tap_to_add_title_tv;
            AppCompatTextView tapToAddTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (tapToAddTitleTv == null) {
                break missingId;
            }

            id = R.id.title_tv;
            AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // The cast requires the layout root to be a RelativeLayout; any other root type throws
            // ClassCastException here, after all child lookups have succeeded.
            return new FragmentAddChildSchoolInfoBinding((RelativeLayout) rootView, backImg,
                    birthdayInfoTv, birthdayLayout, birthdayTitleTv, birthdayTv, cityImg,
                    documentImg, documentTitleTv, frameLayout, iconRightGroup,
                    photoChooserContainer, binding_progressBar, regionImg, removeImg, removeLayout,
                    schoolCityDivider, schoolCityEdt, schoolCityLayout, schoolCountryDivider,
                    schoolCountryEdt, schoolCountryLayout, schoolImg, schoolInfoTv, schoolNameEdt,
                    schoolNameLayout, schoolRegionDivider, schoolRegionEdt, schoolRegionLayout,
                    scrollView, submitButton, tapToAddTitleTv, titleTv);
        }
        // Reached only through a break; getResourceName turns the numeric ID into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view in lookup order is reported, because the lookups stop at the
        // first failure.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
