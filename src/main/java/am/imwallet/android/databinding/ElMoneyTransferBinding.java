/*
 * Gives typed access to a RelativeLayout root and thirteen child views of one layout, among them a
 * NestedScrollView. inflate creates the tree, with or without a parent, and passes the resulting
 * root to bind; bind can also be called on an existing view. bind checks every child in
 * declaration order and throws on the first that is absent, so a constructed instance never holds
 * a null reference. Nothing is mutable after construction.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The type El money transfer binding.
 */
public final class ElMoneyTransferBinding implements ViewBinding {
    /**
     * The view passed to bind, kept as a RelativeLayout after bind's final cast; getRoot returns
     * it unchanged.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each public field below holds a child resolved once by ID in bind and is never reassigned.
     */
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

    /**
     * scroll_view must be an androidx NestedScrollView or a subclass; another class would fail
     * bind's implicit cast with ClassCastException.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final AppCompatTextView serviceName;

    @NonNull
    public final AppCompatTextView serviceTitle;

    @NonNull
    public final AppCompatTextView txtAccountId;

    @NonNull
    public final AppCompatTextView txtPayment;

    /**
     * Called only from bind, with views that all passed the null checks. The parameter order must
     * match that call, because many parameters share a type and a mismatch would still compile.
     */
    private ElMoneyTransferBinding(@NonNull RelativeLayout rootView,
                                   @NonNull LinearLayout bookmarkTitleFieldContainer,
                                   @NonNull ImageView btnBack,
                                   @NonNull LinearLayout customerInfoContainer,
                                   @NonNull FrameLayout frameContainer,
                                   @NonNull LinearLayout headerLay,
                                   @NonNull AppCompatImageButton imgFavorite,
                                   @NonNull ImageView imgPayment,
                                   @NonNull LinearLayout scrollMainLay,
                                   @NonNull NestedScrollView scrollView,
                                   @NonNull AppCompatTextView serviceName,
                                   @NonNull AppCompatTextView serviceTitle,
                                   @NonNull AppCompatTextView txtAccountId,
                                   @NonNull AppCompatTextView txtPayment) {
        this.rootView = rootView;
        this.bookmarkTitleFieldContainer = bookmarkTitleFieldContainer;
        this.btnBack = btnBack;
        this.customerInfoContainer = customerInfoContainer;
        this.frameContainer = frameContainer;
        this.headerLay = headerLay;
        this.imgFavorite = imgFavorite;
        this.imgPayment = imgPayment;
        this.scrollMainLay = scrollMainLay;
        this.scrollView = scrollView;
        this.serviceName = serviceName;
        this.serviceTitle = serviceTitle;
        this.txtAccountId = txtAccountId;
        this.txtPayment = txtPayment;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        // Overrides ViewBinding's View-returning method with a RelativeLayout return, so no cast
        // is needed at call sites.
        return rootView;
    }

    @NonNull
    public static ElMoneyTransferBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ElMoneyTransferBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // attachToRoot stays false so this call returns the layout root itself; attaching happens
        // separately below.
        View root = inflater.inflate(R.layout.el_money_transfer, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true; otherwise
            // NullPointerException is thrown here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ElMoneyTransferBinding bind(@NonNull View rootView) {
        // id survives the labelled block so the message after it can name the failing view.
        int id;
        missingId: {
            // The ID is written before every search. A null result jumps past the constructor call
            // and leaves id at the first view not found.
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

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.service_name;
            AppCompatTextView serviceName = ViewBindings.findChildViewById(rootView, id);
            if (serviceName == null) {
                break missingId;
            }

            id = R.id.service_title;
            AppCompatTextView serviceTitle = ViewBindings.findChildViewById(rootView, id);
            if (serviceTitle == null) {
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

            // Runs only after all thirteen lookups succeed. The root cast throws
            // ClassCastException if the layout root is not a RelativeLayout.
            return new ElMoneyTransferBinding((RelativeLayout) rootView, bookmarkTitleFieldContainer,
                    btnBack, customerInfoContainer, frameContainer, headerLay, imgFavorite,
                    imgPayment, scrollMainLay, scrollView, serviceName, serviceTitle,
                    txtAccountId, txtPayment);
        }
        // The numeric ID becomes its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
