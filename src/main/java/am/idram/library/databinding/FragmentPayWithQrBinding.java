/*
 * Binds a ConstraintLayout-rooted layout to typed references for thirteen children: images, text
 * views, guidelines, a camera PreviewView, a ComposeView, a nested container and an included
 * loader layout. inflate inflates the layout and hands the root to bind, which resolves every
 * child in a fixed order and stops at the first missing one. The included loader is found as a
 * plain View and wrapped in its own LoaderViewBinding, so its inner views are reached through
 * layLoader rather than directly here. Once built, the object only holds these references.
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
import androidx.camera.view.PreviewView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("unchecked")
public final class FragmentPayWithQrBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView closeImg;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final AppCompatTextView descriptionTv;

    @NonNull
    public final AppCompatImageView galleryImage;

    /**
     * Guidelines are ordinary required children here; a layout lacking any of the three fails
     * bind.
     */
    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final Guideline guidelineStart;

    @NonNull
    public final Guideline guidelineTop;

    /**
     * Binding object of the included loader layout, not a view; its root and inner views are
     * reached through this object.
     */
    @NonNull
    public final LoaderViewBinding layLoader;

    @NonNull
    public final AppCompatImageView lightImage;

    @NonNull
    public final AppCompatTextView needHelpTv;

    /**
     * CameraX preview surface, bound as is; nothing here starts or configures the camera.
     */
    @NonNull
    public final PreviewView previewView;

    @NonNull
    public final AppCompatTextView titleTv;

    /**
     * A ConstraintLayout found by id among the children, separate from the root that getRoot
     * returns.
     */
    @NonNull
    public final ConstraintLayout webViewContainer;

    private FragmentPayWithQrBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView closeImg, @NonNull ComposeView composeView,
            @NonNull AppCompatTextView descriptionTv, @NonNull AppCompatImageView galleryImage,
            @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
            @NonNull Guideline guidelineTop, @NonNull LoaderViewBinding layLoader,
            @NonNull AppCompatImageView lightImage, @NonNull AppCompatTextView needHelpTv,
            @NonNull PreviewView previewView, @NonNull AppCompatTextView titleTv,
            @NonNull ConstraintLayout webViewContainer) {
        this.rootView = rootView;
        this.closeImg = closeImg;
        this.composeView = composeView;
        this.descriptionTv = descriptionTv;
        this.galleryImage = galleryImage;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.guidelineTop = guidelineTop;
        this.layLoader = layLoader;
        this.lightImage = lightImage;
        this.needHelpTv = needHelpTv;
        this.previewView = previewView;
        this.titleTv = titleTv;
        this.webViewContainer = webViewContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPayWithQrBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPayWithQrBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView below keeps the inflated root, not the parent, as
        // what bind receives.
        View root = inflater.inflate(R.layout.fragment_pay_with_qr, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPayWithQrBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // Lookups run in the order below and only the first absent id is reported, so a layout
        // missing both gallery_image and title_tv reports gallery_image.
        missingId: {
            id = R.id.close_img;
            AppCompatImageView closeImg = ViewBindings.findChildViewById(rootView, id);
            if (closeImg == null) {
                break missingId;
            }

            id = R.id.compose_view;
            ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }

            id = R.id.description_tv;
            AppCompatTextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
            if (descriptionTv == null) {
                break missingId;
            }

            id = R.id.gallery_image;
            AppCompatImageView galleryImage = ViewBindings.findChildViewById(rootView, id);
            if (galleryImage == null) {
                break missingId;
            }

            id = R.id.guideline_end;
            Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
            if (guidelineEnd == null) {
                break missingId;
            }

            id = R.id.guideline_start;
            Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
            if (guidelineStart == null) {
                break missingId;
            }

            id = R.id.guideline_top;
            Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
            if (guidelineTop == null) {
                break missingId;
            }

            id = R.id.lay_loader;
            // Fetched as a plain View because this id names the root of an included layout, which
            // LoaderViewBinding.bind then resolves.
            View layLoader = ViewBindings.findChildViewById(rootView, id);
            if (layLoader == null) {
                break missingId;
            }
            // Wrapped before the remaining lookups, so any exception from LoaderViewBinding.bind
            // would propagate directly instead of going through the missing-view message below.
            LoaderViewBinding binding_layLoader = LoaderViewBinding.bind(layLoader);

            id = R.id.light_image;
            AppCompatImageView lightImage = ViewBindings.findChildViewById(rootView, id);
            if (lightImage == null) {
                break missingId;
            }

            id = R.id.need_help_tv;
            AppCompatTextView needHelpTv = ViewBindings.findChildViewById(rootView, id);
            if (needHelpTv == null) {
                break missingId;
            }

            // This id is camel case, unlike the snake-case ids around it, and the lookup depends
            // on that exact name.
            id = R.id.previewView;
            PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
            if (previewView == null) {
                break missingId;
            }

            id = R.id.title_tv;
            AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.web_view_container;
            ConstraintLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (webViewContainer == null) {
                break missingId;
            }

            // Casts the root to ConstraintLayout and passes the loader binding, not the raw loader
            // view, into the constructor.
            return new FragmentPayWithQrBinding((ConstraintLayout) rootView, closeImg, composeView,
                    descriptionTv, galleryImage, guidelineEnd, guidelineStart, guidelineTop,
                    binding_layLoader, lightImage, needHelpTv, previewView, titleTv,
                    webViewContainer);
        }
        // id still holds whichever lookup broke out of the block, so the message names exactly
        // that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
