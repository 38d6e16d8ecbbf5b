/*
 * Gives typed access to the views of the change-PIN layout: a section each for the current and the
 * new PIN, each with a title, a message text and a nested PinLayoutBinding, plus a confirm button,
 * a loader and a toolbar. inflate builds R.layout.fragment_change_pin_code and hands the root to
 * bind. bind looks up eleven children by id, turns four of them into their own binding objects,
 * and passes all of them to the private constructor. A missing child ends bind with a
 * NullPointerException naming its id.
 */
package am.idram.library.databinding;

import am.idram.library.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentChangePinCodeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton confirmBtn;

    @NonNull
    public final LinearLayoutCompat currentLayout;

    /**
     * currentPinLayout and newPinLayout share the type PinLayoutBinding but are built from
     * different children, so they are separate instances.
     */
    @NonNull
    public final PinLayoutBinding currentPinLayout;

    @NonNull
    public final AppCompatTextView currentPinMessageTv;

    @NonNull
    public final AppCompatTextView currentPinTitleTv;

    @NonNull
    public final LinearLayoutCompat newLayout;

    @NonNull
    public final PinLayoutBinding newPinLayout;

    @NonNull
    public final AppCompatTextView newPinMessageTv;

    @NonNull
    public final AppCompatTextView newPinTitleTv;

    @NonNull
    public final LoaderViewBinding progressBar;

    @NonNull
    public final ToolbarBinding toolbar;

    /**
     * The argument order must match the call at the end of bind. Two PinLayoutBinding and four
     * AppCompatTextView parameters mean a swapped pair compiles but wires the wrong views.
     */
    private FragmentChangePinCodeBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton confirmBtn, @NonNull LinearLayoutCompat currentLayout,
            @NonNull PinLayoutBinding currentPinLayout,
            @NonNull AppCompatTextView currentPinMessageTv,
            @NonNull AppCompatTextView currentPinTitleTv, @NonNull LinearLayoutCompat newLayout,
            @NonNull PinLayoutBinding newPinLayout, @NonNull AppCompatTextView newPinMessageTv,
            @NonNull AppCompatTextView newPinTitleTv, @NonNull LoaderViewBinding progressBar,
            @NonNull ToolbarBinding toolbar) {
        this.rootView = rootView;
        this.confirmBtn = confirmBtn;
        this.currentLayout = currentLayout;
        this.currentPinLayout = currentPinLayout;
        this.currentPinMessageTv = currentPinMessageTv;
        this.currentPinTitleTv = currentPinTitleTv;
        this.newLayout = newLayout;
        this.newPinLayout = newPinLayout;
        this.newPinMessageTv = newPinMessageTv;
        this.newPinTitleTv = newPinTitleTv;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChangePinCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChangePinCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so inflate returns the layout's own root rather than the parent; the
        // parent still supplies layout params, and addView below does the attaching.
        View root = inflater.inflate(R.layout.fragment_change_pin_code, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChangePinCodeBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id, which goes into the error below.
        int id;
        missingId: {
            // Lookups run in this order, so the error names the first missing id; e.g. with both
            // current_pin_layout and toolbar absent, it names current_pin_layout.
            id = R.id.confirm_btn;
            AppCompatButton confirmBtn = ViewBindings.findChildViewById(rootView, id);
            if (confirmBtn == null) {
                break missingId;
            }

            id = R.id.current_layout;
            LinearLayoutCompat currentLayout = ViewBindings.findChildViewById(rootView, id);
            if (currentLayout == null) {
                break missingId;
            }

            id = R.id.current_pin_layout;
            View currentPinLayout = ViewBindings.findChildViewById(rootView, id);
            if (currentPinLayout == null) {
                break missingId;
            }
            // A failure inside PinLayoutBinding.bind propagates directly and skips the missing-id
            // message.
            PinLayoutBinding binding_currentPinLayout = PinLayoutBinding.bind(currentPinLayout);

            id = R.id.current_pin_message_tv;
            AppCompatTextView currentPinMessageTv = ViewBindings.findChildViewById(rootView, id);
            if (currentPinMessageTv == null) {
                break missingId;
            }

            id = R.id.current_pin_title_tv;
            AppCompatTextView currentPinTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (currentPinTitleTv == null) {
                break missingId;
            }

            id = R.id.new_layout;
            LinearLayoutCompat newLayout = ViewBindings.findChildViewById(rootView, id);
            if (newLayout == null) {
                break missingId;
            }

            id = R.id.new_pin_layout;
            View newPinLayout = ViewBindings.findChildViewById(rootView, id);
            if (newPinLayout == null) {
                break missingId;
            }
            PinLayoutBinding binding_newPinLayout = PinLayoutBinding.bind(newPinLayout);

            id = R.id.new_pin_message_tv;
            AppCompatTextView newPinMessageTv = ViewBindings.findChildViewById(rootView, id);
            if (newPinMessageTv == null) {
                break missingId;
            }

            id = R.id.new_pin_title_tv;
            AppCompatTextView newPinTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (newPinTitleTv == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            View progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            LoaderViewBinding binding_progressBar = LoaderViewBinding.bind(progressBar);

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            // The root must be a ConstraintLayout or this cast throws ClassCastException.
            return new FragmentChangePinCodeBinding((ConstraintLayout) rootView, confirmBtn,
                    currentLayout, binding_currentPinLayout, currentPinMessageTv, currentPinTitleTv,
                    newLayout, binding_newPinLayout, newPinMessageTv, newPinTitleTv,
                    binding_progressBar, binding_toolbar);
        }
        // id still holds the id whose lookup returned null, because each step assigns it before
        // looking the view up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
