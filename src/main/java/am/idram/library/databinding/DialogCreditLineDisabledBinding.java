/*
 * Binds a credit-line dialog layout to typed fields holding its image, text, button and divider
 * views. Callers use inflate to build the view tree, or call bind on a tree they already have.
 * Either path resolves ten child ids in a fixed order. Construction happens only when every child
 * exists; otherwise a NullPointerException names the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogCreditLineDisabledBinding implements ViewBinding {

    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatImageView closeImg;

    @NonNull
    public final AppCompatTextView dateTxt;

    @NonNull
    public final AppCompatTextView descriptionTv;

    /**
     * Declared as plain View, so any view class carrying the divider_1 id is accepted, with no
     * narrower type check. The same holds for divider2.
     */
    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final AppCompatButton negativeBtn;

    @NonNull
    public final AppCompatButton positiveBtn;

    @NonNull
    public final AppCompatImageView statusImg;

    @NonNull
    public final AppCompatTextView statusTxt;

    @NonNull
    public final AppCompatTextView titleTxt;

    private DialogCreditLineDisabledBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatImageView closeImg, @NonNull AppCompatTextView dateTxt,
            @NonNull AppCompatTextView descriptionTv, @NonNull View divider1,
            @NonNull View divider2, @NonNull AppCompatButton negativeBtn,
            @NonNull AppCompatButton positiveBtn, @NonNull AppCompatImageView statusImg,
            @NonNull AppCompatTextView statusTxt, @NonNull AppCompatTextView titleTxt) {
        this.rootView = rootView;
        this.closeImg = closeImg;
        this.dateTxt = dateTxt;
        this.descriptionTv = descriptionTv;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.negativeBtn = negativeBtn;
        this.positiveBtn = positiveBtn;
        this.statusImg = statusImg;
        this.statusTxt = statusTxt;
        this.titleTxt = titleTxt;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching; the caller places the returned root.
     */
    @NonNull
    public static DialogCreditLineDisabledBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCreditLineDisabledBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the addView below rather than done by the inflater. A caller that
        // sets attachToParent must therefore pass a non-null parent.
        View root = inflater.inflate(R.layout.dialog_credit_line_disabled, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Callers can bind an existing view this way. The lookups search only below rootView, and
     * rootView itself must be a LinearLayoutCompat.
     */
    @NonNull
    public static DialogCreditLineDisabledBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view is reported by its resource name.
        int id;
        missingId: {
            id = R.id.close_img;
            AppCompatImageView closeImg = ViewBindings.findChildViewById(rootView, id);
            if (closeImg == null) {
                break missingId;
            }

            id = R.id.date_txt;
            AppCompatTextView dateTxt = ViewBindings.findChildViewById(rootView, id);
            if (dateTxt == null) {
                break missingId;
            }

            id = R.id.description_tv;
            AppCompatTextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
            if (descriptionTv == null) {
                break missingId;
            }

            id = R.id.divider_1;
            // The lookup still returns null when the id is absent, which breaks out just like the
            // typed lookups do.
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.divider_2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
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

            id = R.id.status_img;
            AppCompatImageView statusImg = ViewBindings.findChildViewById(rootView, id);
            if (statusImg == null) {
                break missingId;
            }

            id = R.id.status_txt;
            AppCompatTextView statusTxt = ViewBindings.findChildViewById(rootView, id);
            if (statusTxt == null) {
                break missingId;
            }

            id = R.id.title_txt;
            AppCompatTextView titleTxt = ViewBindings.findChildViewById(rootView, id);
            if (titleTxt == null) {
                break missingId;
            }

            // All ten children are confirmed here, so the only remaining failure is a
            // ClassCastException if the root is not a LinearLayoutCompat.
            return new DialogCreditLineDisabledBinding((LinearLayoutCompat) rootView, closeImg,
                    dateTxt, descriptionTv, divider1, divider2, negativeBtn, positiveBtn, statusImg,
                    statusTxt, titleTxt);
        }
        // Resolves the failing id to its resource name for the message. For example, a layout with
        // no status_txt view gets that name in the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
