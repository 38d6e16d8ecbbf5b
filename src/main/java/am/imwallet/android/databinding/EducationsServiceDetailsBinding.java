/*
 * Holds typed references to a RelativeLayout root and seventeen child views of one layout, so
 * callers reach them as fields instead of searching by ID. The two inflate overloads create the
 * view tree and always finish in bind, and bind also serves callers that already own a view. bind
 * looks up each child in a fixed order, stops at the first absent one and throws. Only when every
 * lookup succeeds does it cast the root and call the private constructor. The resulting instance
 * is immutable and keeps no other state.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The type Educations service details binding.
 */
public final class EducationsServiceDetailsBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind supplies it by casting the passed view, so it is the same object
     * that was given to bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each public field is final and non-null, assigned once by the constructor from a lookup that
     * bind has already null-checked.
     */
    @NonNull
    public final LinearLayout bookmarkTitleFieldContainer;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final AppCompatTextView countText;

    @NonNull
    public final LinearLayout customerInfoContainer;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final LinearLayout headerLay;

    /**
     * Unlike the ImageView fields, this needs an AppCompatImageButton under img_favorite; a view
     * of another class fails the implicit cast in bind with ClassCastException.
     */
    @NonNull
    public final AppCompatImageButton imgFavorite;

    @NonNull
    public final ImageView imgPayment;

    @NonNull
    public final RelativeLayout layNotes;

    @NonNull
    public final LinearLayout scrollMainLay;

    @NonNull
    public final AppCompatTextView serviceTitle;

    @NonNull
    public final AppCompatTextView serviceTitleInfo;

    @NonNull
    public final AppCompatTextView txtAccountId;

    @NonNull
    public final AppCompatTextView txtAdditionalInfo;

    @NonNull
    public final AppCompatTextView txtInfoNotes;

    /**
     * The only editable field here: an AppCompatEditText, while the other txt fields are
     * AppCompatTextView.
     */
    @NonNull
    public final AppCompatEditText txtNotes;

    @NonNull
    public final AppCompatTextView txtPayment;

    /**
     * Reachable only from bind. Several parameters share a type, so the argument order in bind's
     * final call must track this list exactly; a swap would still compile but would store views in
     * the wrong fields.
     */
    private EducationsServiceDetailsBinding(@NonNull RelativeLayout rootView,
                                            @NonNull LinearLayout bookmarkTitleFieldContainer,
                                            @NonNull ImageView btnBack,
                                            @NonNull AppCompatTextView countText,
                                            @NonNull LinearLayout customerInfoContainer,
                                            @NonNull FrameLayout frameContainer,
                                            @NonNull LinearLayout headerLay,
                                            @NonNull AppCompatImageButton imgFavorite,
                                            @NonNull ImageView imgPayment,
                                            @NonNull RelativeLayout layNotes,
                                            @NonNull LinearLayout scrollMainLay,
                                            @NonNull AppCompatTextView serviceTitle,
                                            @NonNull AppCompatTextView serviceTitleInfo,
                                            @NonNull AppCompatTextView txtAccountId,
                                            @NonNull AppCompatTextView txtAdditionalInfo,
                                            @NonNull AppCompatTextView txtInfoNotes,
                                            @NonNull AppCompatEditText txtNotes,
                                            @NonNull AppCompatTextView txtPayment) {
        this.rootView = rootView;
        this.bookmarkTitleFieldContainer = bookmarkTitleFieldContainer;
        this.btnBack = btnBack;
        this.countText = countText;
        this.customerInfoContainer = customerInfoContainer;
        this.frameContainer = frameContainer;
        this.headerLay = headerLay;
        this.imgFavorite = imgFavorite;
        this.imgPayment = imgPayment;
        this.layNotes = layNotes;
        this.scrollMainLay = scrollMainLay;
        this.serviceTitle = serviceTitle;
        this.serviceTitleInfo = serviceTitleInfo;
        this.txtAccountId = txtAccountId;
        this.txtAdditionalInfo = txtAdditionalInfo;
        this.txtInfoNotes = txtInfoNotes;
        this.txtNotes = txtNotes;
        this.txtPayment = txtPayment;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        // Narrows ViewBinding's View return type to RelativeLayout, so callers need no cast.
        return rootView;
    }

    @NonNull
    public static EducationsServiceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attachment, the root is built with no parent layout params and
        // left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EducationsServiceDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so bind always receives the
        // layout's own root rather than the parent. Here parent only supplies layout params.
        View root = inflater.inflate(R.layout.educations_service_details,
                parent, false);
        if (attachToParent) {
            // Attaches manually. parent must be non-null whenever attachToParent is true, or this
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EducationsServiceDetailsBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so the failure path after it can still read the last
        // ID tried.
        int id;
        missingId: {
            // Each step records its ID before searching. The first null breaks out of the block,
            // so later IDs are never checked and at most one missing view is reported.
            id = R.id.bookmark_title_field_container;
            LinearLayout bookmarkTitleFieldContainer = ViewBindings.findChildViewById(rootView, id);
            if (bookmarkTitleFieldContainer == null) {
                break missingId;
            }

            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.count_text;
            AppCompatTextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.customer_info_container;
            LinearLayout customerInfoContainer = ViewBindings.findChildViewById(rootView, id);
            if (customerInfoContainer == null) {
                break missingId;
            }

            id = R.id.frame_container;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }

            id = R.id.header_lay;
            LinearLayout headerLay = ViewBindings.findChildViewById(rootView, id);
            if (headerLay == null) {
                break missingId;
            }

            id = R.id.img_favorite;
            AppCompatImageButton imgFavorite = ViewBindings.findChildViewById(rootView, id);
            if (imgFavorite == null) {
                break missingId;
            }

            id = R.id.img_payment;
            ImageView imgPayment = ViewBindings.findChildViewById(rootView, id);
            if (imgPayment == null) {
                break missingId;
            }

            id = R.id.lay_notes;
            RelativeLayout layNotes = ViewBindings.findChildViewById(rootView, id);
            if (layNotes == null) {
                break missingId;
            }

            id = R.id.scroll_main_lay;
            LinearLayout scrollMainLay = ViewBindings.findChildViewById(rootView, id);
            if (scrollMainLay == null) {
                break missingId;
            }

            id = R.id.service_title;
            AppCompatTextView serviceTitle = ViewBindings.findChildViewById(rootView, id);
            if (serviceTitle == null) {
                break missingId;
            }

            id = R.id.service_title_info;
            AppCompatTextView serviceTitleInfo = ViewBindings.findChildViewById(rootView, id);
            if (serviceTitleInfo == null) {
                break missingId;
            }

            id = R.id.txt_account_id;
            AppCompatTextView txtAccountId = ViewBindings.findChildViewById(rootView, id);
            if (txtAccountId == null) {
                break missingId;
            }

            id = R.id.txt_additional_info;
            AppCompatTextView txtAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
            if (txtAdditionalInfo == null) {
                break missingId;
            }

            id = R.id.txt_info_notes;
            AppCompatTextView txtInfoNotes = ViewBindings.findChildViewById(rootView, id);
            if (txtInfoNotes == null) {
                break missingId;
            }

            // txt_notes must hold an AppCompatEditText; an AppCompatTextView there would pass the
            // null check but fail this assignment with ClassCastException.
            id = R.id.txt_notes;
            AppCompatEditText txtNotes = ViewBindings.findChildViewById(rootView, id);
            if (txtNotes == null) {
                break missingId;
            }

            id = R.id.txt_payment;
            AppCompatTextView txtPayment = ViewBindings.findChildViewById(rootView, id);
            if (txtPayment == null) {
                break missingId;
            }

            // Only reached when all seventeen views were found. The root is cast here, after the
            // lookups, so a root that is not a RelativeLayout surfaces as ClassCastException only
            // once every child exists.
            return new EducationsServiceDetailsBinding((RelativeLayout) rootView,
                    bookmarkTitleFieldContainer, btnBack, countText, customerInfoContainer,
                    frameContainer, headerLay, imgFavorite, imgPayment, layNotes, scrollMainLay,
                    serviceTitle, serviceTitleInfo, txtAccountId, txtAdditionalInfo, txtInfoNotes,
                    txtNotes, txtPayment);
        }
        // Converts the failing ID to its resource name for the message and throws, so callers
        // never receive a binding with null fields.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
