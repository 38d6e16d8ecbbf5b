/*
 * Gives typed access to a congratulation dialog's widgets, built from one inflated layout. The
 * layout includes one nested section, which is wrapped in its own AlipaySuccessLayoutBinding
 * rather than held as a bare view. The inflate methods create the tree and pass the root to bind.
 * bind resolves each required id in turn, returning a full instance or throwing a
 * NullPointerException naming the first id it could not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

public final class DialogCongratsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Unlike the other fields, this holds a binding for an included layout. Its views are reached
     * through this object's own fields instead of being listed here.
     */
    @NonNull
    public final AlipaySuccessLayoutBinding alipayLy;

    @NonNull
    public final AppCompatTextView descriptionTxt;

    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final Guideline guidelineStart;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final ConstraintLayout layImage;

    @NonNull
    public final MaterialCardView layRoundedImage;

    @NonNull
    public final LottieAnimationView lottieAnimationView;

    @NonNull
    public final AppCompatButton negativeBtn;

    @NonNull
    public final AppCompatButton positiveBtn;

    @NonNull
    public final AppCompatImageView roundedImage;

    @NonNull
    public final AppCompatTextView titleTxt;

    /**
     * Private and only reached from bind, after every reference has been resolved and checked.
     */
    private DialogCongratsBinding(@NonNull ConstraintLayout rootView,
            @NonNull AlipaySuccessLayoutBinding alipayLy,
            @NonNull AppCompatTextView descriptionTxt, @NonNull Guideline guidelineEnd,
            @NonNull Guideline guidelineStart, @NonNull AppCompatImageView image,
            @NonNull ConstraintLayout layImage, @NonNull MaterialCardView layRoundedImage,
            @NonNull LottieAnimationView lottieAnimationView, @NonNull AppCompatButton negativeBtn,
            @NonNull AppCompatButton positiveBtn, @NonNull AppCompatImageView roundedImage,
            @NonNull AppCompatTextView titleTxt) {
        this.rootView = rootView;
        this.alipayLy = alipayLy;
        this.descriptionTxt = descriptionTxt;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.image = image;
        this.layImage = layImage;
        this.layRoundedImage = layRoundedImage;
        this.lottieAnimationView = lottieAnimationView;
        this.negativeBtn = negativeBtn;
        this.positiveBtn = positiveBtn;
        this.roundedImage = roundedImage;
        this.titleTxt = titleTxt;
    }

    /**
     * Returns the root stored at construction. It is a ConstraintLayout because bind casts the
     * root to that type.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCongratsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, since addView is called on it with no
     * null check.
     */
    @NonNull
    public static DialogCongratsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root itself. Supplying parent only shapes the layout
        // params, and the optional addView below does the attaching.
        View root = inflater.inflate(R.layout.dialog_congrats, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The same all-or-nothing lookup as the other dialog bindings: the result is either a complete
     * instance or an exception.
     */
    @NonNull
    public static DialogCongratsBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view is reported by its resource name.
        int id;
        missingId: {
            id = R.id.alipay_ly;
            // Fetched as a plain View, since only its presence is checked here. The nested binding
            // below decides whether its own children are valid.
            View alipayLy = ViewBindings.findChildViewById(rootView, id);
            if (alipayLy == null) {
                break missingId;
            }
            // Delegates to the nested binding's bind on the found view. Any exception it throws
            // passes straight out of this method and skips the missing-id message below.
            AlipaySuccessLayoutBinding binding_alipayLy = AlipaySuccessLayoutBinding.bind(alipayLy);

            id = R.id.description_txt;
            AppCompatTextView descriptionTxt = ViewBindings.findChildViewById(rootView, id);
            if (descriptionTxt == null) {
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

            id = R.id.image;
            AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.lay_image;
            ConstraintLayout layImage = ViewBindings.findChildViewById(rootView, id);
            if (layImage == null) {
                break missingId;
            }

            id = R.id.lay_rounded_image;
            MaterialCardView layRoundedImage = ViewBindings.findChildViewById(rootView, id);
            if (layRoundedImage == null) {
                break missingId;
            }

            id = R.id.lottie_animation_view;
            LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
            if (lottieAnimationView == null) {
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

            id = R.id.rounded_image;
            AppCompatImageView roundedImage = ViewBindings.findChildViewById(rootView, id);
            if (roundedImage == null) {
                break missingId;
            }

            id = R.id.title_txt;
            AppCompatTextView titleTxt = ViewBindings.findChildViewById(rootView, id);
            if (titleTxt == null) {
                break missingId;
            }

            // The root cast happens only after all twelve child lookups and the nested bind have
            // succeeded. A root that is not a ConstraintLayout causes a ClassCastException.
            return new DialogCongratsBinding((ConstraintLayout) rootView, binding_alipayLy,
                    descriptionTxt, guidelineEnd, guidelineStart, image, layImage, layRoundedImage,
                    lottieAnimationView, negativeBtn, positiveBtn, roundedImage, titleTxt);
        }
        // id still holds the value set just before the failing lookup, so the message names the
        // view that was absent rather than the last view in the list.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
