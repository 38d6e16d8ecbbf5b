/*
 * Binds the item_combo_transaction_payment_source layout to typed final fields, so callers can
 * reach each child view without doing their own lookups. The one-argument inflate passes a null
 * parent and false to the three-argument inflate. That overload inflates the layout, adds the root
 * to the parent only on request, and hands the root to bind. bind resolves all fifteen named
 * children by id in a fixed order and calls the private constructor only after every lookup
 * succeeds, so each instance holds non-null references. If any child is absent, bind throws a
 * NullPointerException naming that id instead of returning a partly filled binding.
 */
package am.idram.library.databinding;

import am.idram.library.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so instances come only from bind, and none of the fields is
 * reassigned after construction.
 */
public final class ItemComboTransactionPaymentSourceBinding implements ViewBinding {
    /**
     * Root of the inflated layout. It stays private and is exposed only through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView arrowImg;

    @NonNull
    public final AppCompatTextView cardNumberTitleTv;

    @NonNull
    public final AppCompatTextView cardNumberTv;

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatTextView equivalentLitersTitleTv;

    @NonNull
    public final AppCompatTextView equivalentLitersTv;

    @NonNull
    public final LinearLayoutCompat linearLayout;

    @NonNull
    public final AppCompatTextView paymentAmountTv;

    @NonNull
    public final AppCompatImageView paymentTypeImg;

    @NonNull
    public final AppCompatTextView productNameTitleTv;

    @NonNull
    public final AppCompatTextView productNameTv;

    @NonNull
    public final AppCompatTextView recipientIdTv;

    @NonNull
    public final AppCompatTextView transactionIdTitleTv;

    @NonNull
    public final AppCompatTextView transactionIdTv;

    @NonNull
    public final AppCompatImageView transactionTypeImg;

    /**
     * Stores the views exactly as given, with no lookups or checks of its own; bind calls it only
     * after every lookup has returned non-null.
     */
    private ItemComboTransactionPaymentSourceBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView arrowImg, @NonNull AppCompatTextView cardNumberTitleTv,
            @NonNull AppCompatTextView cardNumberTv, @NonNull View divider,
            @NonNull AppCompatTextView equivalentLitersTitleTv,
            @NonNull AppCompatTextView equivalentLitersTv,
            @NonNull LinearLayoutCompat linearLayout, @NonNull AppCompatTextView paymentAmountTv,
            @NonNull AppCompatImageView paymentTypeImg,
            @NonNull AppCompatTextView productNameTitleTv,
            @NonNull AppCompatTextView productNameTv, @NonNull AppCompatTextView recipientIdTv,
            @NonNull AppCompatTextView transactionIdTitleTv,
            @NonNull AppCompatTextView transactionIdTv,
            @NonNull AppCompatImageView transactionTypeImg) {
        this.rootView = rootView;
        this.arrowImg = arrowImg;
        this.cardNumberTitleTv = cardNumberTitleTv;
        this.cardNumberTv = cardNumberTv;
        this.divider = divider;
        this.equivalentLitersTitleTv = equivalentLitersTitleTv;
        this.equivalentLitersTv = equivalentLitersTv;
        this.linearLayout = linearLayout;
        this.paymentAmountTv = paymentAmountTv;
        this.paymentTypeImg = paymentTypeImg;
        this.productNameTitleTv = productNameTitleTv;
        this.productNameTv = productNameTv;
        this.recipientIdTv = recipientIdTv;
        this.transactionIdTitleTv = transactionIdTitleTv;
        this.transactionIdTv = transactionIdTv;
        this.transactionTypeImg = transactionTypeImg;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the root that was passed to bind, the same object on every call.
        return rootView;
    }

    @NonNull
    public static ItemComboTransactionPaymentSourceBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build layout params for the root, and
        // nothing is attached, so the caller must add the returned root to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemComboTransactionPaymentSourceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can create matching layout params for the root, but
        // attaching is always false here. Attaching is done separately below, so both cases share
        // one path.
        View root = inflater.inflate(R.layout.item_combo_transaction_payment_source, parent, false);
        // When attachToParent is true the parent must be non-null, because addView is called on it
        // directly; true with a null parent throws a NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is bound the same way whether or not it was attached. If a child is missing,
        // bind throws after the root may already have been added to the parent.
        return bind(root);
    }

    @NonNull
    public static ItemComboTransactionPaymentSourceBinding bind(@NonNull View rootView) {
        // Looks up each required child; the id of the first missing one is reported.
        int id;
        // Each step assigns id before its lookup, so when a break leaves the block, id still holds
        // the id that failed. For example, if card_number_tv is absent, arrow_img and
        // card_number_title_tv were found and the message names card_number_tv.
        missingId: {
            id = R.id.arrow_img;
            // findChildViewById is generic, so the result is cast to the declared type at this
            // assignment. A view with this id but an unrelated class fails with ClassCastException
            // rather than reaching the null check.
            AppCompatImageView arrowImg = ViewBindings.findChildViewById(rootView, id);
            if (arrowImg == null) {
                break missingId;
            }

            id = R.id.card_number_title_tv;
            AppCompatTextView cardNumberTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (cardNumberTitleTv == null) {
                break missingId;
            }

            id = R.id.card_number_tv;
            AppCompatTextView cardNumberTv = ViewBindings.findChildViewById(rootView, id);
            if (cardNumberTv == null) {
                break missingId;
            }

            id = R.id.divider;
            // divider is typed as a plain View, so a view of any class with this id satisfies the
            // lookup.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.equivalent_liters_title_tv;
            AppCompatTextView equivalentLitersTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (equivalentLitersTitleTv == null) {
                break missingId;
            }

            id = R.id.equivalent_liters_tv;
            AppCompatTextView equivalentLitersTv = ViewBindings.findChildViewById(rootView, id);
            if (equivalentLitersTv == null) {
                break missingId;
            }

            id = R.id.linear_layout;
            LinearLayoutCompat linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.payment_amount_tv;
            AppCompatTextView paymentAmountTv = ViewBindings.findChildViewById(rootView, id);
            if (paymentAmountTv == null) {
                break missingId;
            }

            id = R.id.payment_type_img;
            AppCompatImageView paymentTypeImg = ViewBindings.findChildViewById(rootView, id);
            if (paymentTypeImg == null) {
                break missingId;
            }

            id = R.id.product_name_title_tv;
            AppCompatTextView productNameTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (productNameTitleTv == null) {
                break missingId;
            }

            id = R.id.product_name_tv;
            AppCompatTextView productNameTv = ViewBindings.findChildViewById(rootView, id);
            if (productNameTv == null) {
                break missingId;
            }

            id = R.id.recipient_id_tv;
            AppCompatTextView recipientIdTv = ViewBindings.findChildViewById(rootView, id);
            if (recipientIdTv == null) {
                break missingId;
            }

            id = R.id.transaction_id_title_tv;
            AppCompatTextView transactionIdTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (transactionIdTitleTv == null) {
                break missingId;
            }

            id = R.id.transaction_id_tv;
            AppCompatTextView transactionIdTv = ViewBindings.findChildViewById(rootView, id);
            if (transactionIdTv == null) {
                break missingId;
            }

            id = R.id.transaction_type_img;
            AppCompatImageView transactionTypeImg = ViewBindings.findChildViewById(rootView, id);
            if (transactionTypeImg == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeeded. The cast requires the root to be a
            // RelativeLayout, and any other root type fails with ClassCastException instead of the
            // missing-view error.
            return new ItemComboTransactionPaymentSourceBinding((RelativeLayout) rootView, arrowImg,
                    cardNumberTitleTv, cardNumberTv, divider, equivalentLitersTitleTv,
                    equivalentLitersTv, linearLayout, paymentAmountTv, paymentTypeImg,
                    productNameTitleTv, productNameTv, recipientIdTv, transactionIdTitleTv,
                    transactionIdTv, transactionTypeImg);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here makes a layout that lacks a required child fail when it is bound, rather
        // than later when the field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
