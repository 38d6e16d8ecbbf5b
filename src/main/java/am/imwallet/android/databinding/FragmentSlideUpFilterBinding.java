/*
 * Holds typed references to the views of the fragment_slide_up_filter layout, so callers reach
 * them without doing their own lookups. An instance comes from either inflate overload, which
 * inflates the layout and passes the root to bind, or from calling bind on a root that is already
 * inflated. bind looks up seventeen child views by ID in a fixed order. The first ID it cannot
 * find stops construction with a NullPointerException that names that ID. After construction the
 * object only stores these references and never searches the view tree again, so it always refers
 * to the one tree it was bound to.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSlideUpFilterBinding implements ViewBinding {
    /**
     * The layout's outermost view. bind casts it to LinearLayout, and getRoot returns it
     * unchanged.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnClose;

    /**
     * This is the app's own am.imwallet.android.view.Button, not android.widget.Button, so callers
     * see that class's methods.
     */
    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final Button btnReset;

    /**
     * The seven img*Select ImageViews and the seven lay* RelativeLayouts are separate fields. The
     * binding stores no link between a row and any image, so code that toggles them together must
     * do the pairing itself.
     */
    @NonNull
    public final ImageView imgAllSelect;

    @NonNull
    public final ImageView imgAllTypeSelect;

    @NonNull
    public final ImageView imgCancelSelect;

    @NonNull
    public final ImageView imgCompleteSelect;

    @NonNull
    public final ImageView imgInputTypeSelect;

    @NonNull
    public final ImageView imgOutTypeSelect;

    @NonNull
    public final ImageView imgProgressSelect;

    @NonNull
    public final RelativeLayout layAll;

    @NonNull
    public final RelativeLayout layAllType;

    @NonNull
    public final RelativeLayout layCompleted;

    @NonNull
    public final RelativeLayout layInProgress;

    @NonNull
    public final RelativeLayout layInputType;

    @NonNull
    public final RelativeLayout layOutType;

    @NonNull
    public final RelativeLayout layRejected;

    private FragmentSlideUpFilterBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
            @NonNull Button btnConfirm, @NonNull Button btnReset, @NonNull ImageView imgAllSelect,
            @NonNull ImageView imgAllTypeSelect, @NonNull ImageView imgCancelSelect,
            @NonNull ImageView imgCompleteSelect, @NonNull ImageView imgInputTypeSelect,
            @NonNull ImageView imgOutTypeSelect, @NonNull ImageView imgProgressSelect,
            @NonNull RelativeLayout layAll, @NonNull RelativeLayout layAllType,
            @NonNull RelativeLayout layCompleted, @NonNull RelativeLayout layInProgress,
            @NonNull RelativeLayout layInputType, @NonNull RelativeLayout layOutType,
            @NonNull RelativeLayout layRejected) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnConfirm = btnConfirm;
        this.btnReset = btnReset;
        this.imgAllSelect = imgAllSelect;
        this.imgAllTypeSelect = imgAllTypeSelect;
        this.imgCancelSelect = imgCancelSelect;
        this.imgCompleteSelect = imgCompleteSelect;
        this.imgInputTypeSelect = imgInputTypeSelect;
        this.imgOutTypeSelect = imgOutTypeSelect;
        this.imgProgressSelect = imgProgressSelect;
        this.layAll = layAll;
        this.layAllType = layAllType;
        this.layCompleted = layCompleted;
        this.layInProgress = layInProgress;
        this.layInputType = layInputType;
        this.layOutType = layOutType;
        this.layRejected = layRejected;
    }

    /**
     * Returns the same object that was passed to bind, so it is identical to the view the inflater
     * produced.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passing no parent means the root's layout_ attributes get no LayoutParams and the root is
     * not attached. The caller must add it to a container.
     */
    @NonNull
    public static FragmentSlideUpFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSlideUpFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while keeping attach false lets the parent build LayoutParams from
        // the root's layout attributes. Whether to attach is decided in the next step.
        View root = inflater.inflate(R.layout.fragment_slide_up_filter, parent, false);
        // When this is true, parent must be non-null because addView is called on it. The root is
        // appended as the parent's last child.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the attach. If an ID is missing, the exception is thrown even though the
        // root is already inside the parent.
        return bind(root);
    }

    @NonNull
    public static FragmentSlideUpFilterBinding bind(@NonNull View rootView) {
        // CollectedInfo is set just before each lookup, so after a break it still holds the ID of
        // the view that was not found.
        int CollectedInfo;
        // Any null result breaks out of this labeled block and skips the return, so control falls
        // through to the throw. A full success returns from inside the block.
        missingId: {
            CollectedInfo = R.id.btn_close;
            // findChildViewById returns null when no view under rootView has this ID. A view with
            // this ID but of another type fails with ClassCastException at this assignment, not
            // with null.
            ImageView btnClose = ViewBindings.findChildViewById(rootView, CollectedInfo);
            if (btnClose == null) {
                break missingId;
            }

            CollectedInfo = R.id.btn_confirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, CollectedInfo);
            if (btnConfirm == null) {
                break missingId;
            }

            CollectedInfo = R.id.btn_reset;
            Button btnReset = ViewBindings.findChildViewById(rootView, CollectedInfo);
            if (btnReset == null) {
                break missingId;
            }

            CollectedInfo = R.id.img_all_select;
            ImageView imgAllSelect = ViewBindings.findChildViewById(rootView, CollectedInfo);
            if (imgAllSelect == null) {
                break missingId;
            }

            CollectedInfo = R.id.img_all_type_select;
            ImageView imgAllTypeSelect = ViewBindings.findChildViewById(rootView, CollectedInfo);
            if (imgAllTypeSelect == null) {
                break missingId;
            }

            CollectedInfo = R.id.img_cancel_select;
            ImageView imgCancelSelect = ViewBindings.findChildViewById(rootView, CollectedInfo);
            if (imgCancelSelect == null) {
                break missingId;
            }

            CollectedInfo = R.id.img_complete_select;
            ImageView imgCompleteSelect = ViewBindings.findChildViewById(rootView, CollectedInfo);
            if (imgCompleteSelect == null) {
                break missingId;
            }

            CollectedInfo = R.id.img_input_type_select;
            ImageView imgInputTypeSelect = ViewBindings.findChildViewById(rootView, CollectedInfo);
            if (imgInputTypeSelect == null) {
                break missingId;
            }

            CollectedInfo = R.id.img_out_type_select;
            ImageView imgOutTypeSelect = ViewBindings.findChildViewById(rootView, CollectedInfo);
            if (imgOutTypeSelect == null) {
                break missingId;
            }

            CollectedInfo = R.id.img_progress_select;
            ImageView imgProgressSelect = ViewBindings.findChildViewById(rootView, CollectedInfo);
            if (imgProgressSelect == null) {
                break missingId;
            }

            CollectedInfo = R.id.lay_all;
            RelativeLayout layAll = ViewBindings.findChildViewById(rootView, CollectedInfo);
            if (layAll == null) {
                break missingId;
            }

            CollectedInfo = R.id.lay_all_type;
            RelativeLayout layAllType = ViewBindings.findChildViewById(rootView, CollectedInfo);
            if (layAllType == null) {
                break missingId;
            }

            CollectedInfo = R.id.lay_completed;
            RelativeLayout layCompleted = ViewBindings.findChildViewById(rootView, CollectedInfo);
            if (layCompleted == null) {
                break missingId;
            }

            CollectedInfo = R.id.lay_in_progress;
            RelativeLayout layInProgress = ViewBindings.findChildViewById(rootView, CollectedInfo);
            if (layInProgress == null) {
                break missingId;
            }

            CollectedInfo = R.id.lay_input_type;
            RelativeLayout layInputType = ViewBindings.findChildViewById(rootView, CollectedInfo);
            if (layInputType == null) {
                break missingId;
            }

            CollectedInfo = R.id.lay_out_type;
            RelativeLayout layOutType = ViewBindings.findChildViewById(rootView, CollectedInfo);
            if (layOutType == null) {
                break missingId;
            }

            CollectedInfo = R.id.lay_rejected;
            RelativeLayout layRejected = ViewBindings.findChildViewById(rootView, CollectedInfo);
            if (layRejected == null) {
                break missingId;
            }

            // This cast runs only after all seventeen children are found. A root that is not a
            // LinearLayout fails here with ClassCastException.
            return new FragmentSlideUpFilterBinding((LinearLayout) rootView, btnClose, btnConfirm,
                    btnReset, imgAllSelect, imgAllTypeSelect, imgCancelSelect, imgCompleteSelect,
                    imgInputTypeSelect, imgOutTypeSelect, imgProgressSelect, layAll, layAllType,
                    layCompleted, layInProgress, layInputType, layOutType, layRejected);
        }
        // Example: if lay_all is absent, the first ten lookups succeed and CollectedInfo holds
        // R.id.lay_all. The message then ends with the resource name, for example
        // package:id/lay_all.
        String resourceName = rootView.getResources().getResourceName(CollectedInfo);
        // The message is built with concat. NullPointerException is unchecked, so callers of bind
        // and inflate do not have to declare it.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
