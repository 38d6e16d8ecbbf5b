/*
 * Holds typed references to the fourteen named children of the parking_payment layout, whose root
 * is a RelativeLayout. The children are LinearLayout and FrameLayout containers, ImageViews, an
 * AppCompatImageButton and AppCompatTextViews. The inflate overloads create the hierarchy and pass
 * its root to bind. bind looks up every child by id in a fixed order and constructs the binding
 * only when all fourteen are present. Because the constructor is private and each result is
 * null-checked first, every field of a binding handed out is non-null. The first id found absent
 * is reported in a NullPointerException instead.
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
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ParkingPaymentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout bookmarkTitleFieldContainer;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final LinearLayout customerInfoContainer;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final LinearLayout headerLay;

    @NonNull
    public final AppCompatImageButton imgFavorite;

    @NonNull
    public final ImageView imgPayment;

    @NonNull
    public final LinearLayout scrollMainLay;

    @NonNull
    public final LinearLayout selectBranchLay;

    @NonNull
    public final AppCompatTextView serviceTitle;

    @NonNull
    public final AppCompatTextView serviceTitleHead;

    @NonNull
    public final LinearLayout spinnerContainer;

    @NonNull
    public final AppCompatTextView txtAccountId;

    @NonNull
    public final AppCompatTextView txtPayment;

    /**
     * Only bind calls this; the parameter order must match the argument order in bind exactly,
     * because six parameters share the LinearLayout type and four the AppCompatTextView type, so
     * swapping two of them would still compile and silently wire fields to the wrong views.
     */
    private ParkingPaymentBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout bookmarkTitleFieldContainer, @NonNull ImageView btnBack,
            @NonNull LinearLayout customerInfoContainer, @NonNull FrameLayout frameContainer,
            @NonNull LinearLayout headerLay, @NonNull AppCompatImageButton imgFavorite,
            @NonNull ImageView imgPayment, @NonNull LinearLayout scrollMainLay,
            @NonNull LinearLayout selectBranchLay, @NonNull AppCompatTextView serviceTitle,
            @NonNull AppCompatTextView serviceTitleHead, @NonNull LinearLayout spinnerContainer,
            @NonNull AppCompatTextView txtAccountId, @NonNull AppCompatTextView txtPayment) {
        this.rootView = rootView;
        this.bookmarkTitleFieldContainer = bookmarkTitleFieldContainer;
        this.btnBack = btnBack;
        this.customerInfoContainer = customerInfoContainer;
        this.frameContainer = frameContainer;
        this.headerLay = headerLay;
        this.imgFavorite = imgFavorite;
        this.imgPayment = imgPayment;
        this.scrollMainLay = scrollMainLay;
        this.selectBranchLay = selectBranchLay;
        this.serviceTitle = serviceTitle;
        this.serviceTitleHead = serviceTitleHead;
        this.spinnerContainer = spinnerContainer;
        this.txtAccountId = txtAccountId;
        this.txtPayment = txtPayment;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ParkingPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent: the root then gets no layout params from a
        // container and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ParkingPaymentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater create layout params suited to it, while attaching is
        // always done by the addView below; a true attachToParent therefore requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.parking_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ParkingPaymentBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        // A break on the first null result skips the constructor and jumps to the throw; lookups
        // run in the order written, so if img_payment and txt_payment are both absent the message
        // names img_payment.
        missingId: {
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
            // The generic lookup is cast to the declared type on assignment, so a view of another
            // class under img_favorite would fail with a ClassCastException instead of the
            // missing-view message; the same holds for each lookup here.
            AppCompatImageButton imgFavorite = ViewBindings.findChildViewById(rootView, id);
            if (imgFavorite == null) {
                break missingId;
            }

            id = R.id.img_payment;
            ImageView imgPayment = ViewBindings.findChildViewById(rootView, id);
            if (imgPayment == null) {
                break missingId;
            }

            id = R.id.scroll_main_lay;
            LinearLayout scrollMainLay = ViewBindings.findChildViewById(rootView, id);
            if (scrollMainLay == null) {
                break missingId;
            }

            id = R.id.select_branch_lay;
            LinearLayout selectBranchLay = ViewBindings.findChildViewById(rootView, id);
            if (selectBranchLay == null) {
                break missingId;
            }

            id = R.id.service_title;
            AppCompatTextView serviceTitle = ViewBindings.findChildViewById(rootView, id);
            if (serviceTitle == null) {
                break missingId;
            }

            id = R.id.service_title_head;
            AppCompatTextView serviceTitleHead = ViewBindings.findChildViewById(rootView, id);
            if (serviceTitleHead == null) {
                break missingId;
            }

            id = R.id.spinner_container;
            LinearLayout spinnerContainer = ViewBindings.findChildViewById(rootView, id);
            if (spinnerContainer == null) {
                break missingId;
            }

            id = R.id.txt_account_id;
            AppCompatTextView txtAccountId = ViewBindings.findChildViewById(rootView, id);
            if (txtAccountId == null) {
                break missingId;
            }

            id = R.id.txt_payment;
            AppCompatTextView txtPayment = ViewBindings.findChildViewById(rootView, id);
            if (txtPayment == null) {
                break missingId;
            }

            // The root itself must be a RelativeLayout, or this cast fails before any binding is
            // returned.
            return new ParkingPaymentBinding((RelativeLayout) rootView, bookmarkTitleFieldContainer,
                    btnBack, customerInfoContainer, frameContainer, headerLay, imgFavorite,
                    imgPayment, scrollMainLay, selectBranchLay, serviceTitle, serviceTitleHead,
                    spinnerContainer, txtAccountId, txtPayment);
        }
        // id still holds the value set just before the lookup that came back null, and
        // getResourceName renders it as a package:type/entry string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
