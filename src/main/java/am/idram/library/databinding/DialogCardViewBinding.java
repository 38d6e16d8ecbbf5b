/*
 * Wraps one inflated card dialog layout and exposes its named child views as typed final fields,
 * so callers reach widgets without calling findViewById themselves. The two inflate methods create
 * the view tree and pass its root to bind. bind looks up every required child by resource id and
 * builds the instance only when all of them are present. Otherwise it throws a
 * NullPointerException that names the first missing id. An instance holds nothing but references
 * to views that already exist; the references never change after construction.
 */
package am.idram.library.databinding;

import am.idram.library.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogCardViewBinding implements ViewBinding {

    /**
     * Kept private and exposed through getRoot, which returns it typed as LinearLayoutCompat
     * rather than plain View.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatTextView balanceTv;

    /**
     * Typed as the Space class from the androidx.legacy package, so the layout element with this
     * id must be that class for the field to hold it.
     */
    @NonNull
    public final Space cardDivider;

    @NonNull
    public final AppCompatImageView cardImg;

    @NonNull
    public final ConstraintLayout cardLayout;

    @NonNull
    public final AppCompatTextView cardNameTv;

    @NonNull
    public final AppCompatTextView cardNumberTv;

    @NonNull
    public final AppCompatTextView cardStatusTitleTv;

    @NonNull
    public final AppCompatTextView cardStatusTv;

    @NonNull
    public final AppCompatImageView closeImg;

    @NonNull
    public final AppCompatImageView currencyIconImg;

    @NonNull
    public final AppCompatTextView descriptionSpannableTv;

    @NonNull
    public final AppCompatTextView descriptionTv;

    @NonNull
    public final AppCompatTextView issuedStatusTv;

    @NonNull
    public final LinearLayoutCompat layInfo;

    @NonNull
    public final AppCompatButton negativeBtn;

    @NonNull
    public final AppCompatButton positiveBtn;

    @NonNull
    public final AppCompatImageView statusIconImg;

    @NonNull
    public final AppCompatImageView warningImg;

    @NonNull
    public final LinearLayoutCompat warningInfoLayout;

    @NonNull
    public final AppCompatTextView warningInfoTv;

    /**
     * Private, so bind is the only way to get an instance, and every argument here has already
     * been checked as non-null by bind.
     */
    private DialogCardViewBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatTextView balanceTv, @NonNull Space cardDivider,
            @NonNull AppCompatImageView cardImg, @NonNull ConstraintLayout cardLayout,
            @NonNull AppCompatTextView cardNameTv, @NonNull AppCompatTextView cardNumberTv,
            @NonNull AppCompatTextView cardStatusTitleTv, @NonNull AppCompatTextView cardStatusTv,
            @NonNull AppCompatImageView closeImg, @NonNull AppCompatImageView currencyIconImg,
            @NonNull AppCompatTextView descriptionSpannableTv,
            @NonNull AppCompatTextView descriptionTv, @NonNull AppCompatTextView issuedStatusTv,
            @NonNull LinearLayoutCompat layInfo, @NonNull AppCompatButton negativeBtn,
            @NonNull AppCompatButton positiveBtn, @NonNull AppCompatImageView statusIconImg,
            @NonNull AppCompatImageView warningImg,
            @NonNull LinearLayoutCompat warningInfoLayout,
            @NonNull AppCompatTextView warningInfoTv) {
        this.rootView = rootView;
        this.balanceTv = balanceTv;
        this.cardDivider = cardDivider;
        this.cardImg = cardImg;
        this.cardLayout = cardLayout;
        this.cardNameTv = cardNameTv;
        this.cardNumberTv = cardNumberTv;
        this.cardStatusTitleTv = cardStatusTitleTv;
        this.cardStatusTv = cardStatusTv;
        this.closeImg = closeImg;
        this.currencyIconImg = currencyIconImg;
        this.descriptionSpannableTv = descriptionSpannableTv;
        this.descriptionTv = descriptionTv;
        this.issuedStatusTv = issuedStatusTv;
        this.layInfo = layInfo;
        this.negativeBtn = negativeBtn;
        this.positiveBtn = positiveBtn;
        this.statusIconImg = statusIconImg;
        this.warningImg = warningImg;
        this.warningInfoLayout = warningInfoLayout;
        this.warningInfoTv = warningInfoTv;
    }

    /**
     * Returns the same root object on every call; it does not inflate again.
     */
    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating without a parent. The resulting root gets no layout params from a
     * parent and is not added to any view group.
     */
    @NonNull
    public static DialogCardViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, because addView is
     * called on it directly.
     */
    @NonNull
    public static DialogCardViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here keeps the inflater from attaching the root. Parent is still given so
        // the root's layout params are built for that parent type.
        View root = inflater.inflate(R.layout.dialog_card_view, parent, false);
        // Attaching happens as a separate step after inflation, and only when the caller asks for
        // it. Either way, bind receives the inflated root itself.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view whose subtree holds every required id. It is used by both inflate methods
     * and can also be called directly on a view that is already inflated.
     */
    @NonNull
    public static DialogCardViewBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view is reported by its resource name.
        int id;
        // The labeled block turns each failed lookup into a jump to the error path after the
        // block. Reaching the return inside the block means all twenty lookups succeeded.
        missingId: {
            // Lookups run in field order, so only the first absent id is reported. For example, if
            // both card_img and warning_info_tv are missing, the exception names card_img.
            id = R.id.balance_tv;
            // ViewBindings.findChildViewById searches the descendants of rootView and returns null
            // when no child has the id. The result is assigned to the declared widget type, so a
            // view of another class fails with ClassCastException.
            AppCompatTextView balanceTv = ViewBindings.findChildViewById(rootView, id);
            if (balanceTv == null) {
                break missingId;
            }

            id = R.id.card_divider;
            Space cardDivider = ViewBindings.findChildViewById(rootView, id);
            if (cardDivider == null) {
                break missingId;
            }

            id = R.id.card_img;
            AppCompatImageView cardImg = ViewBindings.findChildViewById(rootView, id);
            if (cardImg == null) {
                break missingId;
            }

            id = R.id.card_layout;
            ConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
            if (cardLayout == null) {
                break missingId;
            }

            id = R.id.card_name_tv;
            AppCompatTextView cardNameTv = ViewBindings.findChildViewById(rootView, id);
            if (cardNameTv == null) {
                break missingId;
            }

            id = R.id.card_number_tv;
            AppCompatTextView cardNumberTv = ViewBindings.findChildViewById(rootView, id);
            if (cardNumberTv == null) {
                break missingId;
            }

            id = R.id.card_status_title_tv;
            AppCompatTextView cardStatusTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (cardStatusTitleTv == null) {
                break missingId;
            }

            id = R.id.card_status_tv;
            AppCompatTextView cardStatusTv = ViewBindings.findChildViewById(rootView, id);
            if (cardStatusTv == null) {
                break missingId;
            }

            id = R.id.close_img;
            AppCompatImageView closeImg = ViewBindings.findChildViewById(rootView, id);
            if (closeImg == null) {
                break missingId;
            }

            id = R.id.currency_icon_img;
            AppCompatImageView currencyIconImg = ViewBindings.findChildViewById(rootView, id);
            if (currencyIconImg == null) {
                break missingId;
            }

            id = R.id.description_spannable_tv;
            AppCompatTextView descriptionSpannableTv = ViewBindings.findChildViewById(rootView, id);
            if (descriptionSpannableTv == null) {
                break missingId;
            }

            id = R.id.description_tv;
            AppCompatTextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
            if (descriptionTv == null) {
                break missingId;
            }

            id = R.id.issued_status_tv;
            AppCompatTextView issuedStatusTv = ViewBindings.findChildViewById(rootView, id);
            if (issuedStatusTv == null) {
                break missingId;
            }

            id = R.id.lay_info;
            LinearLayoutCompat layInfo = ViewBindings.findChildViewById(rootView, id);
            if (layInfo == null) {
                break missingId;
            }

            id = R.id.negative_btn;
            AppCompatButton negativeBtn = ViewBindings.findChildViewById(rootView, id);
            if (negativeBtn == null) {
                break missingId;
            }

            id = R.id.positive_btn;
            AppCompatButton positiveBtn = ViewBindings.findChildViewById(rootView, id);
            if (positiveBtn == null) {
                break missingId;
            }

            id = R.id.status_icon_img;
            AppCompatImageView statusIconImg = ViewBindings.findChildViewById(rootView, id);
            if (statusIconImg == null) {
                break missingId;
            }

            id = R.id.warning_img;
            AppCompatImageView warningImg = ViewBindings.findChildViewById(rootView, id);
            if (warningImg == null) {
                break missingId;
            }

            id = R.id.warning_info_layout;
            LinearLayoutCompat warningInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (warningInfoLayout == null) {
                break missingId;
            }

            id = R.id.warning_info_tv;
            AppCompatTextView warningInfoTv = ViewBindings.findChildViewById(rootView, id);
            if (warningInfoTv == null) {
                break missingId;
            }

            // This cast runs only after every child is found, and it throws ClassCastException if
            // the root is not a LinearLayoutCompat.
            return new DialogCardViewBinding((LinearLayoutCompat) rootView, balanceTv, cardDivider,
                    cardImg, cardLayout, cardNameTv, cardNumberTv, cardStatusTitleTv, cardStatusTv,
                    closeImg, currencyIconImg, descriptionSpannableTv, descriptionTv,
                    issuedStatusTv, layInfo, negativeBtn, positiveBtn, statusIconImg, warningImg,
                    warningInfoLayout, warningInfoTv);
        }
        // Reached only through a break, so id holds the last id assigned, which is the one that
        // was not found.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown rather than returning null, so callers never get a
        // partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
