/*
 * Holds typed references to the views of the change-password layout, so a screen can use them
 * without its own id lookups. The two inflate methods build the tree from
 * R.layout.fragment_change_password and hand its root to bind. bind finds each required child by
 * id, turns the progress_bar and toolbar children into their own binding objects, and passes
 * everything to the private constructor. Every field is final, so an instance keeps the views
 * found at bind time. A missing child stops bind with a NullPointerException that names that id.
 */
package am.idram.library.databinding;

import am.idram.library.R;
import am.idram.library.util.CustomInputLayout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Instances come only from bind, since the constructor is private; implementing ViewBinding lets
 * generic code reach the root through getRoot.
 */
public final class FragmentChangePasswordBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; it is typed ConstraintLayout because bind casts
     * the root view to that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayoutCompat capitalLetterContainer;

    @NonNull
    public final AppCompatTextView capitalLetterTitleTv;

    @NonNull
    public final AppCompatTextView capitalLetterTv;

    @NonNull
    public final TextInputEditText currentPasswordEdt;

    @NonNull
    public final CustomInputLayout currentPasswordInputLayout;

    @NonNull
    public final LinearLayoutCompat eightPlusContainer;

    @NonNull
    public final AppCompatTextView eightPlusTitleTv;

    @NonNull
    public final AppCompatTextView eightPlusTv;

    @NonNull
    public final AppCompatTextView messageTv;

    @NonNull
    public final TextInputEditText newPasswordEdt;

    @NonNull
    public final CustomInputLayout newPasswordInputLayout;

    @NonNull
    public final LinearLayoutCompat numberContainer;

    @NonNull
    public final AppCompatTextView numberTitleTv;

    @NonNull
    public final AppCompatTextView numberTv;

    /**
     * A ConstraintLayout found by id inside the root, separate from rootView itself.
     */
    @NonNull
    public final ConstraintLayout passwordLayout;

    /**
     * Holds a LoaderViewBinding built from the progress_bar child, not the raw view, so the
     * loader's own views are reached through this object.
     */
    @NonNull
    public final LoaderViewBinding progressBar;

    @NonNull
    public final AppCompatButton saveBtn;

    @NonNull
    public final LinearLayoutCompat smallLetterContainer;

    @NonNull
    public final AppCompatTextView smallLetterTitleTv;

    @NonNull
    public final AppCompatTextView smallLetterTv;

    @NonNull
    public final LinearLayoutCompat symbolContainer;

    @NonNull
    public final AppCompatTextView symbolTitleTv;

    @NonNull
    public final AppCompatTextView symbolTv;

    /**
     * Like progressBar, a nested binding built from the toolbar child rather than the view itself.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final Flow validationFlow;

    /**
     * Argument order must match the call at the end of bind. Many parameters share
     * AppCompatTextView or LinearLayoutCompat, so swapping two of them still compiles but silently
     * points fields at the wrong views.
     */
    private FragmentChangePasswordBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayoutCompat capitalLetterContainer,
            @NonNull AppCompatTextView capitalLetterTitleTv, @NonNull AppCompatTextView capitalLetterTv,
            @NonNull TextInputEditText currentPasswordEdt,
            @NonNull CustomInputLayout currentPasswordInputLayout,
            @NonNull LinearLayoutCompat eightPlusContainer,
            @NonNull AppCompatTextView eightPlusTitleTv, @NonNull AppCompatTextView eightPlusTv,
            @NonNull AppCompatTextView messageTv, @NonNull TextInputEditText newPasswordEdt,
            @NonNull CustomInputLayout newPasswordInputLayout,
            @NonNull LinearLayoutCompat numberContainer, @NonNull AppCompatTextView numberTitleTv,
            @NonNull AppCompatTextView numberTv, @NonNull ConstraintLayout passwordLayout,
            @NonNull LoaderViewBinding progressBar, @NonNull AppCompatButton saveBtn,
            @NonNull LinearLayoutCompat smallLetterContainer,
            @NonNull AppCompatTextView smallLetterTitleTv, @NonNull AppCompatTextView smallLetterTv,
            @NonNull LinearLayoutCompat symbolContainer, @NonNull AppCompatTextView symbolTitleTv,
            @NonNull AppCompatTextView symbolTv, @NonNull ToolbarBinding toolbar,
            @NonNull Flow validationFlow) {
        this.rootView = rootView;
        this.capitalLetterContainer = capitalLetterContainer;
        this.capitalLetterTitleTv = capitalLetterTitleTv;
        this.capitalLetterTv = capitalLetterTv;
        this.currentPasswordEdt = currentPasswordEdt;
        this.currentPasswordInputLayout = currentPasswordInputLayout;
        this.eightPlusContainer = eightPlusContainer;
        this.eightPlusTitleTv = eightPlusTitleTv;
        this.eightPlusTv = eightPlusTv;
        this.messageTv = messageTv;
        this.newPasswordEdt = newPasswordEdt;
        this.newPasswordInputLayout = newPasswordInputLayout;
        this.numberContainer = numberContainer;
        this.numberTitleTv = numberTitleTv;
        this.numberTv = numberTv;
        this.passwordLayout = passwordLayout;
        this.progressBar = progressBar;
        this.saveBtn = saveBtn;
        this.smallLetterContainer = smallLetterContainer;
        this.smallLetterTitleTv = smallLetterTitleTv;
        this.smallLetterTv = smallLetterTv;
        this.symbolContainer = symbolContainer;
        this.symbolTitleTv = symbolTitleTv;
        this.symbolTv = symbolTv;
        this.toolbar = toolbar;
        this.validationFlow = validationFlow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach, so the inflated root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root; attach
        // is always false here. Attaching through inflate would return the parent rather than the
        // layout's root, so attaching is done by addView below and bind always receives the
        // inflated root.
        View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
        if (attachToParent) {
            // If attachToParent is true while parent is null, this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id, which goes into the error below.
        int id;
        missingId: {
            // The lookups run in this fixed order, so when several views are missing the error
            // names the earliest one; e.g. with both message_tv and save_btn absent, the message
            // names message_tv.
            id = R.id.capital_letter_container;
            LinearLayoutCompat capitalLetterContainer = ViewBindings.findChildViewById(rootView, id);
            if (capitalLetterContainer == null) {
                break missingId;
            }

            id = R.id.capital_letter_title_tv;
            AppCompatTextView capitalLetterTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (capitalLetterTitleTv == null) {
                break missingId;
            }

            id = R.id.capital_letter_tv;
            AppCompatTextView capitalLetterTv = ViewBindings.findChildViewById(rootView, id);
            if (capitalLetterTv == null) {
                break missingId;
            }

            id = R.id.current_password_edt;
            TextInputEditText currentPasswordEdt = ViewBindings.findChildViewById(rootView, id);
            if (currentPasswordEdt == null) {
                break missingId;
            }

            id = R.id.current_password_input_layout;
            CustomInputLayout currentPasswordInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (currentPasswordInputLayout == null) {
                break missingId;
            }

            id = R.id.eight_plus_container;
            LinearLayoutCompat eightPlusContainer = ViewBindings.findChildViewById(rootView, id);
            if (eightPlusContainer == null) {
                break missingId;
            }

            id = R.id.eight_plus_title_tv;
            AppCompatTextView eightPlusTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (eightPlusTitleTv == null) {
                break missingId;
            }

            id = R.id.eight_plus_tv;
            AppCompatTextView eightPlusTv = ViewBindings.findChildViewById(rootView, id);
            if (eightPlusTv == null) {
                break missingId;
            }

            id = R.id.message_tv;
            AppCompatTextView messageTv = ViewBindings.findChildViewById(rootView, id);
            if (messageTv == null) {
                break missingId;
            }

            id = R.id.new_password_edt;
            TextInputEditText newPasswordEdt = ViewBindings.findChildViewById(rootView, id);
            if (newPasswordEdt == null) {
                break missingId;
            }

            id = R.id.new_password_input_layout;
            CustomInputLayout newPasswordInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (newPasswordInputLayout == null) {
                break missingId;
            }

            id = R.id.number_container;
            LinearLayoutCompat numberContainer = ViewBindings.findChildViewById(rootView, id);
            if (numberContainer == null) {
                break missingId;
            }

            id = R.id.number_title_tv;
            AppCompatTextView numberTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (numberTitleTv == null) {
                break missingId;
            }

            id = R.id.number_tv;
            AppCompatTextView numberTv = ViewBindings.findChildViewById(rootView, id);
            if (numberTv == null) {
                break missingId;
            }

            id = R.id.password_layout;
            ConstraintLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
            if (passwordLayout == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            // Looked up as a plain View because it is only passed on to LoaderViewBinding.bind,
            // which wraps the subtree.
            View progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            // Any exception from LoaderViewBinding.bind propagates straight out of this method
            // instead of going through the missingId path.
            LoaderViewBinding binding_progressBar = LoaderViewBinding.bind(progressBar);

            id = R.id.save_btn;
            AppCompatButton saveBtn = ViewBindings.findChildViewById(rootView, id);
            if (saveBtn == null) {
                break missingId;
            }

            id = R.id.small_letter_container;
            LinearLayoutCompat smallLetterContainer = ViewBindings.findChildViewById(rootView, id);
            if (smallLetterContainer == null) {
                break missingId;
            }

            id = R.id.small_letter_title_tv;
            AppCompatTextView smallLetterTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (smallLetterTitleTv == null) {
                break missingId;
            }

            id = R.id.small_letter_tv;
            AppCompatTextView smallLetterTv = ViewBindings.findChildViewById(rootView, id);
            if (smallLetterTv == null) {
                break missingId;
            }

            id = R.id.symbol_container;
            LinearLayoutCompat symbolContainer = ViewBindings.findChildViewById(rootView, id);
            if (symbolContainer == null) {
                break missingId;
            }

            id = R.id.symbol_title_tv;
            AppCompatTextView symbolTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (symbolTitleTv == null) {
                break missingId;
            }

            id = R.id.symbol_tv;
            AppCompatTextView symbolTv = ViewBindings.findChildViewById(rootView, id);
            if (symbolTv == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // As with progress_bar, the view is found here, and ToolbarBinding.bind on the next
            // line handles its subtree; failures there are not turned into the missing-id error.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            id = R.id.validation_flow;
            Flow validationFlow = ViewBindings.findChildViewById(rootView, id);
            if (validationFlow == null) {
                break missingId;
            }

            // Reached only when all 25 lookups succeed. The cast needs the root to be a
            // ConstraintLayout; any other root type gives a ClassCastException, not the
            // missing-view error.
            return new FragmentChangePasswordBinding((ConstraintLayout) rootView,
                    capitalLetterContainer, capitalLetterTitleTv, capitalLetterTv,
                    currentPasswordEdt, currentPasswordInputLayout, eightPlusContainer,
                    eightPlusTitleTv, eightPlusTv, messageTv, newPasswordEdt,
                    newPasswordInputLayout, numberContainer, numberTitleTv, numberTv,
                    passwordLayout, binding_progressBar, saveBtn, smallLetterContainer,
                    smallLetterTitleTv, smallLetterTv, symbolContainer, symbolTitleTv, symbolTv,
                    binding_toolbar, validationFlow);
        }
        // Only reached through a break, so id still holds the id whose lookup returned null;
        // getResourceName turns it into the full "package:type/entry" name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
